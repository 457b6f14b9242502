/*
 * Command naming an app to open; CommandRunner sends it to AppLauncher.launchFromSpeech, and
 * equality follows the name string.
 */
package app.capture;

import model.Command;
import util.Checks;

public final class LaunchApp extends Command {
    public final String appName;

    public LaunchApp(String str) {
        this.appName = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchApp)) {
            return false;
        }
        LaunchApp launchApp = (LaunchApp) obj;
        return Checks.areEqual(this.appName, launchApp.appName);
    }

    public final int hashCode() {
        // Hashing dereferences appName, so it must be non-null before the command goes into a hash
        // set or map.
        return this.appName.hashCode();
    }

    public final String toString() {
        return widgets.JsBuilder.build(new StringBuilder("LaunchApp(appName="), this.appName, ")");
    }
}
