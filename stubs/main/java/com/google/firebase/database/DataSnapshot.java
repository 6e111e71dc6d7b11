/*
 * Stand-in for the Firebase Realtime Database's DataSnapshot: the key and value of one node of
 * the in-memory tree of FirebaseDatabase (see there), read onto models through Gson.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** The children in key order: integer keys first, by number, then the others as text. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    /** Maps the node onto the class: field names are the keys, numbers fit int and long fields. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : Tree.GSON.fromJson(Tree.GSON.toJsonTree(value), valueType);
    }
}
