// Out of the build. Mode 1 of NetworkSheetContent.g (the voice routines list and editor), moved here unchanged:
// nothing in the tree constructs mode 1 (the routines sheet that would is not in the tree), and its body needs
// classes the tree lacks (TranslateWorker, the routine cards CommandsCardContent not built).
package app.assist;
import android.content.Context;
import java.util.List;
import app.assistant.Routine;
import app.assistant.ui.ClickActionRunnable;
import app.assistant.ui.FileSaveAction;
import app.assistant.ui.LabelContent;
import app.assistant.ui.ValueCardContent;
import app.chat.Language;
import app.localmodels.ActionCallback;
import app.localmodels.ActionRunner;
import app.localmodels.ValueSetter;
import app.network.NetworkSnapshot;
import app.network.TransportType;
import m0.N1_2;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

public final class NetworkSheetContentCases {
    public final Object g(NetworkSheetContent self, Object scopeArg, Object composerArg, Object changedArg) {
        X4.u_2 unit = X4.u_2.a;
        switch (self.mode) {
            default:
                X.w modalBottomSheetScope2 = (X.w) scopeArg;
                p0.p_2 composer2 = (p0.p_2) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                m5.j_2.e("$this$ModalBottomSheet", modalBottomSheetScope2);
                // Same mask test as mode 0: only changed values with bit 4 set and bit 0 clear can
                // reach composer2.L().
                if ((changed2 & 17) == 16 && composer2.x()) {
                    composer2.L();
                } else {
                    float padding = 16;
                    B0.r_2 columnModifier = androidx.compose.foundation.layout.a_2.n(androidx.work.A_2.T(androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0f), androidx.work.A_2.L(composer2)), padding, 0.0f, padding, 24, 2);
                    X.b_2 arrangement = X.k_2.a;
                    float spacing = 8;
                    // The same spacing value is also used for the button row below.
                    X.v_2 columnPolicy = X.t_2.a(new X.h_2(spacing), B0.b_2.Y, composer2, 6);
                    int hash = composer2.P_3;
                    p0.f0_2 localMap = composer2.m();
                    B0.r_2 columnMaterialized = B0.a_2.c(columnModifier, composer2);
                    Z0.j_2.S_3.getClass();
                    Z0.n_2 nodeFactory = Z0.i_2.b;
                    composer2.U();
                    if (composer2.O) {
                        composer2.l(nodeFactory);
                    } else {
                        composer2.d0();
                    }
                    p0.d_2.Q(columnPolicy, Z0.i_2.e, composer2);
                    p0.d_2.Q(localMap, Z0.i_2.d, composer2);
                    Z0.h_2 hashSetter = Z0.i_2.f;
                    if (composer2.O || !m5.j_2.a(composer2.G(), Integer.valueOf(hash))) {
                        A.e_2.n(hash, composer2, hash, hashSetter);
                    }
                    p0.d_2.Q(columnMaterialized, Z0.i_2.c, composer2);
                    a3_2.b(this.strings.pick("\u0627\u0644\u0633\u064a\u0646\u0627\u0631\u064a\u0648\u0647\u0627\u062a \u0627\u0644\u0635\u0648\u062a\u064a\u0629", "Voice routines"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer2.k(j3_2.a)).g, composer2, 0, 0, 65534);
                    p0.V_2 enabledState = this.enabled;
                    // When enabled is true the editor is shown, otherwise the routine list. Each
                    // branch opens its own keyed group, closed by the composer2.p(false) at its
                    // end.
                    if (((Boolean) enabledState.getValue()).booleanValue()) {
                        composer2.Q(1651438605);
                        String textValue = (String) this.text.getValue();
                        B0.r_2 textModifier = androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0f);
                        // The setter is created only once, when nothing is stored yet. It is never
                        // rebuilt because this.text is final.
                        Object textSetter = composer2.G();
                        if (textSetter == p0.l_2.a) {
                            textSetter = new ValueSetter(this.text, 13);
                            composer2.a0(textSetter);
                        }
                        N1_2.a(textValue, (l5.k_2) textSetter, textModifier, false, null, x0.f_2.b(-819175020, new LabelContent(this.strings, 26), composer2), null, null, null, false, null, null, null, true, 0, 0, null, null, composer2, 1573296, 12582912, 8257464);
                        String commandValue = (String) this.command.getValue();
                        B0.r_2 commandModifier = androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0f);
                        Object commandSetter = composer2.G();
                        if (commandSetter == p0.l_2.a) {
                            commandSetter = new ValueSetter(this.command, 14);
                            composer2.a0(commandSetter);
                        }
                        N1_2.a(commandValue, (l5.k_2) commandSetter, commandModifier, false, null, x0.f_2.b(-1314435011, new LabelContent(this.strings, 27), composer2), x0.f_2.b(-866319426, new LabelContent(this.strings, 28), composer2), null, null, false, null, null, null, false, 0, 4, null, null, composer2, 14156208, 805306368, 7864120);
                        a3_2.b(this.strings.pick("\u062a\u064f\u0646\u0641\u064e\u0651\u0630 \u0627\u0644\u0623\u0648\u0627\u0645\u0631 \u0628\u0627\u0644\u062a\u0631\u062a\u064a\u0628. \u0644\u062a\u0634\u063a\u064a\u0644\u0647 \u0642\u0644 \u0627\u0633\u0645 \u0627\u0644\u0633\u064a\u0646\u0627\u0631\u064a\u0648 \u0623\u0648 \u00ab\u0634\u063a\u0644 \u0633\u064a\u0646\u0627\u0631\u064a\u0648 <\u0627\u0644\u0627\u0633\u0645>\u00bb.", "Commands run in order. To run it, say the routine name or \"run routine <name>\"."), null, ((m0.e0_2) composer2.k(m0.g0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer2.k(j3_2.a)).l, composer2, 0, 0, 65530);
                        X.V_2 rowPolicy = X.U_2.a(new X.h_2(spacing), B0.b_2.I, composer2, 6);
                        int rowHash = composer2.P_3;
                        p0.f0_2 rowLocalMap = composer2.m();
                        B0.r_2 rowMaterialized = B0.a_2.c(B0.o_2.a, composer2);
                        // The row opened here is closed by composer2.p(true) after the two
                        // buttons. The following p(false) closes the editor group.
                        composer2.U();
                        if (composer2.O) {
                            composer2.l(nodeFactory);
                        } else {
                            composer2.d0();
                        }
                        p0.d_2.Q(rowPolicy, Z0.i_2.e, composer2);
                        p0.d_2.Q(rowLocalMap, Z0.i_2.d, composer2);
                        Z0.h_2 rowHashSetter = Z0.i_2.f;
                        if (composer2.O || !m5.j_2.a(composer2.G(), Integer.valueOf(rowHash))) {
                            A.e_2.n(rowHash, composer2, rowHash, rowHashSetter);
                        }
                        p0.d_2.Q(rowMaterialized, Z0.i_2.c, composer2);
                        // Submit is enabled only when G6.m_2.u0 returns false for both the name
                        // text and the command text.
                        boolean canSubmit = !G6.m_2.u0((String) this.text.getValue()) && !G6.m_2.u0((String) this.command.getValue());
                        p0.V_2 draftState = this.draft;
                        boolean submitChanged = composer2.f((l5.o_2) this.holder);
                        l5.o_2 submitCallback = (l5.o_2) this.holder;
                        p0.V_2 commandState = this.command;
                        p0.V_2 textState = this.text;
                        Object primaryAction = composer2.G();
                        // The submit action is rebuilt only when the callback in holder changes.
                        // The four states it captures are final fields.
                        if (submitChanged || primaryAction == p0.l_2.a) {
                            primaryAction = new ActionCallback(submitCallback, draftState, textState, commandState, enabledState, 4);
                            composer2.a0(primaryAction);
                        }
                        m0.R0_2.b((l5.a_2) primaryAction, null, canSubmit, null, null, null, null, null, x0.f_2.b(-177868134, new ActionButtonContent(this.strings, 18), composer2), composer2, 805306368, 506);
                        Object secondaryAction = composer2.G();
                        if (secondaryAction == p0.l_2.a) {
                            // The cancel action captures only the enabled state and is created
                            // once.
                            secondaryAction = new TranslateWorker(enabledState, 14);
                            composer2.a0(secondaryAction);
                        }
                        m0.R0_2.i((l5.a_2) secondaryAction, null, false, null, null, null, null, x0.f_2.b(1367778008, new ActionButtonContent(this.strings, 19), composer2), composer2, 805306374, 510);
                        composer2.p(true);
                        composer2.p(false);
                    } else {
                        composer2.Q(1653517434);
                        // The hint text appears only for an empty list. Each branch still opens a
                        // keyed group, and the p(false) after the if closes it.
                        if (this.items.isEmpty()) {
                            composer2.Q(1653501872);
                            a3_2.b(this.strings.pick("\u0644\u0627 \u062a\u0648\u062c\u062f \u0633\u064a\u0646\u0627\u0631\u064a\u0648\u0647\u0627\u062a \u0628\u0639\u062f. \u0623\u0646\u0634\u0626 \u0648\u0627\u062d\u062f\u0627\u064b \u064a\u062c\u0645\u0639 \u0639\u062f\u0629 \u0623\u0648\u0627\u0645\u0631 \u0648\u064a\u0646\u0641\u0630\u0647\u0627 \u0628\u0643\u0644\u0645\u0629 \u0648\u0627\u062d\u062f\u0629.", "No routines yet. Create one that bundles several commands behind a single phrase."), null, ((m0.e0_2) composer2.k(m0.g0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer2.k(j3_2.a)).k, composer2, 0, 0, 65530);
                        } else {
                            composer2.Q(1648702297);
                        }
                        composer2.p(false);
                        composer2.Q(53356410);
                        for (Routine routine : (List<Routine>) this.items) {
                            // Each card receives both callbacks, which are stored in context and
                            // handler in this mode, plus the editor states. This lets a card hand
                            // a routine to the editor.
                            m0.R0_2.c(androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0f), null, null, null, null, x0.f_2.b(-1693932282, new CommandsCardContent((l5.k_2) this.context, routine, (l5.k_2) this.handler, this.strings, this.draft, this.text, this.command, enabledState), composer2), composer2, 196614, 30);
                        }
                        composer2.p(false);
                        p0.V_2 draftState = this.draft;
                        p0.V_2 textState = this.text;
                        p0.V_2 commandState = this.command;
                        Object addAction = composer2.G();
                        // The add action is created once and captures the editor states and the
                        // enabled flag, which it uses to open the editor.
                        if (addAction == p0.l_2.a) {
                            addAction = new ActionRunner(draftState, textState, commandState, enabledState);
                            composer2.a0(addAction);
                        }
                        m0.R0_2.b((l5.a_2) addAction, null, false, null, null, null, null, null, x0.f_2.b(87956117, new ActionButtonContent(this.strings, 20), composer2), composer2, 805306374, 510);
                        composer2.p(false);
                    }
                    composer2.p(true);
                }
                return unit;
        }
    }
}
