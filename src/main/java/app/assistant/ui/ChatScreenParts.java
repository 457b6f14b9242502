package app.assistant.ui;

import androidx.compose.foundation.layout.HorizontalAlignElement;

import app.MessageFormatter;
import app.assistant3.AssistantHelpers;
import app.chat.ChatUiState;
import app.localmodels.ModelActionHandler;
import app.localmodels.ValueSetter;

import m0.N1_2;
import m0.X1_2;

/**
 * Four layouts are chosen by mode, and any value above 2 takes the default branch. The holders
 * change type by mode. textState holds a String in modes 1 and 3 but a ChatUiState in mode 2.
 * localizerState is read as a Boolean only in mode 2.
 */
public final class ChatScreenParts implements l5.n_2 {

    public final int mode;
    public final p0.V_2 textState;
    public final p0.V_2 enabledState;
    public final p0.V_2 localizerState;

    public ChatScreenParts(p0.V_2 textState, p0.V_2 enabledState, p0.V_2 localizerState, int mode) {
        this.mode = mode;
        this.textState = textState;
        this.enabledState = enabledState;
        this.localizerState = localizerState;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        p0.V_2 localizer = this.localizerState;
        p0.V_2 enabled = this.enabledState;
        switch (this.mode) {
            case 0:
                p0.p_2 composer = (p0.p_2) obj;
                if ((((Integer) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Object onClick = composer.G();
                    // ModelActionHandler is created once with no dependency check, so it keeps the
                    // holders seen on the first pass.
                    if (onClick == p0.l_2.a) {
                        onClick = new ModelActionHandler(this.textState, enabled, 15);
                        composer.a0(onClick);
                    }
                    m0.R0_2.j((l5.a_2) onClick, null, false, null, null, null, x0.f_2.b(-942322086, new FlashResultRunnable(localizer, 0), composer), composer, 805306374, 510);
                }
                return X4.u_2.a;
            case 1:
                p0.p_2 composer2 = (p0.p_2) obj;
                int changedFlags = ((Integer) changed).intValue();
                int skipBits = changedFlags & 3;
                // This is the same skip test as the other modes, written inverted. The layout is
                // emitted unless the low two bits equal 2 and composer2.x() is true.
                if (skipBits != 2 || !composer2.x()) {
                    B0.o_2 modifier = B0.o_2.a;
                    X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer2, 0);
                    int keyHash = composer2.P_3;
                    p0.f0_2 localMap = composer2.m();
                    B0.r_2 materialized = B0.a_2.c(modifier, composer2);
                    Z0.j_2.S_3.getClass();
                    Z0.n_2 factory = Z0.i_2.b;
                    composer2.U();
                    // composer2.O chooses between composer2.l(factory) and composer2.d0(). Both
                    // paths are followed by the same p0.d_2.Q updates.
                    if (composer2.O) {
                        composer2.l(factory);
                    } else {
                        composer2.d0();
                    }
                    p0.d_2.Q(columnPolicy, Z0.i_2.e, composer2);
                    p0.d_2.Q(localMap, Z0.i_2.d, composer2);
                    Z0.h_2 setKeyHash = Z0.i_2.f;
                    // MessageFormatter.n runs only when composer2.O is true or the cached value
                    // differs from keyHash.
                    if (composer2.O || !m5.j_2.a(composer2.G(), keyHash)) {
                        MessageFormatter.n(keyHash, composer2, keyHash, setKeyHash);
                    }
                    p0.d_2.Q(materialized, Z0.i_2.c, composer2);
                    p0.V_2 text = this.textState;
                    String value = (String) text.getValue();
                    Object onValueChange = composer2.G();
                    if (onValueChange == p0.l_2.a) {
                        onValueChange = new ValueSetter(text, 2);
                        composer2.a0(onValueChange);
                    }
                    // The fourth argument is the negation of enabledState, so true in the holder
                    // passes false here.
                    N1_2.a(value, (l5.k_2) onValueChange, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), !((Boolean) enabled.getValue()).booleanValue(), null, null, x0.f_2.b(1220683151, new ToolbarContent(localizer, 5), composer2), null, null, false, null, null, null, false, 4, 0, null, null, composer2, 12583344, 100663296, 8126320);
                    // While enabledState is true, X1_2.a is emitted under the field. Each branch
                    // calls Q with its own key and then p(false), so the two paths differ only in
                    // key and in that call.
                    if (((Boolean) enabled.getValue()).booleanValue()) {
                        composer2.Q(996829262);
                        X1_2.a(androidx.compose.foundation.layout.a_2.n(modifier, 0.0F, 8, 0.0F, 0.0F, 13).f(new HorizontalAlignElement(B0.b_2.Z)), 0L, 0.0f, 0L, 0, composer2, 0, 30);
                        composer2.p(false);
                    } else {
                        composer2.Q(975312844);
                        composer2.p(false);
                    }
                    composer2.p(true);
                } else {
                    composer2.L();
                }
                return X4.u_2.a;
            case 2:
                p0.p_2 composer3 = (p0.p_2) obj;
                if ((((Integer) changed).intValue() & 3) == 2 && composer3.x()) {
                    composer3.L();
                } else {
                    String label = ((ChatUiState) this.textState.getValue()).language.a("الإعدادات", "Settings");
                    long tint;
                    // If either flag is true the tint comes from m0.g0_2.a. If both are false it
                    // comes from m0.o0_2.a.
                    if (((Boolean) enabled.getValue()).booleanValue() || ((Boolean) localizer.getValue()).booleanValue()) {
                        composer3.Q(83448661);
                        tint = ((m0.e0_2) composer3.k(m0.g0_2.a)).a;
                        composer3.p(false);
                    } else {
                        composer3.Q(83566461);
                        tint = ((I0.u_2) composer3.k(m0.o0_2.a)).a;
                        composer3.p(false);
                    }
                    m0.G0_2.a(a3.a_2.H(), label, null, tint, composer3, 0, 4);
                }
                return X4.u_2.a;
            default:
                p0.p_2 composer4 = (p0.p_2) obj;
                if ((((Integer) changed).intValue() & 3) == 2 && composer4.x()) {
                    composer4.L();
                } else {
                    p0.V_2 text = this.textState;
                    String value = (String) text.getValue();
                    n1.m_2 font = n1.q_2.c;
                    long fontSize = androidx.work.A_2.x(13);
                    B0.o_2 modifier = B0.o_2.a;
                    B0.r_2 fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f);
                    // As in mode 1, a true enabledState makes this argument false.
                    boolean editable = !((Boolean) enabled.getValue()).booleanValue();
                    i1.H_2 textStyle = new i1.H_2(0L, fontSize, null, font, 0L, 0, 0L, 16711645);
                    Object onValueChange = composer4.G();
                    // DeferredUpdate is also created once and reused on every later pass.
                    if (onValueChange == p0.l_2.a) {
                        onValueChange = new DeferredUpdate(text, localizer, 4);
                        composer4.a0(onValueChange);
                    }
                    N1_2.a(value, (l5.k_2) onValueChange, fillWidth, editable, textStyle, AssistantHelpers.lambdaFirst, null, null, null, false, null, null, null, false, 24, 12, null, null, composer4, 1573296, 905969664, 7602064);
                }
                return X4.u_2.a;
        }
    }
}
