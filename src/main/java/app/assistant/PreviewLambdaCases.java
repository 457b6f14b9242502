// Out of the build. Modes 0 (the fenced code block parser: a Regex match to a CodeBlock with its path and language)
// and 1 (a node's semantics text) of PreviewLambda.i(), which nothing in the tree constructs (the tree constructs mode 2,
// the preview's HTML loader), moved here unchanged: they need classes the tree lacks or has not built.
package app.assistant;

import app.model.CodeBlock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the logic for a PreviewLambda passed in as self, reading its mode and text. Mode 0 turns a
 * regex match of a fenced block into a CodeBlock, looking for a file path in four places and
 * stopping at the first hit: the info tokens, the language word, a marker on the block's first
 * line, then the line just before the block. Mode 1 passes the text to g1.s_2.d; any other mode
 * throws.
 */
public final class PreviewLambdaCases {
    /**
     * self.text must be the whole string the match came from, since mode 0 cuts it at match.b().a
     * to find the line above the block.
     */
    public final Object i(PreviewLambda self, java.lang.Object obj) {
        String text = self.text;
        X4.u_2 unit = X4.u_2.a;
        switch (self.mode) {
            case 0:
                G6.h_2 match = (G6.h_2) obj;
                m5.j_2.e("it", match);
                // Groups 1 to 3 of the match are read by number as the language word, the info
                // string and the content, so the pattern has to keep that group order.
                String rawLang = (String) ((G6.f_2) match.a()).get(1);
                String info = (String) ((G6.f_2) match.a()).get(2);
                String content = (String) ((G6.f_2) match.a()).get(3);
                m5.j_2.e("rawLang", rawLang);
                m5.j_2.e("info", info);
                m5.j_2.e("content", content);
                String lowerCase = rawLang.toLowerCase(java.util.Locale.ROOT);
                m5.j_2.d("toLowerCase(...)", lowerCase);
                // The info string goes to G6.m_2.G0 with space, tab, '=', both quotes, ':' and ','
                // as the listed characters; each resulting piece passes through G6.m_2.N0 before
                // it is tested.
                Iterable splitWords = G6.m_2.G0(info, new char[]{' ', '\t', '=', '\"', '\'', ':', ','});
                ArrayList tokens = new ArrayList(Y4.o_2.S(splitWords, 10));
                Iterator iterator = splitWords.iterator();
                while (iterator.hasNext()) {
                    tokens.add(G6.m_2.N0((String) iterator.next()).toString());
                }
                Iterator tokenIterator = tokens.iterator();
                Object found = null;
                // Only the first non-empty token matching PATH_WITH_EXTENSION counts; any later
                // ones are ignored.
                while (true) {
                    if (!tokenIterator.hasNext()) {
                        break;
                    }
                    Object candidate = tokenIterator.next();
                    String token = (String) candidate;
                    if (token.length() > 0 && CodeBlockFiles.PATH_WITH_EXTENSION.e(token)) {
                        found = candidate;
                        break;
                    }
                }
                String firstPath = (String) found;
                String sanitizePath = firstPath != null ? CodeBlockFiles.sanitizePath(firstPath) : null;
                // With no path in the info, a language word that itself matches
                // PATH_WITH_EXTENSION becomes the path, and lowerCase is replaced by the
                // lowercased result of G6.m_2.J0(rawLang, '.', rawLang).
                if (sanitizePath == null && rawLang.length() > 0 && CodeBlockFiles.PATH_WITH_EXTENSION.e(rawLang)) {
                    String langPath = CodeBlockFiles.sanitizePath(rawLang);
                    String substringAfterLast = G6.m_2.J0(rawLang, '.', rawLang);
                    java.util.Locale locale = java.util.Locale.ROOT;
                    lowerCase = substringAfterLast.toLowerCase(locale);
                    m5.j_2.d("toLowerCase(...)", lowerCase);
                    sanitizePath = langPath;
                }
                if (sanitizePath == null) {
                    String firstLine = (String) F6.m_2.i0(G6.m_2.y0(content));
                    // Empty content has no first line; the marker pattern then runs on the empty
                    // string instead of on null.
                    if (firstLine == null) {
                        firstLine = "";
                    }
                    G6.h_2 find = CodeBlockFiles.FILE_MARKER_PATTERN.b(firstLine);
                    sanitizePath = find != null ? (String) ((G6.f_2) find.a()).get(1) : null;
                    if (sanitizePath != null) {
                        sanitizePath = CodeBlockFiles.sanitizePath(sanitizePath);
                    }
                }
                String path;
                if (sanitizePath == null) {
                    // Last fallback: the final line of the text before the block's start, taken as
                    // a heading.
                    String substring = text.substring(0, match.b().a);
                    m5.j_2.d("substring(...)", substring);
                    String lastLine = (String) F6.m_2.m0(G6.m_2.y0(G6.m_2.P0(substring).toString()));
                    String heading;
                    if (lastLine != null) {
                        heading = G6.m_2.N0(lastLine).toString();
                    } else {
                        heading = null;
                    }
                    String headingText = heading != null ? heading : "";
                    // A heading that is empty, over 120 characters, or caught by the ``` test
                    // gives no path.
                    if (headingText.length() == 0 || headingText.length() > 120 || G6.t_2.i0(headingText, "```", false)) {
                        path = null;
                    } else {
                        // The listed marks, the Arabic comma and semicolon among them, become
                        // spaces: "**File: app.js**" turns into "  File  app.js  " before
                        // G6.m_2.N0.
                        java.util.regex.Pattern punctuation = java.util.regex.Pattern.compile("[*#`>\"'()\\[\\]:،؛]");
                        m5.j_2.d("compile(...)", punctuation);
                        String replaceAll = punctuation.matcher(headingText).replaceAll(" ");
                        m5.j_2.d("replaceAll(...)", replaceAll);
                        String cleaned = G6.m_2.N0(replaceAll).toString();
                        java.util.regex.Pattern whitespace = java.util.regex.Pattern.compile("\\s+");
                        m5.j_2.d("compile(...)", whitespace);
                        m5.j_2.e("input", cleaned);
                        G6.m_2.D0(0);
                        java.util.regex.Matcher matcher = whitespace.matcher(cleaned);
                        List words;
                        // The whitespace split is done by hand: with no whitespace match the whole
                        // string is one word, otherwise the pieces between matches plus the tail;
                        // "Save as app.js" gives three words, within the limit of 7.
                        if (!matcher.find()) {
                            words = R0.c_2.C(cleaned.toString());
                        } else {
                            ArrayList parts = new ArrayList(10);
                            int start = 0;
                            do {
                                parts.add(cleaned.subSequence(start, matcher.start()).toString());
                                start = matcher.end();
                            } while (matcher.find());
                            parts.add(cleaned.subSequence(start, cleaned.length()).toString());
                            words = parts;
                        }
                        // More than 7 words gives no path.
                        if (words.size() > 7) {
                            path = null;
                        } else {
                            MapperLambda groupMapper = new MapperLambda(2);
                            MapperLambda extensionFilter = new MapperLambda(3);
                            // FILE_NAME_PATTERN matches over the cleaned heading go through
                            // MapperLambda mode 2, then the mode 3 filter, and F6.m_2.m0 picks
                            // one, the same call that picked the heading line above.
                            String candidatePath = (String) F6.m_2.m0(new F6.g_2(F6.m_2.n0(G6.k_2.c(CodeBlockFiles.FILE_NAME_PATTERN, cleaned), groupMapper), true, extensionFilter));
                            if (candidatePath != null) {
                                path = CodeBlockFiles.sanitizePath(candidatePath);
                            } else {
                                path = null;
                            }
                        }
                    }
                } else {
                    path = sanitizePath;
                }
                // Only a path found in the heading sets the language from its extension here, and
                // only when G6.m_2.u0 holds for the current language; a path from the language
                // word already set it above.
                if (sanitizePath == null && path != null && G6.m_2.u0(lowerCase)) {
                    String extension = G6.m_2.J0(path, '.', "");
                    java.util.Locale locale2 = java.util.Locale.ROOT;
                    lowerCase = extension.toLowerCase(locale2);
                    m5.j_2.d("toLowerCase(...)", lowerCase);
                }
                // The body re-reads group 3 rather than using content, and editable comes from
                // G6.m_2.l0 on the info group with "edit" and true; the CodeBlock's last argument
                // is always null.
                String body = G6.m_2.P0((String) ((G6.f_2) match.a()).get(3)).toString();
                boolean editable = G6.m_2.l0((CharSequence) ((G6.f_2) match.a()).get(2), "edit", true);
                return new CodeBlock(lowerCase, body, editable, path, null);
            case 1:
                g1.i_2 semanticsReceiver = (g1.i_2) obj;
                m5.j_2.e("$this$semantics", semanticsReceiver);
                // Mode 1 hands the whole text to the semantics receiver and falls out of the
                // switch to return unit.
                g1.s_2.d(semanticsReceiver, text);
                break;
            // Mode 2, like any other unlisted mode, throws an IllegalStateException naming the
            // mode.
            default:
                throw new IllegalStateException("mode " + self.mode);
        }
        return unit;
    }
}
