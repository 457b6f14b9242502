/*
 * Command carrying a search query; CommandRunner sends it to AssistantUtils.performWebSearch, and
 * equality follows the query string.
 */
package app.capture;

import model.Command;
import util.Checks;

public final class WebSearch extends Command {
    public final String query;

    public WebSearch(String str) {
        this.query = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebSearch)) {
            return false;
        }
        WebSearch webSearch = (WebSearch) obj;
        return Checks.areEqual(this.query, webSearch.query);
    }

    public final int hashCode() {
        // Hashing dereferences query, so the query must be non-null when the command is hashed.
        return this.query.hashCode();
    }

    public final String toString() {
        return widgets.JsBuilder.build(new StringBuilder("WebSearch(query="), this.query, ")");
    }
}
