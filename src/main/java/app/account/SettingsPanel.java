/*
 * Builds a panel inside the padding it is given: an outer column holding a box, then a bar column.
 * The box shows a placeholder when loading with a file, nothing when loading without one, or a
 * list driven by AccountPanelActions otherwise. The bar shows a clear control when a working file
 * is set and the AssistantScreen input with send, multi-send and cleanup callbacks bound to the
 * view model. Outside compact layout it adds an optional license banner, the status bar, a
 * language chooser and a row of two buttons. Every displayed value is read from chatState, and
 * each callback is cached in the composer and rebuilt only when the inputs it checks change.
 */
package app.account;

import androidx.compose.foundation.layout.FillElement;

import app.actions.InputAction;
import app.assistant.ui.AssistantUtils;
import app.chat.handler.ChatOptions;
import app.chat.handler.ChatState;
import app.chat.handler.ChatViewModel;
import app.chat.handler.Language;
import app.esp.EspUtils;
import app.focus.FocusSwitchLambda;
import app.language.LanguageChooser;
import app.refs.SendFunctionRef;
import app.status.StatusBar;

import e1.P0_2;

public final class SettingsPanel implements q5.o_2 {
    /**
     * Used only by DelayedFlagUpdater, which is created once, so later values of this field are
     * ignored.
     */
    public final long maxBytes;
    public final x5.f_2 inputField;
    public final J0.h_2 imeAction;
    public final q5.a_2 onDismiss;
    public final s0.K0_2 sendingState;
    /**
     * When true, the bar's second padding value drops from 8 to 2 and its spacing from 8 to 0. The
     * banner, status bar, language chooser and button row are then left out.
     */
    public final boolean compactLayout;
    public final s0.U_2 busy;
    public final s0.U_2 languageFlag;
    public final b0.y_2 sheetState;
    public final s0.U_2 sizeState;
    public final ChatViewModel viewModel;
    public final q5.a_2 onRetry;
    public final s0.U_2 showBanner;
    /**
     * Only with isLoading true does hasFile matter: loading with a file shows the placeholder, and
     * loading without one leaves the box empty.
     */
    public final boolean isLoading;
    public final s0.K0_2 draftState;
    public final q5.a_2 onAttach;
    public final boolean hasFile;
    public final s0.U_2 chatState;
    public final P0_2 textStyle;

    public SettingsPanel(boolean compactLayout, boolean isLoading, boolean hasFile, b0.y_2 sheetState, x5.f_2 inputField, ChatViewModel viewModel, s0.U_2 chatState, s0.K0_2 draftState, s0.K0_2 sendingState, P0_2 textStyle, J0.h_2 imeAction, q5.a_2 onDismiss, long maxBytes, s0.U_2 sizeState, s0.U_2 showBanner, q5.a_2 onAttach, q5.a_2 onRetry, s0.U_2 busy, s0.U_2 languageFlag) {
        this.compactLayout = compactLayout;
        this.isLoading = isLoading;
        this.hasFile = hasFile;
        this.sheetState = sheetState;
        this.inputField = inputField;
        this.viewModel = viewModel;
        this.chatState = chatState;
        this.draftState = draftState;
        this.sendingState = sendingState;
        this.textStyle = textStyle;
        this.imeAction = imeAction;
        this.onDismiss = onDismiss;
        this.maxBytes = maxBytes;
        this.sizeState = sizeState;
        this.showBanner = showBanner;
        this.onAttach = onAttach;
        this.onRetry = onRetry;
        this.busy = busy;
        this.languageFlag = languageFlag;
    }

    @Override
    public final Object f(Object paddingArg, Object composerArg, Object changedArg) {
        a0.O_2 padding = (a0.O_2) paddingArg;
        s0.o_2 composer = (s0.o_2) composerArg;
        int changed = (Integer) changedArg;
        r5.j_2.e("padding", padding);
        // If the caller gave no change information for padding (neither bit of 6 set), the
        // composer is asked and the result is folded in: 4 means changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.f(padding) ? 4 : 2;
        }
        // When the masked flags equal 18 and B() is true, P() is called instead of rebuilding
        // anything.
        if ((changed & 19) == 18 && composer.B()) {
            composer.P();
        } else {
            E0.n_2 companion = E0.n_2.a;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
            E0.q_2 paddedModifier = androidx.compose.foundation.layout.b_2.h(fillElement, padding);
            a0.u_2 columnPolicy = a0.s_2.a(a0.k_2.c, E0.b_2.Y, composer, 0);
            // Each node below follows the same order. Read the key hash and locals, then call Y().
            // Create a node with nodeFactory when composer.O is true, otherwise call h0(). Then
            // set the measure policy, locals, key hash and modifier. The box, bar and row repeat
            // this order, and each setter applies to the node just started.
            int columnKeyHash = composer.P;
            s0.e0_2 columnLocals = composer.m();
            E0.q_2 columnModifier = E0.a_2.c(paddedModifier, composer);
            d1.j_2.W.getClass();
            d1.n_2 nodeFactory = d1.i_2.b;
            composer.Y();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.h0();
            }
            d1.h_2 setMeasurePolicy = d1.i_2.e;
            s0.d_2.T(columnPolicy, setMeasurePolicy, composer);
            d1.h_2 setLocals = d1.i_2.d;
            s0.d_2.T(columnLocals, setLocals, composer);
            d1.h_2 setKeyHash = d1.i_2.f;
            // The key hash is written only when composer.O is true or the cached value differs
            // from the current hash.
            if (composer.O || !r5.j_2.a(composer.K(), Integer.valueOf(columnKeyHash))) {
                A.e_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            d1.h_2 setModifier = d1.i_2.c;
            s0.d_2.T(columnModifier, setModifier, composer);
            E0.q_2 boxSourceModifier = androidx.compose.foundation.layout.c_2.e(a0.v_2.a(companion), 1.0f);
            b1.F_2 boxPolicy = a0.o_2.e(E0.b_2.a, false);
            int boxKeyHash = composer.P;
            s0.e0_2 boxLocals = composer.m();
            E0.q_2 boxModifier = E0.a_2.c(boxSourceModifier, composer);
            composer.Y();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.h0();
            }
            s0.d_2.T(boxPolicy, setMeasurePolicy, composer);
            s0.d_2.T(boxLocals, setLocals, composer);
            if (composer.O || !r5.j_2.a(composer.K(), Integer.valueOf(boxKeyHash))) {
                A.e_2.q(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            s0.d_2.T(boxModifier, setModifier, composer);
            // The sentinel each cached lookup is compared with: when K() returns it, or a checked
            // input changed, a new object is built and stored with e0().
            s0.O_2 empty = s0.l_2.a;
            // Each branch opens a group with U() and its own key, so the composer can tell the
            // branches apart; the two p(false) calls below close the inner and outer groups.
            if (this.isLoading) {
                composer.U(-1694027900);
                if (this.hasFile) {
                    composer.U(-1693866173);
                    EspUtils.Placeholder(((ChatState) this.chatState.getValue()).language, androidx.compose.foundation.layout.b_2.i(fillElement, 16), composer, 48);
                } else {
                    composer.U(-1750320831);
                }
                composer.p(false);
                composer.p(false);
            } else {
                composer.U(-1693475108);
                float listPadding = 16;
                // The list gets 16 of padding on all four sides and 8 between items.
                a0.O_2 contentPadding = new a0.O_2(listPadding, listPadding, listPadding, listPadding);
                a0.h_2 itemSpacing = new a0.h_2(8);
                // The list content is rebuilt only when inputField or viewModel changes. It also
                // captures draftState and sendingState when built, so new holders for only those
                // two would not reach it.
                boolean listChanged = composer.f(this.inputField) | composer.h(this.viewModel);
                Object listContent = composer.K();
                if (listChanged || listContent == empty) {
                    listContent = new AccountPanelActions(this.draftState, this.inputField, this.viewModel, this.sendingState);
                    composer.e0(listContent);
                }
                g3.d_2.b(fillElement, this.sheetState, contentPadding, itemSpacing, null, null, false, (q5.k_2) listContent, composer, 24966, 232);
                composer.p(false);
            }
            // Ends the box node before the bar column starts.
            composer.p(true);
            E0.q_2 fullWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0f);
            float gap = 8;
            E0.q_2 barSourceModifier = androidx.compose.foundation.layout.b_2.j(fullWidth, gap, this.compactLayout ? 2 : gap);
            E0.g_2 barAlignment = E0.b_2.Z;
            float barSpacing = this.compactLayout ? 0 : gap;
            // The bar column uses E0.b_2.Z alignment and the spacing chosen above, so compact
            // layout places its children with no gap.
            a0.u_2 barPolicy = a0.s_2.a(new a0.h_2(barSpacing), barAlignment, composer, 48);
            int barKeyHash = composer.P;
            s0.e0_2 barLocals = composer.m();
            E0.q_2 barModifier = E0.a_2.c(barSourceModifier, composer);
            composer.Y();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.h0();
            }
            s0.d_2.T(barPolicy, setMeasurePolicy, composer);
            s0.d_2.T(barLocals, setLocals, composer);
            if (composer.O || !r5.j_2.a(composer.K(), Integer.valueOf(barKeyHash))) {
                A.e_2.q(barKeyHash, composer, barKeyHash, setKeyHash);
            }
            s0.d_2.T(barModifier, setModifier, composer);
            // The clear control is composed only when chatState has a working file. Its action is
            // a J0.e_2 reference to clearWorkingFile on the view model, cached until viewModel
            // changes.
            String workingFile = ((ChatState) this.chatState.getValue()).workingFile;
            if (workingFile == null) {
                composer.U(1481133734);
                composer.p(false);
            } else {
                composer.U(1481133735);
                boolean clearChanged = composer.h(this.viewModel);
                Object clearAction = composer.K();
                if (clearChanged || clearAction == empty) {
                    clearAction = new J0.e_2(0, this.viewModel, ChatViewModel.class, "clearWorkingFile", "clearWorkingFile()V", 0, 6);
                    composer.e0(clearAction);
                }
                p0.b0_2.c((q5.a_2) clearAction, A0.h_2.b(1547209962, new TitleLambda(workingFile, 1, this.chatState), composer), null, false, A0.h_2.b(949733039, new BottomBarLambda(this.chatState, 10), composer), null, null, null, null, composer, 12583302);
                composer.p(false);
            }
            Language language = ((ChatState) this.chatState.getValue()).language;
            ChatOptions chatOptions = ((ChatState) this.chatState.getValue()).options;
            // CleanupAction kind 0 wraps onDismiss, and it is rebuilt only when textStyle,
            // imeAction or onDismiss changes.
            boolean dismissChanged = composer.f(this.textStyle) | composer.h(this.imeAction) | composer.f(this.onDismiss);
            Object dismissAction = composer.K();
            if (dismissChanged || dismissAction == empty) {
                dismissAction = new CleanupAction(this.textStyle, this.imeAction, this.onDismiss, 0);
                composer.e0(dismissAction);
            }
            q5.a_2 onCleanup = (q5.a_2) dismissAction;
            boolean sendChanged = composer.h(this.viewModel);
            Object sendAction = composer.K();
            // Both send references bind view-model methods (sendTyped here, sendTypedMulti next)
            // and are rebuilt only when viewModel changes.
            if (sendChanged || sendAction == empty) {
                sendAction = new SendFunctionRef(2, this.viewModel, ChatViewModel.class, "sendTyped", "sendTyped(Ljava/lang/String;Lcom/elraro/assistant/data/AttachmentData;)V", 0, 2);
                composer.e0(sendAction);
            }
            q5.n_2 onSend = (q5.n_2) sendAction;
            boolean sendMultiChanged = composer.h(this.viewModel);
            Object sendMultiAction = composer.K();
            if (sendMultiChanged || sendMultiAction == empty) {
                sendMultiAction = new SendFunctionRef(2, this.viewModel, ChatViewModel.class, "sendTypedMulti", "sendTypedMulti(Ljava/lang/String;Ljava/util/List;)V", 0, 3);
                composer.e0(sendMultiAction);
            }
            q5.n_2 onSendMulti = (q5.n_2) sendMultiAction;
            // No input is checked here, so the updater is built on the first composition and kept.
            // Later maxBytes or sizeState values never reach it.
            Object sizeUpdater = composer.K();
            if (sizeUpdater == empty) {
                sizeUpdater = new DelayedFlagUpdater(this.maxBytes, this.sizeState);
                composer.e0(sizeUpdater);
            }
            AssistantUtils.AssistantScreen(language, chatOptions, onCleanup, onSend, onSendMulti, (q5.k_2) sizeUpdater, composer, 196608);
            if (!this.compactLayout) {
                composer.U(1482869673);
                // The license banner shows only while showBanner is true; otherwise an empty group
                // is opened so the group structure stays balanced.
                if ((Boolean) this.showBanner.getValue()) {
                    composer.U(1482860125);
                    OnboardingUi.LicenseStatus(0, composer);
                } else {
                    composer.U(1422695697);
                }
                composer.p(false);
                // chatState is read separately for each argument, so every value comes from the
                // holder's current state at this point.
                StatusBar.Content(((ChatState) this.chatState.getValue()).options, ((ChatState) this.chatState.getValue()).status, ((ChatState) this.chatState.getValue()).statusDetail, ((ChatState) this.chatState.getValue()).language, null, composer, 0);
                Language currentLanguage = ((ChatState) this.chatState.getValue()).language;
                boolean languageChanged = composer.h(this.viewModel);
                Object languageAction = composer.K();
                if (languageChanged || languageAction == empty) {
                    // The language reference binds setLanguage on the view model and is cached
                    // until viewModel changes.
                    languageAction = new FocusSwitchLambda(1, this.viewModel, ChatViewModel.class, "setLanguage", "setLanguage(Lcom/elraro/assistant/viewmodel/AppLanguage;)V", 0, 8);
                    composer.e0(languageAction);
                }
                LanguageChooser.Content(currentLanguage, (q5.k_2) languageAction, null, composer, 0);
                // The button row is a horizontal layout with 8 between its two buttons, built with
                // the same node order as above.
                a0.U_2 rowPolicy = a0.T_2.a(new a0.h_2(gap), E0.b_2.I, composer, 6);
                int rowKeyHash = composer.P;
                s0.e0_2 rowLocals = composer.m();
                E0.q_2 rowModifier = E0.a_2.c(companion, composer);
                composer.Y();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.h0();
                }
                s0.d_2.T(rowPolicy, setMeasurePolicy, composer);
                s0.d_2.T(rowLocals, setLocals, composer);
                if (composer.O || !r5.j_2.a(composer.K(), Integer.valueOf(rowKeyHash))) {
                    A.e_2.q(rowKeyHash, composer, rowKeyHash, setKeyHash);
                }
                s0.d_2.T(rowModifier, setModifier, composer);
                boolean busyValue = (Boolean) this.busy.getValue();
                // The first button gets the busy value and an InputAction built from textStyle,
                // imeAction, onAttach and languageFlag. Its cache check leaves out languageFlag,
                // so a new holder for only that one keeps the old action.
                boolean attachChanged = composer.f(this.textStyle) | composer.h(this.imeAction) | composer.f(this.onAttach);
                Object attachAction = composer.K();
                if (attachChanged || attachAction == empty) {
                    attachAction = new InputAction(this.textStyle, this.imeAction, this.onAttach, this.languageFlag, 4);
                    composer.e0(attachAction);
                }
                p0.b0_2.b(busyValue, (q5.a_2) attachAction, A0.h_2.b(725154371, new BottomBarLambda(this.chatState, 11), composer), null, false, null, null, null, null, composer, 384);
                boolean languageFlagValue = (Boolean) this.languageFlag.getValue();
                // The second button gets the languageFlag value and CleanupAction kind 1 wrapping
                // onRetry, rebuilt when textStyle, imeAction or onRetry changes.
                boolean retryChanged = composer.f(this.textStyle) | composer.h(this.imeAction) | composer.f(this.onRetry);
                Object retryAction = composer.K();
                if (retryChanged || retryAction == empty) {
                    retryAction = new CleanupAction(this.textStyle, this.imeAction, this.onRetry, 1);
                    composer.e0(retryAction);
                }
                p0.b0_2.b(languageFlagValue, (q5.a_2) retryAction, A0.h_2.b(-243024198, new BottomBarLambda(this.chatState, 12), composer), null, false, null, null, null, null, composer, 384);
                // Ends the button row node.
                composer.p(true);
            } else {
                composer.U(1422695697);
            }
            // Closes, in reverse of opening, the compact-layout group, the bar column and the
            // outer column.
            composer.p(false);
            composer.p(true);
            composer.p(true);
        }
        // Returns the unit value c5.u_2.a whether the panel was rebuilt or skipped.
        return c5.u_2.a;
    }
}
