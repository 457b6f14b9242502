package app.assist;

import androidx.compose.foundation.layout.FillElement;

import java.util.ListIterator;
import java.util.Locale;

import app.MessageFormatter;
import app.assistant.ui.ButtonLabelContent;
import app.assistant.ui.ClickActionRunnable;
import app.assistant.ui.ExportActions;
import app.chat.LocalizedStrings;
import m0.T2_2;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/**
 * Draws a code preview with a header, an optional language note, an embedded view and console
 * lines. The seven fields pass unchanged from a mode-0 instance to the mode-1 instance it creates.
 */
public final class PreviewContent implements l5.n_2 {
    public final String language;
    public final LocalizedStrings strings;
    public final l5.k_2 callback;
    public final z0.p_2 consoleLines;
    public final l5.a_2 secondaryAction;
    public final p0.V_2 previewState;
    public final int mode;

    public PreviewContent(String str, LocalizedStrings localizedStrings, l5.k_2 function1, z0.p_2 lines, l5.a_2 action, p0.V_2 mutableState, int i) {
        this.mode = i;
        this.language = str;
        this.strings = localizedStrings;
        this.callback = function1;
        this.consoleLines = lines;
        this.secondaryAction = action;
        this.previewState = mutableState;
    }

    // Mode 0 wraps the preview in a card; any other mode draws the preview itself.
    @Override // l5.n_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                p0.p_2 composer = (p0.p_2) obj;
                // The body is skipped only when the low two bits of the second argument equal 2
                // and composer.x() returns true. Every other call draws.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The inner content is a new PreviewContent in mode 1 with the same fields, so
                    // any field added to this class must be passed on here too.
                    T2_2.a(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 0.96f), 0.92f), c0.e_2.a(16), ((m0.e0_2) composer.k(m0.g0_2.a)).p, ((m0.e0_2) composer.k(m0.g0_2.a)).q, 0.0f, 0.0f, null, x0.f_2.b(-1616018511, new PreviewContent(this.language, this.strings, this.callback, this.consoleLines, this.secondaryAction, this.previewState, 1), composer), composer, 12582918, 112);
                }
                return X4.u_2.a;
            default:
                p0.p_2 composer2 = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.x()) {
                    composer2.L();
                } else {
                    FillElement elementOf = androidx.compose.foundation.layout.c_2.c;
                    X.d_2 vertical = X.k_2.c;
                    B0.g_2 horizontalAlignment = B0.b_2.Y;
                    X.v_2 measurePolicy = X.t_2.a(vertical, horizontalAlignment, composer2, 0);
                    int compositeKeyHash = composer2.P_3;
                    p0.f0_2 compositionLocalMap = composer2.m();
                    B0.r_2 modifiedElement = B0.a_2.c(elementOf, composer2);
                    Z0.j_2.S_3.getClass();
                    Z0.n_2 setCompositeKeyHash = Z0.i_2.b;
                    // Node setup runs in this order: U(), then l() when O is true or d0()
                    // otherwise, then measure policy, locals, key hash and modifier. The header
                    // row and the console column below repeat the same order.
                    composer2.U();
                    if (composer2.O) {
                        composer2.l(setCompositeKeyHash);
                    } else {
                        composer2.d0();
                    }
                    p0.d_2.Q(measurePolicy, Z0.i_2.e, composer2);
                    p0.d_2.Q(compositionLocalMap, Z0.i_2.d, composer2);
                    Z0.h_2 setCompositeKeyHash2 = Z0.i_2.f;
                    // The key hash is written when O is true or when the stored value differs from
                    // compositeKeyHash. An equal stored hash is left as it is.
                    if (composer2.O || !m5.j_2.a(composer2.G(), Integer.valueOf(compositeKeyHash))) {
                        MessageFormatter.updateCompositeKeyHash(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash2);
                    }
                    p0.d_2.Q(modifiedElement, Z0.i_2.c, composer2);
                    B0.r_2 headerModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0f), 16.0f, 4.0f, 4.0f, 0.0f, 8);
                    X.V_2 rowMeasurePolicy = X.U_2.a(X.k_2.a, B0.b_2.T, composer2, 48);
                    int compositeKeyHash2 = composer2.P_3;
                    p0.f0_2 compositionLocalMap2 = composer2.m();
                    B0.r_2 modifiedElement2 = B0.a_2.c(headerModifier, composer2);
                    composer2.U();
                    if (composer2.O) {
                        composer2.l(setCompositeKeyHash);
                    } else {
                        composer2.d0();
                    }
                    p0.d_2.Q(rowMeasurePolicy, Z0.i_2.e, composer2);
                    p0.d_2.Q(compositionLocalMap2, Z0.i_2.d, composer2);
                    if (composer2.O || !m5.j_2.a(composer2.G(), Integer.valueOf(compositeKeyHash2))) {
                        MessageFormatter.updateCompositeKeyHash(compositeKeyHash2, composer2, compositeKeyHash2, setCompositeKeyHash2);
                    }
                    p0.d_2.Q(modifiedElement2, Z0.i_2.c, composer2);
                    String title = this.strings.localize("معاينة حية", "Live preview");
                    // Locale.ROOT keeps the uppercasing independent of the device locale, so "js"
                    // becomes "JS" even under a Turkish locale. With "css" the English title reads
                    // "Live preview · CSS".
                    String upperLanguage = this.language.toUpperCase(Locale.ROOT);
                    m5.j_2.d("toUpperCase(...)", upperLanguage);
                    a3_2.b(title + " \u00b7 " + upperLanguage, X.W_2.a(), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer2.k(j3_2.a)).h, composer2, 0, 0, 65532);
                    boolean callbackChanged = composer2.f(this.callback);
                    Object clickAction = composer2.G();
                    p0.P_2 composerKey = p0.l_2.a;
                    z0.p_2 lines = this.consoleLines;
                    p0.V_2 mutableState = this.previewState;
                    // The click action is kept across calls. It is rebuilt only when composer2.f
                    // reports a changed callback or the slot holds the p0.l_2.a marker. A kept
                    // action still holds the consoleLines and previewState it was built with.
                    if (callbackChanged || clickAction == composerKey) {
                        clickAction = new ClickActionRunnable(lines, this.callback, mutableState, 11);
                        composer2.a0(clickAction);
                    }
                    m0.R0_2.j((l5.a_2) clickAction, null, false, null, null, null, x0.f_2.b(-66268664, new ButtonLabelContent(this.strings, 29), composer2), composer2, 805306368, 510);
                    m0.R0_2.j(this.secondaryAction, null, false, null, null, null, x0.f_2.b(417171647, new ActionButtonContent(this.strings, 0), composer2), composer2, 805306368, 510);
                    // Closes the header row opened above.
                    composer2.p(true);
                    String language = this.language;
                    String note;
                    // The check uses the language as given, not the uppercased copy. Only exactly
                    // "css" or "js" gets a note, and any other value, including "CSS", gets none.
                    if (language.equals("css")) {
                        note = this.strings.localize("يُطبَّق الـ CSS على صفحة تجريبية لأن الأنماط وحدها لا تعرض شيئاً.", "The CSS is applied to a demo page, because styles alone draw nothing.");
                    } else if (language.equals("js")) {
                        note = this.strings.localize("ناتج الجافاسكربت يظهر فقط إذا عدّل الصفحة أو كتب في الكونسول أدناه.", "JavaScript output is visible only if it changes the page or logs to the console below.");
                    } else {
                        note = null;
                    }
                    if (note != null) {
                        // Each branch opens one Q group, so the single p(false) after the if
                        // closes either one. The console block below keeps the same pairing.
                        composer2.Q(-1171974185);
                        a3_2.b(note, androidx.compose.foundation.layout.a_2.n(B0.o_2.a, 16.0f, 0.0f, 16.0f, 4.0f, 2), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer2.k(j3_2.a)).o, composer2, 48, 0, 65532);
                    } else {
                        composer2.Q(-1176767653);
                    }
                    composer2.p(false);
                    m0.R0_2.f(null, 0.0f, 0L, composer2, 0);
                    B0.r_2 previewModifier = X.w.a(androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0f));
                    boolean factoryKeyChanged = composer2.f(this.callback);
                    Object viewFactory = composer2.G();
                    // Same caching rule as the click action: a new ExportActions is built only
                    // when the callback changes or the slot holds the p0.l_2.a marker.
                    if (factoryKeyChanged || viewFactory == composerKey) {
                        viewFactory = new ExportActions(this.callback, this.consoleLines, this.previewState, 4);
                        composer2.a0(viewFactory);
                    }
                    androidx.compose.ui.viewinterop.a_2.b((l5.k_2) viewFactory, previewModifier, null, composer2, 0);
                    // Console output below the preview, shown only when there is any.
                    if (!this.consoleLines.isEmpty()) {
                        composer2.Q(-1167561180);
                        m0.R0_2.f(null, 0.0f, 0L, composer2, 0);
                        B0.r_2 consoleModifier = androidx.compose.foundation.layout.a_2.k(androidx.work.A_2.T(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0f), 0.0f, 96, 1), androidx.work.A_2.L(composer2)), 16.0f, 4.0f);
                        X.v_2 consoleMeasurePolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer2, 0);
                        int compositeKeyHash3 = composer2.P_3;
                        p0.f0_2 compositionLocalMap3 = composer2.m();
                        B0.r_2 modifiedElement3 = B0.a_2.c(consoleModifier, composer2);
                        composer2.U();
                        if (composer2.O) {
                            composer2.l(setCompositeKeyHash);
                        } else {
                            composer2.d0();
                        }
                        p0.d_2.Q(consoleMeasurePolicy, Z0.i_2.e, composer2);
                        p0.d_2.Q(compositionLocalMap3, Z0.i_2.d, composer2);
                        if (composer2.O || !m5.j_2.a(composer2.G(), Integer.valueOf(compositeKeyHash3))) {
                            MessageFormatter.updateCompositeKeyHash(compositeKeyHash3, composer2, compositeKeyHash3, setCompositeKeyHash2);
                        }
                        p0.d_2.Q(modifiedElement3, Z0.i_2.c, composer2);
                        composer2.Q(-946646392);
                        // Lines are drawn in list order, one text per line.
                        ListIterator listIterator = this.consoleLines.listIterator();
                        while (true) {
                            Z0.q_2 lineIterator = (Z0.q_2) listIterator;
                            if (lineIterator.hasNext()) {
                                String line = (String) lineIterator.next();
                                i1.H_2 lineStyle = ((i3_2) composer2.k(j3_2.a)).o;
                                long lineColor;
                                // Lines matched by G6.t_2.i0 against "[ERROR]" take color w from
                                // the theme object, and all others take q. Each branch wraps its
                                // read in its own Q and p(false) pair.
                                if (G6.t_2.i0(line, "[ERROR]", false)) {
                                    composer2.Q(-198253980);
                                    lineColor = ((m0.e0_2) composer2.k(m0.g0_2.a)).w;
                                    composer2.p(false);
                                } else {
                                    composer2.Q(-198251768);
                                    lineColor = ((m0.e0_2) composer2.k(m0.g0_2.a)).q;
                                    composer2.p(false);
                                }
                                a3_2.b(line, null, lineColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, lineStyle, composer2, 0, 0, 65530);
                            } else {
                                // Closes the Q(-946646392) group first, then the console column.
                                composer2.p(false);
                                composer2.p(true);
                                break;
                            }
                        }
                    } else {
                        composer2.Q(-1176767653);
                    }
                    // Closes whichever Q group the console check opened, then the outer column.
                    composer2.p(false);
                    composer2.p(true);
                }
                return X4.u_2.a;
        }
    }
}
