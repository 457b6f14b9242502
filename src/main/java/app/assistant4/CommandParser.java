package app.assistant4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import app.text.TextNormalizer;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class CommandParser {
    public static final Set stopWords = SetsKt.setOf(new String[]{"", "",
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
    public static final Regex durationRegex;
    public static final Regex afterRegex;
    public static final String[] muteWords;
    public static final String[] silenceWords;
    public static final Regex emptyRegex;
    public static final Regex openAndSearchRegex;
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
    /**
     * The view model's third list for its AI-resolver gate (words naming a thing to act on). Its
     * words are not in the tree; like the lists above it holds no readable word.
     */
    public static final String[] targetWords = {};

    static {
        // Number words mapped to their numeric values
        numberMap = MapsKt.mapOf(new Pair[]{
                new Pair("", 0.5),
                new Pair("", 0.25),
                new Pair("", 1.0),
                new Pair("", 1.0),
                new Pair("", 2.0),
                new Pair("", 3.0),
                new Pair("", 3.0),
                new Pair("", 4.0),
                new Pair("", 4.0),
                new Pair("", 5.0),
                new Pair("", 5.0),
                new Pair("", 6.0),
                new Pair("", 6.0),
                new Pair("", 7.0),
                new Pair("", 7.0),
                new Pair("", 8.0),
                new Pair("", 8.0),
                new Pair("", 9.0),
                new Pair("", 9.0),
                new Pair("", 10.0),
                new Pair("", 10.0),
                new Pair("", 20.0),
                new Pair("", 30.0),
                new Pair("", 40.0),
                new Pair("", 50.0),
                new Pair("", 60.0),
                new Pair("one", 1.0),
                new Pair("two", 2.0),
                new Pair("three", 3.0),
                new Pair("four", 4.0),
                new Pair("five", 5.0),
                new Pair("", 6.0),
                new Pair("seven", 7.0),
                new Pair("eight", 8.0),
                new Pair("nine", 9.0),
                new Pair("", 10.0),
                new Pair("fifteen", 15.0),
                new Pair("twenty", 20.0),
                new Pair("thirty", 30.0),
                new Pair("forty", 40.0),
                new Pair("fifty", 50.0),
                new Pair("sixty", 60.0),
                new Pair("half", 0.5),
                new Pair("", 1.0),
                new Pair("", 1.0)
        });
        durationRegex = new Regex("(?<![a-z\\u0621-\\u064A])(?:(\\d+(?:\\.\\d+)?)|(\u0646\u0635\u0641|\u0631\u0628\u0639|\u0648\u0627\u062d\u062f\u0647|\u0648\u0627\u062d\u062f|\u0627\u062b\u0646\u064a\u0646|\u062b\u0644\u0627\u062b\u0647|\u062b\u0644\u0627\u062b|\u0627\u0631\u0628\u0639\u0647|\u0627\u0631\u0628\u0639|\u062e\u0645\u0633\u0647|\u062e\u0645\u0633|\u0633\u062a\u0647|\u0633\u062a|\u0633\u0628\u0639\u0647|\u0633\u0628\u0639|\u062b\u0645\u0627\u0646\u064a\u0647|\u062b\u0645\u0627\u0646|\u062a\u0633\u0639\u0647|\u062a\u0633\u0639|\u0639\u0634\u0631\u064a\u0646|\u0639\u0634\u0631\u0647|\u0639\u0634\u0631|\u062b\u0644\u0627\u062b\u064a\u0646|\u0627\u0631\u0628\u0639\u064a\u0646|\u062e\u0645\u0633\u064a\u0646|\u0633\u062a\u064a\u0646|one|two|three|four|five|six|seven|eight|nine|ten|fifteen|twenty|thirty|forty|fifty|sixty|half|an|a))?\\s*(\u062b\u0627\u0646\u064a\u0647|\u062b\u0648\u0627\u0646\u064a|\u062b\u0648\u0627\u0646|\u062f\u0642\u064a\u0642\u062a\u064a\u0646|\u062f\u0642\u064a\u0642\u0647|\u062f\u0642\u0627\u064a\u0642|\u062f\u0642\u0627\u0626\u0642|\u0633\u0627\u0639\u062a\u064a\u0646|\u0633\u0627\u0639\u0647|\u0633\u0627\u0639\u0627\u062a|seconds?|secs?|minutes?|mins?|hours?)(?![a-z\\u0621-\\u064A])");
        afterRegex = new Regex("(?<![\\u0621-\\u064A])\u0628\u0639\u062f(?![\\u0621-\\u064A])|(?<![a-z])(?:after|in)(?![a-z])");
        muteWords = new String[]{"", "",
                "", "",
                "", "", "", "", "",
                ""};
        silenceWords = new String[]{"", "", "without", "", "mute", "muted", "silent"};
        emptyRegex = new Regex("");
        openAndSearchRegex = new Regex("^(?:please\\s+)?(?:open|launch|start)\\s+(?:the\\s+)?(?:app\\s+)?(.+?)\\s+(?:and|then|and then)\\s+search(?:\\s+for|\\s+about)?\\s+(.+)$");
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
        Pair[] keywordPairs = new Pair[12];
        MediaVerb show = MediaVerb.SHOW;
        keywordPairs[0] = new Pair("", show);
        keywordPairs[1] = new Pair("", show);
        keywordPairs[2] = new Pair("", show);
        keywordPairs[3] = new Pair("", show);
        keywordPairs[4] = new Pair("", show);
        keywordPairs[5] = new Pair("", show);
        MediaVerb share = MediaVerb.SHARE;
        keywordPairs[6] = new Pair("", share);
        keywordPairs[7] = new Pair("", share);
        keywordPairs[8] = new Pair("", share);
        MediaVerb delete = MediaVerb.DELETE;
        keywordPairs[9] = new Pair("", delete);
        keywordPairs[10] = new Pair("", delete);
        keywordPairs[11] = new Pair("", delete);
        mediaActionKeywords = CollectionsKt.listOf(keywordPairs);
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
        String text = StringsKt.trim((CharSequence) raw).toString();
        if (text.length() != 0 && text.length() <= 140 && !StringsKt.endsWith(text, "?", false) && !StringsKt.endsWith(text, "", false)) {
            Iterable parts = StringsKt.split(TextNormalizer.normalize(TextNormalizer.clean(text)), new char[]{' '}, false, 0);
            ArrayList words = new ArrayList<>();
            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    words.add(part);
                }
            }
            if (!words.isEmpty() && words.size() <= 14) {
                ArrayList wordVariants = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(words, 10));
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
        String text = StringsKt.trim((CharSequence) raw).toString();
        if (text.length() != 0 && text.length() <= 100 && !StringsKt.endsWith(text, "?", false) && !StringsKt.endsWith(text, "", false)) {
            Iterable parts = StringsKt.split(TextNormalizer.normalize(TextNormalizer.clean(text)), new char[]{' '}, false, 0);
            ArrayList words = new ArrayList<>();
            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    words.add(part);
                }
            }
            if (!words.isEmpty() && words.size() <= 9) {
                ArrayList wordVariants = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(words, 10));
                for (String word : (ArrayList<String>) words) {
                    wordVariants.add(expandWordVariants(word));
                }
                if (!containsAny(wordVariants, negationWords) && !containsAny(wordVariants, negationPhrases)
                        && !stopWords.contains(words.get(0)) && !containsAny(wordVariants, pronounWords)) {
                    // First word that matches a known action keyword decides the verb
                    MediaVerb keywordVerb = null;
                    search:
                    for (Object word : words) {
                        for (Pair pair : (List<Pair>) mediaActionKeywords) {
                            String keyword = (String) pair.getFirst();
                            if (word.equals(keyword + "") || word.equals(keyword + "")) {
                                keywordVerb = (MediaVerb) pair.getSecond();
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
                    if (ArraysKt.contains(candidates, (String) iterator.next())) {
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
        if (StringsKt.startsWith(word, "", false) && word.length() > 3) {
            String stripped = word.substring(2);
            variants.add(stripped);
        }
        if (StringsKt.startsWith(word, "\u0644\u0644", false) && word.length() > 3) {
            String stripped = word.substring(2);
            variants.add(stripped);
        }
        if (word.length() > 2 && StringsKt.contains((CharSequence) "", word.charAt(0), false)) {
            String rest = word.substring(1);
            variants.add(rest);
            if (StringsKt.startsWith(rest, "", false) && rest.length() > 3) {
                String stripped = rest.substring(2);
                variants.add(stripped);
            }
        }
        return variants;
    }
}
