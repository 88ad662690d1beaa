/*
 * Collects the app's UI and device helpers around the single Context passed to the constructor. It
 * covers dialogs, toasts, the soft keyboard, HTML text, share and store intents, time stamps,
 * YouTube URL parsing and a connectivity check, while activity launches and clipboard copies go to
 * the AppHelper2 navigator. The loading and opening dialogs are built lazily once and cached, so
 * the show and hide methods for each act on the same instance and check isShowing first. Text
 * input and video parsing report results through the nested InputCallback and VideoCallback
 * interfaces instead of return values. Many methods catch and discard exceptions, so a failed UI
 * step leaves the screen as it was instead of crashing.
 */
package com.zaltavex.haddadpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Every helper reads the Context stored here. Each instance keeps its own cached loading and
 * opening dialogs, so a hide call only closes a dialog that was shown through the same instance;
 * on another instance it finds its own idle dialog and does nothing.
 */
public class AppHelper {
    /**
     * openActivityWithExtra and copyToClipboard pass their arguments to this object unchanged.
     */
    public AppHelper2 navigator;
    private Context context;
    /**
     * Gates showDebugAlert. The constructor sets it from isDebugEnabled, which returns false, so
     * debug alerts appear only if a caller later sets this public field to true.
     */
    public boolean debugMode;
    /**
     * Set to 30 by the constructor and written into the feedback email body.
     */
    public int appVersion;

    /**
     * Both dialogs start null. Their getters create them on first use and then reuse them for the
     * life of this helper.
     */
    private androidx.appcompat.app.AlertDialog openingDialog;
    private androidx.appcompat.app.AlertDialog loadingDialog;

    public AppHelper(Context mContext){
        debugMode = false;
        this.context = mContext;
        debugMode = isDebugEnabled();
        appVersion = 30;
        navigator = new AppHelper2(mContext);
    }

    /**
     * Returns the cached loading dialog and builds it on the first call only. A new ProgressBar is
     * made on every call, but only the first one is placed in the dialog. Because the dialog is
     * not cancelable, back or an outside tap cannot close it; only the Stop button, which
     * dismisses it, or hideLoading can.
     */
    private androidx.appcompat.app.AlertDialog getLoadingDialog(){
        final ProgressBar progressBar = new ProgressBar(context);
        if(loadingDialog==null){
            loadingDialog = new androidx.appcompat.app.AlertDialog.Builder(context).setTitle("     << Loading >>")
                    .setPositiveButton("Stop",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false).setView(progressBar).create();
        }

        return loadingDialog;
    }

    /**
     * Uses the same build-once pattern as getLoadingDialog, with a title from resources, the
     * launcher icon and an indeterminate progress bar.
     */
    private androidx.appcompat.app.AlertDialog getOpeningDialog(){
        final ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);

        if(openingDialog==null){
            openingDialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle(R.string.opening)
                    .setIcon(R.mipmap.ic_launcher)
                    .setPositiveButton("Stop",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false).setView(progressBar)
                    .create();
        }

        return openingDialog;
    }

    /**
     * An empty string selects this app's own package, and a null argument throws on equals. The
     * market scheme is tried first. Only when no activity handles it is the web store page opened,
     * and that second start is not guarded.
     */
    public void openPlayStore(String appPackage) {
        if(appPackage.equals("")){
            appPackage = context.getPackageName();
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
            // NEW_TASK is required because the activity is started from the application context,
            // which is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
    }

    public void ignoreMessage(String mTitle, int mCount) {

    }

    public void sendFeedbackEmail(){
        // The body begins with the build details, for example 'AppVer:30 AndVer:33', so every
        // message shows which app and Android version sent it.
        String messageBody = "HADDAD_PRO[AppVer:"+appVersion+" AndVer:"+getSdkVersion()+"]\n";
        messageBody += "---my message is below---\n";
        // Subject and body are URI-encoded so spaces, brackets, colons and newlines survive inside
        // the mailto query.
        String uriText = "mailto:" + "feedback@mail.example" +"?&subject=" + Uri.encode("HADDAD_PRO: MY REVIEW")+"&body=" + Uri.encode(messageBody);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse(uriText));
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.getApplicationContext().startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            showShortToast("No app found to open this");
        }
    }

    public void setHtmlText(TextView tv, String htmlText) {
        // Raw newlines would collapse to spaces in HTML, so each one becomes a br tag, and so does
        // the </br> that the readers write for a newline in the me_quran font.
        htmlText = htmlText.replaceAll("\n|</br>", "<br>");
        // The two-argument fromHtml with a mode flag exists only from API 24. Older devices use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv.setText(Html.fromHtml(htmlText));
        }
    }

    /**
     * Unlike setHtmlText, this converts newlines only when multiLine is true and leaves </br>
     * untouched. Any exception, such as one from a null string, is caught, and the TextView keeps
     * its previous text.
     */
    public void setHtmlTextSafe(TextView tv, String htmlText,boolean multiLine) {
        try {
            if(multiLine) {
                htmlText = htmlText.replaceAll("\n", "<br>");
            }if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tv.setText(Html.fromHtml(htmlText));
            }
        }catch(Exception ex){
        }
    }

    /**
     * An empty package falls back to this app's own. The subject is the app name followed by a
     * resource string, and the body adds a web store link for that package. It is sent through a
     * chooser titled from share_via.
     */
    public void shareApp(String appPackage) {
        if(appPackage.equals("")){
           appPackage = context.getPackageName();
        }
        Resources resources = context.getResources();
        String appName = resources.getString(R.string.app_name);

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName + context.getString(R.string.app_));
        sharingIntent.putExtra(
                android.content.Intent.EXTRA_TEXT
                , appName + context.getString(R.string.to_download) +
                        "\n https://play.google.com/store/apps/details?id=" + appPackage + " \n Thanks ");
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_via)));
    }

    /**
     * Shares the given text as text/plain with a fixed subject string, through a chooser titled
     * from share_via.
     */
    public void shareText(String text, String mimeType) {
        String textSubject = "2131820602";
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, textSubject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_via)));
    }

    /**
     * The getter returns the same cached dialog on both calls, so the isShowing check keeps a
     * second show from acting on an already open dialog.
     */
    public void showLoading(){
        if(!getLoadingDialog().isShowing()) {
            getLoadingDialog().show();
        }
    }

    /**
     * Same guard as showLoading, applied to the cached opening dialog.
     */
    public void showOpening(){
        if(!getOpeningDialog().isShowing()) {
            getOpeningDialog().show();
        }
    }

    /**
     * Focus is requested first so the forced soft keyboard opens for this field. If the input
     * service is unavailable, only the focus changes.
     */
    public void focusAndShowKeyboard(EditText editText){
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null) {imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);}
    }

    /**
     * Shorthand for openActivityWithExtra with a null extra.
     */
    public void openActivity(Class<?> targetActivity) {
        openActivityWithExtra(targetActivity, null);
    }

    public void openActivityWithExtra(Class<?> targetActivity,String intentExtra) {
        this.navigator.launchTarget(targetActivity,intentExtra);
    }

    public void showLongToast(String message) {
        showToast(message, 2);
    }

    public void showShortToast(final String message) {
        showToast(message, 1);
    }

    /**
     * Returns the device's API level, the same value getSdkLevel returns.
     */
    public int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Maps each ASCII digit to its Arabic-Indic form, one digit at a time, and passes other
     * characters through unchanged. For example, '2024' becomes '٢٠٢٤' and 'p.15' becomes 'p.١٥'.
     */
    public String toArabicNumerals(String text) {
        return text.replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣")
                .replaceAll("4", "٤").replaceAll("5", "٥").replaceAll("6", "٦")
                .replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩")
                .replaceAll("0", "٠");
    }

    /**
     * Always returns false, so the constructor leaves debugMode false.
     */
    public boolean isDebugEnabled(){
        return false;
    }

    /**
     * From API 23 (M) the permission is checked at run time. Below that, permissions are granted
     * at install, so the method returns true without checking.
     */
    public boolean hasWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("GC:APP", "Permission is granted");
                return true;
            } else {
                return false;
            }
        }
        Log.v("GC:APP", "Permission is granted");
        return true;
    }

    /**
     * Index 0 holds a header line, so each surah sits at the index equal to its number. For
     * example, element 36 is '36. يس', and the array has 115 entries.
     */
    public String[] getSurahNames() {
       return new String[]{
               "Names Of Surath :"
               , "1. الفاتحة"
               , "2. البقرة"
               , "3. ال عمران"
               , "4. النساء"
               , "5. المائدة"
               , "6. الانعام"
               , "7. الاعراف"
               , "8. الانفال"
               , "9. التوبة"
               , "10. يونس"
               , "11. هود"
               , "12. يوسف"
               , "13. الرعد"
               , "14. ابراهيم"
               , "15. الحجر"
               , "16. النحل"
               , "17. الاسراء"
               , "18. الكهف"
               , "19. مريم"
               , "20. طه"
               , "21. الانبياء"
               , "22. الحج"
               , "23. المؤمنون"
               , "24. النور"
               , "25. الفرقان"
               , "26. الشعراء"
               , "27. النمل"
               , "28. القصص"
               , "29. العنكبوت"
               , "30. الروم"
               , "31. لقمان"
               , "32. السجدة"
               , "33. الاحزاب"
               , "34. سبأ"
               , "35. فاطر"
               , "36. يس"
               , "37. الصافات"
               , "38. ص"
               , "39. الزمر"
               , "40. غافر"
               , "41. فصلت"
               , "42. الشورى"
               , "43. الزخرف"
               , "44. الدخان"
               , "45. الجاثية"
               , "46. الاحقاف"
               , "47. محمد"
               , "48. الفتح"
               , "49. الحجرات"
               , "50. ق"
               , "51. الذاريات"
               , "52. الطور"
               , "53. النجم"
               , "54. القمر"
               , "55. الرحمن"
               , "56. الواقعة"
               , "57. الحديد"
               , "58. المجادلة"
               , "59. الحشر"
               , "60. الممتحنة"
               , "61. الصف"
               , "62. الجمعة"
               , "63. المنافقون"
               , "64. التغابن"
               , "65. الطلاق"
               , "66. التحريم"
               , "67. الملك"
               , "68. القلم"
               , "69. الحاقة"
               , "70. المعارج"
               , "71. نوح"
               , "72. الجن"
               , "73. المزمل"
               , "74. المدثر"
               , "75. القيامة"
               , "76. الانسان"
               , "77. المرسلات"
               , "78. النبا"
               , "79. النازعات"
               , "80. عبس"
               , "81. التكوير"
               , "82. الانفطار"
               , "83. المطففين"
               , "84. الانشقاق"
               , "85. البروج"
               , "86. الطارق"
               , "87. الاعلى"
               , "88. الغاشية"
               , "89. الفجر"
               , "90. البلد"
               , "91. الشمس"
               , "92. الليل"
               , "93. الضحى"
               , "94. الانشراح"
               , "95. التين"
               , "96. العلق"
               , "97. القدر"
               , "98. البينة"
               , "99. الزلزلة"
               , "100. العاديات"
               , "101. القارعة"
               , "102. التكاثر"
               , "103. العصر"
               , "104. الهمزة"
               , "105. الفيل"
               , "106. قريش"
               , "107. الماعون"
               , "108. الكوثر"
               , "109. الكافرون"
               , "110. النصر"
               , "111. المسد"
               , "112. الاخلاص"
               , "113. الفلق"
               , "114. الناس"
       };
   }

    /**
     * Returns a fixed package name. openPlayStore and shareApp instead fall back to the runtime
     * package from the Context.
     */
    public String getAppPackage() {
        return "com.zaltavex.haddadpro";
    }

    /**
     * Callback for showInputDialog. onConfirm receives the trimmed, non-empty text and onCancel
     * runs from the Cancel button. showInputDialog passes an empty string as the message in both.
     */
    public interface InputCallback{
        void onConfirm(String input,String message);
        void onCancel(String message);
    }
    /**
     * The message becomes the dialog title, not its body. icon is an optional drawable resource
     * id, and null leaves the dialog without one. The Okay button has no listener, so it just
     * closes the dialog.
     */
    public void showAlert(String message,Integer icon){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        if (icon != null) {
            builder.setIcon(icon);
        }
        builder.setTitle(message);
        builder.setPositiveButton("Okay",null).create();
        builder.create().show();
    }

    /**
     * Returns at once unless debugMode is true. Any exception while building or showing the dialog
     * is swallowed.
     */
    public void showDebugAlert(String message){
        if(!AppHelper.this.debugMode)return;
        try {
            new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle("DebugAlert")
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(message)
                    .setNeutralButton("OK", null)
                    .create().show();
        }catch(Exception ignore) {}
    }

    /**
     * Builds a one-line text dialog, pre-fills and selects text_default, shows it and raises the
     * keyboard. Results arrive only through callback. An exception anywhere in building is
     * swallowed, and then no dialog appears.
     */
    public void showInputDialog(final String text_default, final String hint, final String title, final InputCallback callback){
        try {
            final AutoCompleteTextView input = new AutoCompleteTextView(context);
            // Styling sits in its own try so that a styling failure still lets the dialog be
            // built.
            try {
                input.setMinHeight(100);
                input.setTextSize(30);
                input.setSingleLine();
                // Caps input at 30 characters.
                input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
                input.setBackgroundResource(R.drawable.bg_curved_border);
            }catch (Exception ignore){}

            final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(input)
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Empty or all-space input sets an error and shows a toast but skips
                            // the callback. The builder's button still dismisses the dialog, so in
                            // that case the caller gets neither onConfirm nor onCancel.
                            final String enteredText = input.getText().toString().trim();
                            if(enteredText.equals("")){
                                input.setError("Please enter Something");
                                AppHelper.this.showShortToast("Empty ?");
                            }else{
                                callback.onConfirm(enteredText,"");
                            }
                            hideKeyboard(input);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hideKeyboard(input);
                            callback.onCancel("");
                            dialog.cancel();
                        }
                    })
                    .create();

            // Button colours are set in the show listener because the button views become
            // available only once the dialog has been shown.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#00ff00"));
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#ff0000"));
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#00ff00"));
                }
            });

            input.setHint(hint);
            input.setText(text_default);
            input.setImeActionLabel("done",EditorInfo.IME_ACTION_DONE);
            input.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES|InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            input.setPadding(18,8,8,8);
            // Selects the whole default text so the first keystroke replaces it.
            input.setSelection(0,input.getText().toString().length());
            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The Done key repeats the Confirm logic and then dismisses the dialog itself,
                    // because this path does not go through a dialog button. The listener returns
                    // true for every action, so it consumes all of them.
                    if(actionId == EditorInfo.IME_ACTION_DONE){
                        final String enteredText = input.getText().toString().trim();
                        if(enteredText.equals("")){
                            input.setError("Please enter Something");
                            AppHelper.this.showShortToast("Empty ?");  }
                        else{
                            callback.onConfirm(enteredText,"");
                        }
                        hideKeyboard(input);
                        dialog.dismiss();
                    }
                    return true;
                }
            });

            dialog.show();
            // Called after show so the field is attached to the dialog's window when focus and the
            // keyboard are requested.
            this.focusAndShowKeyboard(input);

          }catch (Exception ignore){

        }
    }
    /**
     * Uses the view's own context and window token, so it can hide the keyboard for a view in any
     * window.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Shows a fixed notice built from string resources, and ignores any failure to show it.
     */
    public void showNextUpdate() {
        try {
            new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle(R.string.next_upda)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.not_ready)
                    .setNeutralButton(context.getString(R.string.ok), null)
                    .create().show();
        } catch (Exception ignore) {
        }
    }

    /**
     * Uses the framework AlertDialog instead of the AppCompat one used elsewhere. The dialog is
     * titled with the app name, and Okay just closes it.
     */
    public void showMessage(String aMessage) {
        new AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(aMessage)
                .setNeutralButton("Okay", null)
                .create().show();
    }

    public int getSdkLevel() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Passes the text to the navigator's copyToClipboard.
     */
    public void copyToClipboard(String text){
        this.navigator.copyToClipboard(text);
    }
    /**
     * onVideoId receives the extracted id and a start offset in milliseconds. onVideoError runs
     * when no known URL form matches.
     */
    public interface VideoCallback{
        void onVideoId(String videoId,int startTime);
        void onVideoError(String message);
    }
    /**
     * Reads an optional '?t=' offset, then looks for the id by checking markers in a fixed order:
     * embed/, list=, the full watch URL, then youtu.be/. The first match wins, so a watch URL that
     * also contains list= yields the 24-character list value. Each branch copies a fixed length
     * after its marker and throws if fewer characters follow.
     */
    public void extractVideoId(String video_url,VideoCallback callback) {
        int startWhen = 0;
        if(video_url.contains("?t=")){
            try {
                // Everything after '?t=' must parse as whole seconds. A trailing '?t=90' gives
                // 90000 ms, while '?t=90&x=1' fails to parse and leaves the offset at 0.
                startWhen = Integer.parseInt(video_url.substring(video_url.indexOf("?t=") + 3)) * 1000;
            } catch (Exception ignore) {
            }
        }
        this.logDebug("VideoTime: "+startWhen);

        if(video_url.contains("embed/")) {
            int start = video_url.indexOf("embed/") + 6;
            callback.onVideoId(video_url.substring(start, start + 11),startWhen);
            return;
        }else if(video_url.contains("list=")){
            int start = video_url.indexOf("list=") + 5;
            callback.onVideoId(video_url.substring(start, start + 24),startWhen);
            return;
        }else if(video_url.contains("https://www.youtube.com/watch?v=")){
            int start = video_url.indexOf("https://www.youtube.com/watch?v=") + 32;
            callback.onVideoId(video_url.substring(start, start + 11),startWhen);
            return;
        }else if(video_url.contains("youtu.be/")){
            int start = video_url.indexOf("youtu.be/") + 9;
            callback.onVideoId(video_url.substring(start, start + 11),startWhen);
            return;
        }else {
            // Reached only when none of the four markers appear. The start offset is not reported
            // in this case.
            callback.onVideoError("No Video Id Found");
        }
    }
    /**
     * Parses the 14-digit local time stamp as a number, which fits in a long. Later moments
     * therefore give larger values.
     */
    public long getTimestampLong(){
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA).format(new Date()));
    }
    /**
     * Parsing as an int drops leading zeros, so 09:05:07 gives 90507. The largest value, 235959,
     * fits easily.
     */
    public int getTimeInt(){
        return Integer.parseInt(new SimpleDateFormat("HHmmss", Locale.CANADA).format(new Date()));
    }
    /**
     * Uses the same 14-digit pattern as getTimestampLong but keeps the result as a string.
     */
    public String getTimestamp(){
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
    }

    /**
     * Formats with a 12-hour clock and an AM/PM marker. The English locale keeps the digits and
     * marker in Latin script.
     */
    public String getFormattedDateTime(){
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).format(new Date());
    }
    public void hideActionBar(androidx.appcompat.app.AppCompatActivity appCompatActivity) {
        if(appCompatActivity.getSupportActionBar() != null){
            appCompatActivity.getSupportActionBar().hide();
        }
    }
    /**
     * Cancels only while the dialog is showing. The cached dialog is kept for the next
     * showLoading.
     */
    public void hideLoading(){
        if(getLoadingDialog().isShowing()) {
            getLoadingDialog().cancel();
        }
    }

    public void hideOpening(){
        if(getOpeningDialog().isShowing()) {
            getOpeningDialog().cancel();
        }
    }

    /**
     * When nothing has focus, a throwaway View stands in so that getWindowToken is never called on
     * null.
     */
    public void hideKeyboardFromActivity(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {currentFocusedView = new View(activity);}
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * Any failure is reported to the user as a short toast of the exception message instead of
     * being thrown.
     */
    public void hideSoftInput(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm!=null)  imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            showShortToast(e.getLocalizedMessage());
        }
    }

    public void logDebug(String message){
        Log.d("HelperLog :",message);
    }

    /**
     * Loads the animation resource and starts it on the view, and ignores a null view. The
     * listener attached afterwards has empty callbacks.
     */
    public void animateView(View targetView, int animationId) {
        if (targetView==null)return;
        Animation animation = AnimationUtils.loadAnimation(context, animationId);
         targetView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * repeatCount goes straight to Animation.setRepeatCount. The optional listener is attached
     * before the animation starts, so it also receives onAnimationStart.
     */
    public void  animateViewRepeat(View targetView, int animationId, int repeatCount, Animation.AnimationListener listener) {
        if (targetView==null)return;
        Animation animation = AnimationUtils.loadAnimation(context, animationId);
        if(listener!=null) animation.setAnimationListener(listener);
        animation.setRepeatCount(repeatCount);
        targetView.startAnimation(animation);
    }

    // duration: 1 = short, 2 = long, 3 = plain long toast followed by a short styled one
    public void showToast(final String message, final int duration) {
        int gravity = Gravity.CENTER;
        // Any duration other than 1, 2 or 3 is passed to the toast unchanged as its length.
        int len = duration;
        len = (duration == 1) ?  Toast.LENGTH_SHORT : len;
        len = (duration == 2) ?  Toast.LENGTH_LONG : len;
        // Mode 3 first shows a plain long toast, then the styled toast below with the short
        // length.
        if(duration==3){
            len = Toast.LENGTH_SHORT;
            try {
                Toast.makeText(context,message,Toast.LENGTH_LONG).show();
            }catch (Exception ignore){}
         }
        try {
            final Toast toast = Toast.makeText(context.getApplicationContext(),message,len);
            // Centres the toast and halves its default offsets.
            toast.setGravity(gravity, toast.getXOffset() / 2, toast.getYOffset() / 2);
            // A custom TextView replaces the default toast view to give a dark red background,
            // cyan bold serif text and padding.
            TextView toastView = new TextView(context);
            toastView.setBackgroundResource(R.drawable.bg_dark_red);
            toastView.setTextColor(Color.parseColor("#00ffff"));
            toastView.setTextSize(25);
            toastView.setGravity(Gravity.CENTER);
            toastView.setTypeface(Typeface.create("serif",Typeface.BOLD));
            toastView.setPadding(10, 25, 10, 25);
            toastView.setText(message);
            toast.setView(toastView);
            toast.show();
        }catch (Exception e){
            Toast.makeText(context.getApplicationContext(), message, len).show();
        }
    }

    /**
     * Inverts isOnline, unboxing its Boolean result.
     */
    public boolean isOffline() {
        return !isOnline();
    }

    /**
     * Returns true only when an active network exists and reports itself connected. With no active
     * network it returns false.
     */
    public Boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
}
