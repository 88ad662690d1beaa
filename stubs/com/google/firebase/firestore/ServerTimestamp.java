// Stand-in for Firebase Firestore's @ServerTimestamp (com.google.firebase:firebase-firestore, not served here):
// a null Date field marked with it is filled with the time of the write when the object is stored.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ServerTimestamp {
}
