/*
 * Immutable command value naming an app to launch. The constructor rejects a null name, and
 * equality, hashing and text form all depend on appName alone, so two requests for the same name
 * work interchangeably as map keys or set members.
 */
package app.assistant4;

import app.command.AssistantCommand;
import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchApp extends AssistantCommand {
  public final String appName;

  public LaunchApp(String appName) {
    Intrinsics.checkNotNullParameter(appName, "appName");
    this.appName = appName;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LaunchApp)) {
      return false;
    }
    LaunchApp launchApp = (LaunchApp) other;
    if (!Intrinsics.areEqual(this.appName, launchApp.appName)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.appName.hashCode();
  }

  @Override
  public final String toString() {
    return CanvasRestorer.appendAndBuild(new StringBuilder("LaunchApp(appName="), this.appName, ")");
  }
}
