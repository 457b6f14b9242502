// Stand-in for Firebase core (com.google.firebase:firebase-common): the app registry. No app is configured here.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Apps come from the google-services configuration, which this build does not have, so the
 * registry stays empty: getApps returns an empty list and getInstance throws, as Firebase does
 * when no default app was initialized.
 */
public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Map<String, FirebaseApp> INSTANCES = new LinkedHashMap<>();

    private final String name;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(String name) {
        this.name = name;
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (FirebaseApp.class) {
            return new ArrayList<>(INSTANCES.values());
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (FirebaseApp.class) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            return app;
        }
    }

    /** A component of this app, made on first request. */
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type == com.google.firebase.remoteconfig.RemoteConfigComponent.class) {
                component = new com.google.firebase.remoteconfig.RemoteConfigComponent(this);
            } else {
                throw new IllegalArgumentException("No component for " + type.getName());
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
