/*
 * Stand-in for the Firebase Realtime Database client's value listener: told a node's snapshot when
 * added and after every write that touches the node.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
