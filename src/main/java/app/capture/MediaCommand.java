/*
 * Pairs a media verb with an optional capture kind, compared by reference. It does not extend
 * Command, so CommandRunner.execute cannot take it.
 */
package app.capture;

public final class MediaCommand {
    public final CaptureKind kind;
    public final MediaVerb verb;

    public MediaCommand(MediaVerb mediaVerb, CaptureKind captureKind) {
        this.verb = mediaVerb;
        this.kind = captureKind;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaCommand)) {
            return false;
        }
        MediaCommand mediaCommand = (MediaCommand) obj;
        return this.verb == mediaCommand.verb && this.kind == mediaCommand.kind;
    }

    public final int hashCode() {
        int iHashCode = this.verb.hashCode() * 31;
        CaptureKind captureKind = this.kind;
        // kind may be null and hashes as 0, while verb must be non-null; the result is verb hash *
        // 31 + kind hash.
        return iHashCode + (captureKind == null ? 0 : captureKind.hashCode());
    }

    public final String toString() {
        return "MediaCommand(verb=" + this.verb + ", kind=" + this.kind + ")";
    }
}
