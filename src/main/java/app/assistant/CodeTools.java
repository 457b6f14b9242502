/*
 * Static helpers for checking and previewing source snippets, chosen by file extension.
 * findSyntaxIssues walks the text once, character by character, and tracks whether it is inside a
 * string. It keeps a stack of open brackets so it can report unterminated strings and comments,
 * stray or mismatched closers, and brackets left open. Each finding goes through addIssue, which
 * shifts its line, prefixes its text and stops recording after 12 entries. wrapPreview turns a
 * JavaScript or SVG snippet into a standalone HTML page and passes other code through unchanged.
 */
package app.assistant;

import app.chat.Language;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.MessageFormatter;

public abstract class CodeTools {

    public static final Set<String> xmlExtensions = SetsKt.setOf(new String[]{"xml", "svg", "plist", "xsd", "xhtml"});
    public static final Set<String> htmlExtensions = SetsKt.setOf(new String[]{"html", "htm"});
    public static final Set<String> codeExtensions = SetsKt.setOf(new String[]{"js", "jsx", "ts", "tsx", "java", "kt", "kts", "c", "cpp", "h", "hpp", "cs", "go", "rs", "swift", "dart", "php", "css", "scss", "gradle", "py"});

    /**
     * Adds to intRef the number of '\n' characters in str from index i up to, but not including,
     * the smaller of i2 and end; nothing is counted when i is already at or past that bound.
     */
    public static final void countNewlines(int end, String str, Ref.IntRef intRef, int i, int i2) {
        int min = Math.min(i2, end);
        while (i < min) {
            if (str.charAt(i) == '\n') {
                intRef.element++;
            }
            i++;
        }
    }

    /**
     * Lowercases the extension with Locale.ROOT so "JS" and "js" behave alike; the extension
     * itself is not null-checked, so a null one fails at toLowerCase.
     */
    public static String wrapPreview(String str, String str2) {
        Intrinsics.checkNotNullParameter(str2, "code");
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        if (lowerCase.equals("js")) {
            // Every "</script", in any letter case, is rewritten to "<\/script" so the code cannot
            // end the script element early; e.g. a literal "</SCRIPT>" becomes "<\/script>".
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body><script>" + StringsKt.replace(str2, "</script", "<\\/script", true) + "\n</script></body></html>";
        }
        if (lowerCase.equals("svg")) {
            return MessageFormatter.concat("<!DOCTYPE html><html><body style=\"margin:0;background:#fff\">", str2, "</body></html>");
        }
        // Any extension other than js or svg returns the code unchanged.
        return str2;
    }

    /**
     * HTML elements that never take a closing tag, per the HTML standard.
     */
    public static final Set<String> voidTags = SetsKt.setOf(new String[]{"area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "param", "source", "track", "wbr"});
    /**
     * Elements whose end tag HTML allows to be left out.
     */
    public static final Set<String> implicitCloseTags = SetsKt.setOf(new String[]{"html", "head", "body", "p", "li", "dt", "dd", "tr", "td", "th", "thead", "tbody", "tfoot", "option", "colgroup"});

    /**
     * Returns up to 12 CheckIssue entries for source. The extension must be lowercase to match the
     * sets, lineOffset is added to each 1-based line, and prefix starts each message.
     */
    public static ArrayList findSyntaxIssues(String source, String extension, Language language, int lineOffset, String prefix) {
        ArrayList issues = new ArrayList<>();
        ArrayList openBrackets = new ArrayList<>();
        ArrayList templateStartLines = new ArrayList<>();
        boolean isPython = extension.equals("py");
        String lineComment = extension.equals("py") ? "#" : extension.equals("css") ? null : "//";
        String tripleDouble = StringsKt.repeat("\"", 3);
        String tripleSingle = StringsKt.repeat("'", 3);
        // Which string forms count depends on the extension: triple quotes here, backticks for the
        // JS family and Go, and ${} templates for Kotlin and Dart.
        boolean hasTripleDouble = isPython || SetsKt.setOf(new String[]{"kt", "kts", "java", "swift", "dart"}).contains(extension);
        boolean hasTripleSingle = isPython || extension.equals("dart");
        boolean hasBackticks = SetsKt.setOf(new String[]{"js", "jsx", "ts", "tsx", "go"}).contains(extension);
        boolean hasTemplates = SetsKt.setOf(new String[]{"kt", "kts", "dart"}).contains(extension);
        int length = source.length();
        int stringStartLine = 1;
        int line = 1;
        int pos = 0;

        // The labeled outer loop only resets quote to null: continue outer leaves a string, either
        // on its closing quote or on entering a ${ template. When the inner loop runs out of
        // input, control falls through to the final reports and returns.
        outer:
        while (true) {
            String quote = null;
            while (pos < length) {
                char c = source.charAt(pos);
                if (c == '\n') {
                    line++;
                    // Only single-line quotes end at a newline, and the issue is reported on the
                    // line where the string began; triple-quoted and backtick strings may span
                    // lines.
                    if (Intrinsics.areEqual(quote, "\"") || Intrinsics.areEqual(quote, "'")) {
                        addIssue(issues, lineOffset, prefix, stringStartLine, language.localize("نص غير مغلق (علامة اقتباس بلا نهاية)", "Unterminated string (missing closing quote)"));
                        quote = null;
                    }
                    pos++;
                    continue;
                }
                if (quote != null) {
                    // A backslash escapes the next character except in Go backtick strings, which
                    // are raw.
                    if (c != '\\' || extension.equals("go") && quote.equals("`")) {
                        if (!StringsKt.startsWith(source, quote, pos, false)) {
                            // A template expression inside a string is tracked like a bracket
                            if ((hasTemplates && StringsKt.startsWith(quote, "\"", false) || quote.equals("`") && !extension.equals("go"))
                                    && c == '$') {
                                int next = pos + 1;
                                if (next < length && source.charAt(next) == '{') {
                                    // The OpenBracket records the quote to resume, and
                                    // templateStartLines keeps the string's start line in step
                                    // with it. E.g. in Kotlin "a${b}c" the '{' is pushed here, b
                                    // is scanned as code, and the matching '}' below puts the
                                    // scanner back inside the string.
                                    openBrackets.add(new OpenBracket('{', line, quote));
                                    templateStartLines.add(stringStartLine);
                                    pos += 2;
                                    continue outer;
                                }
                            }
                            pos++;
                            continue;
                        }
                        // The closing text must equal the opening text, so a triple-quoted string
                        // only ends at three quotes.
                        pos += quote.length();
                        continue outer;
                    }
                    // Escape sequence: skip the escaped character
                    int next = pos + 1;
                    // A backslash before a newline still counts the line; pos may step one past
                    // the end, which simply ends the loop.
                    if (next < length && source.charAt(next) == '\n') {
                        line++;
                    }
                    pos += 2;
                    continue;
                }
                String opening = "`";
                // Block comments apply to every extension except Python. An unclosed one stops the
                // scan at once, so no unclosed-string or bracket reports follow it.
                if (!isPython && StringsKt.startsWith(source, "/*", pos, false)) {
                    int commentEnd = StringsKt.indexOf(source, "*/", pos + 2, false);
                    if (commentEnd < 0) {
                        addIssue(issues, lineOffset, prefix, line, language.localize("تعليق /* غير مغلق", "Unterminated /* comment"));
                        return issues;
                    }
                    for (; pos < commentEnd; pos++) {
                        if (source.charAt(pos) == '\n') {
                            line++;
                        }
                    }
                    pos = commentEnd + 2;
                    continue;
                }
                if (lineComment != null && StringsKt.startsWith(source, lineComment, pos, false)) {
                    // The newline itself is left for the next pass so the line count still
                    // advances.
                    while (pos < length && source.charAt(pos) != '\n') {
                        pos++;
                    }
                } else {
                    if (hasTripleDouble && StringsKt.startsWith(source, tripleDouble, pos, false)) {
                        opening = tripleDouble;
                    } else if (hasTripleSingle && StringsKt.startsWith(source, tripleSingle, pos, false)) {
                        opening = tripleSingle;
                    } else if (c == '"') {
                        opening = "\"";
                    } else if (c == '\'') {
                        if (extension.equals("rs")) {
                            // In Rust a quote only opens a char literal, not a lifetime
                            int afterChar = pos + 2;
                            // A quote opens a char literal when another quote sits two places
                            // later, as in 'a', or a backslash follows directly, as in '\n'.
                            // Otherwise, as in "'a T", nothing opens and the quote is skipped as a
                            // plain character.
                            if (afterChar >= length || source.charAt(afterChar) != '\'') {
                                int next = pos + 1;
                                if (next >= length || source.charAt(next) != '\\') {
                                    opening = null;
                                } else {
                                    opening = "'";
                                }
                            } else {
                                opening = "'";
                            }
                        } else {
                            opening = "'";
                        }
                    } else if (c != '`' || !hasBackticks) {
                        opening = null;
                    }
                    if (opening != null) {
                        pos += opening.length();
                        stringStartLine = line;
                        quote = opening;
                    } else {
                        // Brackets inside strings or comments never reach here, so only brackets
                        // in code are matched.
                        if (c == '(' || c == '[' || c == '{') {
                            openBrackets.add(new OpenBracket(c, line, null));
                        } else if (c == ')' || c == ']' || c == '}') {
                            // expected is the opener that matches c; e.g. ']' expects '['.
                            int expected = c != ')' ? c != ']' ? '{' : '[' : '(';
                            if (!openBrackets.isEmpty()) {
                                Object removed = openBrackets.remove(openBrackets.size() - 1);
                                Intrinsics.checkNotNullExpressionValue(removed, "removeAt(...)");
                                OpenBracket open = (OpenBracket) removed;
                                char symbol = open.symbol;
                                int openLine = open.line;
                                // A template entry's start line is popped whether or not the
                                // brackets match, which keeps templateStartLines aligned with the
                                // template entries still on the stack.
                                int resumedStartLine = open.quote != null ? ((Integer) templateStartLines.remove(templateStartLines.size() - 1)).intValue() : openLine;
                                // On a mismatch the popped opener is discarded, so "(]" gives one
                                // mismatch report and leaves nothing open.
                                if (symbol != expected) {
                                    addIssue(issues, lineOffset, prefix, line, language.localize("الإغلاق «" + c + "» لا يطابق «" + symbol + "» المفتوح في السطر " + openLine, "Closing «" + c + "» does not match «" + symbol + "» opened on line " + openLine));
                                } else {
                                    // Closing a template expression resumes the enclosing string
                                    String resumedQuote = open.quote;
                                    if (resumedQuote != null) {
                                        quote = resumedQuote;
                                        stringStartLine = resumedStartLine;
                                    }
                                }
                            } else {
                                addIssue(issues, lineOffset, prefix, line, language.localize("الإغلاق «" + c + "» زائد: لا يوجد قوس مفتوح مقابل له", "Unexpected closing «" + c + "»: nothing is open"));
                            }
                        }
                        pos++;
                    }
                }
            }
            // At end of input, a string still open, such as a triple-quoted one, is reported at
            // its start line. Then each bracket still open is reported, in opening order.
            if (quote != null) {
                addIssue(issues, lineOffset, prefix, stringStartLine, language.localize("نص غير مغلق", "Unterminated string"));
            }
            Iterator it = openBrackets.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
            while (it.hasNext()) {
                Object next = it.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                OpenBracket open = (OpenBracket) next;
                char symbol = open.symbol;
                String strLocalize = language.localize("«" + symbol + "» مفتوح ولم يُغلق", "«" + symbol + "» is opened but never closed");
                addIssue(issues, lineOffset, prefix, open.line, strLocalize);
            }
            return issues;
        }
    }

    // Reports at most 12 issues
    public static final void addIssue(ArrayList arrayList, int i, String str, int i2, String str2) {
        if (arrayList.size() < 12) {
            arrayList.add(new CheckIssue(i2 + i, str.concat(str2)));
        }
    }
}
