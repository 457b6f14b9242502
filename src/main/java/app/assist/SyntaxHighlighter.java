/*
 * Turns source text into a Compose AnnotatedString that carries colour spans taken from a
 * SyntaxPalette. highlight normalises the language name, or guesses the kind from the text when no
 * name is given. It then sends HTML to an inline tag scanner, CSS to highlightStyle, YAML-like
 * formats to highlightCode plus two regex passes, and every other kind except plain text to
 * highlightCode with one of the static SyntaxRules sets. All scanners add spans to one builder
 * that already holds the whole text, so each span index is a plain index into the input string.
 * HTML passes script and style bodies to the other scanners as sub-ranges, which is why those
 * scanners take start and end bounds.
 */
package app.assist;

import app.util.AppUtils;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import androidx.compose.ui.text.AnnotatedString;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.text.CharsKt;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Holds only static rule sets and functions, so callers use it without an instance.
 */
public abstract class SyntaxHighlighter {

    /**
     * Each rule set passes, in order, a keyword set, a set of literal words, line-comment markers,
     * quote characters, a prefix character and an integer of flags; highlightCode reads these
     * through the SyntaxRules fields it uses.
     */
    public static final SyntaxRules bashRules = new SyntaxRules(AppUtils.toWordSet("if then else elif fi for while until do done case esac in function select return exit break continue local export readonly declare unset source alias set shift trap"), AppUtils.toWordSet("true false"), CollectionsKt.listOf("#"), null, null, 29168);

    public static final SyntaxRules cRules = new SyntaxRules(AppUtils.toWordSet("auto break case char const continue default do double else enum extern float for goto if inline int long register restrict return short signed sizeof static struct switch typedef union unsigned void volatile while"), AppUtils.toWordSet("NULL true false"), null, null, null, 28668);

    public static final SyntaxRules cppRules = new SyntaxRules(AppUtils.toWordSet("auto break case char const continue default do double else enum extern float for goto if inline int long register return short signed sizeof static struct switch typedef union unsigned void volatile while class namespace template typename public private protected virtual override new delete this try catch throw using constexpr static_cast dynamic_cast const_cast reinterpret_cast bool explicit friend operator final noexcept"), AppUtils.toWordSet("nullptr NULL true false"), null, null, null, 28668);

    public static final SyntaxRules csharpRules = new SyntaxRules(AppUtils.toWordSet("using namespace class struct interface enum public private protected internal static readonly const void int long short byte char float double decimal bool string var new if else switch case default for foreach while do return break continue try catch finally throw this base override virtual abstract sealed async await in out ref is as get set partial delegate event lock params null"), AppUtils.toWordSet("true false null"), null, null, null, 32508);

    public static final SyntaxRules dartRules = new SyntaxRules(AppUtils.toWordSet("abstract as assert async await break case catch class const continue default deferred do dynamic else enum export extends extension external factory final finally for get hide if implements import in interface is late library mixin new on operator part required rethrow return set show static super switch sync this throw try typedef var void while with yield"), AppUtils.toWordSet("true false null"), null, null, '@', 32444);

    public static final SyntaxRules genericRules = new SyntaxRules(AppUtils.toWordSet("if else for while do return break continue function def class import from export new try catch finally throw switch case default var let val const fun public private protected static void int string bool in is as not and or end then elsif unless begin local"), AppUtils.toWordSet("true false null nil none undefined"), CollectionsKt.listOf(new String[]{"//", "#"}), null, null, 32760);

    public static final SyntaxRules goRules = new SyntaxRules(AppUtils.toWordSet("break case chan const continue default defer else fallthrough for func go goto if import interface map package range return select struct switch type var"), AppUtils.toWordSet("true false nil iota"), null, null, null, 32636);

    public static final SyntaxRules javaRules = new SyntaxRules(AppUtils.toWordSet("package import class interface enum extends implements new if else switch case default for while do return break continue try catch finally throw throws this super static final abstract public private protected synchronized volatile transient native instanceof void int long short byte char float double boolean var record sealed permits assert"), AppUtils.toWordSet("true false null"), null, null, '@', 32444);

    public static final SyntaxRules javascriptRules = new SyntaxRules(AppUtils.toWordSet("var let const function return if else for while do switch case default break continue new delete typeof instanceof in of this super class extends import export from as async await yield try catch finally throw void with static get set debugger"), AppUtils.toWordSet("true false null undefined NaN Infinity"), null, null, null, 32636);

    /**
     * JSON passes no keywords and an empty marker list, so highlightCode finds no line comments
     * here. Only the double quote is listed as a string delimiter.
     */
    public static final SyntaxRules jsonRules = new SyntaxRules(SetsKt.emptySet(), AppUtils.toWordSet("true false null"), CollectionsKt.emptyList(), "\"", null, 14800);

    public static final SyntaxRules kotlinRules = new SyntaxRules(AppUtils.toWordSet("package import class interface object fun val var if else when for while do return break continue in is as try catch finally throw typealias this super override open abstract sealed data enum inner private protected public internal companion lateinit const suspend inline noinline crossinline reified operator infix vararg by init constructor get set where out tailrec external annotation actual expect"), AppUtils.toWordSet("true false null"), null, null, '@', 32444);

    public static final SyntaxRules phpRules = new SyntaxRules(AppUtils.toWordSet("abstract and as break callable case catch class clone const continue declare default do echo else elseif empty extends final finally fn for foreach function global if implements include include_once instanceof interface isset list match namespace new or print private protected public require require_once return static switch throw trait try unset use var while xor yield"), AppUtils.toWordSet("true false null TRUE FALSE NULL"), CollectionsKt.listOf(new String[]{"//", "#"}), null, null, 32760);

    public static final SyntaxRules pythonRules = new SyntaxRules(AppUtils.toWordSet("and as assert async await break class continue def del elif else except finally for from global if import in is lambda nonlocal not or pass raise return try while with yield match case"), AppUtils.toWordSet("True False None"), CollectionsKt.listOf("#"), null, '@', 32432);

    /* Only used to scan quoted strings inside CSS. */
    public static final SyntaxRules quoteRules = new SyntaxRules(SetsKt.emptySet(), null, null, "\"'", null, 32734);

    public static final SyntaxRules rustRules = new SyntaxRules(AppUtils.toWordSet("as async await break const continue crate dyn else enum extern fn for if impl in let loop match mod move mut pub ref return self Self static struct super trait type unsafe use where while"), AppUtils.toWordSet("true false"), null, "\"", null, 32732);

    /**
     * SQL uses "--" as its only line-comment marker. It passes null where other sets pass their
     * literal words.
     */
    public static final SyntaxRules sqlRules = new SyntaxRules(AppUtils.toWordSet("select from where insert into values update set delete create table alter drop index view join inner left right outer full cross on group by order having limit offset union all distinct as and or not null is in like between exists case when then else end primary key foreign references default unique check constraint database if begin commit rollback transaction asc desc count sum avg min max true false"), null, CollectionsKt.listOf("--"), null, null, 24058);

    public static final SyntaxRules swiftRules = new SyntaxRules(AppUtils.toWordSet("associatedtype class deinit enum extension fileprivate func import init inout internal let open operator private protected public static struct subscript typealias var break case continue default defer do else fallthrough for guard if in repeat return switch where while as catch is throw throws try rethrows self super some any async await"), AppUtils.toWordSet("true false nil"), null, null, '@', 32444);

    public static final SyntaxRules typescriptRules = new SyntaxRules(AppUtils.toWordSet("var let const function return if else for while do switch case default break continue new delete typeof instanceof in of this super class extends import export from as async await yield try catch finally throw void with static get set debugger interface type enum implements namespace declare readonly abstract private protected public keyof infer is any string number boolean never unknown object"), AppUtils.toWordSet("true false null undefined NaN Infinity"), null, null, '@', 32380);

    /**
     * Both "#" and ";" are line-comment markers here, and highlightCode accepts them only at the
     * start of the text or after whitespace. So "a;b" stays code while "x = 1 ; note" becomes a
     * comment from the ";".
     */
    public static final SyntaxRules yamlRules = new SyntaxRules(SetsKt.emptySet(), AppUtils.toWordSet("true false null yes no on off True False Null"), CollectionsKt.listOf(new String[]{"#", ";"}), null, null, 31216);
    /**
     * Group 1 takes the indentation and an optional list dash, group 2 the key, and group 3
     * optional blanks plus ':' or '='. Only group 2 is coloured, so in "  - name: x" only "name"
     * becomes a property.
     */
    public static final Regex yamlKeyPattern = new Regex("(?m)^([ \\t]*(?:-[ \\t]+)?)([A-Za-z0-9_.\\-\"']+)([ \\t]*[:=])");
    /**
     * Matches a bracketed section header such as "[server]" on its own line, as found in INI or
     * TOML. The match includes any leading blanks, and the header may not contain ']' or a
     * newline.
     */
    public static final Regex yamlSectionPattern = new Regex("(?m)^[ \\t]*\\[[^\\]\\n]+\\]");

    /**
     * Uses Character.isLetterOrDigit, so non-ASCII letters and digits also count. Number and
     * identifier scanning both use this test to find word boundaries.
     */
    public static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    /**
     * Text that is empty or longer than 60000 characters comes back with no spans. The language
     * name is trimmed, lower-cased with Locale.ROOT and stripped of one leading dot, so " .PY "
     * selects the Python rules. Names that match no case fall to the generic rules.
     */
    public static AnnotatedString highlight(String code, String language, SyntaxPalette palette) {
        String kind;
        if (code.length() == 0) {
            return new AnnotatedString(code, CollectionsKt.emptyList(), CollectionsKt.emptyList());
        }
        if (code.length() > 60000) {
            return new AnnotatedString(code, CollectionsKt.emptyList(), CollectionsKt.emptyList());
        }
        // Locale.ROOT keeps the lower-casing independent of the device locale, so a name such as
        // "PHP" still maps the same way under every locale.
        String lowerCase = StringsKt.trim((CharSequence) language).toString().toLowerCase(Locale.ROOT);
        switch (StringsKt.removePrefix(lowerCase, ".")) {
            case "bash":
            case "console":
            case "shell":
            case "sh":
            case "zsh":
                kind = "bash";
                break;
            case "batch":
            case "bat":
            case "cmd":
            case "diff":
            case "markdown":
            case "md":
            case "plaintext":
            case "plain":
            case "text":
            case "txt":
                kind = "none";
                break;
            case "c":
            case "h":
                kind = "c";
                break;
            case "c++":
            case "cc":
            case "cpp":
            case "cxx":
            case "hpp":
                kind = "cpp";
                break;
            case "cs":
            case "csharp":
                kind = "csharp";
                break;
            case "css":
            case "less":
            case "scss":
                kind = "css";
                break;
            case "dart":
                kind = "dart";
                break;
            case "go":
            case "golang":
                kind = "go";
                break;
            case "html":
            case "htm":
            case "svg":
            case "xhtml":
            case "xml":
                kind = "html";
                break;
            case "java":
                kind = "java";
                break;
            case "js":
            case "javascript":
            case "mjs":
            case "node":
                kind = "js";
                break;
            case "json":
            case "jsonc":
                kind = "json";
                break;
            case "jsx":
                kind = "js";
                break;
            case "kotlin":
            case "kt":
            case "kts":
            case "gradle":
                kind = "kotlin";
                break;
            case "php":
                kind = "php";
                break;
            case "py":
            case "python":
            case "python3":
            case "setup":
                kind = "python";
                break;
            case "rs":
            case "rust":
                kind = "rust";
                break;
            case "sql":
                kind = "sql";
                break;
            case "swift":
                kind = "swift";
                break;
            case "tsx":
            case "ts":
            case "typescript":
                kind = "ts";
                break;
            case "yaml":
            case "yml":
            case "ini":
            case "properties":
            case "toml":
                kind = "yaml";
                break;
            // Only an empty name after normalisation reaches this case. For example, "
            // <div></div>" becomes html, "[\"a\"]" becomes json, and "{}" stays none because it
            // has no double quote.
            case "": {
                // No language given: guess from the first non-blank characters
                int i = 0;
                CharSequence trimmed;
                while (true) {
                    if (i >= code.length()) {
                        trimmed = "";
                        break;
                    }
                    if (!CharsKt.isWhitespace(code.charAt(i))) {
                        trimmed = code.subSequence(i, code.length());
                        break;
                    }
                    i++;
                }
                String text = trimmed.toString();
                // "<!DOCTYPE" and "<html" are matched ignoring case, while "<?xml" must match
                // exactly. Any other text that starts with '<' also counts as HTML if it contains
                // "</" anywhere.
                if (StringsKt.startsWith(text, "<!DOCTYPE", true) || StringsKt.startsWith(text, "<html", true) || StringsKt.startsWith(text, "<?xml", false) || (StringsKt.startsWith(text, "<", false) && StringsKt.contains(text, "</", false))) {
                    kind = "html";
                } else if ((StringsKt.startsWith(text, "{", false) || StringsKt.startsWith(text, "[", false)) && StringsKt.contains(text, "\"", false)) {
                    kind = "json";
                } else {
                    kind = "none";
                }
                break;
            }
            default:
                kind = "generic";
                break;
        }
        // Kinds listed as plain text, and sniffed text that fits no pattern, return without any
        // spans.
        if (kind.equals("none")) {
            return new AnnotatedString(code, CollectionsKt.emptyList(), CollectionsKt.emptyList());
        }
        // The builder receives the whole text before any span is added, so spans placed with code
        // indices line up with the builder's characters.
        AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
        builder.append(code);
        int length = code.length();
        int kindHash = kind.hashCode();
        // The hash comparison only narrows the branch. The equals checks that follow decide
        // whether the HTML or CSS path runs.
        if (kindHash == 3213227) {
            if (kind.equals("html")) {
                // Scans left to right and skips any character that does not start a comment or a
                // tag. Each branch moves i forward by at least one, so the loop always ends.
                int i = 0;
                while (i < length) {
                    if (StringsKt.startsWith(code, "<!--", i, false)) {
                        int commentEnd = StringsKt.indexOf(code, "-->", i + 4, false);
                        if (commentEnd < 0) {
                            commentEnd = length;
                        } else {
                            // Moves the end past the three characters of "-->" so the closing
                            // marker is coloured too. An unclosed comment runs to the end of the
                            // text.
                            commentEnd = 3 + commentEnd;
                            if (commentEnd > length) {
                                commentEnd = length;
                            }
                        }
                        addSpan(builder, i, commentEnd, palette.comment);
                        i = commentEnd;
                    } else {
                        char ch = code.charAt(i);
                        int nameStart = i + 1;
                        // A '<' counts as a tag only when a letter, '/', '!' or '?' follows it.
                        // This leaves expressions such as "a < b" uncoloured.
                        if (ch != '<' || nameStart >= length || (!Character.isLetter(code.charAt(nameStart)) && code.charAt(nameStart) != '/' && code.charAt(nameStart) != '!' && code.charAt(nameStart) != '?')) {
                            i++;
                        } else {
                            boolean closing = code.charAt(nameStart) == '/';
                            // Skip the '/', '!' or '?' that follows '<'
                            if (code.charAt(nameStart) == '/' || code.charAt(nameStart) == '!' || code.charAt(nameStart) == '?') {
                                // For "</div", "<!DOCTYPE" or "<?xml" the name starts one
                                // character later. The keyword span from i still covers the '<'
                                // and that extra character.
                                nameStart = i + 2;
                            }
                            int pos = nameStart;
                            while (pos < length && (Character.isLetterOrDigit(code.charAt(pos)) || code.charAt(pos) == '-' || code.charAt(pos) == ':' || code.charAt(pos) == '_' || code.charAt(pos) == '.')) {
                                pos++;
                            }
                            String tagName = code.substring(nameStart, pos);
                            String lowerTagName = tagName.toLowerCase(Locale.ROOT);
                            addSpan(builder, i, pos, palette.keyword);
                            // Attributes are read up to the first '>' found outside quotes,
                            // because quoted values are skipped whole. This means a value such as
                            // "a>b" does not end the tag early.
                            while (pos < length && code.charAt(pos) != '>') {
                                char attrChar = code.charAt(pos);
                                if (attrChar != '\"' && attrChar != '\'') {
                                    if (Character.isLetter(attrChar) || attrChar == '_' || attrChar == '@' || attrChar == ':') {
                                        int attrEnd = pos;
                                        while (attrEnd < length && (Character.isLetterOrDigit(code.charAt(attrEnd)) || code.charAt(attrEnd) == '-' || code.charAt(attrEnd) == '_' || code.charAt(attrEnd) == ':' || code.charAt(attrEnd) == '.' || code.charAt(attrEnd) == '@')) {
                                            attrEnd++;
                                        }
                                        addSpan(builder, pos, attrEnd, palette.attribute);
                                        pos = attrEnd;
                                    } else {
                                        pos++;
                                    }
                                } else {
                                    // A quote with no closing partner colours everything to the
                                    // end of the text as a string.
                                    int quoteEnd = StringsKt.indexOf(code, attrChar, pos + 1, false);
                                    if (quoteEnd >= 0) {
                                        quoteEnd++;
                                        if (quoteEnd > length) {
                                            quoteEnd = length;
                                        }
                                    } else {
                                        quoteEnd = length;
                                    }
                                    addSpan(builder, pos, quoteEnd, palette.string);
                                    pos = quoteEnd;
                                }
                            }
                            // Colours the closing '>' as part of the tag. If the text ends inside
                            // the tag, no closing '>' exists and nothing is added here.
                            if (pos < length) {
                                int afterTag = pos + 1;
                                addSpan(builder, pos, afterTag, palette.keyword);
                                pos = afterTag;
                            }
                            // Closing tags never start embedded content, so "</script>" only
                            // resumes the normal scan.
                            if (closing) {
                                i = pos;
                            } else if (lowerTagName.equals("script") || lowerTagName.equals("style")) {
                                // Embedded script or style content runs until the matching closing tag
                                int contentEnd = StringsKt.indexOf(code, "</" + lowerTagName, pos, true);
                                if (contentEnd < 0 || contentEnd > length) {
                                    contentEnd = length;
                                }
                                if (lowerTagName.equals("script")) {
                                    // Script bodies always use the JavaScript rules, whatever type
                                    // attribute the tag carries.
                                    highlightCode(code, pos, contentEnd, javascriptRules, palette, builder);
                                } else {
                                    highlightStyle(code, pos, contentEnd, palette, builder);
                                }
                                i = contentEnd;
                            } else {
                                i = pos;
                            }
                        }
                    }
                }
                return builder.toAnnotatedString();
            }
        } else if (kindHash == 98819 && kind.equals("css")) {
            highlightStyle(code, 0, length, palette, builder);
            return builder.toAnnotatedString();
        }
        // The generic pass runs first. Section and key spans are added afterwards, so a key can
        // carry both a span from highlightCode and the property span.
        if (kind.equals("yaml")) {
            highlightCode(code, 0, length, yamlRules, palette, builder);
            Sequence sectionMatches = yamlSectionPattern.findAll(code, 0);
            Iterator sectionIterator = sectionMatches.iterator();
            while (sectionIterator.hasNext()) {
                MatchResult match = (MatchResult) sectionIterator.next();
                // The range's last index is inclusive, so adding one gives the exclusive end that
                // addSpan expects.
                addSpan(builder, match.getRange().getFirst(), match.getRange().getLast() + 1, palette.type);
            }
            Sequence keyMatches = yamlKeyPattern.findAll(code, 0);
            Iterator keyIterator = keyMatches.iterator();
            while (keyIterator.hasNext()) {
                // Group 2 is the key text alone, without the indentation, dash or separator
                // matched by the other groups.
                MatchGroup keyGroup = ((MatchResult) keyIterator.next()).getGroups().get(2);
                if (keyGroup != null) {
                    IntRange range = keyGroup.getRange();
                    addSpan(builder, range.getFirst(), range.getLast() + 1, palette.property);
                }
            }
            return builder.toAnnotatedString();
        }
        SyntaxRules rules;
        // Maps each normalised kind to its rule set. "generic" and any kind without its own case
        // use genericRules.
        switch (kind) {
            case "go":
                rules = goRules;
                break;
            case "js":
                rules = javascriptRules;
                break;
            case "sql":
                rules = sqlRules;
                break;
            case "bash":
                rules = bashRules;
                break;
            case "java":
                rules = javaRules;
                break;
            case "json":
                rules = jsonRules;
                break;
            case "rust":
                rules = rustRules;
                break;
            case "swift":
                rules = swiftRules;
                break;
            case "csharp":
                rules = csharpRules;
                break;
            case "c":
                rules = cRules;
                break;
            case "cpp":
                rules = cppRules;
                break;
            case "kotlin":
                rules = kotlinRules;
                break;
            case "php":
                rules = phpRules;
                break;
            case "dart":
                rules = dartRules;
                break;
            case "python":
                rules = pythonRules;
                break;
            case "ts":
                rules = typescriptRules;
                break;
            default:
                rules = genericRules;
                break;
        }
        highlightCode(code, 0, length, rules, palette, builder);
        return builder.toAnnotatedString();
    }

    /**
     * CSS scanner over the half-open range [start, end). Brace depth decides whether a word is a
     * selector or a declaration part. For "a:hover { color: #fff; }", "a" and "hover" get the
     * keyword colour, "color" gets the property colour and "#fff" gets the number colour.
     */
    public static void highlightStyle(String code, int start, int end, SyntaxPalette palette, AnnotatedString.Builder builder) {
        // Brace depth: 0 means selectors, above 0 means declarations
        int depth = 0;
        int i = start;
        while (i < end) {
            char ch = code.charAt(i);
            int next = i + 1;
            // A space stands in for the character after the range, so tests that look ahead fail
            // cleanly at the boundary.
            char nextCh = next < end ? code.charAt(next) : ' ';
            if (ch == '/' && nextCh == '*') {
                int commentEnd = StringsKt.indexOf(code, "*/", i + 2, false);
                if (commentEnd < 0) {
                    commentEnd = end;
                } else {
                    commentEnd += 2;
                    if (commentEnd > end) {
                        commentEnd = end;
                    }
                }
                addSpan(builder, i, commentEnd, palette.comment);
                i = commentEnd;
            } else {
                if (ch != '\"' && ch != '\'') {
                    if (ch == '{') {
                        depth++;
                    } else if (ch == '}') {
                        // A stray '}' keeps depth at zero rather than going negative, so later
                        // selectors are still read as selectors.
                        depth = depth > 0 ? depth - 1 : 0;
                    } else if ((ch != '@' && ch != '!') || !Character.isLetter(nextCh)) {
                        // At depth zero, '#' or '.' followed by a letter, '-' or '_' starts an id
                        // or class selector such as ".btn-primary". Anything else goes on to the
                        // value checks.
                        if ((ch != '#' && ch != '.') || depth != 0 || (!Character.isLetter(nextCh) && nextCh != '-' && nextCh != '_')) {
                            // Inside a block, '#' followed by a letter or digit is read as a
                            // colour such as "#1a2b3c". The whole run of letters and digits gets
                            // one span.
                            if (ch == '#' && depth > 0 && Character.isLetterOrDigit(nextCh)) {
                                // Hex colour
                                while (next < end && Character.isLetterOrDigit(code.charAt(next))) {
                                    next++;
                                }
                                addSpan(builder, i, next, palette.number);
                            } else if (depth > 0 && (Character.isDigit(ch) || ((ch == '-' || ch == '.') && Character.isDigit(nextCh)))) {
                                // Number followed by an optional unit
                                while (next < end && (Character.isDigit(code.charAt(next)) || code.charAt(next) == '.')) {
                                    next++;
                                }
                                while (next < end && (Character.isLetter(code.charAt(next)) || code.charAt(next) == '%')) {
                                    next++;
                                }
                                addSpan(builder, i, next, palette.number);
                            } else if (Character.isLetter(ch) || ch == '_' || (ch == '-' && Character.isLetter(nextCh))) {
                                while (next < end && (Character.isLetterOrDigit(code.charAt(next)) || code.charAt(next) == '-' || code.charAt(next) == '_')) {
                                    next++;
                                }
                                if (depth == 0) {
                                    addSpan(builder, i, next, palette.keyword);
                                } else {
                                    // Inside a block, a word is coloured only by what follows it
                                    // after spaces and tabs. "rgba(" gets the function colour,
                                    // "color:" gets the property colour, and plain values such as
                                    // "solid" get no span.
                                    int following = skipBlanks(code, next, end);
                                    // 40 is '(', 58 is ':'
                                    if (following == 40) {
                                        addSpan(builder, i, next, palette.function);
                                    } else if (following == 58) {
                                        addSpan(builder, i, next, palette.property);
                                    }
                                }
                            }
                        } else {
                            // Id or class selector
                            while (next < end && (Character.isLetterOrDigit(code.charAt(next)) || code.charAt(next) == '-' || code.charAt(next) == '_')) {
                                next++;
                            }
                            addSpan(builder, i, next, palette.attribute);
                        }
                    } else {
                        // At-rule or !important
                        while (next < end && (Character.isLetterOrDigit(code.charAt(next)) || code.charAt(next) == '-')) {
                            next++;
                        }
                        addSpan(builder, i, next, palette.annotation);
                    }
                    // next starts at i + 1 and only grows, so every branch here moves the scan
                    // forward.
                    i = next;
                } else {
                    // Strings use quoteRules, which lists both quote characters. A backslash
                    // escapes the next character, and an unclosed string stops at the end of its
                    // line.
                    int quoteEnd = scanQuoted(code, i, end, quoteRules);
                    addSpan(builder, i, quoteEnd, palette.string);
                    i = quoteEnd;
                }
            }
        }
    }

    /**
     * Tries each token kind at position i in a fixed order, and the first kind that matches wins.
     * The order is line comments, block comments, preprocessor lines, strings, prefix words,
     * $-variables, numbers and then words. Because strings and comments are consumed whole,
     * markers inside them are never seen again.
     */
    public static void highlightCode(String code, int start, int end, SyntaxRules rules, SyntaxPalette palette, AnnotatedString.Builder builder) {
        int i = start;
        while (i < end) {
            char ch = code.charAt(i);
            int next;
            // Line comments; '#' and ';' only count at the start or after whitespace
            Iterator it = rules.lineComments.iterator();
            while (true) {
                if (!it.hasNext()) {
                    next = -1;
                    break;
                }
                String marker = (String) it.next();
                // Checks the character just before i in the whole text, so "a#b" or "x;y" is not
                // read as a comment. The test is skipped at index zero.
                if (!StringsKt.startsWith(code, marker, i, false) || ((marker.equals("#") || marker.equals(";")) && i > 0 && !CharsKt.isWhitespace(code.charAt(i - 1)))) {
                    continue;
                }
                // The comment stops before the newline, so the newline itself stays uncoloured. A
                // search that runs past end is clamped to end.
                next = StringsKt.indexOf(code, '\n', i, false);
                if (next < 0 || next > end) {
                    next = end;
                }
                break;
            }
            if (next >= 0) {
                addSpan(builder, i, next, palette.comment);
                i = next;
                continue;
            }
            String blockCommentStart = rules.blockCommentStart;
            // Rule sets with no block-comment start skip this step. When a start is set, the code
            // relies on blockCommentEnd being non-null as well.
            if (blockCommentStart != null && StringsKt.startsWith(code, blockCommentStart, i, false)) {
                int searchFrom = blockCommentStart.length() + i;
                String blockCommentEnd = rules.blockCommentEnd;
                int commentEnd = StringsKt.indexOf(code, blockCommentEnd, searchFrom, false);
                // An unclosed comment, or one whose end marker reaches past end, is coloured up to
                // end.
                if (commentEnd >= 0 && blockCommentEnd.length() + commentEnd <= end) {
                    next = blockCommentEnd.length() + commentEnd;
                } else {
                    next = end;
                }
                addSpan(builder, i, next, palette.comment);
                i = next;
                continue;
            }
            // The flag read here enables preprocessor lines. A '#' preceded on its line only by
            // spaces or tabs, as in "  #include <x>", colours the rest of that line with the meta
            // colour.
            if (rules.highlightOperators && ch == '#') {
                // '#' as the first non-blank character of a line starts a preprocessor line
                int back;
                for (back = i - 1; back >= 0 && (code.charAt(back) == ' ' || code.charAt(back) == '\t'); back--) {
                }
                if (back < 0 || code.charAt(back) == '\n') {
                    next = StringsKt.indexOf(code, '\n', i, false);
                    if (next < 0 || next > end) {
                        next = end;
                    }
                    addSpan(builder, i, next, palette.meta);
                    i = next;
                    continue;
                }
            }
            // A character listed in stringQuotes opens a string, and so does a backtick when the
            // flag read here is set.
            if (StringsKt.indexOf(rules.stringQuotes, ch, 0, false) >= 0 || (rules.highlightStrings && ch == '`')) {
                next = scanQuoted(code, i, end, rules);
                // A quoted key followed by ':' is coloured as a property
                addSpan(builder, i, next, (rules.highlightConstants && skipBlanks(code, next, end) == 58) ? palette.property : palette.string);
                i = next;
                continue;
            }
            Character escapeChar = rules.prefixChar;
            // The prefix character must be followed by a letter. Dots are allowed after that, so
            // "@pytest.mark.skip" becomes one meta span. A lone "@" falls through to the later
            // checks and is skipped.
            if (escapeChar != null && ch == escapeChar.charValue()) {
                int wordEnd = i + 1;
                if (wordEnd < end && Character.isLetter(code.charAt(wordEnd))) {
                    while (wordEnd < end && (isWordChar(code.charAt(wordEnd)) || code.charAt(wordEnd) == '.')) {
                        wordEnd++;
                    }
                    addSpan(builder, i, wordEnd, palette.meta);
                    i = wordEnd;
                    continue;
                }
            }
            // When the flag read here is set, "${HOME}" is coloured through its '}', or to end if
            // unclosed. "$PATH" and "$1" take their word characters, and "$?" takes two
            // characters.
            if (rules.highlightFunctions && ch == '$') {
                // $name or ${...} variables
                int nameStart = i + 1;
                if (nameStart < end) {
                    int varEnd;
                    if (code.charAt(nameStart) == '{') {
                        varEnd = StringsKt.indexOf(code, '}', nameStart, false);
                        if (varEnd >= 0 && varEnd < end) {
                            varEnd++;
                        } else {
                            varEnd = end;
                        }
                    } else {
                        varEnd = nameStart;
                        while (varEnd < end && isWordChar(code.charAt(varEnd))) {
                            varEnd++;
                        }
                        if (varEnd == nameStart) {
                            // With no word character after '$', the span still covers two
                            // characters so that forms like "$?" or "$@" are coloured. Because
                            // nameStart is below end, i + 2 never exceeds end.
                            varEnd = i + 2;
                        }
                    }
                    addSpan(builder, i, Math.min(varEnd, end), palette.meta);
                    i = Math.min(varEnd, end);
                    continue;
                }
            }
            // A digit starts a number only at the start of the range or after a non-word
            // character, so the "1" in "x1" stays part of the identifier.
            if (Character.isDigit(ch) && (i == start || !isWordChar(code.charAt(i - 1)))) {
                int numberEnd;
                for (numberEnd = i; numberEnd < end; numberEnd++) {
                    if (!isWordChar(code.charAt(numberEnd))) {
                        // Word characters are all consumed, which keeps "0xFF", "10L" and "1e5"
                        // whole. A dot continues the number only when a digit follows it, so
                        // "3.14" is one number while "1..5" stops at the first dot.
                        if (code.charAt(numberEnd) != '.') {
                            break;
                        }
                        int afterDot = numberEnd + 1;
                        if (afterDot >= end || !Character.isDigit(code.charAt(afterDot))) {
                            break;
                        }
                    }
                }
                addSpan(builder, i, numberEnd, palette.number);
                i = numberEnd;
                continue;
            }
            // Operators, punctuation and whitespace are skipped one character at a time without a
            // span.
            if (!Character.isLetter(ch) && ch != '_' && ch != '$') {
                i++;
                continue;
            }
            for (next = i + 1; next < end && (isWordChar(code.charAt(next)) || code.charAt(next) == '$'); next++) {
            }
            String word = code.substring(i, next);
            String lookup;
            // The flag read here makes lookups use the lower-cased word. For example, a set
            // holding "select" then also matches "SELECT".
            if (rules.highlightBrackets) {
                lookup = word.toLowerCase(Locale.ROOT);
            } else {
                lookup = word;
            }
            // Keyword-set matches get the palette's annotation colour and matches from the second
            // set get its number colour. Both sets are checked with the same lookup string.
            if (((Set) rules.keywords).contains(lookup)) {
                addSpan(builder, i, next, palette.annotation);
            } else if (rules.types.contains(lookup)) {
                addSpan(builder, i, next, palette.number);
            } else if (rules.markupTags && skipBlanks(code, next, end) == 40) {
                addSpan(builder, i, next, palette.function);
            } else if (rules.ignoreCase && word.length() > 1 && Character.isUpperCase(word.charAt(0))) {
                // Capitalised words with a lower-case letter are treated as type names
                for (int k = 0; k < word.length(); k++) {
                    if (Character.isLowerCase(word.charAt(k))) {
                        addSpan(builder, i, next, palette.type);
                        break;
                    }
                }
            }
            i = next;
        }
    }

    /* Returns the first character at or after i that is not a space or tab, or -1 if none is left. */
    public static int skipBlanks(String code, int i, int end) {
        while (i < end && (code.charAt(i) == ' ' || code.charAt(i) == '\t')) {
            i++;
        }
        if (i < end) {
            return code.charAt(i);
        }
        return -1;
    }

    /**
     * Empty or reversed ranges add nothing, so callers can pass an end equal to start, for example
     * an unclosed token at the very end. The style sets only the colour.
     */
    public static void addSpan(AnnotatedString.Builder builder, int start, int end, long color) {
        if (end > start) {
            builder.addStyle(new richtext.SpanStyle(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534).style, start, end);
        }
    }

    /* Returns the index just past the quoted string that starts at i. */
    public static int scanQuoted(String code, int i, int end, SyntaxRules rules) {
        char quote = code.charAt(i);
        // The flag read here turns on triple-quoted strings. For '"""doc"""' the scan searches for
        // the three closing quotes from i + 3; if they are missing or reach past end, the string
        // runs to end.
        boolean tripleQuotes = rules.highlightNumbers;
        boolean multiline = false;
        if (tripleQuotes) {
            int third = i + 2;
            if (third < end && code.charAt(i + 1) == quote && code.charAt(third) == quote) {
                int closing = StringsKt.indexOf(code, "" + quote + quote + quote, i + 3, false);
                if (closing >= 0) {
                    closing += 3;
                    if (closing > end) {
                        return end;
                    }
                    return closing;
                }
                return end;
            }
        }
        // Backtick strings may span lines. Other quotes stop at a newline and return its index, so
        // the newline is left outside the span.
        if (quote == '`') {
            multiline = true;
        }
        int pos = i + 1;
        while (pos < end) {
            char c = code.charAt(pos);
            if (c == '\\') {
                // A backslash skips the next character, so in "a\"b" the escaped quote does not
                // end the string. If the skip goes past end, the loop exits and end is returned.
                pos += 2;
                continue;
            }
            if (c == quote) {
                return pos + 1;
            }
            if (c == '\n' && !multiline) {
                return pos;
            }
            pos++;
        }
        return end;
    }
}
