// Stand-in for Firebase Firestore's CollectionReference (not served here): a collection of the local
// document store; document(id) names one of its documents.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, null, Query.Direction.ASCENDING, null, 0);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, collectionPath + "/" + documentPath);
    }
}
