package app.assist;

import B4.AiProvider;
import B4.AiSettingsState;
import F4.ActionTask;
import K4.Language;
import X4.Unit;
import l5.Function3;
import m5.Intrinsics;
import m0.a2_2;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/**
 * Card body for one AI provider: a row with a round initial avatar, a text column with the model
 * selector, and the enable switch.
 */
public final class StatusCard implements Function3 {
    public final long color;
    public final boolean enabled;
    public final AiProvider status;
    public final String label;
    public final AiSettingsState settings;
    public final Language strings;

    public StatusCard(long color, boolean enabled, AiProvider status, String label, Language strings, AiSettingsState settings) {
        this.color = color;
        this.enabled = enabled;
        this.status = status;
        this.label = label;
        this.strings = strings;
        this.settings = settings;
    }

    @Override
    public final Object g(Object scope, Object composerArg, Object changedArg) {
        X.w cardScope = (X.w) scope;
        p0.p_2 composer = (p0.p_2) composerArg;
        int changed = (Integer) changedArg;
        Intrinsics.e("$this$Card", cardScope);
        // With change bits 0x11 equal to 16 and composer.x() true, the whole body is skipped
        // through composer.L(); any other case emits every node below.
        if ((changed & 0x11) == 16 && composer.x()) {
            composer.L();
        } else {
            B0.o_2 modifier = B0.o_2.a;
            // The same 12 is both the row's outer padding and the gap between its three children.
            float spacing = 12;
            B0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, spacing);
            B0.h_2 verticalAlignment = B0.b_2.T;
            X.b_2 arrangement = X.k_2.a;
            // Row: avatar, texts, switch
            X.V_2 rowPolicy = X.U_2.a(new X.h_2(spacing), verticalAlignment, composer, 54);
            int rowKey = composer.P_3;
            p0.f0_2 rowLocals = composer.m();
            B0.r_2 rowModifier = B0.a_2.c(paddedModifier, composer);
            Z0.n_2 createNode = Z0.i_2.b;
            composer.U();
            // Each node repeats this sequence: create or reuse the node, then apply policy,
            // locals, key and modifier in that order. The avatar box and the column copy it
            // exactly.
            if (composer.O) {
                composer.l(createNode);
            } else {
                composer.d0();
            }
            Z0.h_2 applyPolicy = Z0.i_2.e;
            p0.d_2.Q(rowPolicy, applyPolicy, composer);
            Z0.h_2 applyLocals = Z0.i_2.d;
            p0.d_2.Q(rowLocals, applyLocals, composer);
            Z0.h_2 applyKey = Z0.i_2.f;
            // The key is written only on insertion or when the stored slot differs from rowKey, so
            // an unchanged row skips that update.
            if (composer.O || !Intrinsics.a(composer.G(), rowKey)) {
                A.e_2.n(rowKey, composer, rowKey, applyKey);
            }
            Z0.h_2 applyModifier = Z0.i_2.c;
            p0.d_2.Q(rowModifier, applyModifier, composer);
            // Round avatar with the provider's initial
            B0.r_2 avatarModifier = androidx.compose.foundation.a_2.a(Y4.B_2.m(androidx.compose.foundation.layout.c_2.k(modifier, 40),
                    c0.e_2.a), I0.u_2.b(1.0F, color), I0.L_2.a_3);
            X0.F_2 boxPolicy = X.p_2.e(B0.b_2.h, false);
            int boxKey = composer.P_3;
            p0.f0_2 boxLocals = composer.m();
            B0.r_2 boxModifier = B0.a_2.c(avatarModifier, composer);
            composer.U();
            if (composer.O) {
                composer.l(createNode);
            } else {
                composer.d0();
            }
            p0.d_2.Q(boxPolicy, applyPolicy, composer);
            p0.d_2.Q(boxLocals, applyLocals, composer);
            if (composer.O || !Intrinsics.a(composer.G(), boxKey)) {
                A.e_2.n(boxKey, composer, boxKey, applyKey);
            }
            p0.d_2.Q(boxModifier, applyModifier, composer);
            AiProvider provider = status;
            String initial = G6.m_2.M0(1, provider.displayName);
            long initialColor = I0.u_2.d;
            p0.M0_2 typographyLocal = j3_2.a;
            i1.H_2 initialStyle = ((i3_2) composer.k(typographyLocal)).h;
            a3_2.b(initial, null, initialColor, 0L, n1.k_2.q, null, 0L, null, 0L, 0, false, 0, 0, initialStyle, composer, 196992, 0, 65498);
            // Closes the avatar box so the column that follows becomes its sibling inside the row,
            // not its child.
            composer.p(true);
            // Column: name, label, active state, model selection
            B0.r_2 columnBase = X.W_2.a();
            X.v_2 columnPolicy = X.t_2.a(new X.h_2(2), B0.b_2.Y, composer, 6);
            int columnKey = composer.P_3;
            p0.f0_2 columnLocals = composer.m();
            B0.r_2 columnModifier = B0.a_2.c(columnBase, composer);
            composer.U();
            if (composer.O) {
                composer.l(createNode);
            } else {
                composer.d0();
            }
            p0.d_2.Q(columnPolicy, applyPolicy, composer);
            p0.d_2.Q(columnLocals, applyLocals, composer);
            if (composer.O || !Intrinsics.a(composer.G(), columnKey)) {
                A.e_2.n(columnKey, composer, columnKey, applyKey);
            }
            p0.d_2.Q(columnModifier, applyModifier, composer);
            i1.H_2 nameStyle = ((i3_2) composer.k(typographyLocal)).h;
            n1.k_2 nameWeight = n1.k_2.h;
            a3_2.b(provider.displayName, null, 0L, 0L, nameWeight, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer, 196608, 0, 65502);
            i1.H_2 labelStyle = ((i3_2) composer.k(typographyLocal)).l;
            long labelColor = ((m0.e0_2) composer.k(m0.g0_2.a)).s;
            a3_2.b(this.label, null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530);
            // localized picks one of the two variants below; the active color comes from
            // ModelSelectionUi, not from the card color.
            Language language = strings;
            String activeText = language.localized("\u0645\u0641\u0639\u0651\u0644 \u0648\u062c\u0627\u0647\u0632 \u2713", "Active \u2713");
            i1.H_2 activeStyle = ((i3_2) composer.k(typographyLocal)).n;
            n1.k_2 activeWeight = n1.k_2.f;
            composer.Q(306125659);
            composer.p(false);
            a3_2.b(activeText, null, ModelSelectionUi.activeColor, 0L, activeWeight, null, 0L, null, 0L, 0, false, 0, 0, activeStyle, composer, 196608, 0, 65498);
            ModelSelectionUi.modelSelector(provider, language, settings, composer, 0);
            // Closes the column; the switch after it is the row's last child.
            composer.p(true);
            // Remembered toggle action, recreated when the provider changes
            boolean providerChanged = composer.d(provider.ordinal());
            Object remembered = composer.G();
            if (providerChanged || remembered == p0.l_2.a) {
                remembered = new ActionTask(4, provider);
                composer.a0(remembered);
            }
            l5.a_2 onToggle = (l5.a_2) remembered;
            a2_2.a(enabled, onToggle, null, true, null, composer, 3072, 52);
            // Closes the row opened at the top; every composer.U() pairs with one
            // composer.p(true).
            composer.p(true);
        }
        return Unit.a;
    }
}
