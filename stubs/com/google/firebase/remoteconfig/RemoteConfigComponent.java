// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): holds an app's Remote Config instance.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseApp;

public class RemoteConfigComponent {
    private final FirebaseRemoteConfig defaultInstance;

    public RemoteConfigComponent(FirebaseApp app) {
        this.defaultInstance = new FirebaseRemoteConfig();
    }

    public FirebaseRemoteConfig getDefault() {
        return defaultInstance;
    }
}
