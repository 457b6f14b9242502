// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): a small in-memory document store.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Documents live in this process only, keyed by their path ("users/abc"). Reads and writes finish
 * at once; listeners still run on the executor they were added with.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null) {
            throw new NullPointerException("Provided collection path must not be null.");
        }
        return new CollectionReference(collectionPath, this);
    }

    /** A copy of the stored fields, or null when no document is stored at the path. */
    synchronized Map<String, Object> read(String path) {
        Map<String, Object> fields = documents.get(path);
        return fields == null ? null : new HashMap<>(fields);
    }

    /** Stores the fields, either merged into the present ones or in their place. */
    synchronized void write(String path, Map<String, Object> fields, boolean merge) {
        Map<String, Object> target = merge ? documents.get(path) : null;
        if (target == null) {
            target = new HashMap<>();
        }
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof FieldValue) {
                value = ((FieldValue) value).resolve();
            }
            target.put(entry.getKey(), value);
        }
        documents.put(path, target);
    }
}
