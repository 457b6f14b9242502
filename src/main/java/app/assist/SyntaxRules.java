/*
 * Holds one language's syntax highlighting settings as final fields. The constructor fills each
 * field either from its argument or from a built-in default chosen by bits of defaultMask.
 */
package app.assist;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class SyntaxRules {
    public final Object keywords;
    public final Set types;
    public final List lineComments;
    public final String blockCommentStart;
    public final String blockCommentEnd;
    public final String stringQuotes;
    public final boolean highlightNumbers;
    public final boolean highlightStrings;
    public final Character prefixChar;
    public final boolean ignoreCase;
    public final boolean markupTags;
    public final boolean highlightFunctions;
    public final boolean highlightOperators;
    public final boolean highlightBrackets;
    public final boolean highlightConstants;

    // Bits of defaultMask select the default value for the matching setting.
    public SyntaxRules(Set keywords, HashSet types, List lineComments, String stringQuotes, Character prefixChar,
            int defaultMask) {
        // Example: a defaultMask of 0x4 | 0x200 keeps the given types, sets lineComments to ["//"]
        // and ignoreCase to true, leaves no block comment start, and turns every highlight flag
        // on.
        Set typeSet = (defaultMask & 2) != 0 ? SetsKt.emptySet() : types;
        List comments = (defaultMask & 4) != 0 ? CollectionsKt.listOf("//") : lineComments;
        String commentStart = (defaultMask & 8) != 0 ? "/*" : null;
        String quotes = (defaultMask & 0x20) != 0 ? "\"'" : stringQuotes;
        this.keywords = keywords;
        this.types = typeSet;
        this.lineComments = comments;
        this.blockCommentStart = commentStart;
        this.blockCommentEnd = "*/";
        this.stringQuotes = quotes;
        // From here on, a set bit turns a feature off, so a zero mask enables numbers, strings,
        // functions, operators, brackets and constants.
        this.highlightNumbers = (defaultMask & 0x40) == 0;
        this.highlightStrings = (defaultMask & 0x80) == 0;
        this.prefixChar = (defaultMask & 0x100) == 0 ? prefixChar : null;
        // These two default to false and are switched on by their bits.
        this.ignoreCase = (defaultMask & 0x200) != 0;
        this.markupTags = (defaultMask & 0x400) != 0;
        this.highlightFunctions = (defaultMask & 0x800) == 0;
        this.highlightOperators = (defaultMask & 0x1000) == 0;
        this.highlightBrackets = (defaultMask & 0x2000) == 0;
        this.highlightConstants = (defaultMask & 0x4000) == 0;
    }
}
