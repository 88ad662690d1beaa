// Stand-in for Firebase Firestore's FieldValue (not served here): increment(n) adds n to the stored number,
// or stores n where the field holds no number.
package com.google.firebase.firestore;

public abstract class FieldValue {
    FieldValue() {
    }

    public static FieldValue increment(long by) {
        return new Increment(by);
    }

    static final class Increment extends FieldValue {
        final long by;

        Increment(long by) {
            this.by = by;
        }

        Object applyTo(Object current) {
            if (current instanceof Double) {
                return (Double) current + by;
            }
            return (current instanceof Long ? (Long) current : 0L) + by;
        }
    }
}
