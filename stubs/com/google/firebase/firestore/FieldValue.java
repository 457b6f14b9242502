// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): values the store fills in on write.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

public abstract class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue() {
        @Override
        Object resolve() {
            return Timestamp.now();
        }
    };

    FieldValue() {
    }

    /** The value stored in place of this sentinel. */
    abstract Object resolve();

    /** The write time, taken by the store when it writes the field. */
    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
