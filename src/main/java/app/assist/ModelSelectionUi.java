package app.assist;

import app.assistant.AiProvider;
import app.assistant.AiSettingsState;
import app.assistant.ProviderSettings;
import app.assistant.ui.DialogRestartLambda;
import app.assistant.ui.SettingsDialogLambda;
import app.chat.Language;
import app.localmodels.ModelStateUpdater;

public abstract class ModelSelectionUi {
    /**
     * Shared accent colour for this screen. The constant is passed through to I0.L_2.d unchanged.
     */
    public static final long accentColor = I0.L_2.d(4281236786L);

    public static final void enginesSheetDialog(final Language language, final l5.Function0 action, p0.p_2 composer, final int i3) {
        m5.j_2.e("language", language);
        m5.j_2.e("onDismiss", action);
        composer.S(609712609);
        // The language contributes 4 to the changed flags when composer.d reports its ordinal as
        // changed, else 2. The body is skipped only when the masked flags equal 18 and
        // composer.x() returns true.
        int i4 = i3 | (composer.d(language.ordinal()) ? 4 : 2);
        if ((i4 & 19) != 18 || !composer.x()) {
            p0.V_2 settingsState = p0.d_2.v(ProviderSettings.stateFlow, composer);
            m0.v1_2.a(action, null, m0.v1_2.f(composer, 6, 2), 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null, x0.f_2.b(1998798244, new EnginesSheet(language, settingsState, 0), composer), composer, 6, 4090);
        } else {
            composer.L();
        }
        p0.j0 scope = composer.r();
        if (scope != null) {
            // The restart lambda captures the caller's i3, not the locally derived i4, so a
            // restart works the flags out again.
            scope.d = new DialogRestartLambda(language, action, i3, 2);
        }
    }

    public static final void providerCard(final AiProvider aiProvider, final Language language, final AiSettingsState aiSettingsState, p0.p_2 composer, final int i) {
        composer.S(-1332979940);
        // Each parameter gets its own pair of bits: provider 4/2, language 32/16, settings
        // 256/128. Mask 147 with expected value 146 skips the body only when none of them reported
        // a change.
        int i3 = i | (composer.d(aiProvider.ordinal()) ? 4 : 2) | (composer.d(language.ordinal()) ? 32 : 16) | (composer.h(aiSettingsState) ? 256 : 128);
        if ((i3 & 147) != 146 || !composer.x()) {
            boolean isActive = aiSettingsState.selectedProvider == aiProvider;
            int i4 = aiProvider.ordinal();
            long iconColor;
            // Colours are chosen by ordinal, so this chain must follow AiProvider's declaration
            // order. A new provider needs a branch here and in the description chain below, or
            // B3.n_2 is thrown.
            if (i4 == 0) {
                iconColor = I0.L_2.d(4282549748L);
            } else if (i4 == 1) {
                iconColor = I0.L_2.d(4279280511L);
            } else if (i4 == 2) {
                iconColor = I0.L_2.d(4292441943L);
            } else if (i4 == 3) {
                iconColor = I0.L_2.d(4283263998L);
            } else if (i4 == 4) {
                iconColor = I0.L_2.d(4294266934L);
            } else {
                if (i4 != 5) {
                    throw new B3.n_2();
                }
                iconColor = I0.L_2.d(4285226215L);
            }

            String description;
            int i5 = aiProvider.ordinal();
            if (i5 == 0) {
                // pick takes the Arabic text first and the English text second. Keep that order in
                // every branch.
                description = language.pick("سريع جداً، ممتاز للبحث والرؤية الحية.", "Fast, great for search & vision.");
            } else if (i5 == 1) {
                description = language.pick("ذكي ومتوازن، ممتاز للمحادثات المعقدة.", "Smart, great for complex chats.");
            } else if (i5 == 2) {
                description = language.pick("خبير البرمجة، الأفضل لتحليل وتعديل الأكواد.", "Coding expert, best for code.");
            } else if (i5 == 3) {
                description = language.pick("اقتصادي وسريع، قوي في الاستدلال والبرمجة.", "Fast and efficient, strong at reasoning & code.");
            } else if (i5 == 4) {
                description = language.pick("نماذج GPT-OSS وQwen؛ الاستخدام يُحاسب من Groq.", "Fast GPT-OSS and Qwen models; provider usage is billed.");
            } else if (i5 == 5) {
                description = language.pick("نماذج مجانية متعددة من OpenRouter.", "Multiple free models from OpenRouter.");
            } else {
                throw new B3.n_2();
            }

            B0.r_2 cardModifier = androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0f);
            c0.d_2 cardShape = c0.e_2.a(16);
            T.x_2 border;
            // Each branch calls Q with its own key and closes with p(false) exactly once. Keep
            // them paired when editing either branch.
            if (isActive) {
                composer.Q(-1093419626);
                composer.p(false);
                // An active card gets a width-2 border in the provider's colour. Inactive cards
                // use width 1 with a theme value.
                border = R0.c_2.a(2, iconColor);
            } else {
                composer.Q(-1093418568);
                border = R0.c_2.a(1, ((m0.e0_2) composer.k(m0.g0_2.a)).B);
                composer.p(false);
            }
            long background;
            if (isActive) {
                composer.Q(-1093413617);
                composer.p(false);
                // The active background is derived from the same provider colour, so a card's
                // border and fill always match.
                background = I0.u_2.b(0.1f, iconColor);
            } else {
                composer.Q(-1093411997);
                background = ((m0.e0_2) composer.k(m0.g0_2.a)).p;
                composer.p(false);
            }
            m0.R0_2.c(cardModifier, cardShape, m0.R0_2.k(background, composer), null, border, x0.f_2.b(919845354, new StatusCard(iconColor, isActive, aiProvider, description, language, aiSettingsState), composer), composer, 196614, 8);
        } else {
            composer.L();
        }
        p0.j0 scope = composer.r();
        if (scope != null) {
            scope.d = new SheetBodyAction(aiProvider, language, aiSettingsState, i, 0);
        }
    }

    public static final void modelSelector(final AiProvider aiProvider, final Language language, final AiSettingsState aiSettingsState, p0.p_2 composer, final int i) {
        composer.S(-568724059);
        int i3 = i | (composer.d(aiProvider.ordinal()) ? 4 : 2) | (composer.d(language.ordinal()) ? 32 : 16) | (composer.h(aiSettingsState) ? 256 : 128);
        if ((i3 & 147) != 146 || !composer.x()) {
            // The expanded flag starts false and is created only while the slot still holds the
            // empty marker. Later recompositions reuse the same state object.
            Object remembered = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (remembered == empty) {
                remembered = p0.d_2.J(Boolean.FALSE, p0.P_2.q);
                composer.a0(remembered);
            }
            p0.V_2 expandedState = (p0.V_2) remembered;
            String selectedId = (String) aiSettingsState.selectedModels.get(aiProvider);
            // With no entry for this provider in selectedModels, the provider's defaultModel is
            // shown as selected.
            if (selectedId == null) {
                selectedId = aiProvider.defaultModel;
            }

            B0.o_2 baseModifier = B0.o_2.a;
            X0.F_2 measurePolicy = X.p_2.e(B0.b_2.a, false);
            int i5 = composer.P_3;
            p0.f0_2 localMap = composer.m();
            B0.r_2 materializedModifier = B0.a_2.c(baseModifier, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 nodeFactory = Z0.i_2.b;
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(measurePolicy, Z0.i_2.e, composer);
            p0.d_2.Q(localMap, Z0.i_2.d, composer);
            Z0.h_2 setCompositeKeyHash = Z0.i_2.f;
            if (composer.O || !m5.j_2.a(composer.G(), i5)) {
                A.e_2.n(i5, composer, i5, setCompositeKeyHash);
            }
            p0.d_2.Q(materializedModifier, Z0.i_2.c, composer);
            Object next = composer.G();
            if (next == empty) {
                // Updaters 23 and 24 both wrap the same expandedState and are cached in their
                // slots. The anchor and the menu therefore share one flag.
                next = new ModelStateUpdater(expandedState, 23);
                composer.a0(next);
            }
            m0.R0_2.i((l5.Function0) next, null, false, null, null, null, null, x0.f_2.b(-954755939, new SettingsDialogLambda(language, 3, selectedId), composer), composer, 805306374, 510);
            boolean expanded = (Boolean) expandedState.getValue();
            Object next2 = composer.G();
            if (next2 == empty) {
                next2 = new ModelStateUpdater(expandedState, 24);
                composer.a0(next2);
            }
            m0.k_2.a(expanded, (l5.Function0) next2, null, 0L, null, null, null, 0L, 0.0f, 0.0f, x0.f_2.b(-1899696560, new SettingsDialogLambda(aiProvider, 4, expandedState), composer), composer, 48);
            // Closes the node opened by U above. Every path through this branch must reach it.
            composer.p(true);
        } else {
            composer.L();
        }
        p0.j0 scope = composer.r();
        if (scope != null) {
            // Variant 1 of SheetBodyAction re-enters modelSelector; providerCard uses variant 0.
            scope.d = new SheetBodyAction(aiProvider, language, aiSettingsState, i, 1);
        }
    }
}
