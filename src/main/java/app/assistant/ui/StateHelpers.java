package app.assistant.ui;

import androidx.compose.runtime.MutableState;

/** Writes a boolean screen state (a menu's expanded flag, a dialog's shown flag). */
public final class StateHelpers {
    private StateHelpers() {
    }

    public static void setBoolean(MutableState state, boolean value) {
        state.setValue(value);
    }
}
