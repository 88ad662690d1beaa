// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth, not served here): plain
// email/password accounts kept in this process, per running application (as the Firestore stand-in's
// documents are). createUser... makes an account and signs it in, sign-in checks the password, a reset mail
// is accepted for any well-formed address (nothing is sent), signOut clears the user.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private static final Map<Object, Accounts> accounts = new WeakHashMap<>();

    private static class Accounts {
        final Map<String, String> passwords = new HashMap<>();
        final Map<String, FirebaseUser> users = new HashMap<>();
        FirebaseUser currentUser;
    }

    private static synchronized Accounts accounts() {
        Object application = ActivityThread.currentApplication();
        if (!accounts.containsKey(application)) {
            accounts.put(application, new Accounts());
        }
        return accounts.get(application);
    }

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return accounts().currentUser;
    }

    public void signOut() {
        accounts().currentUser = null;
    }

    /**
     * Any password is accepted, even an empty one; the library rejects one under six characters
     * with FirebaseAuthWeakPasswordException.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                    "The email address is badly formatted."));
        }
        Accounts appAccounts = accounts();
        if (appAccounts.users.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        appAccounts.passwords.put(email, password);
        // Uids are numbered in sign-up order (the second account gets uid2), unlike the library's
        // server-generated ids.
        appAccounts.users.put(email, new FirebaseUser("uid" + (appAccounts.users.size() + 1), email));
        return signInWithEmailAndPassword(email, password);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Accounts appAccounts = accounts();
        if (!appAccounts.users.containsKey(email) || !appAccounts.passwords.get(email).equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is incorrect."));
        }
        final FirebaseUser user = appAccounts.users.get(email);
        appAccounts.currentUser = user;
        // The task is already complete when returned, so listeners run with no network wait.
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                    "The email address is badly formatted."));
        }
        return Tasks.forResult(null);
    }
}
