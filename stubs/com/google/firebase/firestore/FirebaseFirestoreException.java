// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): an error with a status code.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public enum Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE,
        UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED
    }

    public FirebaseFirestoreException(String detailMessage, Code code, Throwable cause) {
        // The code is dropped; Firestore keeps it for getCode.
        super(detailMessage, cause);
    }
}
