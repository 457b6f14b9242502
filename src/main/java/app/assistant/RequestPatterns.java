/*
 * Decides whether a chat message asks for code, and strips fenced code out of message text. Verb
 * lists in Arabic and English are wrapped by wordBounded so they start at a word edge.
 * wordsNearCode also requires a code-related word within 40 characters on either side.
 * isCodeRequest normalizes letters first so spelling variants meet the plain-letter lists.
 */
package app.assistant;

import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;
import app.MessageFormatter;

public abstract class RequestPatterns {

    /**
     * Matches a view verb close to a code word, in either order.
     */
    public static final Regex viewVerbs = wordsNearCode("حلل|تحليل|ثبت|اعرض|اظهر|ورني|وريني|ارني|اطبع|طبق|show|display|analy[sz]e|install|apply|print|reveal");

    public static final Regex createVerbs = wordsNearCode("اكتب|انشئ|انشاء|اعمل|ابن|برمج|ولد|صمم|اريد|ابغي|ابي|احتاج|اعطني|هات|ارسل|write|create|build|generate|make|implement|develop|want|need|give|send");
    /**
     * The same view verbs without the code-word condition; isCodeRequest uses it only when its
     * flag is set.
     */
    public static final Regex viewPattern = new Regex(wordBounded("حلل|تحليل|ثبت|اعرض|اظهر|ورني|وريني|ارني|اطبع|طبق|show|display|analy[sz]e|install|apply|print|reveal"));
    public static final Regex editPattern = new Regex(wordBounded("عدل|غير|بدل|اضف|احذف|امسح|ازل|صحح|اصلح|حسن|حول|رتب|edit|modify|change|add|remove|delete|fix|update|refactor|rename|replace|convert|optimi[sz]e"));
    /**
     * Non-greedy, so each fenced block ends at the next fence and two blocks stay separate.
     */
    public static final Regex codeBlockPattern = new Regex("```[\\s\\S]*?```");

    public static String cleanText(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        String strReplace = codeBlockPattern.replace(str, " ");
        // A fence left after removing complete blocks opens an unclosed block, so everything from
        // it on is cut; e.g. "see ```kotlin fun" becomes "see".
        int fenceIndex = StringsKt.indexOf(strReplace, "```", 0, false);
        if (fenceIndex >= 0) {
            strReplace = strReplace.substring(0, fenceIndex);
            Intrinsics.checkNotNullExpressionValue(strReplace, "substring(...)");
        }
        Pattern patternCompile = Pattern.compile("\\n{3,}");
        Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
        // Runs of three or more newlines collapse to one blank line.
        String strReplaceAll = patternCompile.matcher(strReplace).replaceAll("\n\n");
        Intrinsics.checkNotNullExpressionValue(strReplaceAll, "replaceAll(...)");
        return StringsKt.trim((CharSequence) strReplaceAll).toString();
    }

    /**
     * DOT_MATCHES_ALL lets the 40-character gap cross newlines; e.g. "write a small python script"
     * matches from "write" through "python".
     */
    public static Regex wordsNearCode(String str) {
        String strWordBounded = wordBounded(str);
        return new Regex((strWordBounded + ".{0,40}(?:كود|اكواد|برنامج|سكربت|سكريبت|دالة|دوال|كلاس|ملف|سطر|اسطر|خوارزمي|code|script|function|class|snippet|file|source|html|css|javascript|python|kotlin|java|sql|json|xml|php|swift|dart|regex|bash|zip|زيب|مضغوط|مشروع|project|website|c\\+\\+|c#)|(?:كود|اكواد|برنامج|سكربت|سكريبت|دالة|دوال|كلاس|ملف|سطر|اسطر|خوارزمي|code|script|function|class|snippet|file|source|html|css|javascript|python|kotlin|java|sql|json|xml|php|swift|dart|regex|bash|zip|زيب|مضغوط|مشروع|project|website|c\\+\\+|c#).{0,40}" + strWordBounded), RegexOption.DOT_MATCHES_ALL);
    }

    /**
     * The lookbehind requires no letter right before the match and allows an optional leading و or
     * ف; nothing bounds the end, so "show" also matches inside "shows".
     */
    public static String wordBounded(String str) {
        return MessageFormatter.concat("(?<!\\p{L})[وف]?(?:", str, ")");
    }

    public static boolean isCodeRequest(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "text");
        // Any fence counts as a code request before the other checks run.
        if (StringsKt.contains(str, "```", false)) {
            return true;
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Removes Arabic vowel marks and the tatweel, then unifies alef forms and turns ى into ي,
        // so the lowercased text compares with the plain spellings in the lists.
        Pattern patternCompile = Pattern.compile("[\\u064B-\\u0652\\u0640]");
        Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
        String strReplaceAll = patternCompile.matcher(lowerCase).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(strReplaceAll, "replaceAll(...)");
        Pattern patternCompile2 = Pattern.compile("[أإآٱ]");
        Intrinsics.checkNotNullExpressionValue(patternCompile2, "compile(...)");
        String strReplaceAll2 = patternCompile2.matcher(strReplaceAll).replaceAll("ا");
        Intrinsics.checkNotNullExpressionValue(strReplaceAll2, "replaceAll(...)");
        String strReplaceChar = StringsKt.replace(strReplaceAll2, 'ى', 'ي', false);
        // With z set, a bare edit or view verb is enough; create verbs always need a code word
        // nearby.
        return viewVerbs.containsMatchIn(strReplaceChar) || createVerbs.containsMatchIn(strReplaceChar) || (z && (editPattern.containsMatchIn(strReplaceChar) || viewPattern.containsMatchIn(strReplaceChar)));
    }
}
