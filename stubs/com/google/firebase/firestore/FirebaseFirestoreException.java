// Stand-in for Firebase Firestore's FirebaseFirestoreException (not served here): the failure a Task of the
// local document store reports, e.g. an update of a document that does not exist.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Takes only a message, while Firestore's own constructor also takes an error Code.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
