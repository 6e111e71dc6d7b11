/*
 * Stand-in for the Firebase Realtime Database's @IgnoreExtraProperties (see FirebaseDatabase):
 * keys without a matching field are skipped when a node is read onto the class, which is what
 * the stand-in's Gson mapping always does.
 */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
