/*
 * Runs an input method whose panel shows ready-made text notes instead of letter keys; tapping a
 * note commits its text into the focused field, and a row of buttons handles paste, delete,
 * arrows, enter and view switching. onCreateInputView inflates the panel once. setupViews then
 * rebinds it on every onStartInputView, and loadMainNotes fills the main list from the JSON cached
 * in SettingsStore or, when online and refreshing, from Firestore. Favorites and a history list
 * are stored as JSON strings in SettingsStore and reread before each change. The showingFavorites
 * and showingHistory flags pick which list the category filter and the toggle button work on.
 */
package com.zaltavex.haddadpro;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.zaltavex.haddadpro.g.AdController;
import com.zaltavex.haddadpro.fast.CategoryAdapter;
import com.zaltavex.haddadpro.fast.Note;
import com.zaltavex.haddadpro.fast.NoteF;
import com.zaltavex.haddadpro.fast.NotesAdapter;
import com.zaltavex.haddadpro.launcher.LauncherActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AAAKeyboard extends InputMethodService {
    int counter = 0;
    private EditorInfo editorInfo;
    /**
     * Points at the service itself, so adapters, Firebase and helpers all get the service as their
     * Context.
     */
    private Context appContext = this;
    private InputConnection inputConnection;
    private RelativeLayout rootLayout;
    /**
     * Both false means the main list is shown. The toggle button cycles main, then favorites
     * (showingFavorites true), then history (showingHistory true), then back to main, where
     * loadMainNotes clears both.
     */
    private boolean showingFavorites = false,showingHistory=false;

    private RecyclerView mainRecycler,categoryRecycler;
    private ProgressBar notesProgress;
    private FirebaseRepo cloudStore;
    private ModeListener modeListener;
    private AppHelper2 uiHelper;
    private NotesAdapter noteAdapter;
    private CategoryAdapter categoryAdapter;
    private SettingsStore preferences;
    /**
     * Static and shared by every showAnimatedText call; setupViews reloads it on each start, so
     * the latest instance replaces the earlier one.
     */
    private static Animation outToUpAnimation;
    /**
     * allNotes holds the main list; favoriteNotes and historyNotes are copies parsed from
     * SettingsStore and reread before they are edited.
     */
    private ArrayList<NoteF> allNotes,favoriteNotes,categoryNotes,historyNotes;
    private ImageView loadFavButton;
    private TextView animText,titleText;

    public void onFinishInputView (boolean finishingInput) {
        // Hiding the root here pairs with setupViews, which sets it visible again when input
        // restarts.
        rootLayout.setVisibility(View.GONE);
        super.onFinishInputView(finishingInput);
    }

    public View onCreateInputView () {
        // preferences and uiHelper must exist before setupViews runs, because setupViews and
        // loadMainNotes read both straight away.
        cloudStore = FirebaseRepo.getInstance(appContext);
        preferences = new SettingsStore(this);
        uiHelper = new AppHelper2(this);
        outToUpAnimation= AnimationUtils.loadAnimation(getBaseContext(), R.anim.out_to_up);

        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.act_kb_notes,null);
        setupViews();
        return rootLayout;
    }
    public void onFinishInput () {
        super.onFinishInput();
    }

    public void onRebind (Intent intent) {
        super.onRebind(intent);
    }

    public boolean onShowInputRequested (int flags, boolean configChange) {
        return super.onShowInputRequested(flags, configChange);
    }

    public void onStartInputView (EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        editorInfo = attribute;
        String restartStatus = "Restarting";
        if (restarting == false ) {
            restartStatus = "Not Restarting";
        }
        uiHelper.logVerbose(restartStatus);
        // Cached for note commits, paste, arrow and enter keys; deleteChar instead asks for the
        // current connection on every call.
        inputConnection = getCurrentInputConnection();
        // From O_MR1 onward the panel is drawn in a software layer; any exception from that call
        // is swallowed and drawing goes on as before.
        if (uiHelper.getSdkVersion()>= Build.VERSION_CODES.O_MR1) {
            try {
                rootLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
            }
        }
        // Runs on every start, not only after creation, so listeners are rebound, the lists are
        // reread from preferences and loadMainNotes(true) goes to the network again if online.
        setupViews();

    }

    private void deleteChar(){sendKeyPress(KeyEvent.KEYCODE_DEL);}
    /**
     * Sends a full press, a down event and then an up event for the same key code, through the
     * connection current at call time.
     */
    private void sendKeyPress(int keyCode) {
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * A new listener is built for each adapter; it reads the favorite and history JSON itself, so
     * it never relies on lists held by an earlier adapter.
     */
    private NotesAdapter.NoteActionListener createNoteActionListener() {
        return new NotesAdapter.NoteActionListener() {
            @Override
            public void onNoteSelected(final NoteF theNote, int itemPosition, boolean removeTashkeel) {

                String textToPaste = theNote.content;
                if (removeTashkeel ) {
                    // Removes every character that falls in the listed set, leaving the rest of
                    // the note unchanged.
                    textToPaste = textToPaste.replaceAll("[\u06e4\u064e\u0650\u064f\u0652\u064b\u064d\u064c\u0670\u0656\u0651]", "");
                }else {
                    // The hint appears when the used count is a multiple of ten, zero included;
                    // for example a count of 20 shows it and 21 does not.
                    if ( preferences.getUsedCount()%10 == 0 ) {
                        uiHelper.showInfoToast("Long Click == REMOVES HARAKAT");
                    }
                }

                FirebaseRepo.getInstance(appContext).markUsed(theNote);
                // A newline follows each note, and a cursor position of 1 puts the cursor right
                // after the inserted text.
                inputConnection.commitText(textToPaste + "\n", 1);
                showAnimatedText(textToPaste);
                // Reread from preferences so that changes made through another adapter's listener
                // are not lost.
                historyNotes = new NoteF().convertJsonToArray(preferences.getHistoryJson());
                boolean alreadyInHistory = false;
                // foundIndex is only read when alreadyInHistory is true, so its starting value never reaches
                // remove(). The loop doesn't break, so with repeated ids the last match is the one
                // removed.
                int index = 0, foundIndex = 423424;
                for (NoteF note : historyNotes) {
                    if (note.id.equals(theNote.id)) {
                        foundIndex = index;
                        alreadyInHistory = true;
                    }
                    index++;
                }

                // Tapping a note already in history moves it to the front.
                if (alreadyInHistory) {
                    // Moves the entry without changing the size; for example history [A, B, C]
                    // with C tapped becomes [C, A, B].
                    historyNotes.remove(foundIndex);
                    historyNotes.add(0, theNote);
                    preferences.setHistoryJson( new NoteF().convertArrayToJsonString(historyNotes));
                    uiHelper.animateView(loadFavButton, R.anim.rotate_scale);
                } else {
                    uiHelper.animateView(rootLayout.findViewById(R.id.bt_load_fav), R.anim.rotate_scale);
                    // A new note goes in at the front. When that makes eleven entries, index 10,
                    // the oldest, is dropped; for example ten stored notes plus one new note still
                    // leave ten. Only one entry is ever dropped here.
                    ArrayList<NoteF> newHistory = new ArrayList<>();
                    newHistory.add(theNote);
                    newHistory.addAll(historyNotes);
                    if (newHistory.size() == 11) {
                        newHistory.remove(10);
                    }
                    historyNotes = newHistory;
                    preferences.setHistoryJson( new NoteF().convertArrayToJsonString(historyNotes));

                }

            }
            @Override
            public void onLikeClicked(final NoteF theNote, final int itemPosition) {
                // Works as a toggle. A note already in favorites is removed locally, and a new one
                // is prepended and also reported through cloudStore.likeNote. Removing a favorite
                // does not call cloudStore.
                favoriteNotes = new NoteF().convertJsonToArray(preferences.getLikeJson());
                boolean alreadyFav=false;
                // As in the history listener, foundIndex is read only after a match, and with
                // repeated ids the last match wins.
                int index=0,foundIndex=423424;
                for(NoteF note:favoriteNotes){
                    if(note.id.equals(theNote.id)){
                        foundIndex = index;
                        alreadyFav = true;
                    }
                    index++;
                }

                if(alreadyFav){
                    favoriteNotes.remove(foundIndex);
                    preferences.setLikeJson(new NoteF().convertArrayToJsonString(favoriteNotes));
                    uiHelper.animateView(loadFavButton, R.anim.rotate_scale);
                }else {
                    uiHelper.animateView(rootLayout.findViewById(R.id.bt_load_fav), R.anim.rotate_scale);
                    ArrayList<NoteF> tmpFav = new ArrayList<>();
                    tmpFav.add(theNote);
                    tmpFav.addAll(favoriteNotes);
                    favoriteNotes = tmpFav;
                    preferences.setLikeJson( new NoteF().convertArrayToJsonString(favoriteNotes));

                    cloudStore.likeNote(theNote);
                }
            }
        };
    }

    /**
     * Builds the note list for the chosen category from whichever list the mode flags select, and
     * sets the title to match.
     */
    private CategoryAdapter.OnCategorySelectedListener categorySelectedListener = new CategoryAdapter.OnCategorySelectedListener() {
        @Override
        public void onCategorySelected(Note category, int itemPosition) {
            ArrayList<NoteF> notesArray;
            if (showingFavorites) {
                notesArray = favoriteNotes;
                titleText.setText("My Favorite : "+category.content);
            }else {
                if ( showingHistory) {
                    notesArray = historyNotes;
                    titleText.setText("My History : " + category.content);
                } else {
                    notesArray = allNotes;
                    titleText.setText("Quick Notes : " + category.content);
                }
            }

            // Any category other than the fixed string narrows the list to notes whose tags
            // contain the category content. Null notes, null tags and null content are skipped.
            // The fixed string keeps the whole list.
            if (!category.content.equals("\u0643\u064f\u0644\u0651\u064c")) {
                ArrayList<NoteF> updatedNotes = new ArrayList<>();
                for (NoteF item : notesArray) {
                    if (item!=null && item.tags !=null && category.content != null && item.tags.contains(category.content)) {
                        updatedNotes.add(item);
                    }
                }
                notesArray = updatedNotes;
            }

            // A placeholder note stands in for an empty result, so the recycler never shows a
            // blank list.
            if(notesArray.isEmpty()){notesArray.add(new NoteF().emptyNotes());}

            noteAdapter = new NotesAdapter(appContext, notesArray, createNoteActionListener());
            mainRecycler.setAdapter(noteAdapter);
            uiHelper.animateView(titleText, R.anim.roll_in_start);
            uiHelper.animateView(mainRecycler, R.anim.roll_in_start);
        }
    };

    /**
     * The horizontal layout manager is set only once. Categories come from the cached category
     * JSON, and any exception leaves the previous category adapter in place.
     */
    private void setupCategories(){
        try {
            if (categoryRecycler.getLayoutManager() == null) {
                categoryRecycler.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.HORIZONTAL, false));
            }
            categoryAdapter = new CategoryAdapter(appContext, new Note().convertJsonToArray(preferences.getLastCatJson()), categorySelectedListener);
            categoryRecycler.setAdapter(categoryAdapter);
        }catch (Exception e){}
    }
    /**
     * Null means allNotes is already filled, which is how the Firestore callbacks use it; a string
     * replaces allNotes with the parsed notes first.
     */
    private void loadNotes(String newNotes) {
        if (newNotes != null) {
            allNotes = new NoteF().convertJsonToArray(newNotes);
        }
        noteAdapter = new NotesAdapter(appContext, allNotes, createNoteActionListener());
        mainRecycler.setAdapter(noteAdapter);
    }
    private void setupViews() {
        rootLayout.setVisibility(View.VISIBLE);
        // Each view start reloads these three lists from preferences, so edits saved elsewhere
        // show up.
        favoriteNotes = new NoteF().convertJsonToArray(preferences.getLikeJson());
        historyNotes = new NoteF().convertJsonToArray(preferences.getHistoryJson());
        categoryNotes = new NoteF().convertJsonToArray(preferences.getLastCatJson());

        notesProgress = rootLayout.findViewById(R.id.pbNotes);
        mainRecycler = rootLayout.findViewById(R.id.rvMainCloud);
        categoryRecycler = rootLayout.findViewById(R.id.rvCatag);
        animText = rootLayout.findViewById(R.id.tvAnim);
        titleText = rootLayout.findViewById(R.id.tvTitleRl);

        // Each button gets a listener that dispatches on the id of the view passed in, all through
        // createButtonClickListener.
        rootLayout.findViewById(R.id.bt_open_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_open_kb)));
        rootLayout.findViewById(R.id.bt_paste_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_paste_kb)));
        rootLayout.findViewById(R.id.bt_refresh_notes).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_refresh_notes)));
        rootLayout.findViewById(R.id.bt_share_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_share_kb)));
        rootLayout.findViewById(R.id.bt_quran_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_quran_kb)));
        rootLayout.findViewById(R.id.bt_sett_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_sett_kb)));
        loadFavButton = rootLayout.findViewById(R.id.bt_load_fav);
        loadFavButton.setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_load_fav)));
        rootLayout.findViewById(R.id.bt_refresh_notes).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_refresh_notes)));
        rootLayout.findViewById(R.id.bt_up_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_up_kb)));
        rootLayout.findViewById(R.id.bt_down_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_down_kb)));

        rootLayout.findViewById(R.id.bt_like_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_like_kb)));
        rootLayout.findViewById(R.id.bt_share_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_share_kb)));
        rootLayout.findViewById(R.id.bt_emoji_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_emoji_kb)));
        rootLayout.findViewById(R.id.bt_enter_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_enter_kb)));
        rootLayout.findViewById(R.id.bt_mynote_kb).setOnClickListener(createButtonClickListener(rootLayout.findViewById(R.id.bt_mynote_kb)));

        outToUpAnimation = AnimationUtils.loadAnimation(appContext.getApplicationContext(), R.anim.out_to_up);

        // The delete button uses RepeatTouchListener with deleteChar as its click action; any
        // exception thrown while deleting is swallowed.
        rootLayout.findViewById(R.id.bt_del_kb).setOnTouchListener(
                new RepeatTouchListener(400, 10, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            deleteChar();
                        } catch (Exception e) {
                        }
                    }
                }));

        // Shows the main list right away; on a network fetch the list fills in later from the
        // callbacks.
        loadMainNotes(true);
        // With no flag set, an ad is shown. isBannerActiveNative picks a banner or a native
        // template, and that setting is refreshed from the update_info document in loadMainNotes.
        // With a flag set, the whole ad area is hidden.
        if( !preferences.hasAnyFlag()) {
            TemplateView adView = (TemplateView) rootLayout.findViewById(R.id.my_template);
            AdView bannerAdView = (AdView) rootLayout.findViewById(R.id.adView);
            AdController adCtrl = new AdController(appContext);
                if (preferences.isBannerActiveNative()) {
                    adView.setVisibility(View.GONE);
                    bannerAdView.setVisibility(View.VISIBLE);
                    adCtrl.loadBanner(bannerAdView);
                } else {
                    bannerAdView.setVisibility(View.GONE);
                    adView.setVisibility(View.VISIBLE);
                    adCtrl.loadNativeAd(adView);
                }
        }else {
            rootLayout.findViewById(R.id.rlAdView).setVisibility(View.GONE);
        }
        // Only a null key event has an effect: bt_open_kb sends null here, which opens the system
        // input method picker.
        modeListener = new ModeListener() {
            @Override public void onModeSelected(String mode) {
            }
            @Override public void onKeyEvent(KeyEvent keyEvent) {
                if(keyEvent==null){showInputPicker();}
            }
        };
    }

    private void showFavorites() {
        // One-time migration that replaces each stored favorite and history entry with the note of
        // the same id in allNotes; entries not found there stay as stored. It runs while the
        // stored data version differs from uiHelper.versionCode. Both version codes are then
        // set to that value, so it doesn't run again.
        if(preferences.getDataVersionCode()!=uiHelper.versionCode){
            // allFav and favoriteNotes are parsed from the same JSON, so index i points at the
            // same entry in both, and set(i, item) swaps in the current version of that note.
            if (preferences.getLikeJson()!=null && !preferences.getLikeJson().isEmpty()) {
                ArrayList<Note> allFav = new Note().convertJsonToArray(preferences.getLikeJson());
                favoriteNotes = new NoteF().convertJsonToArray(preferences.getLikeJson());
                for (NoteF item : allNotes) {
                    for (int i = 0; i < allFav.size(); i++) {
                        if (item!=null && item.id != null && item.id.equals(allFav.get(i).id)) {
                            favoriteNotes.set(i, item);
                        }
                    }
                }
                preferences.setLikeJson(new NoteF().convertArrayToJsonString(favoriteNotes));
            }
            if (preferences.getHistoryJson()!=null && !preferences.getHistoryJson().isEmpty()) {
                ArrayList<Note> allHistory = new Note().convertJsonToArray(preferences.getHistoryJson());
                historyNotes = new NoteF().convertJsonToArray(preferences.getHistoryJson());
                for (NoteF item : allNotes) {
                    for (int i = 0; i < allHistory.size(); i++) {
                        if (item!=null && item.id != null && item.id.equals(allHistory.get(i).id)) {
                            historyNotes.set(i, item);
                        }
                    }
                }
                preferences.setHistoryJson(new NoteF().convertArrayToJsonString(historyNotes));
            }
            preferences.setDataVersionCode(uiHelper.versionCode);
            preferences.setVersionCode(uiHelper.versionCode);
        }

        // showingHistory is left as it is; this path is reached only while it is false.
        showingFavorites = true;
        titleText.setText("My Favourates");

        // The toggle button icon changes with each mode: history here, note2 in showHistory,
        // ic_fav_done in loadMainNotes.
        Picasso.get().load(R.drawable.history).into(loadFavButton);
        if (preferences.getLikeJson() != null) {
            favoriteNotes = new NoteF().convertJsonToArray(preferences.getLikeJson());
        } else {
            // Without stored JSON, a placeholder is added to the list that setupViews or
            // loadMainNotes had already parsed.
            favoriteNotes.add(new NoteF().emptyFavNotes());
        }
        noteAdapter = new NotesAdapter(appContext, favoriteNotes, createNoteActionListener());
        mainRecycler.setAdapter(noteAdapter);
    }

    /**
     * The second step of the toggle cycle; the next tap on the button returns to the main list
     * through loadMainNotes(false).
     */
    private void showHistory() {
        showingFavorites = false;
        showingHistory = true;
        titleText.setText("Recent notes ");
        Picasso.get().load(R.drawable.note2).into(loadFavButton);
        if (preferences.getHistoryJson() != null) {
            historyNotes = new NoteF().convertJsonToArray(preferences.getHistoryJson());
        } else {
            historyNotes.add(new NoteF().emptyNotes());
        }
        noteAdapter = new NotesAdapter(appContext, historyNotes, createNoteActionListener());
        mainRecycler.setAdapter(noteAdapter);
    }

    /**
     * With refresh false, the main list is rebuilt from cached JSON only; with refresh true and
     * online, Firestore decides between the cache and a fresh download.
     */
    private void loadMainNotes(final boolean refresh) {
        showingFavorites = false;
        showingHistory=false;
        this.titleText.setText("Quick Notes -");
        setupCategories();

        Picasso.get().load(R.drawable.ic_fav_done).into(loadFavButton);
        notesProgress.setVisibility(View.GONE);

        // A new list replaces allNotes, so any adapter built before still holds the old list until
        // loadNotes sets a new one.
        allNotes = new ArrayList<NoteF>();
        favoriteNotes = new NoteF().convertJsonToArray(preferences.getLikeJson());
        if (mainRecycler.getLayoutManager() == null) {
            mainRecycler.setLayoutManager(new LinearLayoutManager(appContext));
        }
        final FirebaseRepo fb = new FirebaseRepo(appContext);

        // Offline, the cached JSON is shown, or a no-internet placeholder if the cache is empty,
        // and no request is made.
        if (uiHelper.isOffline()) {
            allNotes = new NoteF().convertJsonToArray(preferences.getLastJson());
            if (allNotes.isEmpty()) {
                allNotes.add(new NoteF().noInternetNote());
            }

            noteAdapter = new NotesAdapter(appContext, allNotes, createNoteActionListener());
            mainRecycler.setAdapter(noteAdapter);

            return;
        }

        allNotes.clear();

        if (refresh) {
            notesProgress.setVisibility(View.VISIBLE);
            // First request: a small update_info document that carries the ad and beta flags and
            // the "updated" stamp compared with the cache.
            fb.hrkData3Ref.document("update_info").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override

                public void onSuccess(DocumentSnapshot task) {
                    if (task.exists()) {
                        String updatedTime = task.getString("updated");
                        // Both flags are optional fields, and an error while reading either one is
                        // ignored so the note load still goes on.
                        try{ if (task.get("bannerActive_Native")!=null ) {
                            preferences.setBannerActiveNative(task.getBoolean("bannerActive_Native"));
                        } } catch (Exception ignore){}
                        try{ if ( task.get("ThemeByPassed")!=null ) {
                            preferences.setFlagBeta(  task.getBoolean("ThemeByPassed"));
                        } } catch (Exception ignore){}
                        // The cache is reused only when the remote stamp equals the cached one and
                        // the data version matches uiHelper.versionCode. Otherwise the full
                        // json document is fetched.
                        if ( updatedTime!=null && updatedTime.equals(preferences.getLastUpdateJson()) &&
                                preferences.getDataVersionCode()==uiHelper.versionCode ) {
                            loadNotes(preferences.getLastJson());
                            notesProgress.setVisibility(View.GONE);
                        } else {
                            if (updatedTime !=null) {
                                // Second request, made only when the stamps differ: the json
                                // document holds the notes under "all" and, if present, the
                                // categories under "cats".
                                fb.hrkData3Ref.document("json").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                    @Override
                                    public void onSuccess( DocumentSnapshot task) {
                                        if (task.exists()) {
                                            if(task.getString("all")!=null){
                                                allNotes = new NoteF().convertJsonToArray(task.getString("all"));
                                                // The cached stamp comes from this document's
                                                // "updated" field, and the next refresh compares it
                                                // with update_info's.
                                                preferences.setLastUpdateJson(task.getString("updated"));
                                                preferences.setLastJson(task.getString("all"));
                                                if (task.getString("cats")!=null) {
                                                    preferences.setLastCatJson(task.getString("cats"));
                                                    setupCategories();
                                                }
                                            }
                                        } else {
                                            // A missing json document leaves a single placeholder
                                            // note in the list.
                                            allNotes.add(new NoteF().emptyNotes());
                                        }
                                        loadNotes(null);
                                        notesProgress.setVisibility(View.GONE);
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override public void onFailure(Exception ex) {
                                        // On failure only the error is shown; the recycler keeps
                                        // whatever adapter it had.
                                        uiHelper.showErrorToast(ex.getMessage());
                                        notesProgress.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                // update_info has no "updated" value, so a placeholder is shown
                                // instead of notes.
                                allNotes.add(new NoteF().emptyNotes());
                                notesProgress.setVisibility(View.GONE);
                                loadNotes(null);
                            }
                        }
                    } else {
                        // Without an update_info document only the spinner is hidden, and the list
                        // is left as it was.
                        notesProgress.setVisibility(View.GONE);

                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override public void onFailure(Exception ex) {
                    uiHelper.showErrorToast(ex.getMessage());
                    notesProgress.setVisibility(View.GONE);

                }
            });
        } else {
            // The toggle cycle lands here with refresh false, so returning to the main list does
            // not touch the network.
            loadNotes(preferences.getLastJson());
            notesProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the text briefly over the panel, then hides it when the shared animation ends. Each
     * call replaces the listener on that animation.
     */
    public void showAnimatedText(final String text) {
        animText.setText(text);
        animText.setVisibility(View.VISIBLE);
        animText.startAnimation(outToUpAnimation);
        outToUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {  }
            @Override
            public void onAnimationEnd(Animation animation) {
                animText.setVisibility(View.GONE);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });
    }
    /**
     * The action depends on the id of the view captured at build time, not on the view passed to
     * onClick.
     */
    public View.OnClickListener createButtonClickListener(final View button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = button.getId();
                if (id == R.id.bt_open_kb) {
                    modeListener.onKeyEvent(null);
                } else if (id == R.id.bt_emoji_kb) {
                    modeListener.onModeSelected("emoji");
                } else if (id == R.id.bt_paste_kb) {
                    // Commits the clipboard text, which is empty when there is no text clip, and
                    // shows a "Pasted" label.
                    inputConnection.commitText(getClipboardText(), 1);
                    showAnimatedText("Pasted");
                } else if (id == R.id.bt_refresh_notes) {
                    loadMainNotes(true);
                } else if (id == R.id.bt_load_fav) {

                    if (showingFavorites) {
                        showHistory();
                    } else {
                        if(!showingHistory) {
                            showFavorites();
                        }else{
                            loadMainNotes(false);
                        }
                    }
                } else if (id == R.id.bt_up_kb) {
                    // Only an ACTION_DOWN event is sent for the arrow and enter buttons, unlike
                    // sendKeyPress, which also sends ACTION_UP.
                    inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
                } else if (id == R.id.bt_down_kb) {
                    inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
                } else if (id == R.id.bt_like_kb) {
                    uiHelper.launchTarget(LauncherActivity.class,null);
                } else if (id == R.id.bt_mynote_kb) {
                    modeListener.onModeSelected("fast");
                } else if (id == R.id.bt_share_kb) {
                    uiHelper.shareApp("");
                } else if (id == R.id.bt_enter_kb) {
                    inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                }
            }
        };
    }
    /**
     * Returns the text of the first item of the primary clip. It returns an empty string when
     * there is no clipboard service, no clip, no text, or when any exception is thrown.
     */
    public String getClipboardText() {
        String pasteData = "";
        try {
            ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard!=null) {
                if (clipboard.hasPrimaryClip()) {
                    if(clipboard.getPrimaryClip() != null){
                        ClipData.Item item=clipboard.getPrimaryClip().getItemAt(0);
                        if (item.getText() != null) {  pasteData =  item.getText().toString(); }
                    }
                }
            }
        } catch ( Exception e) { }
        return pasteData;
    }

    /**
     * Opens the system dialog for picking another input method, if the InputMethodManager service
     * is available.
     */
    public void showInputPicker() {
        InputMethodManager imeManager = (InputMethodManager) appContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imeManager != null) {
            imeManager.showInputMethodPicker();
        }
    }
    /**
     * Callback set up in setupViews; buttons report mode changes through onModeSelected, and
     * onKeyEvent(null) asks for the input method picker.
     */
    public interface ModeListener {
        void onModeSelected(String mode);
        void onKeyEvent(KeyEvent keyEvent);
    }

}
