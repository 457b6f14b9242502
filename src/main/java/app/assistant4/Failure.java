/*
 * Immutable LaunchResult carrying a message, with equality, hashing and text form depending on
 * that message alone.
 */
package app.assistant4;

import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class Failure extends LaunchResult {
  public final String message;

  public Failure(String message) {
    this.message = message;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Failure)) {
      return false;
    }
    Failure failure = (Failure) obj;
    if (!Intrinsics.areEqual(this.message, failure.message)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // Precondition: message must be non-null here, because the constructor accepts null without
    // checking.
    return this.message.hashCode();
  }

  public final String toString() {
    return CanvasRestorer.appendAndBuild(new StringBuilder("Failure(message="), this.message, ")");
  }
}
