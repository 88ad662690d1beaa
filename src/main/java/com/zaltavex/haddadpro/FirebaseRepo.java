/*
 * Gathers the Firebase handles the app works with: one FirebaseAuth, one Firestore instance, and a
 * fixed set of collection references built once in the constructor, plus a snapshot of the
 * signed-in user's profile. Construction ends by calling loadUserState, so the user fields and
 * admin flags are ready as soon as the object exists. Later sign-in changes are seen only if
 * loadUserState is called again. Callers either share one object through getInstance or build
 * their own with the constructor. markUsed and likeNote write counters into the likes collection,
 * keyed by note id.
 */
package com.zaltavex.haddadpro;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ServerTimestamp;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.Timestamp;
import com.zaltavex.haddadpro.fast.NoteF;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRepo {

    public static String updateInfoCollection = "update_info";
    public static String downloadsCollection = "adkar_downloads";

    public FirebaseAuth auth;
    public FirebaseFirestore firestore;
    public FirebaseUser currentUser;
    public boolean signedIn = false;
    public boolean emailVerified = false;
    public SettingsStore prefs;
    public CollectionReference entriesRef;
    public CollectionReference likesRef;
    public CollectionReference chatsRef;
    public CollectionReference reportsRef;
    public CollectionReference photosRef;
    public CollectionReference usersRef;
    public CollectionReference hadEditsRef;
    public CollectionReference shopsRef;
    public CollectionReference offersRef;
    public CollectionReference adkarsRef;
    public CollectionReference highlsRef;
    public CollectionReference hrkNotesRef;
    public CollectionReference hrkData2Ref;
    public CollectionReference hrkData3Ref;
    public CollectionReference quizData1Ref;
    public CollectionReference purchasesRef;
    public DocumentReference refundedQuery;
    public Uri photoUrl;
    public String phoneNumber;
    public String email;
    public String displayName;
    public String uid;
    public CollectionReference allImagesRef;
    public CollectionReference userRolesRef;
    public CollectionReference settingsRef;
    public CollectionReference hrkNotes2Ref;
    public CollectionReference hrkData2AltRef;
    public CollectionReference hrkNotes3Ref;
    public CollectionReference hrkImages3Ref;
    public CollectionReference hrkCatsRef;
    private Context appContext;
    @ServerTimestamp
    private Date startDate;
    private static FirebaseRepo instance;
    public final long startTime;
    public boolean notifyEnabled = false;


    public FirebaseRepo(Context context) {
        appContext = context;
        prefs = new SettingsStore(context);
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        // Both start values come from the device clock at construction, with startTime holding
        // startDate as epoch milliseconds, so together they record when this object was built.
        startDate = Timestamp.now().toDate();
        startTime = startDate.getTime();
        entriesRef = firestore.collection("entries");
        usersRef = firestore.collection("users");
        photosRef = firestore.collection("photos");
        reportsRef = firestore.collection("reports");
        userRolesRef = firestore.collection("user_roles");
        hadEditsRef = firestore.collection("had_edits");
        settingsRef = firestore.collection("settings");
        likesRef = firestore.collection("likes");
        chatsRef = firestore.collection("chats");
        shopsRef = firestore.collection("shops");
        offersRef = firestore.collection("offers");
        highlsRef = firestore.collection("highls");
        hrkNotesRef = firestore.collection("hrk_notes");
        hrkData2Ref = firestore.collection("hrk_data2");
        hrkData3Ref = firestore.collection("hrk_data3");
        quizData1Ref = firestore.collection("quiz_data1");
        purchasesRef = firestore.collection("hrk_purchases");
        // A single fixed document named refunded inside the purchases collection, not a query.
        refundedQuery = purchasesRef.document("refunded");
        hrkNotes2Ref = firestore.collection("hrk_notes2");
        // Resolves to the same collection path as hrkData2Ref, so both references read and write
        // the same documents.
        hrkData2AltRef = firestore.collection("hrk_data2");
        hrkNotes3Ref = firestore.collection("hrk_notes3");
        hrkImages3Ref = firestore.collection("hrk_images3");
        adkarsRef = firestore.collection("adkars");
        hrkCatsRef = firestore.collection("hrk_cats");
        allImagesRef = firestore.collection("all_imgs");
        // Must run last, because it reads prefs and auth, both assigned above.
        loadUserState();

    }

    /**
     * Lazily builds one shared repo on the first call. It is synchronized so two threads cannot
     * both see null and create two. The context from the first call is kept for the life of the
     * process, and later callers' contexts are ignored.
     */
    public static synchronized FirebaseRepo getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseRepo(context);
        }

        return instance;
    }

    public void loadUserState() {
        // The admin flag from prefs seeds notifyEnabled. The signed-out branch below clears both
        // the stored flag and this field.
        notifyEnabled = prefs.isAdmin();
        // When signed in, the profile fields are copied from the current user once; they are a
        // snapshot and do not follow later profile changes.
        if (auth.getCurrentUser() != null) {
            signedIn = true;
            currentUser = auth.getCurrentUser();
            uid = currentUser.getUid();
            displayName = currentUser.getDisplayName();
            email = currentUser.getEmail();
            phoneNumber = currentUser.getPhoneNumber();
            photoUrl = currentUser.getPhotoUrl();
            emailVerified = currentUser.isEmailVerified();
        } else {
            // When signed out, uid becomes the empty string rather than null, while displayName,
            // email and the other profile fields keep whatever they held before.
            uid = "";
            signedIn = false;
            prefs.setAdmin(false);
            notifyEnabled = false;
        }
    }

    public void markUsed(NoteF note) {
        Log.i("getUSED_COUNT ", " " + prefs.getUsedCount());

        // A write happens only once the stored used count passes 20: a count of 20 writes nothing,
        // a count of 21 writes. Notes with a null or empty id are skipped too.
        if (prefs.getUsedCount() > 20) {
            if (note.id != null && !note.id.isEmpty()) {

                Map<String, Object> map = new HashMap<>();
                // A merge-set with an increment creates the likes document on first use and
                // otherwise adds 1 to used, leaving other fields such as likes untouched. The
                // updated value comes from the device clock.
                map.put("used", FieldValue.increment(1l));
                map.put("updated", Timestamp.now());
                map.put("cat", note.cat);
                likesRef.document(note.id).set(map, SetOptions.merge());
            }
        }
    }

    public void likeNote(NoteF note) {
        Log.i("getUSED_COUNT ", " " + prefs.getUsedCount());

        // Uses the same gate and merge write as markUsed but increments likes instead. Both
        // methods share one document per note id, so each keeps the other's counter intact.
        if (prefs.getUsedCount() > 20) {
            if (note.id != null && !note.id.isEmpty()) {

                Map<String, Object> map = new HashMap<>();
                map.put("likes", FieldValue.increment(1l));
                map.put("updated", Timestamp.now());
                map.put("cat", note.cat);
                likesRef.document(note.id).set(map, SetOptions.merge());
            }
        }
    }

}
