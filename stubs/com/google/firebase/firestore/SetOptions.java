// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): whether a set merges into the document.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE_ALL = new SetOptions(true);

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return MERGE_ALL;
    }
}
