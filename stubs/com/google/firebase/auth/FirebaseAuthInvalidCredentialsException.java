// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (not served here): a badly formed email
// or a wrong email/password pair.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
