package app.assistant;

import app.contacts.LabeledValue;
import app.assistant.ui.GuideCard;
import app.model.HistoryItem;
import app.network.NetScanner;
import app.assist.ScanStopper;

import org.json.JSONObject;

/** Лямбды-преобразователи; ветка выбирается по номеру. */
public final class MapperLambda implements l5.k_2 {

    /** Номер ветки в i(). */
    public final int mode;

    public MapperLambda(int mode) {
        this.mode = mode;
    }


    @Override
    public final java.lang.Object i(java.lang.Object obj) {
        // JSONException из веток 24 и 25 пробрасывается без обёртки
        try {
            switch (this.mode) {
                case 0 -> {
                    X4.i_2 pair = (X4.i_2) obj;
                    m5.j_2.e("<destruct>", pair);
                    String title = (String) pair.a;
                    String url = (String) pair.b;
                    // Output has the form "- [title](url)", with the title's square brackets
                    // swapped for parentheses.
                    return new StringBuilder("- [").append(G6.m_2.M0(90, G6.t_2.f0(G6.t_2.f0(title, "[", "(", false), "]", ")", false))).append("](").append(url).append(")").toString();
                }
                case 1 -> {
                    return X4.u_2.a;
                }
                case 2 -> {
                    G6.h_2 matchResult = (G6.h_2) obj;
                    m5.j_2.e("it", matchResult);
                    String group = matchResult.a.group();
                    m5.j_2.d("group(...)", group);
                    return group;
                }
                case 3 -> {
                    String fileName = (String) obj;
                    m5.j_2.e("it", fileName);
                    String lowerCase = G6.m_2.J0(fileName, '.', "").toLowerCase(java.util.Locale.ROOT);
                    m5.j_2.d("toLowerCase(...)", lowerCase);
                    return Boolean.valueOf(CodeBlockFiles.KNOWN_EXTENSIONS.contains(lowerCase));
                }
                case 4 -> {
                    Object[] args = new Object[1];
                    args[0] = (Byte) obj;
                    // Formatter adds 256 to a negative Byte for %x, so (byte) -1 gives "ff" and 10
                    // gives "0a".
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
                    F6.k_2 sequence = (F6.k_2) obj;
                    m5.j_2.e("it", sequence);
                    return sequence.iterator();
                }
                case 8 -> {
                    // аргумент возвращается как есть
                }
                // obj becomes a Boolean that is true only for null input, and the code after the
                // switch returns it.
                case 9 -> obj = obj == null;
                case 10 -> {
                    G6.h_2 matchResult2 = (G6.h_2) obj;
                    m5.j_2.e("it", matchResult2);
                    return (CharSequence) ((G6.f_2) matchResult2.a()).get(1);
                }
                case 11 -> {
                    HistoryItem historyItem = (HistoryItem) obj;
                    m5.j_2.e("it", historyItem);
                    return historyItem.id;
                }
                case 12 -> {
                    SessionHit sessionHit = (SessionHit) obj;
                    m5.j_2.e("it", sessionHit);
                    return sessionHit.session.id;
                }
                case 13 -> {
                    GuideCard guideCard = (GuideCard) obj;
                    m5.j_2.e("it", guideCard);
                    return guideCard.titleEn;
                }
                case 14 -> {
                    b5.f_2 coroutineContextElement = (b5.f_2) obj;
                    // Elements of any other type map to null.
                    return coroutineContextElement instanceof H6.q_2 ? (H6.q_2) coroutineContextElement : null;
                }
                case 15 -> {
                    // Stored as "1" or "0"; refreshState runs after every write.
                    SettingsStore.putPref("web_search_enabled", ((Boolean) obj).booleanValue() ? "1" : "0");
                    SettingsStore.refreshState();
                    return X4.u_2.a;
                }
                case 16 -> {
                    SettingsStore.putPref("fallback_enabled", ((Boolean) obj).booleanValue() ? "1" : "0");
                    SettingsStore.refreshState();
                    return X4.u_2.a;
                }
                case 17 -> {
                    // Same key and values as mode 16.
                    SettingsStore.putPref("fallback_enabled", ((Boolean) obj).booleanValue() ? "1" : "0");
                    SettingsStore.refreshState();
                    return X4.u_2.a;
                }
                case 18 -> {
                    p0.F_2 disposableScope = (p0.F_2) obj;
                    m5.j_2.e("$this$DisposableEffect", disposableScope);
                    return new ScanStopper(0);
                }
                case 19 -> {
                    f.a_2 activityResult = (f.a_2) obj;
                    m5.j_2.e("result", activityResult);
                    // -1 is Activity.RESULT_OK; any other result code does nothing.
                    if (activityResult.a == -1) {
                        NetScanner.onResultOk();
                    }
                    return X4.u_2.a;
                }
                case 20 -> {
                    X4.i_2 pair2 = (X4.i_2) obj;
                    m5.j_2.e("<destruct>", pair2);
                    return new StringBuilder((String) pair2.a).append(": ").append(G6.t_2.f0((String) pair2.b, "\n", ", ", false)).toString();
                }
                case 21 -> {
                    LabeledLine line = (LabeledLine) obj;
                    m5.j_2.e("it", line);
                    String lineText = line.text;
                    String label = line.label;
                    // A null label gives the text alone; otherwise the result is "label | text".
                    return label != null ? new StringBuilder(label).append(" | ").append(lineText).toString() : lineText;
                }
                case 22 -> {
                    m5.j_2.e("$this$clearAndSetSemantics", (g1.i_2) obj);
                    return X4.u_2.a;
                }
                case 23 -> {
                    X4.i_2 section = (X4.i_2) obj;
                    String name = (String) section.a;
                    // Example: name "log" and body "x" give "----- log -----\nx\n----- end of log
                    // -----".
                    return new StringBuilder("----- ").append(name).append(" -----\n").append((String) section.b).append("\n----- end of ").append(name).append(" -----").toString();
                }
                case 24 -> {
                    JSONObject object = (JSONObject) obj;
                    m5.j_2.e("it", object);
                    // Connected entries map to 0 and the rest to 1, so ascending order puts
                    // connected entries first.
                    return object.getBoolean("connected") ? Integer.valueOf(0) : Integer.valueOf(1);
                }
                case 25 -> {
                    JSONObject object = (JSONObject) obj;
                    m5.j_2.e("it", object);
                    // Negated so that ascending order lists the highest level first: level 3
                    // becomes -3 and sorts before level 1 at -1.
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
                    // Every mode not listed above lands here and must receive a LabeledValue.
                    LabeledValue labeledValue = (LabeledValue) obj;
                    m5.j_2.e("it", labeledValue);
                    return labeledValue.value;
                }
            }
            return obj;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The erased cast lets checked exceptions leave i() unwrapped. It never returns; the
     * RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
