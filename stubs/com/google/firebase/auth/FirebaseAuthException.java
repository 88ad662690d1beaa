// Stand-in for Firebase Auth's FirebaseAuthException (not served here): an auth failure; the code is the
// error code the real one carries, e.g. "ERROR_INVALID_EMAIL".
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    /**
     * Drops errorCode, which the library's getErrorCode() returns.
     */
    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
    }
}
