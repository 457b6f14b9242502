package app.assist;

import app.assistant.ui.ChatUiContentLambda;
import app.assistant.ui.SettingsDialogLambda;
import app.chat.Language;
import app.localmodels.ModelActionHandler;
import app.localmodels.ValueSetter;
import java.util.List;
import m0.N1_2;

/**
 * kind 0 draws the report form: six fixed reason items followed by a text field. Any other kind
 * draws one button whose action uses both states.
 */
public final class ReportFormContent implements l5.n_2 {
    public final int kind;
    public final p0.V_2 textState;
    public final p0.V_2 selectionState;
    public final Language strings;

    /**
     * The state arguments are stored as textState and then selectionState, in that order.
     */
    public ReportFormContent(int n, Language strings, p0.V_2 mutableState, p0.V_2 mutableState2) {
        this.kind = n;
        this.textState = mutableState;
        this.selectionState = mutableState2;
        this.strings = strings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X4.u_2 unit = X4.u_2.a;
        Language strings = this.strings;
        p0.V_2 selectionState = this.selectionState;
        p0.V_2 textState = this.textState;
        p0.P_2 composerKey = p0.l_2.a;
        switch (this.kind) {
            case 0: {
                p0.p_2 composer = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    X.b_2 top = X.k_2.a;
                    X.h_2 spacing = new X.h_2(6);
                    B0.o_2 modifier = B0.o_2.a;
                    X.v_2 column = X.t_2.a(spacing, B0.b_2.Y, composer, 6);
                    int hash = composer.P_3;
                    p0.f0_2 locals = composer.m();
                    B0.r_2 materialized = B0.a_2.c(modifier, composer);
                    Z0.j_2.S_3.getClass();
                    Z0.n_2 factory = Z0.i_2.b;
                    composer.U();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(column, Z0.i_2.e, composer);
                    p0.d_2.Q(locals, Z0.i_2.d, composer);
                    Z0.h_2 setHash = Z0.i_2.f;
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(hash))) {
                        A.e_2.n(hash, composer, hash, setHash);
                    }
                    p0.d_2.Q(materialized, Z0.i_2.c, composer);
                    composer.Q(2031403218);
                    // The reason labels are fixed literals and are not resolved through strings.
                    // Each label is passed with selectionState to both its click action and its
                    // item content.
                    for (String reason : (List<String>) R0.c_2.D(new String[]{"\u0645\u062d\u062a\u0648\u0649 \u0636\u0627\u0631",
                            "\u0645\u0639\u0644\u0648\u0645\u0627\u062a \u062e\u0627\u0637\u0626\u0629",
                            "\u0645\u062d\u062a\u0648\u0649 \u062c\u0646\u0633\u064a", "\u0639\u0646\u0641",
                            "\u0627\u062d\u062a\u064a\u0627\u0644", "\u0623\u062e\u0631\u0649"})) {
                        // A reason's action is rebuilt only when selectionState or that reason
                        // changes.
                        boolean changed = composer.f(selectionState) | composer.f(reason);
                        Object onClick = composer.G();
                        if (changed || onClick == composerKey) {
                            onClick = new G6.i_2(reason, selectionState);
                            composer.a0(onClick);
                        }
                        m0.R0_2.j((l5.a_2) onClick, null, false, null, null, null,
                                x0.f_2.b(743512376, new SettingsDialogLambda(reason, 5, selectionState), composer),
                                composer, 805306368, 510);
                    }
                    composer.p(false);
                    // The field shows the current textState value. Its change handler stays cached
                    // until textState itself changes.
                    String value = (String) textState.getValue();
                    boolean changed = composer.f(textState);
                    Object onValueChange = composer.G();
                    if (changed || onValueChange == composerKey) {
                        onValueChange = new ValueSetter(textState, 4);
                        composer.a0(onValueChange);
                    }
                    N1_2.a(value, (l5.k_2) onValueChange, null, false, null,
                            x0.f_2.b(1130609073, new ChatUiContentLambda(strings, 7), composer), null, null, null,
                            false, null, null, null, false, 0, 0, null, null, composer, 1572864, 0, 8388540);
                    composer.p(true);
                }
                return unit;
            }
            default: {
                p0.p_2 composer = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Object onClick = composer.G();
                    // This action is built only once, when the slot is empty, and is never
                    // rebuilt. It keeps the states from its first build even if new ones are
                    // passed later.
                    if (onClick == composerKey) {
                        onClick = new ModelActionHandler(textState, selectionState, 20);
                        composer.a0(onClick);
                    }
                    m0.R0_2.j((l5.a_2) onClick, null, false, null, null, null,
                            x0.f_2.b(-1470206207, new LocalizedLabelLambda(strings, 8), composer),
                            composer, 805306374, 510);
                }
                return unit;
            }
        }
    }
}
