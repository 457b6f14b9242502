// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): turns a gRPC status into a Firestore error.
package com.google.firebase.firestore.util;

import com.google.firebase.firestore.FirebaseFirestoreException;

import io.grpc.Status;

public final class Util {
    private Util() {
    }

    /** The codes share their names and order with gRPC's. */
    public static FirebaseFirestoreException exceptionFromStatus(Status status) {
        FirebaseFirestoreException.Code code = FirebaseFirestoreException.Code.valueOf(status.getCode().name());
        String description = status.getDescription();
        return new FirebaseFirestoreException(description != null ? description : code.name(), code, status.getCause());
    }
}
