package app.assistant;

import kotlin.jvm.internal.Intrinsics;

/**
 * Search hit.
 *   [title]    — text for display
 *   [app]      — target app
 *   [query]    — search query text
 *   [subtitle] — optional small line under title
 *   [score]    — match score
 */
public final class SearchHit {
    public final String title;
    public final String app;
    public final String query;
    public final String subtitle;
    public final double score;

    /**
     * There is no equals or hashCode override, so two hits with identical fields are still
     * unequal. score is stored without any range check.
     */
    public SearchHit(String title, String app, String query, String subtitle, double score) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(query, "query");
        this.title = title;
        this.app = app;
        this.query = query;
        this.subtitle = subtitle;
        this.score = score;
    }
}
