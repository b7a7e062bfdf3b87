/*
 * Stand-in for the Firebase Realtime Database client's transactions: a handler computes a node's new
 * value from its current one, and is told when the result has been written.
 */
package com.google.firebase.database;

public class Transaction {
    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final MutableData m_data;

        private Result(MutableData data) {
            m_data = data;
        }

        boolean isSuccess() {
            return m_data != null;
        }

        MutableData data() {
            return m_data;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(resultData);
    }
}
