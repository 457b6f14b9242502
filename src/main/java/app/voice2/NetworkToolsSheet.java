/*
 * Builds the content of a modal sheet in one of two layouts, picked by which constructor filled
 * the object; ten shared fields change meaning with the mode. The single entry point f receives
 * the column scope, the composer and a change mask. It then either calls composer.P() or emits a
 * column whose children read the s0.U_2 state holders given to the constructor. Click handlers are
 * not run here: they are objects (SaveAction, DeferredActionTask, TaskAction, StateSetter,
 * UiActionLambda, CommandCard) that capture those same holders, so the sheet and its handlers
 * share state only through them. Handlers fetched with composer.K() are reused across passes and
 * rebuilt only when their listed inputs change.
 */
package app.voice2;

import android.content.Context;

import java.util.List;

import app.account.AssistantContent;
import app.account.SaveAction;
import app.ai.Routine;
import app.bridge.BridgeHandler;
import app.bridge.DeferredActionTask;
import app.bridge.ProgressSink;
import app.bridge.UiActionLambda;
import app.chat.handler.Language;
import app.localmodels.tasks2.TaskAction;
import app.network.ConnectionState;
import app.network.ConnectionType;
import p0.L1;
import p0.a3_2;
import p0.i3_2;
import p0.j3_2;

// Bottom-sheet content: mode 0 shows the IP address and DNS details, mode 1 lists, creates and edits voice routines.
public final class NetworkToolsSheet implements q5.o_2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; f handles any value other than 0 the
     * same way as 1.
     */
    public final int mode;
    public final Language language;
    /**
     * Mode 0 reads each element as a c5.i_2 with a as label and b as value; mode 1 reads each
     * element as a Routine. The cast happens per element inside the loops, so an element of the
     * wrong type fails only when it is reached.
     */
    public final List entries;
    /**
     * Holds an R6.c_2 in mode 0 and a q5.o_2 save callback in mode 1. f casts it to the type of
     * its mode, so it must be filled by the matching constructor.
     */
    public final Object scopeOrOnSave;
    /**
     * Holds a Context in mode 0, and in mode 1 the primary routine action handed to every
     * CommandCard.
     */
    public final Object contextOrCallback;
    /**
     * Boolean state. In mode 0 a true value disables the check button; in mode 1 true shows the
     * edit form instead of the routine list.
     */
    public final s0.U_2 flagState;
    /**
     * Mode 0 reads it as a ConnectionState to decide on the VPN note and hands it to SaveAction;
     * mode 1 keeps the routine name text in it.
     */
    public final s0.U_2 connectionOrNameState;
    /**
     * Mode 0 only hands it to SaveAction; mode 1 keeps the commands text in it.
     */
    public final s0.U_2 detailOrCommandsState;
    /**
     * Mode 0 hands it to SaveAction; mode 1 shares it with TaskAction, every CommandCard and
     * UiActionLambda.
     */
    public final s0.U_2 statusOrEditedState;
    /**
     * Holds the result state in mode 0, used by both SaveAction and CheckSheetContent; in mode 1
     * it holds the secondary routine action given to each CommandCard.
     */
    public final Object stateOrCallback;

    /**
     * The context lands in contextOrCallback and resultState in stateOrCallback. Case 0 of f reads
     * them back with casts to Context and s0.U_2.
     */
    public NetworkToolsSheet(Language language, List entries, R6.c_2 scope, Context context, s0.U_2 flagState, s0.U_2 connectionState, s0.U_2 detailState, s0.U_2 statusState, s0.U_2 resultState) {
        this.mode = 0;
        this.language = language;
        this.entries = entries;
        this.scopeOrOnSave = scope;
        this.contextOrCallback = context;
        this.flagState = flagState;
        this.connectionOrNameState = connectionState;
        this.detailOrCommandsState = detailState;
        this.statusOrEditedState = statusState;
        this.stateOrCallback = resultState;
    }

    /**
     * The argument order differs from the field order: onSave goes to scopeOrOnSave,
     * primaryRoutineAction to contextOrCallback and secondaryRoutineAction to stateOrCallback.
     */
    public NetworkToolsSheet(Language language, List entries, s0.U_2 editingState, s0.U_2 nameState, s0.U_2 commandsState, q5.o_2 onSave, s0.U_2 editedState, q5.k_2 primaryRoutineAction, q5.k_2 secondaryRoutineAction) {
        this.mode = 1;
        this.language = language;
        this.entries = entries;
        this.flagState = editingState;
        this.connectionOrNameState = nameState;
        this.detailOrCommandsState = commandsState;
        this.scopeOrOnSave = onSave;
        this.statusOrEditedState = editedState;
        this.contextOrCallback = primaryRoutineAction;
        this.stateOrCallback = secondaryRoutineAction;
    }

    @Override
    public final Object f(Object receiver, Object composerObject, Object changedObject) {
        // Each composer.K() result is compared by reference against empty to tell whether a cached
        // handler already exists.
        s0.O_2 empty = s0.l_2.a;
        E0.n_2 modifierCompanion = E0.n_2.a;
        switch (this.mode) {
            case 0:
                {
                    a0.v_2 columnScope = (a0.v_2) receiver;
                    s0.o_2 composer = (s0.o_2) composerObject;
                    int changed = (Integer) changedObject;
                    r5.j_2.e("$this$ModalBottomSheet", columnScope);
                    // With changed 16, changed & 17 is 16, and if composer.B() is also true only
                    // composer.P() runs. With changed 17 or 0 the mask gives 17 or 0, and the full
                    // body runs.
                    if ((changed & 17) == 16 && composer.B()) {
                        composer.P();
                    } else {
                        E0.q_2 sheetModifier = androidx.compose.foundation.layout.b_2.m(a0.c_2.e(androidx.compose.foundation.layout.b_2.k(com.google.android.gms.internal.play_billing.L0_2.P(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), com.google.android.gms.internal.play_billing.L0_2.K(composer)), 16, 0.0f, 2)), 0.0f, 0.0f, 0.0f, 24, 7);
                        a0.b_2 arrangement = a0.k_2.a;
                        // Children of the column are spaced with a0.h_2(10) here, against 8 in
                        // mode 1.
                        a0.u_2 columnMeasurePolicy = a0.s_2.a(new a0.h_2(10), E0.b_2.Y, composer, 6);
                        // The hash and local scope are read before the node is emitted; the check
                        // below then compares this hash with the value composer.K() returns.
                        int currentCompoundKeyHash = composer.P;
                        s0.e0_2 currentCompositionLocalScope = composer.m();
                        E0.q_2 materializedModifier = E0.a_2.c(sheetModifier, composer);
                        d1.j_2.W.getClass();
                        d1.n_2 nodeFactory = d1.i_2.b;
                        composer.Y();
                        // composer.O decides between creating a node from nodeFactory and calling
                        // composer.h0(); the same setters run afterwards in both cases.
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(columnMeasurePolicy, d1.i_2.e, composer);
                        s0.d_2.T(currentCompositionLocalScope, d1.i_2.d, composer);
                        d1.h_2 setCompoundKeyHash = d1.i_2.f;
                        // The hash is written only when composer.O is true or the stored value
                        // differs from currentCompoundKeyHash, so an unchanged hash is not written
                        // again.
                        if (composer.O || !r5.j_2.a(composer.K(), Integer.valueOf(currentCompoundKeyHash))) {
                            A.e_2.q(currentCompoundKeyHash, composer, currentCompoundKeyHash, setCompoundKeyHash);
                        }
                        s0.d_2.T(materializedModifier, d1.i_2.c, composer);
                        Language language = this.language;
                        s0.L0_2 localTypography = j3_2.a;
                        a3_2.b(language.localized("\u0639\u0646\u0648\u0627\u0646 IP \u0648\u062e\u0648\u0627\u062f\u0645 DNS", "IP address & DNS"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(localTypography)).g, composer, 0, 0, 65534);
                        E0.q_2 rowModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
                        a0.U_2 rowMeasurePolicy = a0.T_2.a(new a0.h_2(8), E0.b_2.T, composer, 54);
                        int currentCompoundKeyHash2 = composer.P;
                        s0.e0_2 currentCompositionLocalScope2 = composer.m();
                        E0.q_2 materializedModifier2 = E0.a_2.c(rowModifier, composer);
                        composer.Y();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(rowMeasurePolicy, d1.i_2.e, composer);
                        s0.d_2.T(currentCompositionLocalScope2, d1.i_2.d, composer);
                        if (composer.O || !r5.j_2.a(composer.K(), Integer.valueOf(currentCompoundKeyHash2))) {
                            A.e_2.q(currentCompoundKeyHash2, composer, currentCompoundKeyHash2, setCompoundKeyHash);
                        }
                        s0.d_2.T(materializedModifier2, d1.i_2.c, composer);
                        s0.U_2 flagState = this.flagState;
                        // The check button is enabled only while flagState holds false.
                        boolean enabled = !((Boolean) flagState.getValue()).booleanValue();
                        E0.q_2 weightModifier = a0.V_2.a();
                        R6.c_2 scope = (R6.c_2) this.scopeOrOnSave;
                        boolean scopeChanged = composer.h(scope);
                        Context context = (Context) this.contextOrCallback;
                        // The non-short-circuit | makes composer.h run for both scope and context
                        // on every pass, even when the first call already returns true.
                        boolean changedInputs = scopeChanged | composer.h(context);
                        Object checkAction = composer.K();
                        s0.U_2 connectionState = this.connectionOrNameState;
                        s0.U_2 resultState = (s0.U_2) this.stateOrCallback;
                        // SaveAction is rebuilt only when scope or context changed or no cached
                        // value exists. A change in the state holders alone reuses the old
                        // instance, together with the holders it captured.
                        if (changedInputs || checkAction == empty) {
                            checkAction = new SaveAction(scope, flagState, context, connectionState, this.detailOrCommandsState, this.statusOrEditedState, resultState);
                            composer.e0(checkAction);
                        }
                        // The button label CheckSheetContent gets flagState and resultState, the
                        // same holders captured by SaveAction.
                        p0.P0_2.b((q5.a_2) checkAction, weightModifier, enabled, null, null, null, null, null, A0.h_2.b(-1546139858, new CheckSheetContent(0, language, flagState, resultState), composer), composer, 805306368, 504);
                        List entries = this.entries;
                        // language.ordinal() is part of the test, so switching language builds a
                        // new DeferredActionTask even when context and entries are unchanged.
                        boolean changedInputs2 = composer.h(context) | composer.f(entries) | composer.d(language.ordinal());
                        Object entriesAction = composer.K();
                        if (changedInputs2 || entriesAction == empty) {
                            entriesAction = new DeferredActionTask(context, entries, language, 11);
                            composer.e0(entriesAction);
                        }
                        // The third argument is fixed at false here, whereas the check button
                        // passes enabled in that slot.
                        p0.P0_2.i((q5.a_2) entriesAction, a0.V_2.a(), false, null, null, null, null, A0.h_2.b(-1328789328, new LocalizedSection(language, 17), composer), composer, 805306368, 508);
                        composer.p(true);
                        // Only ConnectionType.VPN shows the note. Both branches call composer.U
                        // with different constants and share the composer.p(false) that follows.
                        if (((ConnectionState) connectionState.getValue()).type == ConnectionType.VPN) {
                            composer.U(595528995);
                            String vpnNote = language.localized("VPN \u0645\u0641\u0639\u0651\u0644: \u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0645\u062d\u0644\u064a\u0629 \u0623\u0639\u0644\u0627\u0647 \u0642\u062f \u062a\u062e\u0635 \u0646\u0641\u0642 VPN\u060c \u0648\u0639\u0646\u0648\u0627\u0646 IP \u0627\u0644\u0639\u0627\u0645 \u0642\u062f \u064a\u0643\u0648\u0646 \u0639\u0646\u0648\u0627\u0646 \u062e\u0627\u062f\u0645 VPN.", "A VPN is on: the local values may belong to the VPN tunnel, and the public IP may be the VPN server's.");
                            m1.H_2 vpnNoteStyle = ((i3_2) composer.k(localTypography)).l;
                            a3_2.b(vpnNote, null, ((p0.d0_2) composer.k(p0.f0_2.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, vpnNoteStyle, composer, 0, 0, 65530);
                        } else {
                            composer.U(587552168);
                        }
                        composer.p(false);
                        // A single composer.U call wraps the whole loop and is closed by the
                        // composer.p(false) after it.
                        composer.U(-1781888156);
                        // An empty list yields no cards, and the footer follows directly after the
                        // VPN check.
                        for (c5.i_2 entry : (List<c5.i_2>) entries) {
                            String label = (String) entry.a;
                            String value = (String) entry.b;
                            // Every card gets the same context and language plus its own label and
                            // value, and fills the full width (1.0f).
                            p0.P0_2.c(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), null, null, null, null, A0.h_2.b(479876737, new AssistantContent(context, value, language, label, 4), composer), composer, 196614, 30);
                        }
                        composer.p(false);
                        // The footer is drawn on every mode 0 pass; its text states that the
                        // public values come from ipwho.is only on the Check action.
                        String footer = language.localized("\u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0645\u062d\u0644\u064a\u0629 \u062a\u064f\u0642\u0631\u0623 \u0645\u0646 \u0647\u0627\u062a\u0641\u0643 \u0645\u0628\u0627\u0634\u0631\u0629. \u0639\u0646\u0648\u0627\u0646 IP \u0627\u0644\u0639\u0627\u0645 \u0648\u0627\u0644\u0628\u0644\u062f \u0648\u0627\u0644\u0645\u062f\u064a\u0646\u0629 \u0648\u0627\u0644\u0645\u0632\u0648\u0651\u062f \u062a\u064f\u062c\u0644\u0628 \u0645\u0646 \u062e\u062f\u0645\u0629 ipwho.is \u0639\u0646\u062f \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649 \u00ab\u0641\u062d\u0635\u00bb \u0641\u0642\u0637. \u0627\u0644\u0645\u0648\u0642\u0639 \u062a\u0642\u0631\u064a\u0628\u064a \u0648\u064a\u0639\u0648\u062f \u0644\u0645\u0632\u0648\u0651\u062f \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a (\u0623\u0648 \u0644\u062e\u0627\u062f\u0645 \u0627\u0644\u0640 VPN \u0625\u0646 \u0643\u0627\u0646 \u0645\u0641\u0639\u0651\u0644\u0627\u064b)\u060c \u0648\u0644\u064a\u0633 \u0645\u0648\u0642\u0639\u0643 \u0627\u0644\u0641\u0639\u0644\u064a.", "Local values are read from your phone. The public IP, country, city and provider come from ipwho.is only when you tap Check. The location is approximate and belongs to your ISP (or the VPN server if one is on), not your real position.");
                        m1.H_2 footerStyle = ((i3_2) composer.k(j3_2.a)).l;
                        a3_2.b(footer, null, ((p0.d0_2) composer.k(p0.f0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, footerStyle, composer, 0, 0, 65530);
                        composer.p(true);
                    }
                    return c5.u_2.a;
                }
            default:
                {
                    // Mode 1 repeats the column setup of mode 0 with spacing 8, then branches on
                    // editingState.
                    a0.v_2 columnScope = (a0.v_2) receiver;
                    s0.o_2 composer = (s0.o_2) composerObject;
                    int changed = (Integer) changedObject;
                    r5.j_2.e("$this$ModalBottomSheet", columnScope);
                    if ((changed & 17) == 16 && composer.B()) {
                        composer.P();
                    } else {
                        E0.q_2 scrollModifier = com.google.android.gms.internal.play_billing.L0_2.P(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), com.google.android.gms.internal.play_billing.L0_2.K(composer));
                        float horizontalPadding = 16;
                        // horizontalPadding (16) is passed for both sides, with 24 in the fourth
                        // slot.
                        E0.q_2 sheetModifier = androidx.compose.foundation.layout.b_2.m(scrollModifier, horizontalPadding, 0.0f, horizontalPadding, 24, 2);
                        a0.b_2 arrangement = a0.k_2.a;
                        float spacing = 8;
                        a0.u_2 columnMeasurePolicy = a0.s_2.a(new a0.h_2(spacing), E0.b_2.Y, composer, 6);
                        int currentCompoundKeyHash = composer.P;
                        s0.e0_2 currentCompositionLocalScope = composer.m();
                        E0.q_2 materializedModifier = E0.a_2.c(sheetModifier, composer);
                        d1.j_2.W.getClass();
                        d1.n_2 nodeFactory = d1.i_2.b;
                        composer.Y();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(columnMeasurePolicy, d1.i_2.e, composer);
                        s0.d_2.T(currentCompositionLocalScope, d1.i_2.d, composer);
                        d1.h_2 setCompoundKeyHash = d1.i_2.f;
                        if (composer.O || !r5.j_2.a(composer.K(), Integer.valueOf(currentCompoundKeyHash))) {
                            A.e_2.q(currentCompoundKeyHash, composer, currentCompoundKeyHash, setCompoundKeyHash);
                        }
                        s0.d_2.T(materializedModifier, d1.i_2.c, composer);
                        Language language = this.language;
                        s0.L0_2 localTypography = j3_2.a;
                        a3_2.b(language.localized("\u0627\u0644\u0633\u064a\u0646\u0627\u0631\u064a\u0648\u0647\u0627\u062a \u0627\u0644\u0635\u0648\u062a\u064a\u0629", "Voice routines"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(localTypography)).g, composer, 0, 0, 65534);
                        s0.U_2 editingState = this.flagState;
                        // editingState is read once per pass, so a change to it takes effect on
                        // the next pass, which picks between the form and the list.
                        boolean editing = ((Boolean) editingState.getValue()).booleanValue();
                        s0.U_2 nameState = this.connectionOrNameState;
                        s0.U_2 commandsState = this.detailOrCommandsState;
                        s0.U_2 editedState = this.statusOrEditedState;
                        if (editing) {
                            composer.U(1651438605);
                            String name = (String) nameState.getValue();
                            E0.q_2 nameModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
                            Object onNameChange = composer.K();
                            // Built only when no cached handler exists; it captures nameState with
                            // selector 17, while the commands field uses 18 on commandsState.
                            if (onNameChange == empty) {
                                onNameChange = new ProgressSink(nameState, 17);
                                composer.e0(onNameChange);
                            }
                            L1.a(name, (q5.k_2) onNameChange, nameModifier, false, null, A0.h_2.b(-819175020, new BridgeHandler(language, 29, (byte) 0), composer), null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                            String commands = (String) commandsState.getValue();
                            E0.q_2 commandsModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
                            Object onCommandsChange = composer.K();
                            if (onCommandsChange == empty) {
                                onCommandsChange = new ProgressSink(commandsState, 18);
                                composer.e0(onCommandsChange);
                            }
                            // The commands field gets two label lambdas, ChangeHandler with
                            // selectors 0 and 1, where the name field gets one BridgeHandler.
                            L1.a(commands, (q5.k_2) onCommandsChange, commandsModifier, false, null, A0.h_2.b(-1314435011, new ChangeHandler(language, 0), composer), A0.h_2.b(-866319426, new ChangeHandler(language, 1), composer), null, null, false, null, null, null, false, 0, 4, null, null, composer, 14156208, 805306368, 7864120);
                            String hint = language.localized("\u062a\u064f\u0646\u0641\u064e\u0651\u0630 \u0627\u0644\u0623\u0648\u0627\u0645\u0631 \u0628\u0627\u0644\u062a\u0631\u062a\u064a\u0628. \u0644\u062a\u0634\u063a\u064a\u0644\u0647 \u0642\u0644 \u0627\u0633\u0645 \u0627\u0644\u0633\u064a\u0646\u0627\u0631\u064a\u0648 \u0623\u0648 \u00ab\u0634\u063a\u0644 \u0633\u064a\u0646\u0627\u0631\u064a\u0648 <\u0627\u0644\u0627\u0633\u0645>\u00bb.", "Commands run in order. To run it, say the routine name or \"run routine <name>\".");
                            m1.H_2 hintStyle = ((i3_2) composer.k(localTypography)).l;
                            a3_2.b(hint, null, ((p0.d0_2) composer.k(p0.f0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 65530);
                            a0.U_2 rowMeasurePolicy = a0.T_2.a(new a0.h_2(spacing), E0.b_2.I, composer, 6);
                            int currentCompoundKeyHash2 = composer.P;
                            s0.e0_2 currentCompositionLocalScope2 = composer.m();
                            E0.q_2 materializedModifier2 = E0.a_2.c(modifierCompanion, composer);
                            composer.Y();
                            if (composer.O) {
                                composer.l(nodeFactory);
                            } else {
                                composer.h0();
                            }
                            s0.d_2.T(rowMeasurePolicy, d1.i_2.e, composer);
                            s0.d_2.T(currentCompositionLocalScope2, d1.i_2.d, composer);
                            if (composer.O || !r5.j_2.a(composer.K(), Integer.valueOf(currentCompoundKeyHash2))) {
                                A.e_2.q(currentCompoundKeyHash2, composer, currentCompoundKeyHash2, setCompoundKeyHash);
                            }
                            s0.d_2.T(materializedModifier2, d1.i_2.c, composer);
                            // Both texts must fail L6.l_2.A0. For example, a filled name with
                            // commands that pass the check gives false and disables Save.
                            boolean canSave = !L6.l_2.A0((String) nameState.getValue()) && !L6.l_2.A0((String) commandsState.getValue());
                            q5.o_2 onSave = (q5.o_2) this.scopeOrOnSave;
                            boolean onSaveChanged = composer.f(onSave);
                            Object saveAction = composer.K();
                            // Rebuilt only when onSave changes; the captured holders alone never
                            // trigger a rebuild.
                            if (onSaveChanged || saveAction == empty) {
                                saveAction = new TaskAction(onSave, editedState, nameState, commandsState, editingState, 4);
                                composer.e0(saveAction);
                            }
                            p0.P0_2.b((q5.a_2) saveAction, null, canSave, null, null, null, null, null, A0.h_2.b(-177868134, new LocalizedSection(language, 19), composer), composer, 805306368, 506);
                            Object cancelAction = composer.K();
                            if (cancelAction == empty) {
                                // Cancel captures only editingState, with selector 21, and is
                                // built once.
                                cancelAction = new StateSetter(editingState, 21);
                                composer.e0(cancelAction);
                            }
                            p0.P0_2.i((q5.a_2) cancelAction, null, false, null, null, null, null, A0.h_2.b(1367778008, new LocalizedSection(language, 20), composer), composer, 805306374, 510);
                            // composer.p(true) closes the button row, then composer.p(false)
                            // closes the group opened by composer.U(1651438605).
                            composer.p(true);
                            composer.p(false);
                        } else {
                            composer.U(1653517434);
                            List entries = this.entries;
                            // For an empty list the note is shown, and the loop (drawing nothing)
                            // and the new-routine button still follow.
                            if (entries.isEmpty()) {
                                composer.U(1653501872);
                                String emptyNote = language.localized("\u0644\u0627 \u062a\u0648\u062c\u062f \u0633\u064a\u0646\u0627\u0631\u064a\u0648\u0647\u0627\u062a \u0628\u0639\u062f. \u0623\u0646\u0634\u0626 \u0648\u0627\u062d\u062f\u0627\u064b \u064a\u062c\u0645\u0639 \u0639\u062f\u0629 \u0623\u0648\u0627\u0645\u0631 \u0648\u064a\u0646\u0641\u0630\u0647\u0627 \u0628\u0643\u0644\u0645\u0629 \u0648\u0627\u062d\u062f\u0629.", "No routines yet. Create one that bundles several commands behind a single phrase.");
                                m1.H_2 emptyNoteStyle = ((i3_2) composer.k(localTypography)).k;
                                a3_2.b(emptyNote, null, ((p0.d0_2) composer.k(p0.f0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, emptyNoteStyle, composer, 0, 0, 65530);
                            } else {
                                composer.U(1648702297);
                            }
                            composer.p(false);
                            composer.U(53356410);
                            for (Routine routine : (List<Routine>) entries) {
                                // A CommandCard is created on every pass without caching, and each
                                // one gets both routine actions plus all four state holders.
                                p0.P0_2.c(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), null, null, null, null, A0.h_2.b(-1693932282, new CommandCard((q5.k_2) this.contextOrCallback, routine, (q5.k_2) this.stateOrCallback, language, editedState, nameState, commandsState, editingState), composer), composer, 196614, 30);
                            }
                            composer.p(false);
                            Object newRoutineAction = composer.K();
                            if (newRoutineAction == empty) {
                                // Captures the same four holders as the cards and is built only
                                // once.
                                newRoutineAction = new UiActionLambda(editedState, nameState, commandsState, editingState);
                                composer.e0(newRoutineAction);
                            }
                            p0.P0_2.b((q5.a_2) newRoutineAction, null, false, null, null, null, null, null, A0.h_2.b(87956117, new LocalizedSection(language, 21), composer), composer, 805306374, 510);
                            composer.p(false);
                        }
                        composer.p(true);
                    }
                    return c5.u_2.a;
                }
        }
    }
}
