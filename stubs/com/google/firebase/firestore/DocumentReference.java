// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): one document of the store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final String path;
    private final FirebaseFirestore firestore;

    DocumentReference(String path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(firestore.read(path)));
    }

    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        if (options == null) {
            throw new NullPointerException("Provided options must not be null.");
        }
        firestore.write(path, data, options.merge);
        // Completes at once; Firestore's task completes only when the backend acknowledges the
        // write.
        return Tasks.forResult(null);
    }
}
