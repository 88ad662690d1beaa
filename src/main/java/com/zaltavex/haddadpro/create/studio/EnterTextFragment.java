package com.zaltavex.haddadpro.create.studio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.create.DikrRecord;

/**
 * Enters or edits one counter (DikrRecord): its title, the text the counter screen shows and the
 * target count. The caller sets dikr before showing; confirm hands the same instance back.
 */
public class EnterTextFragment extends DialogFragment implements View.OnClickListener {
    public DikrRecord dikr;
    private EnterTextListener listener;
    private EditText titleInput, textInput, countInput;

    public EnterTextFragment() {
    }

    public void setListener(EnterTextListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);// like old allert dialog
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dlg_enter_text, container, false);
        // The tag holds a record's JSON, used when no record was set.
        if (dikr == null) dikr = new DikrRecord().fromJson(getTag());
        titleInput = rootView.findViewById(R.id.etDikr1);
        textInput = rootView.findViewById(R.id.etDikr2);
        countInput = rootView.findViewById(R.id.etCount);
        titleInput.setText(dikr.title);
        textInput.setText(dikr.description);
        countInput.setText(dikr.limit + "");
        rootView.findViewById(R.id.tvConfirm).setOnClickListener(this);
        rootView.findViewById(R.id.tvCancel).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            listener.onCancel();
            return;
        }
        // An empty title or a count that is not a whole number is refused and the dialog stays.
        String title = titleInput.getText().toString().trim();
        if (title.isEmpty()) {
            titleInput.setError("Type Title...");
            return;
        }
        long limit;
        try {
            limit = Long.parseLong(countInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            countInput.setError("Enter a number");
            return;
        }
        dikr.title = title;
        dikr.description = textInput.getText().toString();
        dikr.limit = limit;
        listener.onConfirm(dikr, dikr.description.matches("(?s).*[\\u0600-\\u06FF].*"));
    }

    public interface EnterTextListener {
        void onCancel();

        void onConfirm(DikrRecord record, boolean hasArabicText);
    }
}
