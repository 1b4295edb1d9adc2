// Stand-in for the Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase).
// Instead of a server it serves the JSON tree in the file named by the system property
// "firebase.database"; without the property or the file the tree is empty.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
