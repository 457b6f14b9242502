/*
 * Immutable pairing of a MediaVerb with an optional MediaKind, and not itself an AssistantCommand.
 * Both fields are compared by reference in equals.
 */
package app.assistant4;

public final class MediaCommand {

  public final MediaVerb verb;

  public final MediaKind kind;

  public MediaCommand(MediaVerb mediaVerb, MediaKind mediaKind) {
    this.verb = mediaVerb;
    this.kind = mediaKind;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MediaCommand)) {
      return false;
    }
    MediaCommand mediaCommand = (MediaCommand) obj;
    if (this.verb != mediaCommand.verb) {
      return false;
    }
    if (this.kind != mediaCommand.kind) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    int hashCode = this.verb.hashCode() * 31;
    MediaKind mediaKind = this.kind;
    // A null kind contributes 0, so a command with no kind hashes to the verb's hash times 31.
    return hashCode + (mediaKind == null ? 0 : mediaKind.hashCode());
  }

  public final String toString() {
    return "MediaCommand(verb=" + this.verb + ", kind=" + this.kind + ")";
  }
}
