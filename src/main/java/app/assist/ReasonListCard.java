package app.assist;

import app.chat.Language;
import app.voice.VoiceInfo;
import java.util.ArrayList;
import m0.a2_2;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/**
 * Draws a heading followed by one row per VoiceInfo in items. Each row has a radio button, the
 * localized name and description, and a button.
 */
public final class ReasonListCard implements l5.o_2 {
    public final ArrayList items;
    public final l5.k_2 onSelect;
    public final l5.k_2 onConfirm;
    public final Language resolver;
    public final String text;
    public final String selectedId;
    public final String selectedValue;
    public final boolean enabled;
    public final boolean expanded;

    /**
     * Two separate selections come in. selected becomes selectedId, which feeds the button
     * content. currentVoice becomes selectedValue, which sets the radio.
     */
    public ReasonListCard(
            String heading,
            ArrayList rows,
            String selected,
            l5.k_2 handler,
            String currentVoice,
            l5.k_2 action,
            boolean enabled,
            Language strings,
            boolean expanded) {
        this.text = heading;
        this.items = rows;
        this.selectedId = selected;
        this.onSelect = handler;
        this.selectedValue = currentVoice;
        this.onConfirm = action;
        this.enabled = enabled;
        this.resolver = strings;
        this.expanded = expanded;
    }

    @Override
    public final Object g(Object scope, Object composer, Object numberValue) {
        p0.p_2 composer2 = (p0.p_2) composer;
        int flags = (Integer) numberValue;
        // The body is skipped through L() only when bit 16 of flags is set, bit 1 is clear and x()
        // is true.
        if ((flags & 17) == 16 && composer2.x()) {
            composer2.L();
        } else {
            B0.o_2 modifier = B0.o_2.a;
            float padding = 8;
            // The same 8 units pad the column vertically and each row horizontally.
            B0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.l(modifier, 0.0F, padding, 1);
            X.d_2 vertical = X.k_2.c;
            B0.g_2 start = B0.b_2.Y;
            X.v_2 column = X.t_2.a(vertical, start, composer2, 0);
            int n = composer2.P_3;
            p0.f0_2 locals = composer2.m();
            B0.r_2 materialized = B0.a_2.c(paddedModifier, composer2);
            Z0.j_2.S_3.getClass();
            Z0.n_2 factory = Z0.i_2.b;
            // Each node opens with U() and a branch on O. Every opened node is later closed by
            // p(true), in reverse order.
            composer2.U();
            if (composer2.O) {
                composer2.l(factory);
            } else {
                composer2.d0();
            }
            p0.d_2.Q(column, Z0.i_2.e, composer2);
            p0.d_2.Q(locals, Z0.i_2.d, composer2);
            Z0.h_2 setHash = Z0.i_2.f;
            // The hash is written only for a new node, or when the stored value differs from n.
            if (composer2.O || !m5.j_2.a(composer2.G(),
                    Integer.valueOf(n))) {
                A.e_2.n(n, composer2, n, setHash);
            }
            p0.d_2.Q(materialized, Z0.i_2.c, composer2);
            i1.H_2 titleStyle = ((i3_2) composer2.k(j3_2.a)).h;
            B0.r_2 titleModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16, 4);
            a3_2.b(this.text,
                    titleModifier,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    titleStyle,
                    composer2,
                    48,
                    0,
                    65532);
            composer2.Q(2055458417);
            // Each element of items is cast to VoiceInfo, so any other element throws
            // ClassCastException.
            for (VoiceInfo voiceInfo : (ArrayList<VoiceInfo>) this.items) {
                String str = voiceInfo.id;
                boolean z = m5.j_2.a(this.selectedId,
                        str);
                B0.r_2 fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f);
                l5.k_2 onSelect = this.onSelect;
                boolean rowChanged = composer2.f(onSelect) | composer2.f(voiceInfo);
                Object rowClick = composer2.G();
                p0.P_2 empty = p0.l_2.a;
                if (rowChanged || rowClick == empty) {
                    // Each row keeps three cached actions, tagged 0, 1 and 2. The first two wrap
                    // onSelect and the last wraps onConfirm. Each one is rebuilt when its callback
                    // or voiceInfo changes.
                    rowClick = new VoiceRowAction(onSelect, voiceInfo, 0);
                    composer2.a0(rowClick);
                }
                B0.r_2 rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.d(fullWidth,
                        false,
                        null,
                        (l5.a_2) rowClick,
                        7), padding, 0.0f, 2);
                B0.h_2 centerVertically = B0.b_2.T;
                X.V_2 row = X.U_2.a(X.k_2.a, centerVertically, composer2, 48);
                int i = composer2.P_3;
                p0.f0_2 rowLocals = composer2.m();
                B0.r_2 rowMaterialized = B0.a_2.c(rowModifier, composer2);
                Z0.j_2.S_3.getClass();
                Z0.n_2 rowFactory = Z0.i_2.b;
                composer2.U();
                if (composer2.O) {
                    composer2.l(rowFactory);
                } else {
                    composer2.d0();
                }
                Z0.h_2 setPolicy = Z0.i_2.e;
                p0.d_2.Q(row, setPolicy, composer2);
                Z0.h_2 setLocals = Z0.i_2.d;
                p0.d_2.Q(rowLocals, setLocals, composer2);
                Z0.h_2 setRowHash = Z0.i_2.f;
                if (composer2.O || !m5.j_2.a(composer2.G(),
                        Integer.valueOf(i))) {
                    A.e_2.n(i, composer2, i, setRowHash);
                }
                Z0.h_2 setModifier = Z0.i_2.c;
                p0.d_2.Q(rowMaterialized, setModifier, composer2);
                // equals is called on id here, so a VoiceInfo id must not be null.
                boolean z2 = voiceInfo.id.equals(this.selectedValue);
                boolean radioChanged = composer2.f(onSelect) | composer2.f(voiceInfo);
                Object event = composer2.G();
                if (radioChanged || event == empty) {
                    event = new VoiceRowAction(onSelect, voiceInfo, 1);
                    composer2.a0(event);
                }
                a2_2.a(z2, (l5.a_2) event, null, false, null, composer2, 0, 60);
                B0.r_2 weighted = X.W_2.a();
                X.v_2 textColumn = X.t_2.a(X.k_2.c,
                        start,
                        composer2,
                        0);
                int i2 = composer2.P_3;
                p0.f0_2 columnLocals = composer2.m();
                B0.r_2 columnMaterialized = B0.a_2.c(weighted, composer2);
                composer2.U();
                if (composer2.O) {
                    composer2.l(rowFactory);
                } else {
                    composer2.d0();
                }
                p0.d_2.Q(textColumn, setPolicy, composer2);
                p0.d_2.Q(columnLocals, setLocals, composer2);
                if (composer2.O || !m5.j_2.a(composer2.G(),
                        Integer.valueOf(i2))) {
                    A.e_2.n(i2, composer2, i2, setRowHash);
                }
                p0.d_2.Q(columnMaterialized, setModifier, composer2);
                String nameAr = voiceInfo.nameAr;
                String nameEn = voiceInfo.nameEn;
                Language resolver = this.resolver;
                String name = resolver.localized(nameAr, nameEn);
                p0.M0_2 typography = j3_2.a;
                a3_2.b(name,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        ((i3_2) composer2.k(typography)).j,
                        composer2,
                        0,
                        0,
                        65534);
                String description = resolver.localized(voiceInfo.descriptionAr, voiceInfo.descriptionEn);
                i1.H_2 descriptionStyle = ((i3_2) composer2.k(typography)).l;
                long j = ((m0.e0_2) composer2.k(m0.g0_2.a)).s;
                a3_2.b(description,
                        null,
                        j,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        descriptionStyle,
                        composer2,
                        0,
                        0,
                        65530);
                // Closes the text column. The p(true) after the button closes the row.
                composer2.p(true);
                boolean z3 = this.enabled;
                l5.k_2 onConfirm = this.onConfirm;
                boolean confirmChanged = composer2.f(onConfirm) | composer2.f(voiceInfo);
                Object action = composer2.G();
                if (confirmChanged || action == empty) {
                    action = new VoiceRowAction(onConfirm, voiceInfo, 2);
                    composer2.a0(action);
                }
                x0.a_2 composable = x0.f_2.b(-1353737492,
                        new VoiceRowButtonContent(z,
                                this.expanded,
                                resolver),
                        composer2);
                // The button is enabled only when enabled is true. Its content depends on whether
                // this row's id matches selectedId.
                m0.R0_2.g((l5.a_2) action,
                        null,
                        z3,
                        null,
                        composable,
                        composer2,
                        196608,
                        26);
                composer2.p(true);
            }
            // Closes the group opened by Q before the loop, then closes the outer column.
            composer2.p(false);
            composer2.p(true);
        }
        return X4.u_2.a;
    }
}
