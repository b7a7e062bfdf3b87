/*
 * Stand-in for the Firebase Realtime Database client's transaction data: the node's current value,
 * which a transaction handler reads and replaces.
 */
package com.google.firebase.database;

public class MutableData {
    private Object m_value;

    MutableData(Object value) {
        m_value = value;
    }

    public Object getValue() {
        return FirebaseDatabase.plain(m_value);
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.convert(m_value, valueType);
    }

    public void setValue(Object value) {
        m_value = FirebaseDatabase.plain(value);
    }
}
