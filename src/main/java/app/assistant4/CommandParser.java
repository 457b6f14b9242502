package app.assistant4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import text.TextNormalizer;

public abstract class CommandParser {
    public static final Set stopWords = Y4.l_2.G0(new String[]{"", "",
            "", "", "", "",
            "", "", "", "",
            "", "", "", "", "", "", "", "", ""});
    public static final String[] negationWords = {"", "",
            "", "", "", ""};
    public static final String[] negationPhrases = {"", "", "", "", "", ""};
    public static final String[] recordWords = {"", "",
            "", "", "", ""};
    public static final String[] recordStartWords = {"", "",
            "", "", ""};
    public static final String[] recordExtraWords = {"", "", "", ""};
    public static final String[] screenshotWords = {"", "",
            "", "", "",
            "", "", "", "",
            "", "", "", "", "", "", "", ""};
    public static final String[] screenshotPhrases = {"screenshot", "screenshots", "",
            "",
            "\u0633\u0643\u0631\u064a\u0646_\u0634\u0648\u062a"};
    public static final String[] analyzeWords = {"", "", "",
            "", "", "", "", "", "", "",
            "", ""};
    public static final String[] recordStopWords = {"", "",
            "", "", "",
            "", "", "", "", "", ""};
    public static final String[] recordPauseWords = {"", "", "", ""};
    public static final String[] recordResumeWords = {"", "",
            "", "", "",
            "", "", "", ""};
    public static final String[] recordStartOnlyWords = {"", "",
            "", "", ""};
    public static final String[] analyzeExtraWords = {"", "", "", "", ""};
    public static final Object numberMap;
    public static final G6.k_2 durationRegex;
    public static final G6.k_2 afterRegex;
    public static final String[] muteWords;
    public static final String[] silenceWords;
    public static final G6.k_2 emptyRegex;
    public static final G6.k_2 openAndSearchRegex;
    public static final String[] showWords;
    public static final String[] shareWords;
    public static final String[] deleteWords;
    public static final String[] screenshotActionWords;
    public static final String[] recordingNounWords;
    public static final String[] pronounWords;
    public static final String[] referenceWords;
    public static final List mediaActionKeywords;
    public static final String[] ordinalWords;
    public static final String[] unitWords;

    static {
        // Number words mapped to their numeric values
        numberMap = Y4.y_2.H(new X4.i_2[]{
                new X4.i_2("", 0.5),
                new X4.i_2("", 0.25),
                new X4.i_2("", 1.0),
                new X4.i_2("", 1.0),
                new X4.i_2("", 2.0),
                new X4.i_2("", 3.0),
                new X4.i_2("", 3.0),
                new X4.i_2("", 4.0),
                new X4.i_2("", 4.0),
                new X4.i_2("", 5.0),
                new X4.i_2("", 5.0),
                new X4.i_2("", 6.0),
                new X4.i_2("", 6.0),
                new X4.i_2("", 7.0),
                new X4.i_2("", 7.0),
                new X4.i_2("", 8.0),
                new X4.i_2("", 8.0),
                new X4.i_2("", 9.0),
                new X4.i_2("", 9.0),
                new X4.i_2("", 10.0),
                new X4.i_2("", 10.0),
                new X4.i_2("", 20.0),
                new X4.i_2("", 30.0),
                new X4.i_2("", 40.0),
                new X4.i_2("", 50.0),
                new X4.i_2("", 60.0),
                new X4.i_2("one", 1.0),
                new X4.i_2("two", 2.0),
                new X4.i_2("three", 3.0),
                new X4.i_2("four", 4.0),
                new X4.i_2("five", 5.0),
                new X4.i_2("", 6.0),
                new X4.i_2("seven", 7.0),
                new X4.i_2("eight", 8.0),
                new X4.i_2("nine", 9.0),
                new X4.i_2("", 10.0),
                new X4.i_2("fifteen", 15.0),
                new X4.i_2("twenty", 20.0),
                new X4.i_2("thirty", 30.0),
                new X4.i_2("forty", 40.0),
                new X4.i_2("fifty", 50.0),
                new X4.i_2("sixty", 60.0),
                new X4.i_2("half", 0.5),
                new X4.i_2("", 1.0),
                new X4.i_2("", 1.0)
        });
        durationRegex = new G6.k_2("(?<![a-z\\u0621-\\u064A])(?:(\\d+(?:\\.\\d+)?)|(\u0646\u0635\u0641|\u0631\u0628\u0639|\u0648\u0627\u062d\u062f\u0647|\u0648\u0627\u062d\u062f|\u0627\u062b\u0646\u064a\u0646|\u062b\u0644\u0627\u062b\u0647|\u062b\u0644\u0627\u062b|\u0627\u0631\u0628\u0639\u0647|\u0627\u0631\u0628\u0639|\u062e\u0645\u0633\u0647|\u062e\u0645\u0633|\u0633\u062a\u0647|\u0633\u062a|\u0633\u0628\u0639\u0647|\u0633\u0628\u0639|\u062b\u0645\u0627\u0646\u064a\u0647|\u062b\u0645\u0627\u0646|\u062a\u0633\u0639\u0647|\u062a\u0633\u0639|\u0639\u0634\u0631\u064a\u0646|\u0639\u0634\u0631\u0647|\u0639\u0634\u0631|\u062b\u0644\u0627\u062b\u064a\u0646|\u0627\u0631\u0628\u0639\u064a\u0646|\u062e\u0645\u0633\u064a\u0646|\u0633\u062a\u064a\u0646|one|two|three|four|five|six|seven|eight|nine|ten|fifteen|twenty|thirty|forty|fifty|sixty|half|an|a))?\\s*(\u062b\u0627\u0646\u064a\u0647|\u062b\u0648\u0627\u0646\u064a|\u062b\u0648\u0627\u0646|\u062f\u0642\u064a\u0642\u062a\u064a\u0646|\u062f\u0642\u064a\u0642\u0647|\u062f\u0642\u0627\u064a\u0642|\u062f\u0642\u0627\u0626\u0642|\u0633\u0627\u0639\u062a\u064a\u0646|\u0633\u0627\u0639\u0647|\u0633\u0627\u0639\u0627\u062a|seconds?|secs?|minutes?|mins?|hours?)(?![a-z\\u0621-\\u064A])");
        afterRegex = new G6.k_2("(?<![\\u0621-\\u064A])\u0628\u0639\u062f(?![\\u0621-\\u064A])|(?<![a-z])(?:after|in)(?![a-z])");
        muteWords = new String[]{"", "",
                "", "",
                "", "", "", "", "",
                ""};
        silenceWords = new String[]{"", "", "without", "", "mute", "muted", "silent"};
        emptyRegex = new G6.k_2("");
        openAndSearchRegex = new G6.k_2("^(?:please\\s+)?(?:open|launch|start)\\s+(?:the\\s+)?(?:app\\s+)?(.+?)\\s+(?:and|then|and then)\\s+search(?:\\s+for|\\s+about)?\\s+(.+)$");
        showWords = new String[]{"", "", "",
                "", "", "", "", "", "",
                "", ""};
        shareWords = new String[]{"", "", "",
                "", "", ""};
        deleteWords = new String[]{"", "", "", "delete",
                "remove", "erase", "trash"};
        screenshotActionWords = new String[]{"", "", "", "",
                ""};
        recordingNounWords = new String[]{"", "", "",
                "", "", "", "",
                "", ""};
        pronounWords = new String[]{"", "", "", "",
                "", "", "", "", "", "",
                "", "", "", "", ""};
        referenceWords = new String[]{"", "that", "this", "them"};
        X4.i_2[] keywordPairs = new X4.i_2[12];
        MediaVerb show = MediaVerb.SHOW;
        keywordPairs[0] = new X4.i_2("", show);
        keywordPairs[1] = new X4.i_2("", show);
        keywordPairs[2] = new X4.i_2("", show);
        keywordPairs[3] = new X4.i_2("", show);
        keywordPairs[4] = new X4.i_2("", show);
        keywordPairs[5] = new X4.i_2("", show);
        MediaVerb share = MediaVerb.SHARE;
        keywordPairs[6] = new X4.i_2("", share);
        keywordPairs[7] = new X4.i_2("", share);
        keywordPairs[8] = new X4.i_2("", share);
        MediaVerb delete = MediaVerb.DELETE;
        keywordPairs[9] = new X4.i_2("", delete);
        keywordPairs[10] = new X4.i_2("", delete);
        keywordPairs[11] = new X4.i_2("", delete);
        mediaActionKeywords = R0.c_2.D(keywordPairs);
        ordinalWords = new String[]{"", "", "",
                "", "", "", "",
                "", "", "",
                "", "", "",
                "", "", "",
                "", "", "",
                "", "", "",
                "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""};
        unitWords = new String[]{"", "",
                "", "", "",
                "", "", "", "", "",
                "", ""};
    }

    public static ScreenAction parseScreenAction(String raw) {
        String text = G6.m_2.N0(raw).toString();
        if (text.length() != 0 && text.length() <= 140 && !G6.t_2.b0(text, "?", false) && !G6.t_2.b0(text, "", false)) {
            Iterable parts = G6.m_2.G0(TextNormalizer.normalizeArabicChars(TextNormalizer.cleanArabicText(text)), new char[]{});
            ArrayList words = new ArrayList<>();
            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    words.add(part);
                }
            }
            if (!words.isEmpty() && words.size() <= 14) {
                ArrayList wordVariants = new ArrayList<>(Y4.o_2.S(words, 10));
                for (String word : (ArrayList<String>) words) {
                    wordVariants.add(expandWordVariants(word));
                }
                boolean hasRecordWord = containsAny(wordVariants, recordWords);
                boolean isRecordCommand = containsAny(wordVariants, recordStartWords)
                        || (hasRecordWord && containsAny(wordVariants, recordExtraWords));
                if (!containsAny(wordVariants, negationWords) && !containsAny(wordVariants, negationPhrases)) {
                    Object firstWord = words.get(0);
                    Set leadWords = stopWords;
                    boolean analyzeByLeadWord = leadWords.contains(firstWord) && hasRecordWord
                            && containsAny(wordVariants, analyzeExtraWords);
                    if (hasRecordWord && !isRecordCommand && (containsAny(wordVariants, analyzeWords) || analyzeByLeadWord)) {
                        return ScreenAction.ANALYZE_SCREEN;
                    }
                    if (!leadWords.contains(words.get(0))) {
                        if (isRecordCommand) {
                            if (containsAny(wordVariants, recordPauseWords)) {
                                return ScreenAction.RECORD_PAUSE;
                            }
                            if (containsAny(wordVariants, recordResumeWords)) {
                                return ScreenAction.RECORD_RESUME;
                            }
                            if (containsAny(wordVariants, recordStopWords)) {
                                return ScreenAction.RECORD_STOP;
                            }
                            if (hasRecordWord || containsAny(wordVariants, recordStartOnlyWords)) {
                                return ScreenAction.RECORD_START;
                            }
                        } else {
                            if (containsAny(wordVariants, screenshotPhrases)) {
                                return ScreenAction.SCREENSHOT;
                            }
                            if (words.contains("")
                                    && (words.contains("") || words.contains(""))) {
                                return ScreenAction.SCREENSHOT;
                            }
                            if (words.contains("")
                                    && (words.contains("") || words.contains(""))) {
                                return ScreenAction.SCREENSHOT;
                            }
                            if (hasRecordWord && containsAny(wordVariants, screenshotWords)) {
                                return ScreenAction.SCREENSHOT;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public static MediaCommand parseRecordingAction(String raw) {
        String text = G6.m_2.N0(raw).toString();
        if (text.length() != 0 && text.length() <= 100 && !G6.t_2.b0(text, "?", false) && !G6.t_2.b0(text, "", false)) {
            Iterable parts = G6.m_2.G0(TextNormalizer.normalizeArabicChars(TextNormalizer.cleanArabicText(text)), new char[]{});
            ArrayList words = new ArrayList<>();
            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    words.add(part);
                }
            }
            if (!words.isEmpty() && words.size() <= 9) {
                ArrayList wordVariants = new ArrayList<>(Y4.o_2.S(words, 10));
                for (String word : (ArrayList<String>) words) {
                    wordVariants.add(expandWordVariants(word));
                }
                if (!containsAny(wordVariants, negationWords) && !containsAny(wordVariants, negationPhrases)
                        && !stopWords.contains(words.get(0)) && !containsAny(wordVariants, pronounWords)) {
                    // First word that matches a known action keyword decides the verb
                    MediaVerb keywordVerb = null;
                    search:
                    for (Object word : words) {
                        for (X4.i_2 pair : (List<X4.i_2>) mediaActionKeywords) {
                            String keyword = (String) pair.a;
                            if (word.equals(keyword + "") || word.equals(keyword + "")) {
                                keywordVerb = (MediaVerb) pair.b;
                                break search;
                            }
                        }
                    }
                    MediaVerb verb;
                    if (containsAny(wordVariants, deleteWords)) {
                        verb = MediaVerb.DELETE;
                    } else if (containsAny(wordVariants, shareWords)) {
                        verb = MediaVerb.SHARE;
                    } else if (containsAny(wordVariants, showWords)) {
                        verb = MediaVerb.SHOW;
                    } else {
                        verb = keywordVerb;
                    }
                    if (verb == null) {
                        return null;
                    }
                    boolean hasRecordWord = containsAny(wordVariants, recordWords);
                    boolean hasRecordingNoun = containsAny(wordVariants, recordingNounWords);
                    boolean isScreenshot = containsAny(wordVariants, screenshotActionWords)
                            || (hasRecordWord && containsAny(wordVariants, new String[]{"", ""}));
                    boolean isRecording = (containsAny(wordVariants, new String[]{"", "recording"})
                            && (hasRecordWord || hasRecordingNoun || words.size() <= 2))
                            || containsAny(wordVariants, new String[]{""})
                            || (hasRecordWord && containsAny(wordVariants, recordExtraWords));
                    if (isScreenshot && isRecording) {
                        return null;
                    }
                    MediaKind kind;
                    if (isScreenshot) {
                        kind = MediaKind.SCREENSHOT;
                    } else if (isRecording) {
                        kind = MediaKind.RECORDING;
                    } else {
                        kind = null;
                    }
                    boolean hasTarget = keywordVerb != null || containsAny(wordVariants, referenceWords);
                    if (kind == null && !hasTarget) {
                        return null;
                    }
                    return new MediaCommand(verb, kind);
                }
            }
        }
        return null;
    }

    /** True if any variant of any word is one of the given words. */
    public static boolean containsAny(ArrayList wordVariants, String[] candidates) {
        if (!wordVariants.isEmpty()) {
            for (List variants : (ArrayList<List>) wordVariants) {
                if (variants != null && variants.isEmpty()) {
                    continue;
                }
                Iterator iterator = variants.iterator();
                while (iterator.hasNext()) {
                    if (Y4.l_2.h0((String) iterator.next(), candidates)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Returns the word itself plus the forms left after stripping known prefixes. */
    public static ArrayList expandWordVariants(String word) {
        ArrayList variants = new ArrayList<>(5);
        variants.add(word);
        if (G6.t_2.i0(word, "", false) && word.length() > 3) {
            String stripped = word.substring(2);
            variants.add(stripped);
        }
        if (G6.t_2.i0(word, "\u0644\u0644", false) && word.length() > 3) {
            String stripped = word.substring(2);
            variants.add(stripped);
        }
        if (word.length() > 2 && G6.m_2.m0("", word.charAt(0))) {
            String rest = word.substring(1);
            variants.add(rest);
            if (G6.t_2.i0(rest, "", false) && rest.length() > 3) {
                String stripped = rest.substring(2);
                variants.add(stripped);
            }
        }
        return variants;
    }
}
