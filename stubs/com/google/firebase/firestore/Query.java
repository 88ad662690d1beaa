// Stand-in for Firebase Firestore's Query (not served here): orderBy / startAfter / limit over one collection
// of the local document store, read with get().
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Query {
    public enum Direction {ASCENDING, DESCENDING}

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final String orderField;
    private final Direction direction;
    private final DocumentSnapshot cursor;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath, String orderField, Direction direction,
          DocumentSnapshot cursor, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.orderField = orderField;
        this.direction = direction;
        this.cursor = cursor;
        this.limit = limit;
    }

    /**
     * Replaces any earlier order field, unlike Firestore, where each orderBy call adds a further
     * sort key.
     */
    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, collectionPath, field, direction, cursor, limit);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, collectionPath, orderField, direction, snapshot, limit);
    }

    /**
     * A limit of zero or less means no limit here, while Firestore rejects a limit that is not
     * positive.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, orderField, direction, cursor, limit);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> docs = new ArrayList<>();
        for (DocumentSnapshot doc : firestore.readCollection(collectionPath)) {
            // ordering by a field leaves out the documents that lack it
            if (orderField == null || doc.get(orderField) != null) {
                docs.add(doc);
            }
        }
        Comparator<DocumentSnapshot> order = new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                int c = orderField == null ? 0 : compareValues(a.get(orderField), b.get(orderField));
                if (direction == Direction.DESCENDING) {
                    c = -c;
                }
                return c != 0 ? c : a.getId().compareTo(b.getId());
            }
        };
        Collections.sort(docs, order);
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot doc : docs) {
            if ((cursor == null || order.compare(doc, cursor) > 0) && (limit <= 0 || result.size() < limit)) {
                result.add(doc);
            }
        }
        // The Task is already complete, unlike Firestore, which reads from the server or the cache
        // asynchronously.
        return Tasks.forResult(new QuerySnapshot(result));
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) {
            return ra < rb ? -1 : 1;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        return 5;
    }
}
