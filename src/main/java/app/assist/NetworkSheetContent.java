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

/**
 * Bottom sheet body. Mode 0 shows the IP address and DNS values, mode 1 shows the voice routines list and editor.
 */
public final class NetworkSheetContent implements l5.o_2 {
    public final int mode;
    public final Language strings;
    public final List items;
    public final Object holder;
    public final Object context;
    public final p0.V_2 enabled;
    public final p0.V_2 text;
    public final p0.V_2 command;
    public final p0.V_2 draft;
    public final Object handler;

    /**
     * Mode 0 constructor. The items are X4.i_2 pairs whose a and b are Strings, shown as label and
     * value cards.
     */
    public NetworkSheetContent(Language language, List list, M6.c_2 holder, Context context, p0.V_2 enabled, p0.V_2 text, p0.V_2 command, p0.V_2 draft, p0.V_2 handler) {
        this.mode = 0;
        this.strings = language;
        this.items = list;
        this.holder = holder;
        this.context = context;
        this.enabled = enabled;
        this.text = text;
        this.command = command;
        this.draft = draft;
        this.handler = handler;
    }

    /**
     * Mode 1 constructor. The items must be Routine objects. The three callbacks are stored in
     * holder, context and handler, not in fields named after them.
     */
    public NetworkSheetContent(Language language, List list, p0.V_2 enabled, p0.V_2 text, p0.V_2 command, l5.o_2 submitCallback, p0.V_2 draft, l5.k_2 primaryCallback, l5.k_2 secondaryCallback) {
        this.mode = 1;
        this.strings = language;
        this.items = list;
        this.enabled = enabled;
        this.text = text;
        this.command = command;
        this.holder = submitCallback;
        this.draft = draft;
        this.context = primaryCallback;
        this.handler = secondaryCallback;
    }

    @Override
    public final Object g(Object scopeArg, Object composerArg, Object changedArg) {
        X4.u_2 unit = X4.u_2.a;
        switch (this.mode) {
            case 0:
                X.w modalBottomSheetScope = (X.w) scopeArg;
                p0.p_2 composer = (p0.p_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                m5.j_2.e("$this$ModalBottomSheet", modalBottomSheetScope);
                // The mask 17 tests bit 0 and bit 4. For example, changed = 16 gives 16 and can
                // reach composer.L(), while changed = 17 or 0 never does and builds the body.
                if ((changed & 17) == 16 && composer.x()) {
                    composer.L();
                } else {
                    B0.r_2 columnModifier = androidx.compose.foundation.layout.a_2.n(X.c_2.e(androidx.compose.foundation.layout.a_2.l(androidx.work.A_2.T(androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0f), androidx.work.A_2.L(composer)), 16, 0.0f, 2)), 0.0f, 0.0f, 0.0f, 24, 7);
                    X.b_2 arrangement = X.k_2.a;
                    X.v_2 columnPolicy = X.t_2.a(new X.h_2(10), B0.b_2.Y, composer, 6);
                    int hash = composer.P_3;
                    p0.f0_2 localMap = composer.m();
                    B0.r_2 columnMaterialized = B0.a_2.c(columnModifier, composer);
                    Z0.j_2.S_3.getClass();
                    Z0.n_2 nodeFactory = Z0.i_2.b;
                    // The composer.U() here is paired with composer.p(true) at the end of this
                    // branch, which closes the column. The row opened below is closed earlier, so
                    // these calls must stay nested in this order.
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(columnPolicy, Z0.i_2.e, composer);
                    p0.d_2.Q(localMap, Z0.i_2.d, composer);
                    Z0.h_2 hashSetter = Z0.i_2.f;
                    // The hash is written when composer.O is set or the value from composer.G()
                    // differs from the current hash.
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(hash))) {
                        A.e_2.n(hash, composer, hash, hashSetter);
                    }
                    p0.d_2.Q(columnMaterialized, Z0.i_2.c, composer);
                    a3_2.b(this.strings.pick("\u0639\u0646\u0648\u0627\u0646 IP \u0648\u062e\u0648\u0627\u062f\u0645 DNS", "IP address & DNS"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).g, composer, 0, 0, 65534);
                    B0.r_2 rowModifier = androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0f);
                    X.V_2 rowPolicy = X.U_2.a(new X.h_2(8), B0.b_2.T, composer, 54);
                    int rowHash = composer.P_3;
                    p0.f0_2 rowLocalMap = composer.m();
                    B0.r_2 rowMaterialized = B0.a_2.c(rowModifier, composer);
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(rowPolicy, Z0.i_2.e, composer);
                    p0.d_2.Q(rowLocalMap, Z0.i_2.d, composer);
                    Z0.h_2 rowHashSetter = Z0.i_2.f;
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(rowHash))) {
                        A.e_2.n(rowHash, composer, rowHash, rowHashSetter);
                    }
                    p0.d_2.Q(rowMaterialized, Z0.i_2.c, composer);
                    p0.V_2 enabledState = this.enabled;
                    // The check button is enabled only while the enabled state is false, so it is
                    // inverted before being passed on.
                    boolean checkEnabled = !((Boolean) enabledState.getValue()).booleanValue();
                    B0.r_2 checkModifier = X.W_2.a();
                    // Uses | rather than ||, so both comparison calls run on every pass. The
                    // sequence of composer calls then stays the same whatever the first result is.
                    boolean checkInputsChanged = composer.h((M6.c_2) this.holder) | composer.h((Context) this.context);
                    p0.P_2 empty = p0.l_2.a;
                    Object checkAction = composer.G();
                    p0.V_2 handlerState = (p0.V_2) this.handler;
                    // The save action is rebuilt only when holder or context changes, or when
                    // nothing is stored yet. The states it captures are not compared.
                    if (checkInputsChanged || checkAction == empty) {
                        checkAction = new FileSaveAction((M6.c_2) this.holder, enabledState, (Context) this.context, this.text, this.command, this.draft, handlerState);
                        composer.a0(checkAction);
                    }
                    l5.a_2 action = (l5.a_2) checkAction;
                    m0.R0_2.b(action, checkModifier, checkEnabled, null, null, null, null, null, x0.f_2.b(-1546139858, new UpdateSheet(0, this.strings, enabledState, handlerState), composer), composer, 805306368, 504);
                    Language language = this.strings;
                    // The language ordinal is part of the check, so switching language rebuilds
                    // the action with the new strings. The | operator keeps all three calls
                    // running on every pass.
                    boolean secondaryInputsChanged = composer.h((Context) this.context) | composer.f(this.items) | composer.d(language.ordinal());
                    Object secondaryAction = composer.G();
                    if (secondaryInputsChanged || secondaryAction == empty) {
                        secondaryAction = new ClickActionRunnable((Context) this.context, this.items, this.strings, 13);
                        composer.a0(secondaryAction);
                    }
                    l5.a_2 action2 = (l5.a_2) secondaryAction;
                    B0.r_2 secondaryModifier = X.W_2.a();
                    m0.R0_2.i(action2, secondaryModifier, false, null, null, null, null, x0.f_2.b(-1328789328, new ActionButtonContent(language, 16), composer), composer, 805306368, 508);
                    composer.p(true);
                    // Each branch opens a group with its own key, and the shared composer.p(false)
                    // after the if closes whichever one was opened. The text state must hold a
                    // NetworkSnapshot here.
                    if (((NetworkSnapshot) this.text.getValue()).transport == TransportType.VPN) {
                        composer.Q(595528995);
                        String vpnNote = this.strings.pick("VPN \u0645\u0641\u0639\u0651\u0644: \u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0645\u062d\u0644\u064a\u0629 \u0623\u0639\u0644\u0627\u0647 \u0642\u062f \u062a\u062e\u0635 \u0646\u0641\u0642 VPN\u060c \u0648\u0639\u0646\u0648\u0627\u0646 IP \u0627\u0644\u0639\u0627\u0645 \u0642\u062f \u064a\u0643\u0648\u0646 \u0639\u0646\u0648\u0627\u0646 \u062e\u0627\u062f\u0645 VPN.", "A VPN is on: the local values may belong to the VPN tunnel, and the public IP may be the VPN server's.");
                        i1.H_2 noteStyle = ((i3_2) composer.k(j3_2.a)).l;
                        m0.e0_2 colors = (m0.e0_2) composer.k(m0.g0_2.a);
                        a3_2.b(vpnNote, null, colors.w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 65530);
                    } else {
                        composer.Q(587552168);
                    }
                    composer.p(false);
                    composer.Q(-1781888156);
                    // The loop sits inside its own group, opened just above and closed right
                    // after. An empty list shows no cards but still opens and closes the group.
                    for (X4.i_2 entry : (List<X4.i_2>) this.items) {
                        String label = (String) entry.a;
                        String value = (String) entry.b;
                        m0.R0_2.c(androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0f), null, null, null, null, x0.f_2.b(479876737, new ValueCardContent((Context) this.context, value, this.strings, label, 4), composer), composer, 196614, 30);
                    }
                    composer.p(false);
                    // This note is always shown. It tells the user that the public IP, country,
                    // city and provider are fetched only when Check is tapped, and that the
                    // location is approximate.
                    a3_2.b(this.strings.pick("\u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0645\u062d\u0644\u064a\u0629 \u062a\u064f\u0642\u0631\u0623 \u0645\u0646 \u0647\u0627\u062a\u0641\u0643 \u0645\u0628\u0627\u0634\u0631\u0629. \u0639\u0646\u0648\u0627\u0646 IP \u0627\u0644\u0639\u0627\u0645 \u0648\u0627\u0644\u0628\u0644\u062f \u0648\u0627\u0644\u0645\u062f\u064a\u0646\u0629 \u0648\u0627\u0644\u0645\u0632\u0648\u0651\u062f \u062a\u064f\u062c\u0644\u0628 \u0645\u0646 \u062e\u062f\u0645\u0629 ipwho.is \u0639\u0646\u062f \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649 \u00ab\u0641\u062d\u0635\u00bb \u0641\u0642\u0637. \u0627\u0644\u0645\u0648\u0642\u0639 \u062a\u0642\u0631\u064a\u0628\u064a \u0648\u064a\u0639\u0648\u062f \u0644\u0645\u0632\u0648\u0651\u062f \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a (\u0623\u0648 \u0644\u062e\u0627\u062f\u0645 \u0627\u0644\u0640 VPN \u0625\u0646 \u0643\u0627\u0646 \u0645\u0641\u0639\u0651\u0644\u0627\u064b)\u060c \u0648\u0644\u064a\u0633 \u0645\u0648\u0642\u0639\u0643 \u0627\u0644\u0641\u0639\u0644\u064a.", "Local values are read from your phone. The public IP, country, city and provider come from ipwho.is only when you tap Check. The location is approximate and belongs to your ISP (or the VPN server if one is on), not your real position."), null, ((m0.e0_2) composer.k(m0.g0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).l, composer, 0, 0, 65530);
                    composer.p(true);
                }
                return unit;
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
