package app.assistant.ui;

import androidx.compose.foundation.layout.FillElement;

import app.assist.AnimeCharacter;
import app.assist.AvatarPrefs;
import common.AppServices;
import components.AssistantViews;
import input.ChatInput;
import app.chat.AssistantMessage;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.chat.Language;

/**
 * Content lambda for the assistant screen, called with scaffold padding, the composer and change
 * flags. It lays out a column with a content box that takes the remaining height and an input bar
 * below it. All inputs are captured once at construction.
 */
public final class AssistantScreen implements l5.o_2 {

    public final boolean compact;
    public final boolean signedIn;
    public final boolean showSwitcher;
    public final AvatarPrefs profileState;
    public final W.j_2 interactionSource;
    public final Y.z_2 colors;
    public final s5.f_2 scope;
    public final AssistantViewModel viewModel;
    public final p0.V_2 uiState;
    public final p0.L0_2 titleState;
    public final p0.L0_2 subtitleState;
    public final a1.P0_2 filePicker;
    public final G0.h_2 haptics;
    public final l5.a_2 onTap;
    public final long sessionId;
    public final p0.V_2 attachments;
    public final p0.V_2 showHints;

    public AssistantScreen(boolean compact, boolean signedIn, boolean showSwitcher, AvatarPrefs profileState, W.j_2 interactionSource, Y.z_2 colors, s5.f_2 scope, AssistantViewModel viewModel, p0.V_2 uiState, p0.L0_2 titleState, p0.L0_2 subtitleState, a1.P0_2 filePicker, G0.h_2 haptics, l5.a_2 onTap, long sessionId, p0.V_2 attachments, p0.V_2 showHints) {
        this.compact = compact;
        this.signedIn = signedIn;
        this.showSwitcher = showSwitcher;
        this.profileState = profileState;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.scope = scope;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.filePicker = filePicker;
        this.haptics = haptics;
        this.onTap = onTap;
        this.sessionId = sessionId;
        this.attachments = attachments;
        this.showHints = showHints;
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        X.P_2 padding = (X.P_2) obj;
        p0.p_2 composer = (p0.p_2) obj2;
        int intValue = (Integer) obj3;
        // When bits 6 are clear the caller gave no change info for padding, so the composer is
        // asked and 4 (changed) or 2 (same) is merged in. After masking with 0x13, a result of 18
        // together with composer.x() means the whole body is skipped.
        if ((((intValue & 6) == 0 ? intValue | (composer.f(padding) ? 4 : 2) : intValue) & 0x13) == 18 && composer.x()) {
            composer.L();
        } else {
            B0.o_2 modifier = B0.o_2.a;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
            // Outer column: content area on top, input bar below
            B0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.i(fillElement, padding);
            X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
            int columnHash = composer.P_3;
            p0.f0_2 columnLocals = composer.m();
            B0.r_2 columnModifier = B0.a_2.c(paddedModifier, composer);
            Z0.n_2 constructor = Z0.i_2.b;
            // U() opens the column node. O selects between creating a fresh node with the
            // constructor and reusing the existing one with d0(). The node is closed by the final
            // p(true).
            composer.U();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.d0();
            }
            Z0.h_2 setMeasurePolicy = Z0.i_2.e;
            p0.d_2.Q(columnPolicy, setMeasurePolicy, composer);
            Z0.h_2 setLocals = Z0.i_2.d;
            p0.d_2.Q(columnLocals, setLocals, composer);
            Z0.h_2 setHash = Z0.i_2.f;
            // The hash is written only when inserting or when the stored value differs, so
            // unchanged layouts do no extra writes.
            if (composer.O || !m5.j_2.a(composer.G(), columnHash)) {
                A.e_2.n(columnHash, composer, columnHash, setHash);
            }
            Z0.h_2 setModifier = Z0.i_2.c;
            p0.d_2.Q(columnModifier, setModifier, composer);
            // Content box taking the remaining height
            B0.r_2 boxModifier = androidx.compose.foundation.layout.c_2.d(X.w.a(modifier), 1.0F);
            X0.F_2 boxPolicy = X.p_2.e(B0.b_2.a, false);
            int boxHash = composer.P_3;
            p0.f0_2 boxLocals = composer.m();
            B0.r_2 boxContentModifier = B0.a_2.c(boxModifier, composer);
            composer.U();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.d0();
            }
            p0.d_2.Q(boxPolicy, setMeasurePolicy, composer);
            p0.d_2.Q(boxLocals, setLocals, composer);
            if (composer.O || !m5.j_2.a(composer.G(), boxHash)) {
                A.e_2.n(boxHash, composer, boxHash, setHash);
            }
            p0.d_2.Q(boxContentModifier, setModifier, composer);
            p0.P_2 empty = p0.l_2.a;
            AssistantViewModel viewModel = this.viewModel;
            p0.V_2 uiState = this.uiState;
            // Each branch opens a group with its own key so the composer keeps the states of the
            // two layouts apart. Signed-in opens two groups and closes two, and the other branch
            // opens and closes one. Every Q must stay paired with a p(false).
            if (this.signedIn) {
                composer.Q(-1694008742);
                if (this.showSwitcher) {
                    composer.Q(-1693818991);
                    AvatarPrefs avatarPrefs = this.profileState;
                    AnimeCharacter animeCharacter = (AnimeCharacter) avatarPrefs.character.getValue();
                    AssistantMessage assistantMessage = ((ChatUiState) uiState.getValue()).assistantMessage;
                    Language language = ((ChatUiState) uiState.getValue()).language;
                    p0.c0_2 characterFlow = avatarPrefs.character;
                    // Both language variants are built on every pass, and choose() keeps one. The
                    // character name is read from the flow each time, so a switch changes the
                    // label on the next recomposition.
                    String label = language.choose(A.e_2.o("\u0627\u0644\u0634\u062e\u0635\u064a\u0629 ", ((AnimeCharacter) characterFlow.getValue()).arabicName, " \u2014 \u0627\u0636\u063a\u0637 \u0644\u0644\u062a\u0628\u062f\u064a\u0644"), ((AnimeCharacter) characterFlow.getValue()).englishName.concat(" \u2014 tap to switch"));
                    B0.r_2 avatarModifier = androidx.compose.foundation.layout.a_2.j(fillElement, 16);
                    boolean prefsChanged = composer.h(avatarPrefs);
                    Object nextAction = composer.G();
                    // The next() reference is rebuilt only when avatarPrefs changes or the slot is
                    // empty. Otherwise the same instance is reused and the clickable gets a stable
                    // callback.
                    if (prefsChanged || nextAction == empty) {
                        nextAction = new G0.e_2(0, avatarPrefs, AvatarPrefs.class, "next", "next()V", 0, 5);
                        composer.a0(nextAction);
                    }
                    l5.a_2 onNext = (l5.a_2) nextAction;
                    AssistantViews.CharacterAvatar(animeCharacter, assistantMessage, androidx.compose.foundation.a_2.c(avatarModifier, this.interactionSource, null, false, null, onNext, 28), label, composer, 0);
                } else {
                    composer.Q(-1749575839);
                }
                composer.p(false);
                composer.p(false);
            } else {
                composer.Q(-1692862052);
                float spacing = 16;
                X.P_2 contentPadding = new X.P_2(spacing, spacing, spacing, spacing);
                X.h_2 arrangement = new X.h_2(8);
                s5.f_2 scope = this.scope;
                // Keyed on scope and viewModel only. The title and subtitle states are captured
                // when the callback is first built.
                boolean contentChanged = composer.f(scope) | composer.h(viewModel);
                Object content = composer.G();
                if (contentChanged || content == empty) {
                    p0.L0_2 titleState = this.titleState;
                    p0.L0_2 subtitleState = this.subtitleState;
                    content = new GuideCallback(titleState, scope, viewModel, subtitleState);
                    composer.a0(content);
                }
                l5.k_2 listContent = (l5.k_2) content;
                O3.b_2.a(fillElement, this.colors, contentPadding, arrangement, null, null, false, listContent, composer, 24966, 232);
                composer.p(false);
            }
            // Closes the content box node. The bar node and the outer column node are closed at
            // the end, in reverse order of opening.
            composer.p(true);
            // Bottom bar; tighter spacing in compact mode
            B0.r_2 fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F);
            float gap = 8;
            boolean compact = this.compact;
            // Horizontal padding is always 8. Vertical padding is 2 in compact mode and 8
            // otherwise, and the row gap drops from 8 to 0.
            B0.r_2 barModifier = androidx.compose.foundation.layout.a_2.k(fullWidth, gap, compact ? 2 : gap);
            B0.g_2 alignment = B0.b_2.Z;
            float rowGap = compact ? 0 : gap;
            X.v_2 barPolicy = X.t_2.a(new X.h_2(rowGap), alignment, composer, 48);
            int barHash = composer.P_3;
            p0.f0_2 barLocals = composer.m();
            B0.r_2 barContentModifier = B0.a_2.c(barModifier, composer);
            composer.U();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.d0();
            }
            p0.d_2.Q(barPolicy, setMeasurePolicy, composer);
            p0.d_2.Q(barLocals, setLocals, composer);
            if (composer.O || !m5.j_2.a(composer.G(), barHash)) {
                A.e_2.n(barHash, composer, barHash, setHash);
            }
            p0.d_2.Q(barContentModifier, setModifier, composer);
            String str = ((ChatUiState) uiState.getValue()).workingFile;
            // With no working file an empty group is still emitted, so the group structure stays
            // the same whether the chip is shown or not.
            if (str == null) {
                composer.Q(1481133734);
                composer.p(false);
            } else {
                composer.Q(1481133735);
                boolean clearChanged = composer.h(viewModel);
                Object clearAction = composer.G();
                if (clearChanged || clearAction == empty) {
                    clearAction = new G0.e_2(0, viewModel, AssistantViewModel.class, "clearWorkingFile", "clearWorkingFile()V", 0, 6);
                    composer.a0(clearAction);
                }
                m0.c0_2.c((l5.a_2) clearAction, x0.f_2.b(1547209962, new LabelContent(str, 2, uiState), composer), null, false, x0.f_2.b(949733039, new StateContent(uiState, 6), composer), null, null, null, null, composer, 12583302);
                composer.p(false);
            }
            Language language2 = ((ChatUiState) uiState.getValue()).language;
            AssistantMessage assistantMessage2 = ((ChatUiState) uiState.getValue()).assistantMessage;
            a1.P0_2 filePicker = this.filePicker;
            boolean pickerChanged = composer.f(filePicker);
            G0.h_2 haptics = this.haptics;
            // The non-short-circuit | runs every changed-check on each pass. With || a true result
            // would skip the later checks.
            boolean hapticsChanged = pickerChanged | composer.h(haptics);
            l5.a_2 onTap = this.onTap;
            boolean attachChanged = hapticsChanged | composer.f(onTap);
            Object attachAction = composer.G();
            if (attachChanged || attachAction == empty) {
                ClickHandler clickHandler = new ClickHandler(filePicker, haptics, onTap, 5, false);
                composer.a0(clickHandler);
                attachAction = clickHandler;
            }
            l5.a_2 onAttach = (l5.a_2) attachAction;
            boolean sendChanged = composer.h(viewModel);
            Object sendAction = composer.G();
            if (sendChanged || sendAction == empty) {
                sendAction = new TwoArgReference(2, viewModel, AssistantViewModel.class, "sendTyped", "sendTyped(Ljava/lang/String;Lcom/elraro/assistant/data/AttachmentData;)V", 0, 0);
                composer.a0(sendAction);
            }
            l5.n_2 onSend = (l5.n_2) sendAction;
            boolean sendMultiChanged = composer.h(viewModel);
            Object sendMultiAction = composer.G();
            if (sendMultiChanged || sendMultiAction == empty) {
                sendMultiAction = new TwoArgReference(2, viewModel, AssistantViewModel.class, "sendTypedMulti", "sendTypedMulti(Ljava/lang/String;Ljava/util/List;)V", 0, 1);
                composer.a0(sendMultiAction);
            }
            l5.n_2 onSendMulti = (l5.n_2) sendMultiAction;
            // Remembered without keys, so it is built once. Later changes to sessionId or
            // attachments do not reach it.
            Object timeoutAction = composer.G();
            if (timeoutAction == empty) {
                p0.V_2 attachments = this.attachments;
                long sessionId = this.sessionId;
                timeoutAction = new TimeoutFlagUpdater(sessionId, attachments);
                composer.a0(timeoutAction);
            }
            ChatInput.InputBar(language2, assistantMessage2, onAttach, onSend, onSendMulti, (l5.k_2) timeoutAction, composer, 196608);
            // The banner, status panel, language picker and toggle appear only outside compact
            // mode. The empty branches share group key 1422827633.
            if (!compact) {
                composer.Q(1482842579);
                if ((Boolean) this.showHints.getValue()) {
                    composer.Q(1482860125);
                    OnboardingScreensKt.PaymentBanner(0, composer);
                } else {
                    composer.Q(1422827633);
                }
                composer.p(false);
                AssistantViews.StatusPanel(((ChatUiState) uiState.getValue()).assistantMessage, ((ChatUiState) uiState.getValue()).status, ((ChatUiState) uiState.getValue()).detail, ((ChatUiState) uiState.getValue()).language, null, composer, 0);
                Language language3 = ((ChatUiState) uiState.getValue()).language;
                boolean languageChanged = composer.h(viewModel);
                Object languageAction = composer.G();
                if (languageChanged || languageAction == empty) {
                    languageAction = new OneArgReference(1, viewModel, AssistantViewModel.class, "setLanguage", "setLanguage(Lcom/elraro/assistant/viewmodel/AppLanguage;)V", 0, 7);
                    composer.a0(languageAction);
                }
                AppServices.LanguagePicker(language3, (l5.k_2) languageAction, null, composer, 0);
                boolean optionEnabled = ((ChatUiState) uiState.getValue()).optionEnabled;
                // Rebuilt when either viewModel or the uiState holder changes.
                boolean toggleChanged = composer.h(viewModel) | composer.f(uiState);
                Object toggleAction = composer.G();
                if (toggleChanged || toggleAction == empty) {
                    toggleAction = new ViewModelAction(viewModel, uiState, 6);
                    composer.a0(toggleAction);
                }
                m0.c0_2.b(optionEnabled, (l5.a_2) toggleAction, x0.f_2.b(-238885345, new StateContent(uiState, 7), composer), null, false, null, null, null, null, composer, 384);
            } else {
                composer.Q(1422827633);
            }
            composer.p(false);
            composer.p(true);
            composer.p(true);
        }
        // Always returns the unit value, whether the body ran or was skipped.
        return X4.u_2.a;
    }
}
