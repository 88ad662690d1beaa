// Stand-in for Firebase Firestore's @Exclude (com.google.firebase:firebase-firestore, not served here):
// a field or getter marked with it is left out when DocumentSnapshot.toObject / set(Object) map a class.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Exclude {
}
