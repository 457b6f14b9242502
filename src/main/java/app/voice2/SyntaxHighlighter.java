/*
 * Turns a code string and a language name into a HighlightResult of colored spans. The entry point
 * highlight first normalizes the language name, or guesses one from the content, and picks a
 * scanner. HTML and CSS have their own scanners, and YAML adds key and section patterns on top of
 * the generic pass. All other languages run highlightGeneric with one of the LanguageRules tables
 * built once in the static block. Every scanner writes colors from the given Palette into a single
 * HighlightBuilder through addSpan, and highlight builds the result at the end.
 */
package app.voice2;

import chars.CharUtils;
import collections.EmptyState;
import collections.PlainMode;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import lists.ListFactory;
import ranges.IndexRange;
import sequences.MatchIterator;
import sequences.MatchSequence;
import strings.MatchGroup;
import strings.MatchResult;
import strings.PatternMatcher;
import strings.StringMatch;
import strings.StringUtils;
import styling.HighlightBuilder;
import styling.HighlightResult;
import styling.Span;

public abstract class SyntaxHighlighter {
    /**
     * One shared, immutable-by-reference rule table per language family, built in the static
     * initializer and read by highlight and by the HTML script handling; each pairs a keyword set
     * with a set of literal words that highlightGeneric colors with the number color.
     */
    public static final LanguageRules cRules;
    public static final LanguageRules cppRules;
    public static final LanguageRules csharpRules;
    public static final LanguageRules dartRules;
    public static final LanguageRules genericRules;
    public static final LanguageRules goRules;
    public static final LanguageRules javaRules;
    public static final LanguageRules javascriptRules;
    public static final LanguageRules jsonRules;
    public static final LanguageRules kotlinRules;
    public static final LanguageRules phpRules;
    public static final LanguageRules pythonRules;
    public static final LanguageRules rustRules;
    public static final LanguageRules sqlRules;
    public static final LanguageRules stringOnlyRules;
    public static final LanguageRules swiftRules;
    public static final LanguageRules typescriptRules;
    public static final LanguageRules bashRules;
    public static final LanguageRules yamlRules;
    /**
     * Finds key names at the start of a line for YAML, INI, TOML and properties text. Group 1 is
     * indentation plus an optional "- " list marker, group 2 is the key, and group 3 is the ':' or
     * '=' after it. For "  - name: x", group 2 is "name".
     */
    public static final PatternMatcher yamlKeyPattern;
    /**
     * Matches a whole bracketed header line such as "[server]" or "[a.b]", allowing only leading
     * blanks; the brackets may not contain ']' or a newline.
     */
    public static final PatternMatcher yamlSectionPattern;

    static {
        // Each word list below is passed as one space-separated string to androidx.work.A_2.j,
        // whose Set<String> result is the exact-match lookup set for that language.
        final Set<String> KOTLIN_KEYWORDS = androidx.work.A_2
                .j("package import class interface object fun val var if else when for while do return break continue in is as try catch finally throw typealias this super override open abstract sealed data enum inner private protected public internal companion lateinit const suspend inline noinline crossinline reified operator infix vararg by init constructor get set where out tailrec external annotation actual expect");
        final Set<String> KOTLIN_WORDS = androidx.work.A_2.j("true false null");
        kotlinRules = new LanguageRules(KOTLIN_KEYWORDS, KOTLIN_WORDS, null, null, Character.valueOf('@'), 32444);
        final Set<String> JAVA_KEYWORDS = androidx.work.A_2
                .j("package import class interface enum extends implements new if else switch case default for while do return break continue try catch finally throw throws this super static final abstract public private protected synchronized volatile transient native instanceof void int long short byte char float double boolean var record sealed permits assert");
        final Set<String> JAVA_WORDS = androidx.work.A_2.j("true false null");

        javaRules = new LanguageRules(JAVA_KEYWORDS, JAVA_WORDS, null, null, Character.valueOf('@'), 32444);
        final Set<String> PYTHON_KEYWORDS = androidx.work.A_2
                .j("and as assert async await break class continue def del elif else except finally for from global if import in is lambda nonlocal not or pass raise return try while with yield match case");
        final Set<String> PYTHON_WORDS = androidx.work.A_2.j("True False None");

        // Python, bash, SQL, PHP, YAML and the generic table pass explicit line-comment markers;
        // highlightGeneric tries each marker at every position in list order.
        pythonRules = new LanguageRules(PYTHON_KEYWORDS, PYTHON_WORDS, ListFactory.listOf("#"), null, Character.valueOf('@'), 32432);
        final Set<String> JS_KEYWORDS = androidx.work.A_2
                .j("var let const function return if else for while do switch case default break continue new delete typeof instanceof in of this super class extends import export from as async await yield try catch finally throw void with static get set debugger");
        final Set<String> JS_WORDS = androidx.work.A_2.j("true false null undefined NaN Infinity");

        javascriptRules = new LanguageRules(JS_KEYWORDS, JS_WORDS, null, null, null, 32636);
        final Set<String> TS_KEYWORDS = androidx.work.A_2
                .j("var let const function return if else for while do switch case default break continue new delete typeof instanceof in of this super class extends import export from as async await yield try catch finally throw void with static get set debugger interface type enum implements namespace declare readonly abstract private protected public keyof infer is any string number boolean never unknown object");
        final Set<String> TS_WORDS = androidx.work.A_2.j("true false null undefined NaN Infinity");

        typescriptRules = new LanguageRules(TS_KEYWORDS, TS_WORDS, null, null, Character.valueOf('@'), 32380);
        final Set<String> C_KEYWORDS = androidx.work.A_2
                .j("auto break case char const continue default do double else enum extern float for goto if inline int long register restrict return short signed sizeof static struct switch typedef union unsigned void volatile while");
        final Set<String> C_WORDS = androidx.work.A_2.j("NULL true false");

        cRules = new LanguageRules(C_KEYWORDS, C_WORDS, null, null, null, 28668);
        final Set<String> CPP_KEYWORDS = androidx.work.A_2
                .j("auto break case char const continue default do double else enum extern float for goto if inline int long register return short signed sizeof static struct switch typedef union unsigned void volatile while class namespace template typename public private protected virtual override new delete this try catch throw using constexpr static_cast dynamic_cast const_cast reinterpret_cast bool explicit friend operator final noexcept");
        final Set<String> CPP_WORDS = androidx.work.A_2.j("nullptr NULL true false");

        cppRules = new LanguageRules(CPP_KEYWORDS, CPP_WORDS, null, null, null, 28668);
        final Set<String> CSHARP_KEYWORDS = androidx.work.A_2
                .j("using namespace class struct interface enum public private protected internal static readonly const void int long short byte char float double decimal bool string var new if else switch case default for foreach while do return break continue try catch finally throw this base override virtual abstract sealed async await in out ref is as get set partial delegate event lock params null");
        final Set<String> CSHARP_WORDS = androidx.work.A_2.j("true false null");

        csharpRules = new LanguageRules(CSHARP_KEYWORDS, CSHARP_WORDS, null, null, null, 32508);
        final Set<String> GO_KEYWORDS = androidx.work.A_2
                .j("break case chan const continue default defer else fallthrough for func go goto if import interface map package range return select struct switch type var");
        final Set<String> GO_WORDS = androidx.work.A_2.j("true false nil iota");

        goRules = new LanguageRules(GO_KEYWORDS, GO_WORDS, null, null, null, 32636);
        final Set<String> RUST_KEYWORDS = androidx.work.A_2
                .j("as async await break const continue crate dyn else enum extern fn for if impl in let loop match mod move mut pub ref return self Self static struct super trait type unsafe use where while");
        final Set<String> RUST_WORDS = androidx.work.A_2.j("true false");

        rustRules = new LanguageRules(RUST_KEYWORDS, RUST_WORDS, null, "\"", null, 32732);
        final Set<String> SWIFT_KEYWORDS = androidx.work.A_2
                .j("associatedtype class deinit enum extension fileprivate func import init inout internal let open operator private protocol public static struct subscript typealias var break case continue default defer do else fallthrough for guard if in repeat return switch where while as catch is throw throws try rethrows self super some any async await");
        final Set<String> SWIFT_WORDS = androidx.work.A_2.j("true false nil");

        swiftRules = new LanguageRules(SWIFT_KEYWORDS, SWIFT_WORDS, null, null, Character.valueOf('@'), 32444);
        final Set<String> DART_KEYWORDS = androidx.work.A_2
                .j("abstract as assert async await break case catch class const continue default deferred do dynamic else enum export extends extension external factory final finally for get hide if implements import in interface is late library mixin new on operator part required rethrow return set show static super switch sync this throw try typedef var void while with yield");
        final Set<String> DART_WORDS = androidx.work.A_2.j("true false null");

        dartRules = new LanguageRules(DART_KEYWORDS, DART_WORDS, null, null, Character.valueOf('@'), 32444);
        final Set<String> PHP_KEYWORDS = androidx.work.A_2
                .j("abstract and as break callable case catch class clone const continue declare default do echo else elseif empty extends final finally fn for foreach function global if implements include include_once instanceof interface isset list match namespace new or print private protected public require require_once return static switch throw trait try unset use var while xor yield");
        final Set<String> PHP_WORDS = androidx.work.A_2.j("true false null TRUE FALSE NULL");

        phpRules = new LanguageRules(PHP_KEYWORDS, PHP_WORDS, ListFactory.listOfAll(new String[]{"//", "#"}), null, null, 32760);
        // The SQL words are all lower-case, so upper-case SQL such as "SELECT" matches only if
        // these rules lower-case each identifier before lookup in highlightGeneric.
        final Set<String> SQL_KEYWORDS = androidx.work.A_2
                .j("select from where insert into values update set delete create table alter drop index view join inner left right outer full cross on group by order having limit offset union all distinct as and or not null is in like between exists case when then else end primary key foreign references default unique check constraint database if begin commit rollback transaction asc desc count sum avg min max true false");

        sqlRules = new LanguageRules(SQL_KEYWORDS, null, ListFactory.listOf("--"), null, null, 24058);
        final Set<String> BASH_KEYWORDS = androidx.work.A_2
                .j("if then else elif fi for while until do done case esac in function select return exit break continue local export readonly declare unset source alias set shift trap");
        final Set<String> BASH_WORDS = androidx.work.A_2.j("true false");

        bashRules = new LanguageRules(BASH_KEYWORDS, BASH_WORDS, ListFactory.listOf("#"), null, null, 29168);
        final Set<String> JSON_WORDS = androidx.work.A_2.j("true false null");

        // JSON has no keyword set of its own, only the literal words, and all its string literals
        // go through scanString.
        jsonRules = new LanguageRules(PlainMode.INSTANCE, JSON_WORDS, EmptyState.INSTANCE, "\"", null, 14800);
        final Set<String> YAML_WORDS = androidx.work.A_2.j("true false null yes no on off True False Null");

        // YAML lists both '#' and ';' as comment markers; highlightGeneric starts a comment with
        // either one only at the start of the text or after whitespace, so "a#b" stays plain.
        yamlRules = new LanguageRules(PlainMode.INSTANCE, YAML_WORDS, ListFactory.listOfAll(new String[]{"#", ";"}), null, null, 31216);
        final Set<String> GENERIC_KEYWORDS = androidx.work.A_2
                .j("if else for while do return break continue function def class import from export new try catch finally throw switch case default var let val const fun public private protected static void int string bool in is as not and or end then elsif unless begin local");
        final Set<String> GENERIC_WORDS = androidx.work.A_2.j("true false null nil none undefined");

        genericRules = new LanguageRules(GENERIC_KEYWORDS, GENERIC_WORDS, ListFactory.listOfAll(new String[]{"//", "#"}), null, null, 32760);
        // Used by highlightCss only to scan quoted CSS strings through scanString.
        stringOnlyRules = new LanguageRules(PlainMode.INSTANCE, null, null, "\"'", null, 32734);
        yamlKeyPattern = new PatternMatcher("(?m)^([ \\t]*(?:-[ \\t]+)?)([A-Za-z0-9_.\\-\"']+)([ \\t]*[:=])");
        yamlSectionPattern = new PatternMatcher("(?m)^[ \\t]*\\[[^\\]\\n]+\\]");
    }

    /**
     * Returns spans in the palette's colors for the given code. The language string may be a name
     * such as "python" or a file name such as "build.gradle". Unknown names fall back to the
     * generic rules. Content that resolves to "none" is returned without spans.
     */
    public static HighlightResult highlight(String code, String language, Palette palette) {
        // Empty input and input over 120000 characters skip all scanning and come back
        // unhighlighted, which bounds the cost of the per-character loops below.
        if (code.length() == 0 || code.length() > 120000) {
            return new HighlightResult(code, null, 6);
        }
        // The language name is trimmed, then lower-cased with Locale.ROOT, so the result does not
        // depend on the device's default locale.
        String lang = StringUtils.trim(language).toString();
        String lowered = lang.toLowerCase(Locale.ROOT);
        // A file name such as "main.kt" is reduced to its extension
        String langKey = StringUtils.substringAfterLast(lowered, ".");

        String lowercaseLang;
        label429:
        {
            // Each case checks the key's hashCode and then confirms it with equals. A key that
            // matches no case, or fails the equals check, leaves the switch and reaches the
            // "generic" assignment after it. Aliases collapse onto one canonical name, for example
            // "kts", "gradle" and "kotlin" all become "kotlin".
            switch (langKey.hashCode()) {
                case -1351281305:
                    if (langKey.equals("csharp")) {
                        lowercaseLang = "csharp";
                        break label429;
                    }
                    break;
                case -1240339754:
                    if (langKey.equals("golang")) {
                        lowercaseLang = "go";
                        break label429;
                    }
                    break;
                case -1237894073:
                    if (langKey.equals("gradle")) {
                        lowercaseLang = "kotlin";
                        break label429;
                    }
                    break;
                case -1125574399:
                    if (langKey.equals("kotlin")) {
                        lowercaseLang = "kotlin";
                        break label429;
                    }
                    break;
                case -973197092:
                    if (langKey.equals("python")) {
                        lowercaseLang = "python";
                        break label429;
                    }
                    break;
                case -926053069:
                    if (langKey.equals("properties")) {
                        lowercaseLang = "yaml";
                        break label429;
                    }
                    break;
                case -522285947:
                    if (langKey.equals("typescript")) {
                        lowercaseLang = "ts";
                        break label429;
                    }
                    break;
                case -104338729:
                    if (langKey.equals("python3")) {
                        lowercaseLang = "python";
                        break label429;
                    }
                    break;
                case 0: {
                    if (!langKey.equals("")) {
                        break;
                    }
                    // No language given: guess from the first non-blank content
                    CharSequence trimmed;
                    int firstNonWs = 0;
                    // Finds the first non-whitespace character. All-blank code yields an empty
                    // head, which matches none of the tests below and resolves to "none".
                    while (true) {
                        if (firstNonWs >= code.length()) {
                            trimmed = "";
                            break;
                        }
                        if (!CharUtils.isWhitespace(code.charAt(firstNonWs))) {
                            trimmed = code.subSequence(firstNonWs, code.length());
                            break;
                        }
                        firstNonWs++;
                    }

                    String head = trimmed.toString();
                    // Markup is assumed when the head starts with a doctype, an html tag or an XML
                    // declaration, or when it starts with '<' and contains "</" anywhere. So
                    // "<div>x</div>" becomes html, while "<b" alone does not.
                    if (!StringMatch.startsWith(head, "<!DOCTYPE", true) && !StringMatch.startsWith(head, "<html", true) && !StringMatch.startsWith(head, "<?xml", false) && (!StringMatch.startsWith(head, "<", false) || !StringUtils.contains(head, "</", false))) {
                        // The head counts as JSON only if it starts with '{' or '[' and also
                        // contains a double quote. For example "{\"a\":1}" becomes json, while
                        // "[1, 2]" has no quote and resolves to "none".
                        if (!StringMatch.startsWith(head, "{", false) && !StringMatch.startsWith(head, "[", false) || !StringUtils.contains(head, "\"", false)) {
                            lowercaseLang = "none";
                            break label429;
                        }

                        lowercaseLang = "json";
                        break label429;
                    }

                    lowercaseLang = "html";
                    break label429;
                }
                case 99:
                    if (langKey.equals("c")) {
                        lowercaseLang = "c";
                        break label429;
                    }
                    break;
                case 104:
                    if (langKey.equals("h")) {
                        lowercaseLang = "c";
                        break label429;
                    }
                    break;
                case 3168:
                    if (langKey.equals("cc")) {
                        lowercaseLang = "cpp";
                        break label429;
                    }
                    break;
                case 3184:
                    if (langKey.equals("cs")) {
                        lowercaseLang = "csharp";
                        break label429;
                    }
                    break;
                case 3304:
                    if (langKey.equals("go")) {
                        lowercaseLang = "go";
                        break label429;
                    }
                    break;
                case 3401:
                    if (langKey.equals("js")) {
                        lowercaseLang = "js";
                        break label429;
                    }
                    break;
                case 3433:
                    if (langKey.equals("kt")) {
                        lowercaseLang = "kotlin";
                        break label429;
                    }
                    break;
                case 3479:
                    if (langKey.equals("md")) {
                        lowercaseLang = "none";
                        break label429;
                    }
                    break;
                case 3593:
                    if (langKey.equals("py")) {
                        lowercaseLang = "python";
                        break label429;
                    }
                    break;
                case 3649:
                    if (langKey.equals("rs")) {
                        lowercaseLang = "rust";
                        break label429;
                    }
                    break;
                case 3669:
                    if (langKey.equals("sh")) {
                        lowercaseLang = "bash";
                        break label429;
                    }
                    break;
                case 3711:
                    if (langKey.equals("ts")) {
                        lowercaseLang = "ts";
                        break label429;
                    }
                    break;
                case 96515:
                    if (langKey.equals("c++")) {
                        lowercaseLang = "cpp";
                        break label429;
                    }
                    break;
                case 97301:
                    if (langKey.equals("bat")) {
                        lowercaseLang = "none";
                        break label429;
                    }
                    break;
                case 98618:
                    if (langKey.equals("cmd")) {
                        lowercaseLang = "none";
                        break label429;
                    }
                    break;
                case 98723:
                    if (langKey.equals("cpp")) {
                        lowercaseLang = "cpp";
                        break label429;
                    }
                    break;
                case 98819:
                    if (langKey.equals("css")) {
                        lowercaseLang = "css";
                        break label429;
                    }
                    break;
                case 98979:
                    if (langKey.equals("cxx")) {
                        lowercaseLang = "cpp";
                        break label429;
                    }
                    break;
                case 103528:
                    if (langKey.equals("hpp")) {
                        lowercaseLang = "cpp";
                        break label429;
                    }
                    break;
                case 103649:
                    if (langKey.equals("htm")) {
                        lowercaseLang = "html";
                        break label429;
                    }
                    break;
                case 104420:
                    if (langKey.equals("ini")) {
                        lowercaseLang = "yaml";
                        break label429;
                    }
                    break;
                case 105551:
                    if (langKey.equals("jsx")) {
                        lowercaseLang = "js";
                        break label429;
                    }
                    break;
                case 106538:
                    if (langKey.equals("kts")) {
                        lowercaseLang = "kotlin";
                        break label429;
                    }
                    break;
                case 108150:
                    if (langKey.equals("mjs")) {
                        lowercaseLang = "js";
                        break label429;
                    }
                    break;
                case 110968:
                    if (langKey.equals("php")) {
                        lowercaseLang = "php";
                        break label429;
                    }
                    break;
                case 114126:
                    if (langKey.equals("sql")) {
                        lowercaseLang = "sql";
                        break label429;
                    }
                    break;
                case 114276:
                    if (langKey.equals("svg")) {
                        lowercaseLang = "html";
                        break label429;
                    }
                    break;
                case 115161:
                    if (langKey.equals("tsx")) {
                        lowercaseLang = "ts";
                        break label429;
                    }
                    break;
                case 115312:
                    if (langKey.equals("txt")) {
                        lowercaseLang = "none";
                        break label429;
                    }
                    break;
                case 118807:
                    if (langKey.equals("xml")) {
                        lowercaseLang = "html";
                        break label429;
                    }
                    break;
                case 119768:
                    if (langKey.equals("yml")) {
                        lowercaseLang = "yaml";
                        break label429;
                    }
                    break;
                case 120911:
                    if (langKey.equals("zsh")) {
                        lowercaseLang = "bash";
                        break label429;
                    }
                    break;
                case 3016404:
                    if (langKey.equals("bash")) {
                        lowercaseLang = "bash";
                        break label429;
                    }
                    break;
                case 3075967:
                    if (langKey.equals("dart")) {
                        lowercaseLang = "dart";
                        break label429;
                    }
                    break;
                case 3083269:
                    if (langKey.equals("diff")) {
                        lowercaseLang = "none";
                        break label429;
                    }
                    break;
                case 3213227:
                    if (langKey.equals("html")) {
                        lowercaseLang = "html";
                        break label429;
                    }
                    break;
                case 3254818:
                    if (langKey.equals("java")) {
                        lowercaseLang = "java";
                        break label429;
                    }
                    break;
                case 3271912:
                    if (langKey.equals("json")) {
                        lowercaseLang = "json";
                        break label429;
                    }
                    break;
                case 3318169:
                    if (langKey.equals("less")) {
                        lowercaseLang = "css";
                        break label429;
                    }
                    break;
                case 3386882:
                    if (langKey.equals("node")) {
                        lowercaseLang = "js";
                        break label429;
                    }
                    break;
                case 3512292:
                    if (langKey.equals("rust")) {
                        lowercaseLang = "rust";
                        break label429;
                    }
                    break;
                case 3524784:
                    if (langKey.equals("scss")) {
                        lowercaseLang = "css";
                        break label429;
                    }
                    break;
                case 3556653:
                    if (langKey.equals("text")) {
                        lowercaseLang = "none";
                        break label429;
                    }
                    break;
                case 3565914:
                    if (langKey.equals("toml")) {
                        lowercaseLang = "yaml";
                        break label429;
                    }
                    break;
                case 3701415:
                    if (langKey.equals("yaml")) {
                        lowercaseLang = "yaml";
                        break label429;
                    }
                    break;
                case 93509434:
                    if (langKey.equals("batch")) {
                        lowercaseLang = "none";
                        break label429;
                    }
                    break;
                case 101429371:
                    if (langKey.equals("jsonc")) {
                        lowercaseLang = "json";
                        break label429;
                    }
                    break;
                case 106748362:
                    if (langKey.equals("plain")) {
                        lowercaseLang = "none";
                        break label429;
                    }
                    break;
                case 109329021:
                    if (langKey.equals("setup")) {
                        lowercaseLang = "python";
                        break label429;
                    }
                    break;
                case 109403696:
                    if (langKey.equals("shell")) {
                        lowercaseLang = "bash";
                        break label429;
                    }
                    break;
                case 109854227:
                    if (langKey.equals("swift")) {
                        lowercaseLang = "swift";
                        break label429;
                    }
                    break;
                case 114035747:
                    if (langKey.equals("xhtml")) {
                        lowercaseLang = "html";
                        break label429;
                    }
                    break;
                case 188995949:
                    if (langKey.equals("javascript")) {
                        lowercaseLang = "js";
                        break label429;
                    }
                    break;
                case 246938863:
                    if (langKey.equals("markdown")) {
                        lowercaseLang = "none";
                        break label429;
                    }
                    break;
                case 951510359:
                    if (langKey.equals("console")) {
                        lowercaseLang = "bash";
                        break label429;
                    }
                    break;
                case 1973234167:
                    if (langKey.equals("plaintext")) {
                        lowercaseLang = "none";
                        break label429;
                    }
            }

            // Reached from every case that breaks instead of jumping to label429, so any
            // unrecognized name is highlighted with the generic rules.
            lowercaseLang = "generic";
        }

        // "none" covers plain text, markdown, diff and batch names as well as undetected content,
        // all returned without spans.
        if (lowercaseLang.equals("none")) {
            return new HighlightResult(code, null, 6);
        }
        final HighlightBuilder b = new HighlightBuilder();
        b.setText(code);
        int n = code.length();
        // Only html, css and yaml get dedicated scanners that return early. Every other name
        // breaks out to the rules lookup below, where "generic" and anything unlisted hit the
        // default branch.
        switch (lowercaseLang.hashCode()) {
            case 3213227:
                if (lowercaseLang.equals("html")) {
                    int pos = 0;
                    // Walks the markup one construct at a time. Text outside tags and comments
                    // gets no span and is skipped one character at a time.
                    while (pos < n) {
                        if (StringMatch.startsWithAt(pos, code, "<!--", false)) {
                            // The search for "-->" starts after the opening "<!--". The span then
                            // covers the three closing characters, and an unterminated comment
                            // colors through to the end of the code.
                            int commentEnd = StringUtils.indexOfDefault(code, "-->", pos + 4, false, 4);
                            if (commentEnd >= 0) {
                                commentEnd += 3;
                                if (commentEnd > n) {
                                    commentEnd = n;
                                }
                            } else {
                                commentEnd = n;
                            }
                            addSpan(b, pos, commentEnd, palette.commentColor);
                            pos = commentEnd;
                            continue;
                        }

                        int nameStart = pos + 1;
                        // A tag starts with '<' followed by a letter, '/', '!' or '?'. A lone '<',
                        // as in "a < b", is skipped as text.
                        if (code.charAt(pos) == '<' && nameStart < n && (Character.isLetter(code.charAt(nameStart))
                                || code.charAt(nameStart) == '/' || code.charAt(nameStart) == '!' || code.charAt(nameStart) == '?')) {
                            // Only end tags set closing. The later script and style handling must
                            // run for opening tags only, or "</script>" would search for another
                            // closing tag.
                            int closing = code.charAt(nameStart) == '/' ? 1 : 0;
                            // For "</x", "<!x" and "<?x" the name starts one character later, past
                            // the marker character.
                            if (code.charAt(nameStart) == '/' || code.charAt(nameStart) == '!' || code.charAt(nameStart) == '?') {
                                nameStart = pos + 2;
                            }

                            int cursor;
                            for (cursor = nameStart; cursor < n && (Character.isLetterOrDigit(code.charAt(cursor)) || code.charAt(cursor) == '-'
                                    || code.charAt(cursor) == ':' || code.charAt(cursor) == '_' || code.charAt(cursor) == '.'); cursor++) {
                            }

                            String tagName = code.substring(nameStart, cursor);
                            // The tag name is lower-cased so that "<SCRIPT>" and "<Style>" also
                            // trigger the embedded-content handling below.
                            String tag = tagName.toLowerCase(Locale.ROOT);
                            long tagColor = palette.tagColor;
                            // The tag color covers the '<', any marker character and the name, for
                            // example "<a" or "</div".
                            addSpan(b, pos, cursor, tagColor);

                            // Attributes and quoted values up to the closing '>'
                            while (cursor < n && code.charAt(cursor) != '>') {
                                char ch = code.charAt(cursor);
                                // Quoted values are colored as strings. Other characters that
                                // cannot start an attribute name, such as '=', '/' or spaces, are
                                // skipped one at a time.
                                if (ch != '"' && ch != '\'') {
                                    if (!Character.isLetter(ch) && ch != '_' && ch != '@' && ch != ':') {
                                        cursor++;
                                        continue;
                                    }
                                    int attrEnd;
                                    // Attribute names may contain '-', ':', '.', '@' and '_', so
                                    // names such as "data-id", "xml:lang" or "@click" form a
                                    // single span.
                                    for (attrEnd = cursor; attrEnd < n && (Character.isLetterOrDigit(code.charAt(attrEnd))
                                            || code.charAt(attrEnd) == '-' || code.charAt(attrEnd) == '_' || code.charAt(attrEnd) == ':'
                                            || code.charAt(attrEnd) == '.' || code.charAt(attrEnd) == '@'); attrEnd++) {
                                    }
                                    addSpan(b, cursor, attrEnd, palette.attributeColor);
                                    cursor = attrEnd;
                                    continue;
                                }
                                // The string span runs to the matching quote of the same kind and
                                // includes it. The pre-increment moves past the closing quote, and
                                // a missing quote extends the value to the end of the code. For <a
                                // href="x">, the spans are "<a", "href", "\"x\"" and ">".
                                int closeQuote = StringUtils.indexOfCharDefault(code, ch, cursor + 1, 4);
                                if (closeQuote < 0 || ++closeQuote > n) {
                                    closeQuote = n;
                                }
                                addSpan(b, cursor, closeQuote, palette.stringColor);
                                cursor = closeQuote;
                            }

                            // The closing '>' gets the tag color and scanning resumes after it. An
                            // unterminated tag ends the loop at the end of the code.
                            if (cursor < n) {
                                pos = cursor + 1;
                                addSpan(b, cursor, pos, tagColor);
                            } else {
                                pos = cursor;
                            }

                            // Embedded script and style content up to the matching closing tag
                            if (closing == 0 && (tag.equals("script") || tag.equals("style"))) {
                                // The embedded block ends at the next "</script" or "</style"
                                // after the opening tag. The closing tag itself is left for the
                                // main loop, which colors it as a normal end tag.
                                int blockEnd = StringUtils.indexOf(code, "</".concat(tag), pos, true);
                                if (blockEnd < 0 || blockEnd > n) {
                                    blockEnd = n;
                                }

                                if (tag.equals("script")) {
                                    // Script content uses the JavaScript rules and style content
                                    // uses the CSS scanner. Both write into the same builder with
                                    // absolute offsets, so their spans line up with the rest of
                                    // the document.
                                    highlightGeneric(code, pos, blockEnd, SyntaxHighlighter.javascriptRules, palette, b);
                                } else {
                                    highlightCss(code, pos, blockEnd, palette, b);
                                }

                                pos = blockEnd;
                            }
                        } else {
                            pos++;
                        }
                    }
                    return b.build();
                }
                break;
            case 98819:
                if (lowercaseLang.equals("css")) {
                    highlightCss(code, 0, n, palette, b);
                    return b.build();
                }
                break;
            case 3701415:
                if (lowercaseLang.equals("yaml")) {
                    // The generic pass colors comments, strings, numbers and the literal words
                    // first. The section and key spans below are added to the same builder
                    // afterwards, for the same text.
                    highlightGeneric(code, 0, n, SyntaxHighlighter.yamlRules, palette, b);

                    MatchSequence sections = PatternMatcher.findAll(SyntaxHighlighter.yamlSectionPattern, code);
                    MatchIterator sectionIterator = new MatchIterator(sections);

                    while (sectionIterator.hasNext()) {
                        MatchResult section = (MatchResult) sectionIterator.next();
                        // Match ranges carry an inclusive last index, so one is added to get the
                        // exclusive end that addSpan expects.
                        addSpan(b, section.range().first, section.range().last + 1, palette.typeColor);
                    }

                    MatchSequence keys = PatternMatcher.findAll(SyntaxHighlighter.yamlKeyPattern, code);
                    MatchIterator keyIterator = new MatchIterator(keys);

                    while (keyIterator.hasNext()) {
                        // Only group 2, the key itself, is colored. The indentation, list dash and
                        // ':' or '=' separator captured by the other groups stay uncolored.
                        MatchGroup keyGroup = ((MatchResult) keyIterator.next()).groups.get(2);
                        if (keyGroup == null) {
                            continue;
                        }
                        IndexRange range = keyGroup.range;
                        addSpan(b, range.first, range.last + 1, palette.propertyColor);
                    }
                    return b.build();
                }
                break;
            default:
                break;
        }

        LanguageRules rules;
        switch (lowercaseLang) {
            case "csharp":
                rules = SyntaxHighlighter.csharpRules;
                break;
            case "kotlin":
                rules = SyntaxHighlighter.kotlinRules;
                break;
            case "python":
                rules = SyntaxHighlighter.pythonRules;
                break;
            case "c":
                rules = SyntaxHighlighter.cRules;
                break;
            case "go":
                rules = SyntaxHighlighter.goRules;
                break;
            case "js":
                rules = SyntaxHighlighter.javascriptRules;
                break;
            case "ts":
                rules = SyntaxHighlighter.typescriptRules;
                break;
            case "cpp":
                rules = SyntaxHighlighter.cppRules;
                break;
            case "php":
                rules = SyntaxHighlighter.phpRules;
                break;
            case "sql":
                rules = SyntaxHighlighter.sqlRules;
                break;
            case "bash":
                rules = SyntaxHighlighter.bashRules;
                break;
            case "dart":
                rules = SyntaxHighlighter.dartRules;
                break;
            case "java":
                rules = SyntaxHighlighter.javaRules;
                break;
            case "json":
                rules = SyntaxHighlighter.jsonRules;
                break;
            case "rust":
                rules = SyntaxHighlighter.rustRules;
                break;
            case "swift":
                rules = SyntaxHighlighter.swiftRules;
                break;
            default:
                rules = SyntaxHighlighter.genericRules;
                break;
        }
        // Every language without a dedicated scanner, including JSON, runs the generic scanner
        // over the whole code with its rule table.
        highlightGeneric(code, 0, n, rules, palette, b);
        return b.build();
    }

    /**
     * Word characters are letters, digits and '_'. highlightGeneric uses this to find identifier
     * ends and number boundaries.
     */
    public static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    /**
     * Every scanner goes through this helper. Empty or inverted ranges are dropped, so callers can
     * pass an unclamped end equal to start. Only the color varies; the remaining Span arguments
     * are fixed.
     */
    public static void addSpan(HighlightBuilder builder, int start, int end, long color) {
        if (end <= start) {
            return;
        } else {
            builder.add(new Span(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), start, end);
        }
    }

    /**
     * Returns the exclusive end of the string literal whose opening quote is at start, never
     * beyond end. Callers pick the quote character, so start must hold a quote.
     */
    public static int scanString(String code, int start, int end, LanguageRules rules) {
        char quote = code.charAt(start);
        int pos;
        int close;
        // With triple quotes enabled, three equal quotes open a block that runs to the next
        // identical triple. For """doc""" at 0, the closing triple is found at 6 and 9 is
        // returned. An unterminated block runs to end.
        if (rules.tripleQuotes) {
            pos = start + 2;
            if (pos < end && code.charAt(start + 1) == quote && code.charAt(pos) == quote) {
                String delimiter = "" + quote + quote + quote;
                close = StringUtils.indexOfDefault(code, delimiter, start + 3, false, 4);
                pos = close >= 0 ? close + 3 : end;
                return pos > end ? end : pos;
            }
        }

        // Backtick strings may span several lines
        boolean multi = quote == '`';

        // A backslash skips the following character, so \" does not close the string. A backslash
        // in the last position pushes pos past end, and the method returns end.
        for (pos = start + 1; pos < end; ++pos) {
            char c = code.charAt(pos);
            if (c == '\\') {
                ++pos;
            } else {
                if (c == quote) {
                    // The closing quote is included in the literal.
                    return pos + 1;
                }

                // An unclosed single-line string stops before the newline, so the next line is
                // scanned normally instead of being colored as string.
                if (c == '\n' && !multi) {
                    return pos;
                }
            }
        }

        return end;
    }

    /**
     * Colors the segment from start to end in place, using rule flags and word sets. At each
     * position the checks run in a fixed order: line comment, block comment, preprocessor line,
     * string, sigil annotation, dollar variable, number, then identifier. Every branch moves pos
     * forward by at least one character, so the loop always ends. Offsets are absolute positions
     * in code, which lets HTML script blocks reuse this method.
     */
    public static void highlightGeneric(String code, int start, int end, LanguageRules rules, Palette palette, HighlightBuilder builder) {
        int pos = start;

        while (pos < end) {
            char ch = code.charAt(pos);
            // Markers are tried in list order, and the first one that applies wins. tokenEnd stays
            // -1 when no line comment starts here.
            Iterator iterator = rules.lineComments.iterator();
            int tokenEnd;
            while (true) {
                if (!iterator.hasNext()) {
                    tokenEnd = -1;
                    break;
                }
                String marker = (String) iterator.next();
                // '#' and ';' only open a comment at the line start or after whitespace
                if (!StringMatch.startsWithAt(pos, code, marker, false)
                        || (marker.equals("#") || marker.equals(";")) && pos > 0 && !CharUtils.isWhitespace(code.charAt(pos - 1))) {
                    continue;
                }
                // A line comment ends before the newline, or at end if the segment ends first, so
                // the newline itself is never colored.
                tokenEnd = StringUtils.indexOfCharDefault(code, '\n', pos, 4);
                if (tokenEnd < 0 || tokenEnd > end) {
                    tokenEnd = end;
                }
                break;
            }

            token:
            {
                if (tokenEnd >= 0) {
                    addSpan(builder, pos, tokenEnd, palette.commentColor);
                } else {
                    String blockOpen = rules.blockOpen;
                    if (blockOpen != null && StringMatch.startsWithAt(pos, code, blockOpen, false)) {
                        int contentStart = blockOpen.length() + pos;
                        String blockClose = rules.blockClose;
                        int close = StringUtils.indexOfDefault(code, blockClose, contentStart, false, 4);
                        // A block comment whose close is missing, or lies beyond the segment end,
                        // is colored to the end of the segment.
                        if (close >= 0 && blockClose.length() + close <= end) {
                            tokenEnd = blockClose.length() + close;
                        } else {
                            tokenEnd = end;
                        }
                        addSpan(builder, pos, tokenEnd, palette.commentColor);
                    } else {
                        // Preprocessor directives start a line, optionally after blanks
                        if (rules.preprocessor && ch == '#') {
                            int back;
                            // Walks back over spaces and tabs only. The '#' is a directive if the
                            // code starts there or a newline comes next, so "  #include" qualifies
                            // but "x #y" does not.
                            for (back = pos - 1; back >= 0 && (code.charAt(back) == ' ' || code.charAt(back) == '\t'); back--) {
                            }
                            if (back < 0 || code.charAt(back) == '\n') {
                                tokenEnd = StringUtils.indexOfCharDefault(code, '\n', pos, 4);
                                if (tokenEnd < 0 || tokenEnd > end) {
                                    tokenEnd = end;
                                }
                                addSpan(builder, pos, tokenEnd, palette.annotationColor);
                                break token;
                            }
                        }

                        // A character found in the rule's delimiter string, or a backtick when
                        // backtick strings are enabled, opens a literal handled in the else branch
                        // at the end. Everything else continues through the checks below.
                        if (StringUtils.indexOfCharDefault(rules.stringDelims, ch, 0, 6) < 0 && (!rules.backtickStrings || ch != '`')) {
                            Character sigil = rules.sigil;
                            // A sigil followed by a letter colors a dotted name such as
                            // "@java.lang.Override" as an annotation. A sigil not followed by a
                            // letter falls through to the later checks.
                            if (sigil != null && ch == sigil.charValue()) {
                                int nameEnd = pos + 1;
                                if (nameEnd < end && Character.isLetter(code.charAt(nameEnd))) {
                                    for (; nameEnd < end && (isWordChar(code.charAt(nameEnd)) || code.charAt(nameEnd) == '.'); nameEnd++) {
                                    }
                                    addSpan(builder, pos, nameEnd, palette.annotationColor);
                                    pos = nameEnd;
                                    continue;
                                }
                            }

                            if (rules.dollarVars && ch == '$') {
                                int nameStart = pos + 1;
                                if (nameStart < end) {
                                    int nameEnd;
                                    // "${...}" runs to the first '}' inclusive, or to end if it is
                                    // missing. "$name" runs over word characters. A '$' followed
                                    // by a non-word character, as in "$?", colors just those two
                                    // characters, clamped to end.
                                    if (code.charAt(nameStart) == '{') {
                                        nameEnd = StringUtils.indexOfCharDefault(code, '}', nameStart, 4);
                                        if (nameEnd >= 0 && nameEnd < end) {
                                            nameEnd++;
                                        } else {
                                            nameEnd = end;
                                        }
                                    } else {
                                        for (nameEnd = nameStart; nameEnd < end && isWordChar(code.charAt(nameEnd)); nameEnd++) {
                                        }
                                        if (nameEnd == nameStart) {
                                            nameEnd = pos + 2;
                                        }
                                    }
                                    addSpan(builder, pos, Math.min(nameEnd, end), palette.annotationColor);
                                    pos = Math.min(nameEnd, end);
                                    continue;
                                }
                            }

                            // A digit starts a number only at the segment start or after a
                            // non-word character, so the "1" in "x1" belongs to the identifier
                            // instead.
                            if (Character.isDigit(ch) && (pos == start || !isWordChar(code.charAt(pos - 1)))) {
                                int numberEnd;
                                for (numberEnd = pos; numberEnd < end; numberEnd++) {
                                    // Word characters continue the number, covering forms such as
                                    // 0xFF, 10L and 1_000. A '.' continues it only when a digit
                                    // follows: "1.5f" is one span, while "1..5" stops after "1".
                                    // "1e-5" stops at the '-'.
                                    if (!isWordChar(code.charAt(numberEnd))) {
                                        if (code.charAt(numberEnd) != '.') {
                                            break;
                                        }
                                        int next = numberEnd + 1;
                                        if (next >= end || !Character.isDigit(code.charAt(next))) {
                                            break;
                                        }
                                    }
                                }
                                addSpan(builder, pos, numberEnd, palette.numberColor);
                                pos = numberEnd;
                                continue;
                            }

                            // Anything that cannot start an identifier, such as punctuation or
                            // whitespace, is skipped one character at a time without a span.
                            if (!Character.isLetter(ch) && ch != '_' && ch != '$') {
                                pos++;
                                continue;
                            }

                            // Identifiers may contain '$' after the first character, as in
                            // JavaScript names like "a$b".
                            for (tokenEnd = pos + 1; tokenEnd < end && (isWordChar(code.charAt(tokenEnd)) || code.charAt(tokenEnd) == '$'); tokenEnd++) {
                            }

                            String word = code.substring(pos, tokenEnd);
                            String lookup;
                            if (rules.caseInsensitive) {
                                lookup = word.toLowerCase(Locale.ROOT);
                            } else {
                                lookup = word;
                            }

                            // The checks run in priority order, so a keyword followed by '(' such
                            // as "if (" keeps the keyword color. Literal words use the number
                            // color. Identifiers that match nothing get no span, and scanning
                            // still resumes at tokenEnd.
                            if (rules.keywords.contains(lookup)) {
                                addSpan(builder, pos, tokenEnd, palette.keywordColor);
                            } else if (rules.builtins.contains(lookup)) {
                                addSpan(builder, pos, tokenEnd, palette.numberColor);
                            } else if (rules.functionCalls && peekNonSpace(code, tokenEnd, end) == '(') {
                                addSpan(builder, pos, tokenEnd, palette.functionColor);
                            } else if (rules.capitalizedTypes && word.length() > 1 && Character.isUpperCase(word.charAt(0))) {
                                // Capitalized words containing a lowercase letter are treated as type names
                                for (int i = 0; i < word.length(); i++) {
                                    // The type color requires a leading capital, a length over one
                                    // and at least one lower-case letter. "String" qualifies,
                                    // while "MAX" and "T" do not.
                                    if (Character.isLowerCase(word.charAt(i))) {
                                        addSpan(builder, pos, tokenEnd, palette.typeColor);
                                        break;
                                    }
                                }
                            }
                        } else {
                            tokenEnd = scanString(code, pos, end, rules);
                            // With colon keys enabled, a string followed by ':', after optional
                            // blanks, is colored as a property. In {"a": 1}, "\"a\"" becomes a
                            // property and 1 a number.
                            addSpan(builder, pos, tokenEnd, rules.colonKeys && peekNonSpace(code, tokenEnd, end) == ':' ? palette.propertyColor : palette.stringColor);
                        }
                    }
                }
            }

            pos = tokenEnd;
        }
    }

    /**
     * Returns the first character at or after start that is not a space or tab, as an int, or -1
     * when the segment ends first. Newlines are not skipped, so "foo\n(" does not count as a call.
     */
    public static int peekNonSpace(String code, int start, int end) {
        while (start < end && (code.charAt(start) == ' ' || code.charAt(start) == '\t')) {
            ++start;
        }

        return start < end ? code.charAt(start) : -1;
    }

    /**
     * Colors CSS from start to end. depth counts open braces, so the code can tell selectors
     * (depth 0) from declarations inside a rule block. An unmatched '}' never drives depth below
     * zero. Braces themselves get no span. Like highlightGeneric, it uses absolute offsets, so it
     * works for embedded HTML style blocks.
     */
    public static void highlightCss(String code, int start, int end, Palette palette, HighlightBuilder builder) {
        int depth = 0;
        int pos = start;

        while (pos < end) {
            char ch = code.charAt(pos);
            int tokenEnd = pos + 1;
            char next;
            if (tokenEnd < end) {
                next = code.charAt(tokenEnd);
            } else {
                // A space stands in for the missing next character at the segment end, so every
                // "next is a letter or digit" test fails there.
                next = ' ';
            }

            int stop;
            if (ch == '/' && next == '*') {
                stop = StringUtils.indexOfDefault(code, "*/", pos + 2, false, 4);
                if (stop >= 0) {
                    stop += 2;
                    if (stop > end) {
                        stop = end;
                    }
                } else {
                    stop = end;
                }

                addSpan(builder, pos, stop, palette.commentColor);
            } else {
                if (ch != '"' && ch != '\'') {
                    if (ch == '{') {
                        depth++;
                    } else if (ch == '}') {
                        if (depth > 0) {
                            depth--;
                        }
                    } else if (ch != '@' && ch != '!' || !Character.isLetter(next)) {
                        // At depth 0, "#id" and ".class" selectors are colored as attributes.
                        // Inside a block, a '#' followed by a letter or digit, as in "#fff", is a
                        // hex color instead.
                        if ((ch == '#' || ch == '.') && depth == 0 && (Character.isLetter(next) || next == '-' || next == '_')) {
                            // Selector outside of a rule block
                            for (; tokenEnd < end && (Character.isLetterOrDigit(code.charAt(tokenEnd)) || code.charAt(tokenEnd) == '-' || code.charAt(tokenEnd) == '_'); tokenEnd++) {
                            }

                            addSpan(builder, pos, tokenEnd, palette.attributeColor);
                        } else if (ch == '#' && depth > 0 && Character.isLetterOrDigit(next)) {
                            // Hex color value
                            for (; tokenEnd < end && Character.isLetterOrDigit(code.charAt(tokenEnd)); tokenEnd++) {
                            }

                            addSpan(builder, pos, tokenEnd, palette.numberColor);
                        } else if (depth > 0 && (Character.isDigit(ch) || (ch == '-' || ch == '.') && Character.isDigit(next))) {
                            // Number followed by an optional unit
                            for (; tokenEnd < end && (Character.isDigit(code.charAt(tokenEnd)) || code.charAt(tokenEnd) == '.'); tokenEnd++) {
                            }
                            for (; tokenEnd < end && (Character.isLetter(code.charAt(tokenEnd)) || code.charAt(tokenEnd) == '%'); tokenEnd++) {
                            }

                            addSpan(builder, pos, tokenEnd, palette.numberColor);
                        } else if (Character.isLetter(ch) || ch == '_' || ch == '-' && Character.isLetter(next)) {
                            for (; tokenEnd < end && (Character.isLetterOrDigit(code.charAt(tokenEnd)) || code.charAt(tokenEnd) == '-' || code.charAt(tokenEnd) == '_'); tokenEnd++) {
                            }

                            if (depth == 0) {
                                addSpan(builder, pos, tokenEnd, palette.tagColor);
                            } else {
                                int following = peekNonSpace(code, tokenEnd, end);
                                if (following != '(') {
                                    if (following == ':') {
                                        addSpan(builder, pos, tokenEnd, palette.propertyColor);
                                    }
                                } else {
                                    addSpan(builder, pos, tokenEnd, palette.functionColor);
                                }
                            }
                        }
                    } else {
                        // At-rules and !important
                        for (; tokenEnd < end && (Character.isLetterOrDigit(code.charAt(tokenEnd)) || code.charAt(tokenEnd) == '-'); tokenEnd++) {
                        }

                        addSpan(builder, pos, tokenEnd, palette.keywordColor);
                    }

                    // Every branch in this block advances at least one character. A lone '{', '}'
                    // or any unclassified character moves exactly one position.
                    pos = tokenEnd;
                    continue;
                }

                // Quoted CSS strings of either quote style are scanned with the string-only rules,
                // so escapes and the stop at a newline behave as in highlightGeneric.
                stop = scanString(code, pos, end, stringOnlyRules);
                addSpan(builder, pos, stop, palette.stringColor);
            }

            pos = stop;
        }
    }
}
