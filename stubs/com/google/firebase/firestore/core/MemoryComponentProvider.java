// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): the in-memory component set for given settings.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FirebaseFirestoreSettings;

public class MemoryComponentProvider {
    public final FirebaseFirestoreSettings settings;

    public MemoryComponentProvider(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }
}
