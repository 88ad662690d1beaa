// Stand-in for Firebase Firestore's DocumentReference (not served here): get / set (with SetOptions.merge) /
// update of one document of the local document store, answered through play-services Tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(getId(), firestore.read(path)));
    }

    public Task<Void> set(Object data, SetOptions options) {
        try {
            // Any non-null options merge all given fields, even mergeFields, which in the library
            // merges only the fields it names.
            firestore.write(path, FirebaseFirestore.toFields(data), options != null);
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> update(Map<String, Object> data) {
        try {
            if (firestore.change(path, FirebaseFirestore.toFields(data))) {
                return Tasks.forResult(null);
            }
            return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        // An unpaired last argument is dropped silently; the library rejects it.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }
}
