/*
 * Immutable command value carrying a prompt string. The constructor rejects a null prompt, and
 * equality, hashing and text form depend on the prompt alone, so identical prompts give equal
 * commands with equal hashes.
 */
package app.assistant4;

import app.command.AssistantCommand;
import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class TypeText extends AssistantCommand {
  public final String prompt;

  public TypeText(String prompt) {
    Intrinsics.checkNotNullParameter(prompt, "prompt");
    this.prompt = prompt;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TypeText)) {
      return false;
    }
    TypeText typeText = (TypeText) other;
    if (!Intrinsics.areEqual(this.prompt, typeText.prompt)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.prompt.hashCode();
  }

  @Override
  public final String toString() {
    return CanvasRestorer.appendAndBuild(new StringBuilder("TypeText(prompt="), this.prompt, ")");
  }
}
