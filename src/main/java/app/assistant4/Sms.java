/*
 * Immutable command value for a text message with a required target and an optional body. The
 * constructor rejects only a null target, and equality and hashing compare the target first, then
 * the body.
 */
package app.assistant4;

import app.command.AssistantCommand;
import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class Sms extends AssistantCommand {
  public final String body;

  public final String target;

  public Sms(String target, String body) {
    Intrinsics.checkNotNullParameter(target, "target");
    this.target = target;
    this.body = body;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Sms)) {
      return false;
    }
    Sms sms = (Sms) other;
    if (!Intrinsics.areEqual(this.target, sms.target)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.body, sms.body)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hashCode = this.target.hashCode() * 31;
    String str = this.body;
    // A null body adds 0, so Sms(t, null) hashes to t's hash times 31, and equals likewise treats
    // two null bodies as equal.
    return hashCode + (str == null ? 0 : str.hashCode());
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Sms(target=");
    sb.append(this.target);
    sb.append(", body=");
    return CanvasRestorer.appendAndBuild(sb, this.body, ")");
  }
}
