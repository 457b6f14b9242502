/*
 * Immutable pair of a URL and a prompt, with value equality over both fields.
 */
package app.assistant2;

public final class UrlPromptEvent {
    public final String url;
    public final String prompt;

    public UrlPromptEvent(String str, String str2) {
        this.url = str;
        this.prompt = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlPromptEvent)) {
            return false;
        }
        UrlPromptEvent urlPromptEvent = (UrlPromptEvent) obj;
        String str = urlPromptEvent.url;
        String str2 = this.url;
        // areEqual is null-safe, so two events with null urls compare equal here.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(str2, str)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.prompt, urlPromptEvent.prompt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes url hash * 31 + prompt hash; url "a" (97) with prompt "b" (98) gives 97 * 31 +
        // 98 = 3105.
        return this.prompt.hashCode() + (this.url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text is labelled Event, not UrlPromptEvent.
        return app.graphics.CanvasRestorer.appendAndBuild(new StringBuilder("Event(url=").append(this.url).append(", prompt="), this.prompt, ")");
    }
}
