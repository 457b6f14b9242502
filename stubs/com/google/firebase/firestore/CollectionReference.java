// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): a collection path.
package com.google.firebase.firestore;

public class CollectionReference {
    private final String path;
    private final FirebaseFirestore firestore;

    CollectionReference(String path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        // Unlike Firestore, joined paths with odd segment count are accepted.
        return new DocumentReference(path + "/" + documentPath, firestore);
    }
}
