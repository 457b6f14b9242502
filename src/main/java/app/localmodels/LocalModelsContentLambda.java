package app.localmodels;

import app.assistant.SavedSession;
import app.assistant.SessionHit;

import app.assistant.ui.ExportDeleteContent;
import app.assistant.ui.MenuItemContent2;
import app.assistant.ui.PublishLongAction;

import X.U_2;
import X.W_2;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import i1.H_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import m0.G0_2;
import m0.R0_2;
import m0.a3_2;
import m0.e0_2;
import m0.g0_2;
import m0.i3_2;
import m0.j3_2;

import menu.MenuResources;

import p0.M0_2;
import p0.P_2;
import p0.V_2;
import p0.f0_2;

// Kind 0 draws one row of the model list, the other kind one row of the session list.
public final class LocalModelsContentLambda extends m5.k_2 implements l5.p_2 {
    public final int kind;
    public final Object userFeedbackLauncher;
    public final Object userFeedbackLauncher2;
    public final Object userFeedbackLauncher3;
    public final Object userFeedbackLauncher4;
    public final Object userFeedbackLauncher5;
    public final Object userFeedbackLauncher7;
    public final List userFeedbackLauncher8;

    /**
     * Arguments land out of order: first goes to userFeedbackLauncher7, second to
     * userFeedbackLauncher, third to 2, fourth to 3, fifth to 4, sixth to 5. Kind 0 reads
     * launcher7 as the activity and the rest as states; the session kind reads launcher7 and
     * launcher to 3 as callbacks, launcher4 as a SimpleDateFormat and launcher5 as MenuResources.
     */
    public LocalModelsContentLambda(List list, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        super(4);
        this.kind = kind;
        this.userFeedbackLauncher8 = list;
        this.userFeedbackLauncher7 = first;
        this.userFeedbackLauncher = second;
        this.userFeedbackLauncher2 = third;
        this.userFeedbackLauncher3 = fourth;
        this.userFeedbackLauncher4 = fifth;
        this.userFeedbackLauncher5 = sixth;
    }

    @Override
    public final Object j(Object o1, Object o2, Object o3, Object o4) {
        X4.u_2 unit = X4.u_2.a;
        P_2 composerKey = p0.l_2.a;
        B0.o_2 companion = B0.o_2.a;
        switch (this.kind) {
            case 0: {
                Y.c_2 scope = (Y.c_2) o1;
                int index = ((Number) o2).intValue();
                p0.p_2 composer = (p0.p_2) o3;
                int changed = ((Number) o4).intValue();
                int dirty;
                // When both bits of 6 are clear in changed, the scope is compared here: 4 marks it
                // changed, 2 unchanged.
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(scope) ? 4 : 2);
                } else {
                    dirty = changed;
                }
                // Bits 0x30 do the same for the index, 32 changed and 16 unchanged. Mask 0x93
                // keeps bits 1, 4 and 7, and 146 = 2 + 16 + 128, so the row is skipped only when
                // scope and index are both unchanged, bit 128 is set and composer.x() is true.
                if ((((changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.x()) {
                    composer.L();
                } else {
                    ModelInfo modelInfo = (ModelInfo) ((ArrayList) userFeedbackLauncher8).get(index);
                    // Opens the group closed by p(false) at the end of this branch; every Q(...)
                    // in this class is matched by exactly one p(false) on each path.
                    composer.Q(663229954);
                    int initialValue = LocalModelsActivity.initialValue;
                    int selected = ((Number) ((V_2) userFeedbackLauncher).getValue()).intValue();
                    boolean idChanged = composer.f(modelInfo.getId());
                    Object cached = composer.G();
                    LocalModelsActivity localModelsActivity = (LocalModelsActivity) userFeedbackLauncher7;
                    // The stored state is rebuilt when the model id changes or the slot still
                    // holds the p0.l_2.a sentinel; an id missing from the activity's map starts at
                    // -1.
                    if (idChanged || cached == composerKey) {
                        Long stored = (Long) localModelsActivity.userFeedbackLauncher.get(modelInfo.getId());
                        cached = p0.d_2.J(stored != null ? stored.longValue() : -1L, P_2.q);
                        composer.a0(cached);
                    }
                    V_2 storedState = (V_2) cached;
                    String id = modelInfo.getId();
                    // Plain | keeps all three comparisons running even after an earlier one
                    // already reports a change.
                    boolean effectChanged = composer.f(storedState) | composer.h(localModelsActivity) | composer.f(modelInfo);
                    Object effect = composer.G();
                    // The effect is rebuilt only on a change or an empty slot, otherwise the
                    // cached instance is reused.
                    if (effectChanged || effect == composerKey) {
                        effect = new ModelInfoDialogLambda3(localModelsActivity, modelInfo, storedState, null);
                        composer.a0(effect);
                    }
                    p0.d_2.g(id, (l5.n_2) effect, composer);
                    File modelsDir = (File) localModelsActivity.modelsDir.getValue();
                    String fileName = modelInfo.fileName;
                    String baseName = G6.m_2.J0(fileName, '/', fileName);
                    // Replace characters that are unsafe in a file name.
                    Pattern pattern = Pattern.compile("[^A-Za-z0-9._-]");
                    String safeName = pattern.matcher(baseName).replaceAll("_");
                    File file = new File(modelsDir, safeName);
                    B0.r_2 modifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0F);
                    V_2 state2 = (V_2) userFeedbackLauncher2;
                    V_2 state1 = (V_2) userFeedbackLauncher;
                    V_2 state5 = (V_2) userFeedbackLauncher5;
                    LocalModelsActivity localModelsActivity2 = (LocalModelsActivity) userFeedbackLauncher7;
                    V_2 state3 = (V_2) userFeedbackLauncher3;
                    V_2 state4 = (V_2) userFeedbackLauncher4;
                    R0_2.c(modifier, null, null, null, null,
                            x0.f_2.b(13035406, new CopyWorker(localModelsActivity2, modelInfo, selected, file, storedState, state2, state3, state4, state1, state5),
                            composer), composer, 196614, 30);
                    composer.p(false);
                }
                return unit;
            }
            default: {
                Y.c_2 scope = (Y.c_2) o1;
                int index = ((Number) o2).intValue();
                p0.p_2 composer = (p0.p_2) o3;
                int changed = ((Number) o4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(scope) ? 4 : 2);
                } else {
                    dirty = changed;
                }
                if ((((changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.x()) {
                    composer.L();
                } else {
                    // The session list is read through List.get, while the model list above is
                    // cast to ArrayList.
                    SessionHit sessionHit = (SessionHit) userFeedbackLauncher8.get(index);
                    composer.Q(-1527332000);
                    SavedSession savedSession = sessionHit.session;
                    B0.r_2 rowModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0F);
                    l5.k_2 openCallback = (l5.k_2) userFeedbackLauncher7;
                    // Each action is rebuilt only when its callback or session changes; the last
                    // PublishLongAction argument is 0 for opening the row and 1, 2, 3 for the
                    // three buttons.
                    boolean openChanged = composer.f(openCallback) | composer.f(savedSession);
                    Object openAction = composer.G();
                    if (openChanged || openAction == composerKey) {
                        openAction = new PublishLongAction(openCallback, savedSession, 0);
                        composer.a0(openAction);
                    }
                    B0.r_2 clickableModifier = androidx.compose.foundation.a_2.d(rowModifier, false, null, (l5.a_2) openAction, 7);
                    float padding = 4;
                    B0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.n(clickableModifier, 12, padding, 0.0F, padding, 4);
                    B0.h_2 verticalAlignment = B0.b_2.T;
                    X.b_2 arrangement = X.k_2.a;
                    X.V_2 rowPolicy = U_2.a(arrangement, verticalAlignment, composer, 48);
                    int rowHash = composer.P_3;
                    f0_2 rowLocals = composer.m();
                    B0.r_2 rowMaterialized = B0.a_2.c(paddedModifier, composer);
                    Z0.n_2 nodeFactory = Z0.i_2.b;
                    // Opens the row, closed by the last p(true) after the three buttons; the
                    // column and title row nest inside it and close in reverse order.
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    Z0.h_2 setPolicy = Z0.i_2.e;
                    p0.d_2.Q(rowPolicy, setPolicy, composer);
                    Z0.h_2 setLocals = Z0.i_2.d;
                    p0.d_2.Q(rowLocals, setLocals, composer);
                    Z0.h_2 setHash = Z0.i_2.f;
                    // The hash is written only for a new node or when the stored value differs
                    // from rowHash.
                    if (composer.O || !m5.j_2.a(composer.G(), rowHash)) {
                        A.e_2.n(rowHash, composer, rowHash, setHash);
                    }
                    Z0.h_2 setModifier = Z0.i_2.c;
                    p0.d_2.Q(rowMaterialized, setModifier, composer);
                    B0.r_2 columnModifier = W_2.a();
                    X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
                    int columnHash = composer.P_3;
                    f0_2 columnLocals = composer.m();
                    B0.r_2 columnMaterialized = B0.a_2.c(columnModifier, composer);
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(columnPolicy, setPolicy, composer);
                    p0.d_2.Q(columnLocals, setLocals, composer);
                    if (composer.O || !m5.j_2.a(composer.G(), columnHash)) {
                        A.e_2.n(columnHash, composer, columnHash, setHash);
                    }
                    p0.d_2.Q(columnMaterialized, setModifier, composer);
                    X.V_2 titlePolicy = U_2.a(arrangement, verticalAlignment, composer, 48);
                    int titleHash = composer.P_3;
                    f0_2 titleLocals = composer.m();
                    B0.r_2 titleMaterialized = B0.a_2.c(companion, composer);
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(titlePolicy, setPolicy, composer);
                    p0.d_2.Q(titleLocals, setLocals, composer);
                    if (composer.O || !m5.j_2.a(composer.G(), titleHash)) {
                        A.e_2.n(titleHash, composer, titleHash, setHash);
                    }
                    p0.d_2.Q(titleMaterialized, setModifier, composer);
                    // The two branches open groups with different keys, and the shared p(false)
                    // below closes whichever one was opened.
                    if (savedSession.marked) {
                        composer.Q(411737853);
                        O0.e_2 icon = R0.c_2.w();
                        long tint = ((e0_2) composer.k(g0_2.a)).a;
                        G0_2.a(icon, null,
                                androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.k(companion,
                                14), 0.0F, 0.0F, padding, 0.0F, 11), tint, composer, 432, 0);
                    } else {
                        composer.Q(341128347);
                    }
                    composer.p(false);
                    M0_2 typography = j3_2.a;
                    H_2 titleStyle = ((i3_2) composer.k(typography)).j;
                    a3_2.b(savedSession.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, titleStyle, composer, 0, 3072, 57342);
                    composer.p(true);
                    // A null snippet draws nothing; as with the mark icon, the branches differ
                    // only in group key.
                    if (sessionHit.snippet != null) {
                        composer.Q(1816564034);
                        H_2 snippetStyle = ((i3_2) composer.k(typography)).l;
                        long snippetColor = ((e0_2) composer.k(g0_2.a)).s;
                        a3_2.b(sessionHit.snippet, null, snippetColor, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, snippetStyle, composer, 0, 3120, 55290);
                    } else {
                        composer.Q(1745038199);
                    }
                    composer.p(false);
                    long timestamp = savedSession.timestamp;
                    // Date takes milliseconds since the epoch, so timestamp is read in
                    // milliseconds.
                    Date date = new Date(timestamp);
                    String format = ((SimpleDateFormat) userFeedbackLauncher4).format(date);
                    a3_2.b(format, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).l, composer, 0, 0,
                            65534);
                    composer.p(true);
                    l5.k_2 firstCallback = (l5.k_2) userFeedbackLauncher;
                    boolean firstChanged = composer.f(firstCallback) | composer.f(savedSession);
                    Object firstAction = composer.G();
                    if (firstChanged || firstAction == composerKey) {
                        firstAction = new PublishLongAction(firstCallback, savedSession, 1);
                        composer.a0(firstAction);
                    }
                    l5.a_2 firstClick = (l5.a_2) firstAction;
                    float buttonSize = 36;
                    B0.r_2 buttonModifier = androidx.compose.foundation.layout.c_2.k(companion, buttonSize);
                    MenuResources resources = (MenuResources) userFeedbackLauncher5;
                    R0_2.g(firstClick, buttonModifier, false, null, x0.f_2.b(292923492, new MenuItemContent2(savedSession, 0, resources), composer), composer, 196656, 28);
                    l5.k_2 secondCallback = (l5.k_2) userFeedbackLauncher2;
                    boolean secondChanged = composer.f(secondCallback) | composer.f(savedSession);
                    Object secondAction = composer.G();
                    if (secondChanged || secondAction == composerKey) {
                        secondAction = new PublishLongAction(secondCallback, savedSession, 2);
                        composer.a0(secondAction);
                    }
                    R0_2.g((l5.a_2) secondAction, androidx.compose.foundation.layout.c_2.k(companion, buttonSize), false, null,
                            x0.f_2.b(1119953997, new ExportDeleteContent(resources, 0), composer), composer, 196656, 28);
                    l5.k_2 thirdCallback = (l5.k_2) userFeedbackLauncher3;
                    boolean thirdChanged = composer.f(thirdCallback) | composer.f(savedSession);
                    Object thirdAction = composer.G();
                    if (thirdChanged || thirdAction == composerKey) {
                        thirdAction = new PublishLongAction(thirdCallback, savedSession, 3);
                        composer.a0(thirdAction);
                    }
                    R0_2.g((l5.a_2) thirdAction, androidx.compose.foundation.layout.c_2.k(companion, buttonSize), false, null,
                            x0.f_2.b(77712684, new ExportDeleteContent(resources, 1), composer), composer, 196656, 28);
                    composer.p(true);
                    // Closes the group opened with key -1527332000 at the start of this row.
                    composer.p(false);
                }
                return unit;
            }
        }
    }
}
