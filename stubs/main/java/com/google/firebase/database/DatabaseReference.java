/*
 * Stand-in for the Firebase Realtime Database's DatabaseReference: a path in the in-memory tree
 * of FirebaseDatabase (see there).
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** A child with a new unique key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.nextPushId());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The tree is always in memory here, so there is nothing to keep synced. */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** No further callbacks reach the listener from this path. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Stores a value, a map or a model object (turned into a tree); null removes the node. */
    public void setValue(Object value) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        values.put(path, Tree.of(value));
        database.write(values);
    }

    /** Sets each named child (a key may be a relative path) in one write. */
    public void updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            values.put(child(e.getKey()).path, Tree.of(e.getValue()));
        }
        database.write(values);
    }
}
