/*
 * Stand-in for the Firebase Realtime Database client's error, given to a transaction whose handler
 * failed.
 */
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
