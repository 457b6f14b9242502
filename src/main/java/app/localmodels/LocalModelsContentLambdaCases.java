// Out of the build. LocalModelsContentLambda's kind 0 (one row of the local model list), moved here unchanged: it is
// constructed only by ModelListContent (itself out of the build, under ModelsPanelContent, also out), and it needs
// classes the tree lacks (ModelInfoDialogLambda3, CopyWorker) and LocalModelsActivity members the built activity has
// not (userFeedbackLauncher, modelsDir).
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

final class LocalModelsContentLambdaCases {
    Object userFeedbackLauncher, userFeedbackLauncher2, userFeedbackLauncher3, userFeedbackLauncher4, userFeedbackLauncher5, userFeedbackLauncher7;
    java.util.List userFeedbackLauncher8;

    Object j(Object o1, Object o2, Object o3, Object o4, X4.u_2 unit, P_2 composerKey, B0.o_2 companion) {
        switch (0) {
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
        }
        return unit;
    }
}
