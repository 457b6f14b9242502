/*
 * Shared constants for web file extensions and for finding an opening head tag.
 */
package app.assistant;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class HtmlPatterns {

    public static final Set webExtensions = SetsKt.setOf(new String[]{"html", "htm", "css", "js"});

    /**
     * Matches an opening head tag with any attributes in any letter case, e.g. <HEAD lang="en">.
     */
    public static final Regex headTagPattern = new Regex("<head[^>]*>", RegexOption.IGNORE_CASE);
}
