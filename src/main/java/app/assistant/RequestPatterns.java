package app.assistant;

import app.MessageFormatter;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Regexes that decide whether a chat message asks for code.
 */
public abstract class RequestPatterns {

    /**
     * A verb and a code-related noun must lie within 40 characters of each other, in either order.
     */
    public static final G6.k_2 viewVerbs = wordsNearCode("حلل|تحليل|ثبت|اعرض|اظهر|ورني|وريني|ارني|اطبع|طبق|show|display|analy[sz]e|install|apply|print|reveal");

    public static final G6.k_2 createVerbs = wordsNearCode("اكتب|انشئ|انشاء|اعمل|ابن|برمج|ولد|صمم|اريد|ابغي|ابي|احتاج|اعطني|هات|ارسل|write|create|build|generate|make|implement|develop|want|need|give|send");
    public static final G6.k_2 viewPattern = new G6.k_2(wordBounded("حلل|تحليل|ثبت|اعرض|اظهر|ورني|وريني|ارني|اطبع|طبق|show|display|analy[sz]e|install|apply|print|reveal"));
    public static final G6.k_2 editPattern = new G6.k_2(wordBounded("عدل|غير|بدل|اضف|احذف|امسح|ازل|صحح|اصلح|حسن|حول|رتب|edit|modify|change|add|remove|delete|fix|update|refactor|rename|replace|convert|optimi[sz]e"));
    /**
     * Lazy, so each fenced block is matched separately; [\s\S] crosses newlines.
     */
    public static final G6.k_2 codeBlockPattern = new G6.k_2("```[\\s\\S]*?```");

    public static String cleanText(String str) {
        m5.j_2.e("text", str);
        String strReplace = codeBlockPattern.f(str, " ");
        // Closed blocks are already gone, so a fence found here is unclosed, and everything from
        // it on is cut.
        int fenceIndex = G6.m_2.s0(strReplace, "```", 0, false, 6);
        if (fenceIndex >= 0) {
            strReplace = strReplace.substring(0, fenceIndex);
            m5.j_2.d("substring(...)", strReplace);
        }
        Pattern patternCompile = Pattern.compile("\\n{3,}");
        m5.j_2.d("compile(...)", patternCompile);
        String strReplaceAll = patternCompile.matcher(strReplace).replaceAll("\n\n");
        m5.j_2.d("replaceAll(...)", strReplaceAll);
        return G6.m_2.N0(strReplaceAll).toString();
    }

    /**
     * DOT_MATCHES_ALL lets the 40-character gap span newlines.
     */
    public static G6.k_2 wordsNearCode(String str) {
        String strWordBounded = wordBounded(str);
        return new G6.k_2(MessageFormatter.join(strWordBounded, ".{0,40}(?:كود|اكواد|برنامج|سكربت|سكريبت|دالة|دوال|كلاس|ملف|سطر|اسطر|خوارزمي|code|script|function|class|snippet|file|source|html|css|javascript|python|kotlin|java|sql|json|xml|php|swift|dart|regex|bash|zip|زيب|مضغوط|مشروع|project|website|c\\+\\+|c#)|(?:كود|اكواد|برنامج|سكربت|سكريبت|دالة|دوال|كلاس|ملف|سطر|اسطر|خوارزمي|code|script|function|class|snippet|file|source|html|css|javascript|python|kotlin|java|sql|json|xml|php|swift|dart|regex|bash|zip|زيب|مضغوط|مشروع|project|website|c\\+\\+|c#).{0,40}", strWordBounded), G6.l_2.DOT_MATCHES_ALL);
    }

    /**
     * No letter may precede the word, and one leading و or ف is allowed. There is no trailing
     * boundary, so "make" also matches inside "makefile".
     */
    public static String wordBounded(String str) {
        return MessageFormatter.concat("(?<!\\p{L})[وف]?(?:", str, ")");
    }

    /**
     * Any text containing a fence always counts as a code request.
     */
    public static boolean isCodeRequest(String str, boolean z) {
        m5.j_2.e("text", str);
        if (G6.m_2.l0(str, "```", false)) {
            return true;
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        m5.j_2.d("toLowerCase(...)", lowerCase);
        // Arabic diacritics and tatweel are stripped and letter variants unified. New pattern
        // alternatives must use this normalised spelling.
        Pattern patternCompile = Pattern.compile("[\\u064B-\\u0652\\u0640]");
        m5.j_2.d("compile(...)", patternCompile);
        String strReplaceAll = patternCompile.matcher(lowerCase).replaceAll("");
        m5.j_2.d("replaceAll(...)", strReplaceAll);
        Pattern patternCompile2 = Pattern.compile("[أإآٱ]");
        m5.j_2.d("compile(...)", patternCompile2);
        String strReplaceAll2 = patternCompile2.matcher(strReplaceAll).replaceAll("ا");
        m5.j_2.d("replaceAll(...)", strReplaceAll2);
        String strReplaceChar = G6.t_2.g0(strReplaceAll2, 'ى', 'ي');
        // With z set, an edit or view verb alone is enough.
        return viewVerbs.a(strReplaceChar) || createVerbs.a(strReplaceChar) || (z && (editPattern.a(strReplaceChar) || viewPattern.a(strReplaceChar)));
    }
}
