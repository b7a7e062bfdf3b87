/*
 * Stand-in for the Firebase Realtime Database client's snapshot: a copy of one node of the in-memory
 * tree, taken when it was read.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String m_key;
    private final Object m_value;

    DataSnapshot(String key, Object value) {
        m_key = key;
        m_value = value;
    }

    public String getKey() {
        return m_key;
    }

    public Object getValue() {
        return FirebaseDatabase.plain(m_value);
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.convert(m_value, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (m_value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) m_value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
