// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): its component factory, as the merged lambdas call it.
package com.google.firebase.firestore;

import com.google.firebase.components.ComponentContainer;

public final class FirestoreRegistrar {
    private FirestoreRegistrar() {
    }

    /** The Firestore component: here the one in-memory store. */
    public static Object a(ComponentContainer container) {
        return FirebaseFirestore.getInstance();
    }
}
