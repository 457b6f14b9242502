// Stand-in for Google datatransport (com.google.android.datatransport:transport-api): event priority.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
