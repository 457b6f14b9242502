// Stand-in for Firebase installations (com.google.firebase:firebase-installations): its component factory, as the merged lambdas call it.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

/** Installations need a configured Firebase app, which this build does not have. */
public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        throw new IllegalStateException("Firebase installations are not available: no Firebase app is configured");
    }
}
