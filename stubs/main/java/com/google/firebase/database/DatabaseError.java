/*
 * Stand-in for the Firebase Realtime Database's DatabaseError (see FirebaseDatabase). The
 * in-memory tree has no access rules, so the stand-in never cancels a listener with one.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
