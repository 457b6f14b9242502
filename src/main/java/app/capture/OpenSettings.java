/*
 * Command carrying the SettingsTarget to open, with equality and hash taken from that target
 * alone.
 */
package app.capture;

import actions.SettingsTarget;
import model.Command;

public final class OpenSettings extends Command {
    public final SettingsTarget target;

    public OpenSettings(SettingsTarget settingsTarget) {
        this.target = settingsTarget;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OpenSettings) {
            // Targets compare by reference, so two commands are equal only when they hold the same
            // SettingsTarget object.
            return this.target == ((OpenSettings) obj).target;
        }
        return false;
    }

    public final int hashCode() {
        return this.target.hashCode();
    }

    public final String toString() {
        return "OpenSettings(target=" + this.target + ")";
    }
}
