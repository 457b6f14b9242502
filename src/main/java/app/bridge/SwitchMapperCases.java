// Opcodes 1-4, 6-10, 12-19, 21-28 and the default of SwitchMapper moved here unchanged, out of the build: nothing in
// the tree constructs them (only 0, 5, 11 and 20 are constructed), and they need classes outside the build (app.account.OnboardingStep,
// app.ai.ChatConfig, app.chat.ChatItem/FileFilters, app.network.NetworkHelper, app.ui.EffectDisposer, N0/K0/L0/d7 drawing code).
package app.bridge;

import android.graphics.Path;

import app.account.OnboardingStep;
import app.launch.AppCandidate;
import app.ai.ChatConfig;
import app.chat.ChatItem;
import app.chat.FileFilters;
import app.history.HistoryEntry;
import app.network.NetworkHelper;
import app.ui.EffectDisposer;
import app.voice.FileEntry;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Turns one input into one result according to an integer opcode. h casts the input to the type
 * its case expects and returns one of two things: a derived value (a 0/1 flag, a negated level, a
 * two-digit hex string, a list line with a link, a regex group, a boolean or an id), or the shared
 * unit value once it has done its work. The class has no fields, so calls do not depend on each
 * other. The settings cases write through ChatConfig and then save, and the last two cases draw
 * onto the cell they are given. An input of the wrong type for the opcode fails its cast with
 * ClassCastException.
 */
final class SwitchMapperCases {
    final Object h(int opcode, Object input) {
            String str = "";
            c5.u_2 unit = c5.u_2.a;
            switch (opcode) {
                case 1:
                    JSONObject it1 = (JSONObject) input;
                    r5.j_2.e("it", it1);
                    // A connected device gives 0 and a disconnected one gives 1. If the key is
                    // missing, JSONObject.getBoolean throws JSONException instead of picking
                    // either value.
                    if (!it1.getBoolean("connected")) {
                        return 1;
                    }
                    return 0;
                case 2:
                    JSONObject it2 = (JSONObject) input;
                    r5.j_2.e("it", it2);
                    // Negating the level means a level of 3 becomes -3. A missing "level" key
                    // throws JSONException.
                    return -it2.getInt("level");
                case 3:
                    // For a Byte, "%02x" prints the unsigned value padded to two digits. For
                    // example, 10 gives "0a" and (byte) -1 gives "ff", because Formatter adds 256
                    // to negative bytes.
                    return String.format("%02x", Arrays.copyOf(
                            new Object[]{(Byte) input}, 1));
                case 4:
                    return String.format("%02x", Arrays.copyOf(
                            new Object[]{(Byte) input}, 1));
                case 6:
                    c5.i_2 link = (c5.i_2) input;
                    r5.j_2.e("<destruct>", link);
                    String string = (String) link.a;
                    // The line has the form "- [label](target)". The label is the pair's first
                    // value, passed through L6.s_2.i0 twice (with "[" to "(" and "]" to ")" as
                    // arguments) and then through L6.l_2.T0 with 90. The target is the pair's
                    // second value, used as it stands.
                    return "- [" + L6.l_2.T0(90,
                            L6.s_2.i0(L6.s_2.i0(string, "[", "(", false), "]", ")", false))
                            + "](" + ((String) link.b) + ")";
                case 7:
                    ((Integer) input).getClass();
                    return unit;
                case 8:
                    return unit;
                case 9:
                    L6.h_2 matchResult = (L6.h_2) input;
                    r5.j_2.e("it", matchResult);
                    String group = matchResult.a.group();
                    r5.j_2.d("group(...)", group);
                    return group;
                case 10:
                    String file = (String) input;
                    r5.j_2.e("it", file);
                    // Locale.ROOT keeps the lowercasing the same on every device. Under a Turkish
                    // locale, for example, an upper-case "I" would not lowercase to "i" and the
                    // lookup in supportedExtensions would fail.
                    String extension = L6.l_2.Q0(file, '.', str)
                            .toLowerCase(Locale.ROOT);
                    r5.j_2.d("toLowerCase(...)", extension);
                    boolean isIntriguing
                            = FileFilters.supportedExtensions.contains(extension);
                    Boolean isIntr = isIntriguing;
                    return isIntr;
                case 12:
                    return String.format("%02x", Arrays.copyOf(
                            new Object[]{(Byte) input}, 1));
                case 13:
                    return String.format("%02x", Arrays.copyOf(
                            new Object[]{(Byte) input}, 1));
                case 14:
                    return String.format("%02x", Arrays.copyOf(
                            new Object[]{(Byte) input}, 1));
                case 15:
                    L6.h_2 match = (L6.h_2) input;
                    r5.j_2.e("it", match);
                    // Index 1 of the match's group list is the first capture group, not the whole
                    // match that case 9 returns.
                    return (CharSequence) ((L6.f_2) match.a()).get(1);
                case 16:
                    K6.k_2 sequence = (K6.k_2) input;
                    r5.j_2.e("it", sequence);

                    return sequence.iterator();
                case 17:
                    return input;
                case 18:
                    // Only a null input gives true.
                    return input == null;
                case 19:
                    ChatItem state = (ChatItem) input;
                    r5.j_2.e("it", state);
                    return state.message.id;
                case 21:
                    return ((OnboardingStep) input).title;
                case 22:
                    // The flag is stored as the string "1" or "0", and save() follows each put so
                    // that the change is written out.
                    ChatConfig.putSetting("web_search_enabled",
                            ((Boolean) input) ? "1" : "0");
                    ChatConfig.save();
                    return unit;
                case 23:
                    ChatConfig.putSetting("fallback_enabled",
                            ((Boolean) input) ? "1" : "0");
                    ChatConfig.save();
                    return unit;
                case 24:
                    ChatConfig.putSetting("fallback_enabled",
                            ((Boolean) input) ? "1" : "0");
                    ChatConfig.save();
                    return unit;
                case 25:
                    s0.E_2 effectScope = (s0.E_2) input;
                    r5.j_2.e("$this$DisposableEffect", effectScope);
                    return new EffectDisposer(0);
                case 26:
                    f.a_2 activityResult = (f.a_2) input;
                    r5.j_2.e("result", activityResult);
                    // -1 is Activity.RESULT_OK, so only a confirmed result triggers the refresh. A
                    // cancelled result (0) just returns unit.
                    if (activityResult.a == -1) {
                        NetworkHelper.refresh();
                    }
                    return unit;
                case 27:
                    c5.i_2 pair = (c5.i_2) input;
                    r5.j_2.e("<destruct>", pair);
                    StringBuilder sb = new StringBuilder();
                    sb.append((String) pair.a);
                    sb.append(": ");
                    // Builds "first: second", with the second value passed through L6.s_2.i0 with
                    // "\n" and ", " as its arguments.
                    sb.append(L6.s_2.i0((String) pair.b, "\n", ", ", false));
                    String sb2 = sb.toString();
                    return sb2;
                case 28:
                    N0.d_2 logoCell = (N0.d_2) input;
                    r5.j_2.e("$this$LogoCell", logoCell);
                    long l = logoCell.T();
                    // f is half of K0.f_2.c of the cell size. It is the distance from the point l
                    // to each corner of the outline.
                    float f = K0.f_2.c(logoCell.d()) / 2.0f;
                    L0.j_2 path = L0.L_2.h();
                    path.e(K0.c_2.d(l), K0.c_2.e(l) - f);
                    float d = K0.c_2.d(l);
                    float e = K0.c_2.e(l);
                    float f2 = K0.c_2.d(l) + f;
                    float e2 = K0.c_2.e(l);
                    Path androidPath = path.a;
                    // Each quadTo moves the end point f away from l along one of the two
                    // coordinates and uses l itself as the control point, so every side curves
                    // toward l. close() then joins the last point back to the start.
                    androidPath.quadTo(d, e, f2, e2);
                    androidPath.quadTo(K0.c_2.d(l), K0.c_2.e(l), K0.c_2.d(l),
                            K0.c_2.e(l) + f);
                    androidPath.quadTo(K0.c_2.d(l), K0.c_2.e(l), K0.c_2.d(l) - f,
                            K0.c_2.e(l));
                    androidPath.quadTo(K0.c_2.d(l), K0.c_2.e(l), K0.c_2.d(l),
                            K0.c_2.e(l) - f);
                    androidPath.close();
                    L0.u_2[] colors = new L0.u_2[3];
                    // Three colour stops go into L0.D_2. It spans from d7.d_2.d(0, 0) to a point
                    // built from the cell size, so the fill scales with the cell.
                    colors[0] = new L0.u_2(L0.L_2.d(4282549748L));
                    colors[1] = new L0.u_2(L0.L_2.d(4288377547L));
                    colors[2] = new L0.u_2(L0.L_2.d(4292437360L));
                    List list = B.p_2.L(colors);
                    N0.d_2.e0(logoCell, path, new L0.D_2(list,
                                    d7.d_2.d(0.0f, 0.0f),
                                    d7.d_2.d(K0.f_2.d(logoCell.d()),
                                            K0.f_2.b(logoCell.d()))),
                            0.0f, null, 60);
                    return unit;
                default:
                    N0.d_2 logoCell1 = (N0.d_2) input;
                    r5.j_2.e("$this$LogoCell", logoCell1);
                    long l7 = logoCell1.T();
                    float f3 = K0.f_2.c(logoCell1.d()) / 2.0f;
                    // The stroke width, like every offset below, is a fraction of f3. The whole
                    // mark therefore scales with the cell rather than keeping a fixed size.
                    float strokeWidth = 0.17f * f3;
                    N0.h_2 stroke = new N0.h_2(strokeWidth, 0.0f, 1, 0, 26);

                    for (int i = 0; i < 6; i++) {
                        // Six passes at 60-degree steps (0, 60, …, 300) cover a full turn, so the
                        // same shape is drawn six times around l7.
                        float f4 = i * 60.0f;
                        B0.p_2 pack2 = logoCell1.A();
                        long l9 = pack2.F();
                        pack2.y().o();
                        // The finally block pairs pack2.y().o() with pack2.y().l() and writes back
                        // the value that F() returned. Whatever i0 changes for one pass is undone
                        // before the next pass starts, even if drawing throws.
                        try {
                            ((A.w0_2) pack2.b).i0(f4, l7);
                            float d4 = K0.c_2.d(l7)
                                    - (0.27f * f3);
                            // The shape's top-left corner sits 0.27·f3 to one side of l7 and
                            // 0.95·f3 from it on the other axis. With f3 = 10, for example, that
                            // is an offset of 2.7 and 9.5.
                            float e4 = K0.c_2.e(l7) - (0.95f * f3);
                            long l10 = d7.d_2.d(d4, e4);

                            long l11 = g3.d_2.h(0.54f * f3, f3 * 1.05f);
                            N0.d_2.u(logoCell1, L0.L_2.d(4279280511L), l10, l11, stroke,
                                    104);
                        } finally {
                            pack2.y().l();
                            pack2.b0(l9);
                        }
                    }

                    return unit;

            }
    }
}
