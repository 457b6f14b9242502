/*
 * One-argument mapping whose opcode selects how an input object becomes a value, in most cases a
 * display string. Any throwable from a case is rethrown unchanged through rethrow, so checked
 * exceptions escape without being wrapped.
 */
package app.bridge;


import app.contacts.LabeledValue;
import app.history.HistoryItem;
import app.voice.FileEntry;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchMapper implements Function1 {
    public final int opcode;

    public SwitchMapper(int i) {
        this.opcode = i;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            String str = "";
            Unit unit = Unit.INSTANCE;
            switch (this.opcode) {
                case 0:
                    // The entry's value must be a Triple; for key "speed" and Triple(a, b, 5) the
                    // result is "speed = 5".
                    Map.Entry entry = (Map.Entry) input;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    Object key = entry.getKey();
                    return key + " = " + ((kotlin.Triple) entry.getValue()).getThird();
                case 5:
                    LabeledValue candidate = (LabeledValue) input;
                    Intrinsics.checkNotNullParameter(candidate, "it");

                    return candidate.label;
                case 11:
                    FileEntry file2 = (FileEntry) input;
                    Intrinsics.checkNotNullParameter(file2, "it");

                    // A non-empty purpose adds a " : purpose" suffix. Path app/Main.kt with
                    // purpose entry gives "- app/Main.kt : entry", and an empty purpose gives "-
                    // app/Main.kt".
                    str = file2.purpose.length() > 0
                            ? " : " + file2.purpose : str;
                    StringBuilder stringBuilder = new StringBuilder("- ");
                    stringBuilder.append(file2.path);
                    stringBuilder.append(str);
                    return stringBuilder.toString();
                default: // (cases 1-4, 6-10, 12-19, 21-28 and the old default are in SwitchMapperCases)
                // Opcodes without their own case fall through to here, so their input must be a
                // HistoryItem or the cast throws.
                case 20:
                    return ((HistoryItem) input).text;

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
