/*
 * One Function1 type covers many small transformations, and the mode chosen at construction
 * selects which one runs on every call. Each branch casts the argument to the type it expects and
 * returns a derived value. The branches build markdown links and framed text, pull regex match
 * text, test file extensions, hex-format bytes, read ids and labels, store settings switches, or
 * compute JSON sort keys. An argument of the wrong type fails with ClassCastException, and every
 * exception leaves through rethrow unchanged.
 */
package app.assistant;

import app.contacts.LabeledValue;
import app.history.HistoryItem;
import app.assistant.ui.GuideCard;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/** Лямбды-преобразователи; ветка выбирается по номеру. */
public final class MapperLambda implements Function1 {

    /** Номер ветки в i(). */
    public final int mode;

    /**
     * The mode is fixed here and every invoke dispatches on it; modes with no case of their own,
     * such as 14, 18 and 19, fall to the default branch.
     */
    public MapperLambda(int mode) {
        this.mode = mode;
    }


    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // JSONException из веток 24 и 25 пробрасывается без обёртки
        try {
            switch (this.mode) {
                case 0 -> {
                    Pair pair = (Pair) obj;
                    Intrinsics.checkNotNullParameter(pair, "<destruct>");
                    String title = (String) pair.getFirst();
                    String url = (String) pair.getSecond();
                    // Square brackets in the title become parentheses so they cannot close the
                    // link text early, and the title is then cut to 90 characters; ("a[b]", "u")
                    // gives "- [a(b)](u)".
                    return new StringBuilder("- [").append(StringsKt.take(StringsKt.replace(StringsKt.replace(title, "[", "(", false), "]", ")", false), 90)).append("](").append(url).append(")").toString();
                }
                case 1 -> {
                    // Ignores its argument and only returns Unit.
                    return Unit.INSTANCE;
                }
                case 2 -> {
                    MatchResult matchResult = (MatchResult) obj;
                    Intrinsics.checkNotNullParameter(matchResult, "it");
                    // Returns the whole matched text, that is, group zero.
                    String group = matchResult.getValue();
                    Intrinsics.checkNotNullExpressionValue(group, "group(...)");
                    return group;
                }
                case 3 -> {
                    String fileName = (String) obj;
                    Intrinsics.checkNotNullParameter(fileName, "it");
                    // The extension after the last dot is lowercased with Locale.ROOT, so the
                    // result does not depend on the device locale; "Notes.MD" becomes "md" before
                    // the lookup.
                    String lowerCase = StringsKt.substringAfterLast(fileName, '.', "").toLowerCase(java.util.Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    return Boolean.valueOf(CodeBlockFiles.KNOWN_EXTENSIONS.contains(lowerCase));
                }
                case 4 -> {
                    Object[] args = new Object[1];
                    args[0] = (Byte) obj;
                    // Formats one byte as two lowercase hex digits, and Formatter treats a
                    // negative Byte as unsigned: 10 gives "0a" and -1 gives "ff". Modes 5, 6, 26
                    // and 27 do the same.
                    return String.format("%02x", java.util.Arrays.copyOf(args, 1));
                }
                case 5 -> {
                    Object[] args = new Object[1];
                    args[0] = (Byte) obj;
                    return String.format("%02x", java.util.Arrays.copyOf(args, 1));
                }
                case 6 -> {
                    Object[] args = new Object[1];
                    args[0] = (Byte) obj;
                    return String.format("%02x", java.util.Arrays.copyOf(args, 1));
                }
                case 7 -> {
                    Sequence sequence = (Sequence) obj;
                    Intrinsics.checkNotNullParameter(sequence, "it");
                    // Returns the sequence's own iterator; no element is read here.
                    return sequence.iterator();
                }
                case 8 -> {
                    // аргумент возвращается как есть
                }
                // Replaces the argument with a Boolean that is true only for null, and the shared
                // return below hands that value back.
                case 9 -> obj = obj == null;
                case 10 -> {
                    MatchResult matchResult2 = (MatchResult) obj;
                    Intrinsics.checkNotNullParameter(matchResult2, "it");
                    // Index 1 is the first capture group, so a pattern without groups fails here
                    // with an index error.
                    return (CharSequence) matchResult2.getGroupValues().get(1);
                }
                case 11 -> {
                    HistoryItem historyItem = (HistoryItem) obj;
                    Intrinsics.checkNotNullParameter(historyItem, "it");
                    return historyItem.id;
                }
                case 12 -> {
                    SessionHit sessionHit = (SessionHit) obj;
                    Intrinsics.checkNotNullParameter(sessionHit, "it");
                    return sessionHit.session.id;
                }
                case 13 -> {
                    GuideCard guideCard = (GuideCard) obj;
                    Intrinsics.checkNotNullParameter(guideCard, "it");
                    return guideCard.titleEn;
                }
                case 15 -> {
                    // Stores the switch as "1" or "0" and only then calls refreshState.
                    ProviderSettings.putPref("web_search_enabled", ((Boolean) obj).booleanValue() ? "1" : "0");
                    ProviderSettings.refreshState();
                    return Unit.INSTANCE;
                }
                case 16 -> {
                    // Modes 16 and 17 write the same key in the same way.
                    ProviderSettings.putPref("fallback_enabled", ((Boolean) obj).booleanValue() ? "1" : "0");
                    ProviderSettings.refreshState();
                    return Unit.INSTANCE;
                }
                case 17 -> {
                    ProviderSettings.putPref("fallback_enabled", ((Boolean) obj).booleanValue() ? "1" : "0");
                    ProviderSettings.refreshState();
                    return Unit.INSTANCE;
                }
                case 20 -> {
                    Pair pair2 = (Pair) obj;
                    Intrinsics.checkNotNullParameter(pair2, "<destruct>");
                    // Joins a name and a multi-line value into one line; ("Phone", "1\n2") gives
                    // "Phone: 1, 2".
                    return new StringBuilder((String) pair2.getFirst()).append(": ").append(StringsKt.replace((String) pair2.getSecond(), "\n", ", ", false)).toString();
                }
                case 21 -> {
                    RoutineStep line = (RoutineStep) obj;
                    Intrinsics.checkNotNullParameter(line, "it");
                    String lineText = line.command;
                    String label = line.time;
                    // A step with a time becomes "07:30 | lights on"; a step without one returns
                    // only the command.
                    return label != null ? new StringBuilder(label).append(" | ").append(lineText).toString() : lineText;
                }
                case 22 -> {
                    // Only checks that the receiver is non-null and sets no semantics properties.
                    Intrinsics.checkNotNullParameter((SemanticsPropertyReceiver) obj, "$this$clearAndSetSemantics");
                    return Unit.INSTANCE;
                }
                case 23 -> {
                    Pair section = (Pair) obj;
                    String name = (String) section.getFirst();
                    // The pair is not null-checked here; ("notes", "x") gives "----- notes -----",
                    // then x on its own line, then "----- end of notes -----".
                    return new StringBuilder("----- ").append(name).append(" -----\n").append((String) section.getSecond()).append("\n----- end of ").append(name).append(" -----").toString();
                }
                case 24 -> {
                    JSONObject object = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(object, "it");
                    // Connected objects map to 0 and the others to 1, so an ascending comparison
                    // puts connected ones first; a missing key throws JSONException.
                    return object.getBoolean("connected") ? Integer.valueOf(0) : Integer.valueOf(1);
                }
                case 25 -> {
                    JSONObject object = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(object, "it");
                    // The level is negated, so an ascending comparison puts level 5 before level
                    // 2.
                    return -object.getInt("level");
                }
                case 26 -> {
                    Object[] args = new Object[1];
                    args[0] = (Byte) obj;
                    return String.format("%02x", java.util.Arrays.copyOf(args, 1));
                }
                case 27 -> {
                    Object[] args = new Object[1];
                    args[0] = (Byte) obj;
                    return String.format("%02x", java.util.Arrays.copyOf(args, 1));
                }
                default -> {
                    // Reached by every mode without its own case, so the argument must be a
                    // LabeledValue.
                    LabeledValue labeledValue = (LabeledValue) obj;
                    Intrinsics.checkNotNullParameter(labeledValue, "it");
                    return labeledValue.label;
                }
            }
            // Reached only by modes 8 and 9; every other branch returns or throws before this
            // line.
            return obj;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the given Throwable unchanged, even a checked one, because the cast to T is erased
     * and no wrapping happens. The RuntimeException return type only lets callers write throw
     * rethrow(...); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
