/*
 * Immutable pair of a URL and a prompt, with field-wise equality and a matching hash.
 */
package app.assistant2;

import kotlin.jvm.internal.Intrinsics;
import app.graphics.CanvasRestorer;

public final class UrlPromptEvent2 {
    public final String url;

    public final String prompt;

    public UrlPromptEvent2(String url, String prompt) {
        this.url = url;
        this.prompt = prompt;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UrlPromptEvent2)) {
            return false;
        }
        UrlPromptEvent2 that = (UrlPromptEvent2) other;
        if (!Intrinsics.areEqual(this.url, that.url)) {
            return false;
        }
        return Intrinsics.areEqual(this.prompt, that.prompt);
    }

    public final int hashCode() {
        // Combines as 31 * url hash + prompt hash, so two events that are equal under equals get
        // the same hash.
        return this.prompt.hashCode() + (this.url.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("Event(url=").append(this.url).append(", prompt=");
        // The builder already holds "Event(url=<url>, prompt="; the prompt and the closing
        // parenthesis are passed to the helper to finish the string.
        return CanvasRestorer.appendAndBuild(builder, this.prompt, ")");
    }
}
