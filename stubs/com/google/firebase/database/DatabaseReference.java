/*
 * Stand-in for the Firebase Realtime Database client's reference to a path; its reads and writes go
 * to the in-memory tree kept by FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a database and a path as a list of keys, and hands writes and transactions to the
 * database's submit, so they wait while it is offline; setValue and updateChildren return nothing
 * here, where the real client returns a Task.
 */
public class DatabaseReference {
    private static long s_lastPushId = 0;

    private final FirebaseDatabase m_database;
    private final List<String> m_path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        m_database = database;
        m_path = path;
    }

    public String getKey() {
        return m_path.isEmpty() ? null : m_path.get(m_path.size() - 1);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(m_database, FirebaseDatabase.parse(m_path, path));
    }

    // A fixed-width key from the clock that sorts after every key pushed before it in this process.
    public DatabaseReference push() {
        long id;
        synchronized (DatabaseReference.class) {
            s_lastPushId = Math.max(System.currentTimeMillis() * 1000, s_lastPushId + 1);
            id = s_lastPushId;
        }
        return child(String.format("-%019d", id));
    }

    public void setValue(Object value) {
        final Map<List<String>, Object> values = Collections.singletonMap(m_path, FirebaseDatabase.plain(value));
        m_database.submit(() -> m_database.write(values));
    }

    public void updateChildren(Map<String, Object> update) {
        final Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            values.put(FirebaseDatabase.parse(m_path, entry.getKey()), FirebaseDatabase.plain(entry.getValue()));
        }
        m_database.submit(() -> m_database.write(values));
    }

    public void runTransaction(Transaction.Handler handler) {
        m_database.submit(() -> m_database.transact(m_path, handler));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        m_database.addListener(m_path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        m_database.removeListener(m_path, listener);
    }
}
