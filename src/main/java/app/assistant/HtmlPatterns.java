package app.assistant;

import java.util.Set;

public abstract class HtmlPatterns {

    public static final Set webExtensions = Y4.l_2.G0(new String[]{"html", "htm", "css", "js"});

    /**
     * Matches the opening head tag with any attributes, in any letter case.
     */
    public static final G6.k_2 headTagPattern = new G6.k_2("<head[^>]*>", G6.l_2.IGNORE_CASE);
}
