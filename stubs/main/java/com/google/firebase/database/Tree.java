/*
 * Part of the stand-in for the Firebase Realtime Database (see FirebaseDatabase): turns what the
 * app stores into the tree's plain values and orders child keys as the database does.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

final class Tree {
    static final Gson GSON = new Gson();

    /** Integer keys first, in numeric order, then the other keys in text order. */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override public int compare(String a, String b) {
            Long x = asInteger(a), y = asInteger(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null || y != null) return x != null ? -1 : 1;
            return a.compareTo(b);
        }
    };

    private Tree() {
    }

    static Map<String, Object> newMap() {
        return new TreeMap<>(KEY_ORDER);
    }

    /** Strings, booleans and numbers as they are (whole numbers as Long), maps and lists as maps. */
    static Object of(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return plainNumber((Number) value);
        if (value instanceof JsonElement) return of((JsonElement) value);
        Map<String, Object> map = newMap();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putChild(map, String.valueOf(e.getKey()), of(e.getValue()));
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value) putChild(map, String.valueOf(index++), of(item));
        } else {
            return of(GSON.toJsonTree(value)); // a model object: its fields become the children
        }
        return map.isEmpty() ? null : map;
    }

    private static Object of(JsonElement element) {
        if (element.isJsonNull()) return null;
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isNumber()) return plainNumber(Double.valueOf(primitive.getAsString()));
            return primitive.getAsString();
        }
        if (element.isJsonArray()) return of(GSON.fromJson(element, java.util.List.class));
        Map<String, Object> map = newMap();
        for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
            putChild(map, e.getKey(), of(e.getValue()));
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object child) {
        if (child != null) map.put(key, child);
    }

    private static Object plainNumber(Number number) {
        double d = number.doubleValue();
        return d == Math.rint(d) && Math.abs(d) < 9.0e15 ? (Object) number.longValue() : (Object) d;
    }

    private static Long asInteger(String key) {
        try {
            return key.matches("-?\\d{1,10}") ? Long.valueOf(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
