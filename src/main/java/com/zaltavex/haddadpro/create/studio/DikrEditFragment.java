/*
 * Shows an edit dialog for one dikr item parsed from the fragment's tag, fills the inputs from it
 * and adapts hints and visible fields to the item's type. Text watchers write every edit straight
 * back into that working copy, and the buttons report to the EditCallback: confirm passes the
 * edited item, while cancel and reset only notify. Each of those three closes the dialog
 * afterwards. A callback has to be set through setCallback before a button is pressed, and it is
 * cleared again when the fragment detaches.
 */
package com.zaltavex.haddadpro.create.studio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.db_room.TypeCodes;
import com.zaltavex.haddadpro.haddad.Dikr;

public class DikrEditFragment extends DialogFragment implements View.OnClickListener{
    private Context context;
    private AppHelper utils;
    private View rootView;
    /**
     * Working copy that the watchers change on each edit; onConfirm receives this same object.
     */
    public Dikr dikrItem;
    private TextView youtubeButton;
    private EditText secondInput, titleInput, countInput;
    private DikrEditFragment.EditCallback callback;

    /**
     * Hides the soft keyboard once for each of the three inputs, since any of them may hold focus.
     */
    private void hideKeyboard() {
        utils.hideSoftInput(titleInput);
        utils.hideSoftInput(secondInput);
        utils.hideSoftInput(countInput);
    }

    /**
     * Adapts the hints and the second input to the type of the dikr; a youtube link also gets the open button.
     *
     * @param dikr the item being edited
     */
    private void bindItem(Dikr dikr) {
        String type = dikr.type;
        // Types are matched by prefix and in this order, so a type starting with the link code
        // takes this branch before any other is tried; a type matching no branch keeps the views
        // as setupViews left them.
        if (type.startsWith(TypeCodes.YT_LINK)) {
            // it is a youtube link!
            titleInput.setHint("Video Title");
            secondInput.setHint("Youtube URL");
            secondInput.setText(dikr.textSecond);
            secondInput.setVisibility(View.VISIBLE);
            youtubeButton.setVisibility(View.VISIBLE);
            youtubeButton.setOnClickListener(this);
            hideKeyboard();
        }else if (type.startsWith(TypeCodes.TITLE) && !dikr.bookmarkName.isEmpty()){
            titleInput.setHint("Enter Title");
            secondInput.setHint("Bookmark Name");
            secondInput.setText(dikr.bookmarkName);
            secondInput.setVisibility(View.VISIBLE);
        }else if (type.startsWith(TypeCodes.B_DIKR)){
            titleInput.setHint("First part");
            secondInput.setHint("Second Part");
            secondInput.setText(dikr.textSecond);
            secondInput.setVisibility(View.VISIBLE);
        }else if (type.startsWith(TypeCodes.S_DIKR)){
            titleInput.setHint("Enter or paste Dikr");
            secondInput.setText(dikr.textSecond);
            // A single dikr hides the second field, so only the title and count stay editable.
            secondInput.setVisibility(View.GONE);
        }
    }

    /**
     * The positive button calls onReset and then dismisses this edit dialog as well, not only the
     * confirmation; there is no negative button, so backing out means cancelling the AlertDialog.
     */
    private void confirmReset() {
        hideKeyboard();
        new AlertDialog.Builder(context)
                .setTitle("Reset to Default")
                .setMessage("It will reset the text to The Application default ... Press 'Reset' to continue..")
                .setPositiveButton("Reset \uD83C\uDF80", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onReset();
                        dismiss();
                    }
                }).create().show();
    }

    /**
     * Expects rootView, utils and dikrItem to be set already, which onCreateView does just before
     * calling this.
     */
    public void setupViews() {
        youtubeButton = rootView.findViewById(R.id.tvYoutubeOpen);
        secondInput = rootView.findViewById(R.id.etDikr2);
        titleInput = rootView.findViewById(R.id.etDikr1);
        countInput = rootView.findViewById(R.id.etCount);
        utils.focusAndShowKeyboard(secondInput);

        rootView.findViewById(R.id.tvReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmReset();
            }
        });
        rootView.findViewById(R.id.tvConfirm).setOnClickListener(this);
        rootView.findViewById(R.id.tvCancel).setOnClickListener(this);
        rootView.findViewById(R.id.tvHarKb).setOnClickListener(this);
        // Any exception in this block is swallowed, so its remaining steps are skipped while the
        // watchers below are still attached.
        try {
            secondInput.setVisibility(View.VISIBLE);
            if (!(dikrItem.type.equals(TypeCodes.B_DIKR) && dikrItem.type.equals(TypeCodes.YT_LINK) && (dikrItem.type.equals(TypeCodes.TITLE) || dikrItem.bookmarkName.isEmpty()))){
                titleInput.setText(dikrItem.text);
                secondInput.setVisibility(View.GONE);
                secondInput.setText("");
                // startCount is shown as text, and a count of 0 hides the count field.
                countInput.setText(dikrItem.startCount + "");
                if (dikrItem.startCount == 0)
                    countInput.setVisibility(View.GONE);
                else
                    countInput.setVisibility(View.VISIBLE);
            }else {
                titleInput.setText(dikrItem.text);
                secondInput.setText(dikrItem.textSecond);
                secondInput.setVisibility(View.VISIBLE);
                countInput.setText(dikrItem.startCount + "");
                if (dikrItem.startCount == 0)
                    countInput.setVisibility(View.GONE);
                else
                    countInput.setVisibility(View.VISIBLE);
            }
            // bindItem runs after these branches, so its per-type text, hints and visibility
            // override what they set.
            bindItem(dikrItem);
            // Puts the cursor at the end of each field's text.
            titleInput.setSelection(titleInput.length());
            secondInput.setSelection(secondInput.length());
            utils.animateView(rootView.findViewById(R.id.tvReset), R.anim.in_from_right);
        }catch (Exception ignored){}

        // Watchers are attached only after the fields are filled, so the setText calls above don't
        // write back into dikrItem; from here every title edit replaces dikrItem.text.
        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                dikrItem.text = editable.toString();

            }
        });

        secondInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // For a title with a bookmark name this field edits bookmarkName instead of
                // textSecond; because an empty field stores the nonempty placeholder, this
                // condition stays true for later edits.
                if (dikrItem.type.startsWith(TypeCodes.TITLE) && !dikrItem.bookmarkName.isEmpty()) {
                    if (!TextUtils.isEmpty(text)) {
                        // setText here re-enters this watcher with the shortened text. It gives the
                        // field a new editable, so the field's text is stored, not this one's.
                        if (text.length() > 30)
                            secondInput.setText(text.substring(0, 29));

                        // Example: pasting 35 characters makes setText keep the first 29; the
                        // re-entered call stores those 29, and this line then stores the same 29
                        // again.
                        dikrItem.bookmarkName = secondInput.getText().toString();

                    } else {
                        // Clearing the field stores the placeholder while the field itself stays
                        // empty.
                        dikrItem.bookmarkName = "Bookmark Name";
                    }
                }
                else{
                    dikrItem.textSecond = editable.toString();
               }
            }
        });

        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // An emptied field leaves startCount at its previous value; otherwise the whole
                // text is parsed as a long.
                if (!TextUtils.isEmpty(text)) {
                    dikrItem.startCount = Long.parseLong(text);
                }
            }
        });
    }

    /**
     * A null listener is ignored, so any earlier callback is kept.
     */
    public void setCallback(EditCallback listener) {
        if (listener == null) return;
        callback = listener;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity with the ones found in rootView.
        if (v == rootView.findViewById(R.id.tvConfirm)) {
            // Confirm hands over the edited working copy with doServiceTask set to true.
            callback.onConfirm(dikrItem, true);
            hideKeyboard();
        } else if (v == rootView.findViewById(R.id.tvCancel)) {
            hideKeyboard();
            callback.onCancel();
        } else if (v == rootView.findViewById(R.id.tvHarKb)) {
            hideKeyboard();
            utils.openPlayStore("com.example.keyboard");
            // Returning here skips dismiss() at the end; only confirm and cancel reach it.
            return;
        } else if (v == youtubeButton) {
            // getLaunchIntentForPackage returns null when the YouTube app isn't installed; then
            // nothing happens, and in either case the dialog stays open.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
            if (launchIntent != null) {
                context.startActivity(launchIntent);//null pointer check in case package name was not found
                hideKeyboard();
                return;
            }
            return;
        } else {
            // Clicks from any other view do nothing.
            return;
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the Holo light dialog theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);// like old allert dialog
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.dlg_multi_edit, container, false);
        context = getContext();
        utils = new AppHelper(context);
        // A new dikrItem is parsed from the string getTag() returns each time the view is created, so
        // unconfirmed edits live only on this copy.
        dikrItem = Dikr.fromJson(getTag());
        setupViews();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the callback reference once detached; a later button press needs setCallback to be
        // called again.
        callback = null;
    }

    /**
     * Receives the dialog's results: onReset follows the user's confirmation of the reset prompt,
     * onConfirm gets the edited copy, and onCancel signals closing without changes.
     */
    public interface EditCallback {
        void onReset();

        void onConfirm(Dikr dikr, boolean doServiceTask);

        void onCancel();
    }
}
