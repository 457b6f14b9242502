// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): client settings (none are read here).
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
}
