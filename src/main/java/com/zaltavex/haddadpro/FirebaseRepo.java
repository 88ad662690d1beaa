package com.zaltavex.haddadpro;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.q;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.a0;
import com.google.firebase.firestore.b0;
import com.google.firebase.firestore.i_2;
import com.google.firebase.firestore.k;
import com.google.firebase.firestore.p;
import com.google.firebase.o;
import com.zaltavex.haddadpro.fast.NoteF;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the shared Firestore collection handles and a snapshot of the signed-in user's profile,
 * taken whenever loadUserState runs.
 */
public class FirebaseRepo {

    public static String updateInfoCollection = "update_info";
    public static String downloadsCollection = "adkar_downloads";

    public FirebaseAuth auth;
    public FirebaseFirestore firestore;
    public q currentUser;
    public boolean signedIn = false;
    public boolean emailVerified = false;
    public SettingsStore prefs;
    public i_2 entriesRef;
    public i_2 likesRef;
    public i_2 chatsRef;
    public i_2 reportsRef;
    public i_2 photosRef;
    public i_2 usersRef;
    public i_2 hadEditsRef;
    public i_2 shopsRef;
    public i_2 offersRef;
    public i_2 adkarsRef;
    public i_2 highlsRef;
    public i_2 hrkNotesRef;
    public i_2 hrkData2Ref;
    public i_2 hrkData3Ref;
    public i_2 quizData1Ref;
    public i_2 purchasesRef;
    public k refundedQuery;
    public Uri photoUrl;
    public String phoneNumber;
    public String email;
    public String displayName;
    public String uid;
    public i_2 allImagesRef;
    public i_2 userRolesRef;
    public i_2 settingsRef;
    public i_2 hrkNotes2Ref;
    public i_2 hrkData2AltRef;
    public i_2 hrkNotes3Ref;
    public i_2 hrkImages3Ref;
    public i_2 hrkCatsRef;
    private Context appContext;
    @a0
    private Date startDate;
    private static FirebaseRepo instance;
    public final long startTime;
    public boolean notifyEnabled = false;


    /**
     * prefs must be created before loadUserState runs at the end, because that method reads and
     * writes the admin flag through it.
     */
    public FirebaseRepo(Context context) {
        appContext = context;
        prefs = new SettingsStore(context);
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.e();
        startDate = o.n().u();
        // startTime is fixed once here and does not change for the life of this object.
        startTime = startDate.getTime();
        entriesRef = firestore.a("entries");
        usersRef = firestore.a("users");
        photosRef = firestore.a("photos");
        reportsRef = firestore.a("reports");
        userRolesRef = firestore.a("user_roles");
        hadEditsRef = firestore.a("had_edits");
        settingsRef = firestore.a("settings");
        likesRef = firestore.a("likes");
        chatsRef = firestore.a("chats");
        shopsRef = firestore.a("shops");
        offersRef = firestore.a("offers");
        highlsRef = firestore.a("highls");
        hrkNotesRef = firestore.a("hrk_notes");
        hrkData2Ref = firestore.a("hrk_data2");
        hrkData3Ref = firestore.a("hrk_data3");
        quizData1Ref = firestore.a("quiz_data1");
        purchasesRef = firestore.a("hrk_purchases");
        refundedQuery = purchasesRef.s("refunded");
        hrkNotes2Ref = firestore.a("hrk_notes2");
        // Uses the same collection name as hrkData2Ref.
        hrkData2AltRef = firestore.a("hrk_data2");
        hrkNotes3Ref = firestore.a("hrk_notes3");
        hrkImages3Ref = firestore.a("hrk_images3");
        adkarsRef = firestore.a("adkars");
        hrkCatsRef = firestore.a("hrk_cats");
        allImagesRef = firestore.a("all_imgs");
        loadUserState();

    }

    /**
     * Synchronized so concurrent first calls build only one instance. The context from the first
     * call is the one kept; later contexts are ignored.
     */
    public static synchronized FirebaseRepo getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseRepo(context);
        }

        return instance;
    }

    /**
     * Call again after the sign-in state changes to refresh the profile fields.
     */
    public void loadUserState() {
        notifyEnabled = prefs.isAdmin();
        if (auth.f() != null) {
            signedIn = true;
            currentUser = auth.f();
            uid = currentUser.d0();
            displayName = currentUser.W();
            email = currentUser.V();
            phoneNumber = currentUser.Y();
            photoUrl = currentUser.Z();
            emailVerified = currentUser.r();
        } else {
            // When signed out, uid becomes an empty string and the stored admin flag is cleared,
            // so notifyEnabled cannot stay on from an earlier session. displayName, email,
            // phoneNumber and photoUrl keep their previous values.
            uid = "";
            signedIn = false;
            prefs.setAdmin(false);
            notifyEnabled = false;
        }
    }

    /**
     * Writes nothing until the stored used count exceeds 20, so it takes effect from the 21st use
     * on. Notes with a null or empty id are skipped.
     */
    public void markUsed(NoteF note) {
        Log.i("getUSED_COUNT ", " " + prefs.getUsedCount());

        if (prefs.getUsedCount() > 20) {
            if (note.id != null && !note.id.isEmpty()) {

                Map<String, Object> map = new HashMap<>();
                map.put("used", p.b(1l));
                map.put("updated", o.n());
                map.put("cat", note.cat);
                likesRef.s(note.id).o(map, b0.c());
            }
        }
    }

    /**
     * Same gate and the same likes entry for note.id as markUsed. Only the field name differs, so
     * both counters sit side by side in one entry.
     */
    public void likeNote(NoteF note) {
        Log.i("getUSED_COUNT ", " " + prefs.getUsedCount());

        if (prefs.getUsedCount() > 20) {
            if (note.id != null && !note.id.isEmpty()) {

                Map<String, Object> map = new HashMap<>();
                map.put("likes", p.b(1l));
                map.put("updated", o.n());
                map.put("cat", note.cat);
                likesRef.s(note.id).o(map, b0.c());
            }
        }
    }

}
