// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime): priority <-> stored int.
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    /** The stored int is the enum's ordinal. */
    public static Priority valueOf(int value) {
        Priority[] all = Priority.values();
        if (value < 0 || value >= all.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return all[value];
    }
}
