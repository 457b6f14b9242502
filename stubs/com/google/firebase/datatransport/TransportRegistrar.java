// Stand-in for Firebase datatransport (com.google.firebase:firebase-datatransport): its component factories, as the merged lambdas call them.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

/** Event transport needs a configured Firebase app, which this build does not have. */
public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        throw new IllegalStateException("Firebase transport is not available: no Firebase app is configured");
    }

    public static Object b(ComponentContainer container) {
        throw new IllegalStateException("Firebase transport is not available: no Firebase app is configured");
    }

    public static Object c(ComponentContainer container) {
        throw new IllegalStateException("Firebase transport is not available: no Firebase app is configured");
    }
}
