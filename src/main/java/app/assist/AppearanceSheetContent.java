package app.assist;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

import app.MessageFormatter;
import app.i18n.LocalizedStrings;
import app.screens.FontSizeLabel;
import app.screens.SettingToggleAction;
import app.settings.AppearanceSettings;
import app.ui.MediaType;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/**
 * Content of the appearance settings bottom sheet: colour, AMOLED, haptics and
 * barge-in switches, followed by the text size choices.
 */
public final class AppearanceSheetContent implements l5.o_2 {
    public final boolean dynamicColor;
    public final boolean amoledBlack;
    public final LocalizedStrings strings;
    public final Context context;

    public AppearanceSheetContent(LocalizedStrings strings, boolean dynamicColor, Context context, boolean amoledBlack) {
        this.strings = strings;
        this.dynamicColor = dynamicColor;
        this.context = context;
        this.amoledBlack = amoledBlack;
    }

    @Override
    public final Object g(Object scopeArg, Object composerArg, Object changedArg) {
        X.w scope = (X.w) scopeArg;
        p0.p_2 composer = (p0.p_2) composerArg;
        int changed = (Integer) changedArg;
        m5.j_2.e("$this$ModalBottomSheet", scope);
        // The 0x11 mask keeps two flag bits of changed. 16 means only 0x10 is set, and when x()
        // also holds, only L() runs and nothing is emitted.
        if ((changed & 0x11) == 16 && composer.x()) {
            composer.L();
        } else {
            B0.o_2 modifier = B0.o_2.a;
            // In the trailing masks, 2 (0b10) leaves the second value at its default, so only 16
            // applies. 7 (0b111) does the same for the first three values, so only 24 applies.
            B0.r_2 columnModifier = androidx.compose.foundation.layout.a_2.n(X.c_2.e(androidx.compose.foundation.layout.a_2.l(androidx.work.A_2.T(androidx.compose.foundation.layout.c_2.d(modifier,
                    1.0F), androidx.work.A_2.L(composer)), 16, 0.0F, 2)), 0.0F, 0.0F, 0.0F, 24, 7);
            X.b_2 topArrangement = X.k_2.a;
            X.v_2 columnPolicy = X.t_2.a(new X.h_2(14), B0.b_2.Y, composer, 6);
            int columnKeyHash = composer.P_3;
            p0.f0_2 columnLocals = composer.m();
            B0.r_2 columnMaterialized = B0.a_2.c(columnModifier, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 nodeFactory = Z0.i_2.b;
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            Z0.h_2 setMeasurePolicy = Z0.i_2.e;
            p0.d_2.Q(columnPolicy, setMeasurePolicy, composer);
            Z0.h_2 setLocals = Z0.i_2.d;
            p0.d_2.Q(columnLocals, setLocals, composer);
            Z0.h_2 setKeyHash = Z0.i_2.f;
            if (composer.O || !m5.j_2.a(composer.G(), columnKeyHash)) {
                MessageFormatter.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            Z0.h_2 setModifier = Z0.i_2.c;
            p0.d_2.Q(columnMaterialized, setModifier, composer);
            LocalizedStrings strings = this.strings;
            // Every text on the sheet goes through strings.text with two variants, the English one
            // second.
            String sectionTitle = strings.text("\u0627\u0644\u0645\u0638\u0647\u0631 \u0648\u0627\u0644\u062a\u0641\u0627\u0639\u0644",
                    "Appearance & feel");
            p0.M0_2 localTypography = j3_2.a;
            a3_2.b(sectionTitle, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(localTypography)).g, composer, 0, 0, 65534);
            String materialTitle = strings.text("\u0623\u0644\u0648\u0627\u0646 Material You", "Material You colors");
            boolean dynamicColor = this.dynamicColor;
            String materialSubtitle = dynamicColor
                    ? strings.text("\u062a\u0623\u062e\u0630 \u0623\u0644\u0648\u0627\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u0646 \u062e\u0644\u0641\u064a\u0629 \u0647\u0627\u062a\u0641\u0643.",
                    "App colors follow your wallpaper.")
                    : strings.text("\u062a\u062a\u0637\u0644\u0628 Android 12 \u0623\u0648 \u0623\u062d\u062f\u062b.",
                    "Requires Android 12 or newer.");
            // The stored preference counts as on only when dynamicColor is true, so a saved true
            // shows as off where dynamicColor is false. The same flag is passed as the enabled
            // argument, while the other rows pass true.
            boolean materialChecked = (Boolean) AppearanceSettings.dynamicColors.getValue() && dynamicColor;
            Context context = this.context;
            boolean materialChanged = composer.h(context);
            Object materialAction = composer.G();
            p0.P_2 empty = p0.l_2.a;
            // The action is rebuilt only when materialChanged is set or the slot holds empty.
            // Otherwise the stored instance is passed again. The next three rows repeat this with
            // 2, 3 and 4.
            if (materialChanged || materialAction == empty) {
                materialAction = new SettingToggleAction(context, 1);
                composer.a0(materialAction);
            }
            // 3072 sets bits 0x400 and 0x800 of the flags. Every switch row on this sheet passes
            // the same value.
            MediaType.switchRow(materialTitle, materialSubtitle, materialChecked, dynamicColor, (l5.k_2) materialAction, composer, 3072);
            String amoledTitle = strings.text("\u0648\u0636\u0639 AMOLED \u0627\u0644\u0623\u0633\u0648\u062f", "AMOLED black mode");
            // The subtitle follows the constructor's amoledBlack, while the checked state reads
            // the stored setting, so the two can disagree.
            String amoledSubtitle = this.amoledBlack
                    ? strings.text("\u062e\u0644\u0641\u064a\u0629 \u0633\u0648\u062f\u0627\u0621 \u0643\u0627\u0645\u0644\u0629 \u062a\u0648\u0641\u0651\u0631 \u0627\u0644\u0628\u0637\u0627\u0631\u064a\u0629 \u0639\u0644\u0649 \u0634\u0627\u0634\u0627\u062a OLED.",
                    "Pure black background; saves battery on OLED screens.")
                    : strings.text("\u064a\u0638\u0647\u0631 \u0639\u0646\u062f \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0648\u0636\u0639 \u0627\u0644\u0644\u064a\u0644\u064a.",
                    "Shown when the dark mode is on.");
            boolean amoledChecked = (Boolean) AppearanceSettings.amoledBlack.getValue();
            boolean amoledChanged = composer.h(context);
            Object amoledAction = composer.G();
            if (amoledChanged || amoledAction == empty) {
                amoledAction = new SettingToggleAction(context, 2);
                composer.a0(amoledAction);
            }
            MediaType.switchRow(amoledTitle, amoledSubtitle, amoledChecked, true, (l5.k_2) amoledAction, composer, 3072);
            String hapticsTitle = strings.text("\u0627\u0647\u062a\u0632\u0627\u0632 \u062e\u0641\u064a\u0641", "Light haptics");
            String hapticsSubtitle = strings.text("\u0627\u0647\u062a\u0632\u0627\u0632 \u0628\u0633\u064a\u0637 \u0639\u0646\u062f \u0625\u0631\u0633\u0627\u0644 \u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0648\u0627\u0633\u062a\u0644\u0627\u0645 \u0627\u0644\u0631\u062f.",
                    "A tiny vibration when you send and when a reply arrives.");
            boolean hapticsChecked = (Boolean) AppearanceSettings.lightHaptics.getValue();
            boolean hapticsChanged = composer.h(context);
            Object hapticsAction = composer.G();
            if (hapticsChanged || hapticsAction == empty) {
                hapticsAction = new SettingToggleAction(context, 3);
                composer.a0(hapticsAction);
            }
            MediaType.switchRow(hapticsTitle, hapticsSubtitle, hapticsChecked, true, (l5.k_2) hapticsAction, composer, 3072);
            String bargeInTitle = strings.text("\u0627\u0644\u0645\u0642\u0627\u0637\u0639\u0629 \u0628\u0627\u0644\u0635\u0648\u062a",
                    "Voice barge-in");
            String bargeInSubtitle = strings.text("\u064a\u062a\u0648\u0642\u0641 \u0627\u0644\u0645\u0633\u0627\u0639\u062f \u0639\u0646 \u0627\u0644\u0643\u0644\u0627\u0645 \u0641\u0648\u0631 \u0623\u0646 \u062a\u0628\u062f\u0623 \u0628\u0627\u0644\u062d\u062f\u064a\u062b. \u0627\u0644\u0623\u0641\u0636\u0644 \u0645\u0639 \u0633\u0645\u0627\u0639\u0629 \u0623\u0648 \u0635\u0648\u062a \u0645\u0646\u062e\u0641\u0636.",
                    "The assistant stops talking as soon as you start speaking. Works best with headphones or a lower volume.");
            boolean bargeInChecked = (Boolean) AppearanceSettings.voiceBargeIn.getValue();
            boolean bargeInChanged = composer.h(context);
            Object bargeInAction = composer.G();
            if (bargeInChanged || bargeInAction == empty) {
                bargeInAction = new SettingToggleAction(context, 4);
                composer.a0(bargeInAction);
            }
            MediaType.switchRow(bargeInTitle, bargeInSubtitle, bargeInChecked, true, (l5.k_2) bargeInAction, composer, 3072);
            a3_2.b(strings.text("\u062d\u062c\u0645 \u0627\u0644\u062e\u0637", "Text size"), null, 0L, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, ((i3_2) composer.k(localTypography)).h, composer, 0, 0, 65534);
            // Labels are picked by position in the order Small, Normal, Large, Extra large, so
            // they must follow the order of fontScales. The four entries cover positions 0 to 3.
            List labels = R0.c_2.D(new String[]{strings.text("\u0635\u063a\u064a\u0631", "Small"),
                    strings.text("\u0639\u0627\u062f\u064a", "Normal"), strings.text("\u0643\u0628\u064a\u0631", "Large"),
                    strings.text("\u0643\u0628\u064a\u0631 \u062c\u062f\u0627\u064b", "Extra large")});
            B0.r_2 rowModifier = androidx.work.A_2.A(modifier, androidx.work.A_2.L(composer));
            X.V_2 rowPolicy = X.U_2.a(new X.h_2(8), B0.b_2.I, composer, 6);
            int rowKeyHash = composer.P_3;
            p0.f0_2 rowLocals = composer.m();
            B0.r_2 rowMaterialized = B0.a_2.c(rowModifier, composer);
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(rowPolicy, setMeasurePolicy, composer);
            p0.d_2.Q(rowLocals, setLocals, composer);
            if (composer.O || !m5.j_2.a(composer.G(), rowKeyHash)) {
                MessageFormatter.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            p0.d_2.Q(rowMaterialized, setModifier, composer);
            composer.Q(-222377272);
            // One selectable option per available font scale.
            Iterator iterator = AppearanceSettings.fontScales.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index turns negative only after the int wraps past Integer.MAX_VALUE items. P()
                // is then called, and throw null raises a NullPointerException.
                if (index < 0) {
                    R0.c_2.P();
                    throw null;
                }
                float scale = ((Number) item).floatValue();
                // This uses exact float equality. It matches because FontScalePersister stores the
                // same value taken from this list. A stored value that is not in fontScales leaves
                // every option unselected.
                boolean selected = ((Number) AppearanceSettings.fontScale.getValue()).floatValue() == scale;
                // | is used rather than || so both checks run on every pass. The action is rebuilt
                // when either the context or this option's scale changes.
                boolean inputsChanged = composer.h(context) | composer.c(scale);
                Object onSelect = composer.G();
                if (inputsChanged || onSelect == empty) {
                    onSelect = new FontScalePersister(context, scale);
                    composer.a0(onSelect);
                }
                m0.c0_2.b(selected, (l5.a_2) onSelect, x0.f_2.b(1916512136, new FontSizeLabel(index, labels), composer), null, false, null, null,
                        null, null, composer, 384);
                index = nextIndex;
            }
            // Ends the group started with Q(-222377272) before the loop.
            composer.p(false);
            // Closes the row opened by the second U(). The note text after it lands back in the
            // column, which the last p(true) closes.
            composer.p(true);
            a3_2.b(strings.text("\u0647\u0643\u0630\u0627 \u0633\u064a\u0638\u0647\u0631 \u0627\u0644\u0646\u0635 \u0641\u064a \u0627\u0644\u0645\u062d\u0627\u062f\u062b\u0629. \u064a\u064f\u0637\u0628\u064e\u0651\u0642 \u0627\u0644\u062d\u062c\u0645 \u0639\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0643\u0644\u0647 \u0641\u0648\u0631\u0627\u064b.",
                    "This is how text looks in the chat. The size applies to the whole app right away."), null, 0L, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).j, composer, 0, 0, 65534);
            composer.p(true);
        }
        return X4.u_2.a;
    }
}
