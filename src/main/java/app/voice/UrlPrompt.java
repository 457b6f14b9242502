/*
 * Value object pairing a url with a prompt; equality and hash code both use the two fields, and
 * toString renders it as Event(url=…, prompt=…).
 */
package app.voice;

public final class UrlPrompt {

    public final String url;

    public final String prompt;

    public UrlPrompt(String url, String prompt) {
        this.url = url;
        this.prompt = prompt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlPrompt)) {
            return false;
        }
        UrlPrompt urlPrompt = (UrlPrompt) obj;
        return r5.j_2.a(this.url, urlPrompt.url) && r5.j_2.a(this.prompt, urlPrompt.prompt);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * url hash + prompt hash, so a null field throws
        // NullPointerException here.
        return this.prompt.hashCode() + (this.url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return V0.a_2.k(new StringBuilder("Event(url=").append(this.url).append(", prompt="), this.prompt, ")");
    }
}
