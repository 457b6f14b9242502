/*
 * Immutable LaunchResult carrying a required message. The constructor rejects null, and equality,
 * hashing and text form depend on the message alone.
 */
package app.assistant4;

import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class Success extends LaunchResult {
  public final String message;

  public Success(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    this.message = message;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Success)) {
      return false;
    }
    Success success = (Success) other;
    if (!Intrinsics.areEqual(this.message, success.message)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // This cannot meet a null message, since the constructor rejects one.
    return this.message.hashCode();
  }

  @Override
  public final String toString() {
    return CanvasRestorer.appendAndBuild(new StringBuilder("Success(message="), this.message, ")");
  }
}
