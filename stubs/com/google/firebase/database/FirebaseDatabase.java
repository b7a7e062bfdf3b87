/*
 * Stand-in for the Firebase Realtime Database client: a small working replacement of the client and
 * its server that keeps one JSON tree per database URL in memory, shared by the whole process. Only
 * the members the game uses are here.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps one tree per URL, guarded by the instance lock; references reach it only through submit,
 * write, transact and the listener methods, and each listener call and transaction completion is
 * posted to the main looper with a snapshot taken when it was queued. Listeners are never given
 * onCancelled here, since no read is ever refused.
 */
public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> s_instances = new HashMap<>();
    private static final ObjectMapper s_mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    // The server's tree: null, a leaf (String, Long, Double, Boolean) or a TreeMap of children.
    private Object m_root = null;
    private boolean m_used = false;
    private boolean m_online = true;
    private final List<Runnable> m_pending = new ArrayList<>();
    private final List<Registration> m_registrations = new ArrayList<>();

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        return s_instances.computeIfAbsent(url, u -> new FirebaseDatabase());
    }

    // Everything is kept in memory for the life of the process, so there is nothing to switch on;
    // like the real client, it may only be called before the instance is first used.
    public synchronized void setPersistenceEnabled(boolean enabled) {
        if (m_used) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any "
                    + "other usage of FirebaseDatabase instance.");
        }
    }

    public synchronized void goOffline() {
        m_used = true;
        m_online = false;
    }

    public synchronized void goOnline() {
        m_used = true;
        m_online = true;
        List<Runnable> pending = new ArrayList<>(m_pending);
        m_pending.clear();
        for (Runnable operation : pending) {
            operation.run();
        }
    }

    public DatabaseReference getReference() {
        return getReference("");
    }

    public synchronized DatabaseReference getReference(String path) {
        m_used = true;
        // Keys are not checked here, where the real client throws a DatabaseException for a path
        // holding '.', '#', '$', '[' or ']'.
        return new DatabaseReference(this, parse(new ArrayList<>(), path));
    }

    // Writes and transactions wait while offline and are applied in order at goOnline.
    synchronized void submit(Runnable operation) {
        // Unlike the real client, which applies a write locally and tells listeners at once even
        // while offline, nothing here changes or is reported until goOnline.
        if (m_online) {
            operation.run();
        } else {
            m_pending.add(operation);
        }
    }

    synchronized void write(Map<List<String>, Object> values) {
        for (Map.Entry<List<String>, Object> entry : values.entrySet()) {
            m_root = put(m_root, entry.getKey(), 0, entry.getValue());
        }
        for (Registration registration : new ArrayList<>(m_registrations)) {
            for (List<String> path : values.keySet()) {
                if (isPrefix(path, registration.path) || isPrefix(registration.path, path)) {
                    deliver(registration);
                    break;
                }
            }
        }
    }

    synchronized void transact(List<String> path, Transaction.Handler handler) {
        MutableData data = new MutableData(snapshot(path).getValue());
        DatabaseError error = null;
        Transaction.Result result = null;
        try {
            result = handler.doTransaction(data);
        } catch (RuntimeException ex) {
            error = new DatabaseError();
        }
        final boolean committed = result != null && result.isSuccess();
        if (committed) {
            write(Collections.singletonMap(path, result.data().getValue()));
        }
        final DatabaseError finalError = error;
        final DataSnapshot committedSnapshot = snapshot(path);
        post(() -> handler.onComplete(finalError, committed, committedSnapshot));
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        m_registrations.add(registration);
        deliver(registration);
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        m_registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    private void deliver(Registration registration) {
        final DataSnapshot snapshot = snapshot(registration.path);
        post(() -> {
            synchronized (this) {
                if (!m_registrations.contains(registration)) {
                    return;
                }
            }
            registration.listener.onDataChange(snapshot);
        });
    }

    private DataSnapshot snapshot(List<String> path) {
        Object node = m_root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), plain(node));
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        if (!(node instanceof Map) && value == null) {
            return node;
        }
        TreeMap<String, Object> children = node instanceof Map ? (TreeMap<String, Object>) node : new TreeMap<>();
        String key = path.get(depth);
        Object child = put(children.get(key), path, depth + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    static List<String> parse(List<String> base, String path) {
        List<String> result = new ArrayList<>(base);
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                result.add(key);
            }
        }
        return result;
    }

    // Turns a written value into a fresh plain tree: ordered maps without empty nodes, whole numbers as Long.
    static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            boolean whole = !(value instanceof Double || value instanceof Float)
                    || (number == Math.rint(number) && !Double.isInfinite(number));
            return whole ? (Object) ((Number) value).longValue() : (Object) number;
        }
        if (value instanceof Map || value instanceof Collection) {
            Map<String, Object> children = new TreeMap<>();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    children.put(String.valueOf(entry.getKey()), plain(entry.getValue()));
                }
            } else {
                List<?> items = new ArrayList<>((Collection<?>) value);
                for (int i = 0; i < items.size(); i++) {
                    children.put(String.valueOf(i), plain(items.get(i)));
                }
            }
            children.values().removeIf(child -> child == null);
            return children.isEmpty() ? null : children;
        }
        return plain(s_mapper.convertValue(value, Object.class));
    }

    static <T> T convert(Object value, Class<T> valueType) {
        return s_mapper.convertValue(value, valueType);
    }
}
