/*
 * Immutable pairing of a text with a flag marking it as a preference, and not an AssistantCommand.
 * Two facts are equal only when both the text and the flag match.
 */
package app.assistant4;

import kotlin.jvm.internal.Intrinsics;

public final class ExtractedFact {

  public final String text;

  public final boolean isPreference;

  public ExtractedFact(String text, boolean isPreference) {
    Intrinsics.checkNotNullParameter(text, "text");
    this.text = text;
    this.isPreference = isPreference;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ExtractedFact)) {
      return false;
    }
    ExtractedFact extractedFact = (ExtractedFact) obj;
    if (!Intrinsics.areEqual(this.text, extractedFact.text)) {
      return false;
    }
    if (this.isPreference != extractedFact.isPreference) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, so text "a" (hash 97) with true
    // yields 97 * 31 + 1231 = 4238.
    return Boolean.hashCode(this.isPreference) + (this.text.hashCode() * 31);
  }

  public final String toString() {
    return "ExtractedFact(text=" + this.text + ", isPreference=" + this.isPreference + ")";
  }
}
