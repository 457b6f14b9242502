package app.localmodels;

import app.chat.Language;
import app.network.ConnectionState;
import app.assist.ScanCardsContent;

import X.P_2;
import X.U_2;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import i1.H_2;

import java.io.File;

import m0.N1_2;
import m0.R0_2;
import m0.X1_2;
import m0.a3_2;
import m0.e0_2;
import m0.g0_2;
import m0.i3_2;
import m0.j3_2;

import p0.M0_2;
import p0.V_2;
import p0.f0_2;

/**
 * Kind 0 of ModelsPanelContent (the local models panel of LocalModelsActivity), moved here unchanged: nothing in the
 * tree constructs it (LocalModelsActivity draws its panel otherwise), and its body names classes the build lacks
 * (StateSetter, LocalModelsContent, LocalModelsLabel, ActivityAction, BusyButtonContent, ...). Kind 1, the Bluetooth &
 * Wi-Fi sheet, stays in ModelsPanelContent. Out of the build.
 */
final class ModelsPanelContentCases {
    /**
     * Arguments are positional and their order differs from the field order, so a call site that
     * swaps two V_2 arguments still compiles but wires the wrong state.
     */
    public ModelsPanelContent(LocalModelsActivity localModelsActivity, V_2 query, V_2 enabled, V_2 errorText, V_2 installState, V_2 selectedFile, V_2 statusMessage, V_2 pendingDownload, V_2 downloadPercent, V_2 statusState, V_2 onAction, V_2 filterText, V_2 running) {
        this.kind = 0;
        this.host = localModelsActivity;
        this.query = query;
        this.enabled = enabled;
        this.errorText = errorText;
        this.installState = installState;
        this.selectedFile = selectedFile;
        this.statusMessage = statusMessage;
        this.pendingDownload = pendingDownload;
        this.downloadPercent = downloadPercent;
        this.statusState = statusState;
        this.onAction = onAction;
        this.filterText = filterText;
        this.running = running;
    }
    public final Object g(Object obj, Object obj2, Object obj3) {
        B0.o_2 companion = B0.o_2.a;
        X4.u_2 unit = X4.u_2.a;
        switch (this.kind) {
            case 0:
                P_2 padding = (P_2) obj;
                p0.p_2 composer2 = (p0.p_2) obj2;
                int intValue = ((Number) obj3).intValue();
                // Skip recomposition when the padding is unchanged.
                if ((intValue & 6) == 0) {
                    intValue |= composer2.f(padding) ? 4 : 2;
                }
                // Skips only when bit 1 is clear, the padding bits read 2 and bit 16 is set (flags
                // & 19 == 18), and x() allows skipping. Kind 1 tests 17 against 16 instead because
                // it reads no parameter.
                if ((intValue & 19) == 18 && composer2.x()) {
                    composer2.L();
                    return unit;
                }
                // The incoming padding is applied first and the extra 16 inside it, so content
                // clears both.
                B0.r_2 contentModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c, padding), 16);
                X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer2, 0);
                int compositeHash = composer2.P_3;
                f0_2 localMap = composer2.m();
                B0.r_2 materialized = B0.a_2.c(contentModifier, composer2);
                Z0.n_2 nodeFactory = Z0.i_2.b;
                // Node set-up: O selects creating a node from nodeFactory over the other path.
                // Policy, locals, hash and modifier are then applied in that order. The same
                // sequence repeats for the row and the sheet.
                composer2.U();
                if (composer2.O) {
                    composer2.l(nodeFactory);
                } else {
                    composer2.d0();
                }
                Z0.h_2 setPolicy = Z0.i_2.e;
                p0.d_2.Q(columnPolicy, setPolicy, composer2);
                Z0.h_2 setLocalMap = Z0.i_2.d;
                p0.d_2.Q(localMap, setLocalMap, composer2);
                Z0.h_2 setHash = Z0.i_2.f;
                // The composite hash is written only on insertion or when the stored value
                // differs, so unchanged recompositions skip the write.
                if (composer2.O || !m5.j_2.a(composer2.G(), Integer.valueOf(compositeHash))) {
                    A.e_2.n(compositeHash, composer2, compositeHash, setHash);
                }
                Z0.h_2 setModifier = Z0.i_2.c;
                p0.d_2.Q(materialized, setModifier, composer2);
                LocalModelsActivity localModelsActivity = (LocalModelsActivity) this.host;
                // localized takes the Arabic text first and the English text second. Every label
                // in this file passes both.
                String s = LocalModelsActivity.localized("نماذج LiteRT-LM المتوافقة", "Compatible LiteRT-LM models");
                M0_2 typographyLocal = j3_2.a;
                a3_2.b(s, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer2.k(typographyLocal)).h, composer2, 0, 0, 65534);
                M0_2 colorsLocal = g0_2.a;
                R0_2.c(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 0.0f, 6, 1), null, R0_2.k(((e0_2) composer2.k(colorsLocal)).c, composer2), null, null, x0.f_2.b(1924379127, new LocalModelsContent(localModelsActivity, 1), composer2), composer2, 196614, 26);
                a3_2.b(LocalModelsActivity.localized("يعرض هذا القسم الملفات المنشورة بصيغة .litertlm فقط. تنزيل النموذج لا يعني أن كل نموذج من Hugging Face متوافق تلقائياً.", "This list shows only files published in the .litertlm format. Not every Hugging Face model is compatible."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer2.k(typographyLocal)).l, composer2, 0, 0, 65534);
                X.c_2.a(androidx.compose.foundation.layout.c_2.e(companion, 10), composer2);
                V_2 queryState = this.query;
                String queryText = (String) queryState.getValue();
                // Remember pattern: G() returns the slot value, and the empty sentinel means
                // nothing is stored yet. The setter is then created once and stored with a0.
                Object queryChange = composer2.G();
                p0.P_2 empty = p0.l_2.a;
                if (queryChange == empty) {
                    queryChange = new StateSetter(queryState, 0);
                    composer2.a0(queryChange);
                }
                N1_2.a(queryText, (l5.k_2) queryChange, androidx.compose.foundation.layout.c_2.d(companion, 1.0f), false, null, x0.f_2.b(-923364193, new LocalModelsLabel(localModelsActivity, 1, (byte) 0), composer2), null, null, null, false, null, null, null, true, 0, 0, null, null, composer2, 1573296, 12582912, 8257464);
                V_2 enabledState = this.enabled;
                V_2 installStateValue = this.installState;
                V_2 errorState = this.errorText;
                X.V_2 rowPolicy = U_2.a(new X.h_2(8), B0.b_2.I, composer2, 6);
                int rowHash = composer2.P_3;
                f0_2 rowLocalMap = composer2.m();
                B0.r_2 rowModifier = B0.a_2.c(companion, composer2);
                composer2.U();
                if (composer2.O) {
                    composer2.l(nodeFactory);
                } else {
                    composer2.d0();
                }
                p0.d_2.Q(rowPolicy, setPolicy, composer2);
                p0.d_2.Q(rowLocalMap, setLocalMap, composer2);
                if (composer2.O || !m5.j_2.a(composer2.G(), Integer.valueOf(rowHash))) {
                    A.e_2.n(rowHash, composer2, rowHash, setHash);
                }
                p0.d_2.Q(rowModifier, setModifier, composer2);
                // The load action captures the activity, so it is rebuilt whenever h reports the
                // activity changed, not only on first composition.
                boolean activityChanged = composer2.h(localModelsActivity);
                Object loadClick = composer2.G();
                if (activityChanged || loadClick == empty) {
                    loadClick = new ActivityAction(localModelsActivity, enabledState, errorState, installStateValue, 0);
                    composer2.a0(loadClick);
                }
                // The button is enabled only while enabledState is false. The same state drives
                // BusyButtonContent, so true marks the load in progress.
                R0_2.b((l5.a_2) loadClick, null, !((Boolean) enabledState.getValue()).booleanValue(), null, null, null, null, null, x0.f_2.b(235544025, new BusyButtonContent(localModelsActivity, enabledState, 1), composer2), composer2, 805306368, 506);
                V_2 selectedState = this.selectedFile;
                V_2 messageState = this.statusMessage;
                Object fileClick = composer2.G();
                if (fileClick == empty) {
                    fileClick = new StatePairAction(selectedState, messageState, 0);
                    composer2.a0(fileClick);
                }
                R0_2.i((l5.a_2) fileClick, null, false, null, null, null, null, x0.f_2.b(235379931, new LocalModelsContent(localModelsActivity, 0), composer2), composer2, 805306374, 510);
                // p(true) closes the row opened above. The groups that follow must close with
                // p(false).
                composer2.p(true);
                V_2 pendingState = (V_2) this.pendingDownload;
                // Progress is shown only while a download is pending.
                if (((Long) pendingState.getValue()) != null) {
                    // Each branch opens a group with its own key (1223865554 or 1216335933), so
                    // switching branches never reuses the other branch's slots. Each Q pairs with
                    // exactly one p(false).
                    composer2.Q(1223865554);
                    V_2 percentState = (V_2) this.downloadPercent;
                    Object progress = composer2.G();
                    if (progress == empty) {
                        progress = new ProgressSource(percentState, 0);
                        composer2.a0(progress);
                    }
                    X1_2.b((l5.a_2) progress, androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 0L, 0L, 0, 0.0f, null, composer2, 54);
                    // Shows the percent as a whole number, e.g. 42 gives "Downloading: 42%". The
                    // Arabic text is built by r.q_2.d from the same int.
                    a3_2.b(LocalModelsActivity.localized(r.q_2.d(((Number) percentState.getValue()).intValue(), "التنزيل: ", "%"), "Downloading: " + ((Number) percentState.getValue()).intValue() + "%"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.Q(1216335933);
                }
                composer2.p(false);
                String errorValue = (String) errorState.getValue();
                // A null error renders nothing. Any non-null string, even an empty one, is shown
                // in the error colour.
                if (errorValue != null) {
                    composer2.Q(1224120932);
                    a3_2.b(errorValue, null, ((e0_2) composer2.k(colorsLocal)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131066);
                } else {
                    composer2.Q(1224120931);
                }
                composer2.p(false);
                X.h_2 spacing = new X.h_2(10);
                B0.r_2 listModifier = X.w.a(companion);
                boolean listChanged = composer2.h(localModelsActivity);
                Object listContent = composer2.G();
                if (listChanged || listContent == empty) {
                    // Captures eight values but is keyed only on the activity, so it is rebuilt
                    // just when h reports the activity changed.
                    listContent = new ModelListContent(installStateValue, queryState, localModelsActivity, (V_2) this.statusState, pendingState, selectedState, messageState, (V_2) this.onAction);
                    composer2.a0(listContent);
                }
                O3.b_2.a(listModifier, null, null, spacing, null, null, false, (l5.k_2) listContent, composer2, 24576, 238);
                File file = (File) selectedState.getValue();
                // Chat section appears once a model file is selected.
                if (file != null) {
                    composer2.Q(1229160974);
                    R0_2.f(null, 0.0f, 0L, composer2, 0);
                    a3_2.b(LocalModelsActivity.localized(r.q_2.e("محادثة محلية: ", file.getName()), "Local chat: " + file.getName()), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer2.k(typographyLocal)).h, composer2, 0, 0, 65534);
                    V_2 inputState = (V_2) this.filterText;
                    String inputText = (String) inputState.getValue();
                    Object inputChange = composer2.G();
                    if (inputChange == empty) {
                        inputChange = new StateSetter(inputState, 1);
                        composer2.a0(inputChange);
                    }
                    // Unlike the query field above, this one passes false where the query passes
                    // true, and 0 instead of 12582912 in the next flag word.
                    N1_2.a(inputText, (l5.k_2) inputChange, androidx.compose.foundation.layout.c_2.d(companion, 1.0f), false, null, x0.f_2.b(-201768881, new LocalModelsLabel(localModelsActivity, 5, (byte) 0), composer2), null, null, null, false, null, null, null, false, 0, 0, null, null, composer2, 1573296, 0, 8388536);
                    V_2 runningState = (V_2) this.running;
                    // Sending requires running to be false and G6.m_2.u0 to return false for the
                    // current input.
                    boolean canSend = !((Boolean) runningState.getValue()).booleanValue() && !G6.m_2.u0((String) inputState.getValue());
                    // Uses | rather than ||, so both h calls run on every pass. The action is
                    // rebuilt when either the activity or the selected file changes, because it
                    // captures both.
                    boolean sendChanged = composer2.h(localModelsActivity) | composer2.h(file);
                    Object sendClick = composer2.G();
                    if (sendChanged || sendClick == empty) {
                        sendClick = new ChatSendAction(localModelsActivity, inputState, runningState, messageState, file, 0);
                        composer2.a0(sendClick);
                    }
                    R0_2.b((l5.a_2) sendClick, null, canSend, null, null, null, null, null, x0.f_2.b(-303494343, new BusyButtonContent(localModelsActivity, runningState, 0), composer2), composer2, 805306368, 506);
                    a3_2.b((String) messageState.getValue(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.Q(1229160973);
                }
                composer2.p(false);
                // Closes the column opened at the start of kind 0. Every earlier group must
                // already be closed here.
                composer2.p(true);
                return unit;
        }
    }
}
