/*
 * Immutable command value carrying a search query. The constructor rejects a null query, and
 * equality, hashing and text form depend on the query alone, so two searches for the same text are
 * equal and hash alike.
 */
package app.assistant4;

import app.command.AssistantCommand;
import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class WebSearch extends AssistantCommand {
  public final String query;

  public WebSearch(String query) {
    Intrinsics.checkNotNullParameter(query, "query");
    this.query = query;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof WebSearch)) {
      return false;
    }
    WebSearch webSearch = (WebSearch) other;
    if (!Intrinsics.areEqual(this.query, webSearch.query)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.query.hashCode();
  }

  @Override
  public final String toString() {
    return CanvasRestorer.appendAndBuild(new StringBuilder("WebSearch(query="), this.query, ")");
  }
}
