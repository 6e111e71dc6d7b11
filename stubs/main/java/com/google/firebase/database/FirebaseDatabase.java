/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase.database), which no registry
 * here serves. Own code, written from the app's calls only: one in-memory JSON-like tree per
 * process (maps, strings, numbers, booleans) addressed by '/'-separated paths, with value
 * listeners called back on the main thread as the real SDK does. It holds no data of its own.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The root of the tree: null, or a map of child key to value. */
    Object root;
    private final List<Object[]> listeners = new ArrayList<>(); // {path, listener}
    private long lastPushId;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new ArrayList<String>()).child(path);
    }

    /** Push ids grow with time and creation order, so their text order is their creation order. */
    synchronized String nextPushId() {
        lastPushId = Math.max(System.currentTimeMillis() * 1000, lastPushId + 1);
        return "-" + Long.toString(lastPushId, 36);
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Stores each value (already a tree, null removes) at its path, then tells the listeners. */
    synchronized void write(Map<List<String>, Object> values) {
        for (Map.Entry<List<String>, Object> e : values.entrySet()) {
            root = put(root, e.getKey(), 0, e.getValue());
        }
        for (Object[] registration : new ArrayList<>(listeners)) {
            List<String> at = (List<String>) registration[0];
            for (List<String> written : values.keySet()) {
                if (startsWith(at, written) || startsWith(written, at)) {
                    deliver(registration);
                    break;
                }
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener) {
        Object[] registration = {path, listener};
        listeners.add(registration);
        deliver(registration);
    }

    /** Drops the listener's registrations at this path, with any callback still on its way. */
    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (Iterator<Object[]> it = listeners.iterator(); it.hasNext(); ) {
            Object[] registration = it.next();
            if (registration[0].equals(path) && registration[1] == listener) it.remove();
        }
    }

    /**
     * Calls back on the main thread, after the caller returns, with the value at that time, unless
     * the registration was removed in between.
     */
    private void deliver(final Object[] registration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!listeners.contains(registration)) return;
                }
                List<String> path = (List<String>) registration[0];
                String key = path.isEmpty() ? null : path.get(path.size() - 1);
                ((ValueEventListener) registration[1]).onDataChange(new DataSnapshot(key, read(path)));
            }
        });
    }

    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : Tree.newMap();
        Object child = put(map.get(path.get(depth)), path, depth + 1, value);
        if (child == null) map.remove(path.get(depth));
        else map.put(path.get(depth), child);
        return map.isEmpty() ? null : map;
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    static List<String> segments(String path) {
        List<String> list = new ArrayList<>(Arrays.asList(path.split("/")));
        list.removeAll(Arrays.asList(""));
        return list;
    }
}
