package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import m0.R0_2;
import m0.a3_2;
import m0.e0_2;
import m0.g0_2;
import m0.i3_2;
import m0.j3_2;

import p0.M0_2;
import p0.MutableState;
import p0.P_2;
import p0.f0_2;

/**
 * Body of one model card: warning, download size, name, repo and file line, then a row of actions
 * chosen by whether the model file is already on disk.
 */
public final class ModelCardContent implements l5.Function3 {
    public final MutableState downloadId;
    public final MutableState fileState;
    public final File modelFile;
    public final MutableState pathText;
    public final MutableState selectedPath;
    public final LocalModelsActivity activity;
    public final MutableState sizeBytes;
    public final ModelInfo model;
    public final int progress;
    public final MutableState stateHolder;

    public ModelCardContent(LocalModelsActivity activity, ModelInfo model, int progress, File modelFile, MutableState sizeBytes, MutableState downloadId, MutableState fileState, MutableState pathText, MutableState stateHolder, MutableState selectedPath) {
        this.activity = activity;
        this.model = model;
        this.progress = progress;
        this.modelFile = modelFile;
        this.sizeBytes = sizeBytes;
        this.downloadId = downloadId;
        this.fileState = fileState;
        this.pathText = pathText;
        this.stateHolder = stateHolder;
        this.selectedPath = selectedPath;
    }

    @Override // l5.Function3
    public final Object g(Object scopeArg, Object composerArg, Object changedArg) {
        LocalModelsActivity localModelsActivity = this.activity;
        ModelInfo modelInfo = this.model;
        X.w cardScope = (X.w) scopeArg;
        p0.p_2 composer = (p0.p_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        m5.Intrinsics.e("$this$Card", cardScope);
        // Same skip rule as the button labels. The body runs unless the masked flags equal 16 and
        // composer.x() is true.
        if ((intValue & 17) != 16 || !composer.x()) {
            B0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(B0.o_2.a, 12);
            X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
            int keyHash = composer.P_3;
            f0_2 localMap = composer.m();
            B0.r_2 columnModifier = B0.a_2.c(paddedModifier, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 factory = Z0.i_2.b;
            composer.U();
            // When composer.O is true a node is created from factory; otherwise the existing one
            // is reused. Policy, locals, key hash and modifier are then written in that order, and
            // the row below repeats the same steps with the same setters.
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.d0();
            }
            Z0.h_2 setPolicy = Z0.i_2.e;
            p0.d_2.Q(columnPolicy, setPolicy, composer);
            Z0.h_2 setLocalMap = Z0.i_2.d;
            p0.d_2.Q(localMap, setLocalMap, composer);
            Z0.h_2 setKeyHash = Z0.i_2.f;
            // The key hash is written only on creation or when the stored value differs from
            // keyHash.
            if (composer.O || !m5.Intrinsics.areEqual(composer.G(), Integer.valueOf(keyHash))) {
                A.MessageFormatter.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            Z0.h_2 setModifier = Z0.i_2.c;
            p0.d_2.Q(columnModifier, setModifier, composer);
            int initialValue = LocalModelsActivity.initialValue;
            localModelsActivity.getClass();
            String warning = LocalModelsActivity.pickByLanguage("⚠️ تحذير: يستهلك المعالج والذاكرة بشكل كبير، ويتطلب هاتفاً بمعالج قوي ورام عالية.", "⚠️ Warning: heavy CPU and RAM usage. Requires a phone with a powerful processor and plenty of RAM.");
            long warningColor = ((e0_2) composer.k(g0_2.a)).w;
            M0_2 typography = j3_2.a;
            a3_2.b(warning, null, warningColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).n, composer, 0, 0, 65530);
            float spacing = 4;
            X.c_2.a(androidx.compose.foundation.layout.c_2.e(B0.o_2.a, spacing), composer);
            String sizeText;
            // A size of 0 or less shows "calculating" instead of a number.
            if (((Number) this.sizeBytes.getValue()).longValue() > 0) {
                String sizeLabel = LocalModelsActivity.pickByLanguage("📦 حجم التنزيل: ", "📦 Download size: ");
                long sizeValue = ((Number) this.sizeBytes.getValue()).longValue();
                // From 1073741824 bytes (2^30) up, the size shows in GB with two decimals, so
                // 1610612736 gives "1.50 GB". Below that it shows whole MB rounded down, so
                // 524288000 gives "500 MB". Locale.US fixes '.' as the decimal separator.
                String format = sizeValue >= 1073741824 ? String.format(Locale.US, "%.2f GB", Arrays.copyOf(new Object[]{Double.valueOf(sizeValue / 1.073741824E9)}, 1)) : String.format(Locale.US, "%d MB", Arrays.copyOf(new Object[]{Long.valueOf(sizeValue / 1048576)}, 1));
                sizeText = A.MessageFormatter.join(sizeLabel, format);
            } else {
                sizeText = LocalModelsActivity.pickByLanguage("📦 حجم التنزيل: جارٍ الحساب…", "📦 Download size: calculating…");
            }
            a3_2.b(sizeText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).m, composer, 0, 0, 65534);
            X.c_2.a(androidx.compose.foundation.layout.c_2.e(B0.o_2.a, spacing), composer);
            a3_2.b(modelInfo.name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).h, composer, 0, 0, 65534);
            a3_2.b(modelInfo.repo, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).l, composer, 0, 0, 65534);
            a3_2.b(LocalModelsActivity.pickByLanguage("ملف: " + modelInfo.file + " • تنزيلات المستودع: " + modelInfo.downloads, "File: " + modelInfo.file + " • Repo downloads: " + modelInfo.downloads), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).l, composer, 0, 0, 65534);
            X.V_2 rowPolicy = X.U_2.a(new X.h_2(8), B0.b_2.I, composer, 6);
            int rowKeyHash = composer.P_3;
            f0_2 rowLocalMap = composer.m();
            B0.r_2 rowModifier = B0.a_2.c(B0.o_2.a, composer);
            composer.U();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(rowPolicy, setPolicy, composer);
            p0.d_2.Q(rowLocalMap, setLocalMap, composer);
            if (composer.O || !m5.Intrinsics.areEqual(composer.G(), Integer.valueOf(rowKeyHash))) {
                A.MessageFormatter.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            p0.d_2.Q(rowModifier, setModifier, composer);
            P_2 empty = p0.l_2.a;
            // The model counts as downloaded only when progress is not negative, the file exists
            // and is non-empty, and no download id is stored. A missing or empty file, or any
            // active download, shows Download instead.
            if (this.progress >= 0 && this.modelFile.exists() && this.modelFile.length() > 0 && ((Long) this.downloadId.getValue()) == null) {
                // Each branch opens with its own Q key and closes with p(false) before the row's
                // p(true). Keep each pair balanced when editing either branch.
                composer.Q(-1515830518);
                boolean fileChanged = composer.h(this.modelFile);
                File file = this.modelFile;
                MutableState fileState = this.fileState;
                MutableState pathText = this.pathText;
                Object selectAction = composer.G();
                // The action is rebuilt only when its inputs changed or the stored slot equals
                // empty. Otherwise the same instance is reused across recompositions.
                if (fileChanged || selectAction == empty) {
                    selectAction = new LocalModelTask(file, fileState, pathText, 0);
                    composer.a0(selectAction);
                }
                l5.Function0 runAction = (l5.Function0) selectAction;
                x0.a_2 runLabel = x0.f_2.b(2051996467, new LocalModelButtons(localModelsActivity, 0), composer);
                R0_2.b(runAction, null, false, null, null, null, null, null, runLabel, composer, 805306368, 510);
                // '|' rather than '||' makes both h() calls run on every pass.
                boolean deleteChanged = composer.h(localModelsActivity) | composer.h(this.modelFile);
                MutableState stateHolder = this.stateHolder;
                MutableState selectedPath = this.selectedPath;
                Object deleteAction = composer.G();
                if (deleteChanged || deleteAction == empty) {
                    deleteAction = new ModelCoroutineAction(localModelsActivity, file, fileState, stateHolder, selectedPath, 0);
                    composer.a0(deleteAction);
                }
                l5.Function0 delete = (l5.Function0) deleteAction;
                x0.a_2 deleteLabel = x0.f_2.b(209023285, new LocalModelButtons(localModelsActivity, 1), composer);
                R0_2.i(delete, null, false, null, null, null, null, deleteLabel, composer, 805306368, 510);
                composer.p(false);
            } else {
                composer.Q(-1514898751);
                // Download stays visible but disabled while a download id is set. LocalModelTask
                // kind 1 sets that id when it enqueues the request.
                boolean enabled = ((Long) this.downloadId.getValue()) == null;
                boolean downloadChanged = composer.h(localModelsActivity) | composer.f(modelInfo);
                MutableState downloadIdState = this.downloadId;
                Object downloadAction = composer.G();
                if (downloadChanged || downloadAction == empty) {
                    downloadAction = new LocalModelTask(localModelsActivity, modelInfo, downloadIdState);
                    composer.a0(downloadAction);
                }
                l5.Function0 startDownload = (l5.Function0) downloadAction;
                x0.a_2 downloadLabel = x0.f_2.b(-1180797060, new LocalModelButtons(localModelsActivity, 2), composer);
                R0_2.b(startDownload, null, enabled, null, null, null, null, null, downloadLabel, composer, 805306368, 506);
                composer.p(false);
            }
            composer.p(true);
            // This must stay identical to the condition above, so the status line and the Use/Stop
            // button only appear alongside Run/Delete.
            if (this.progress >= 0 && this.modelFile.exists() && this.modelFile.length() > 0 && ((Long) this.downloadId.getValue()) == null) {
                composer.Q(1634859449);
                // The file is the reply model when the stored path equals its absolute path. Kind
                // 2 of LocalModelTask stores the absolute path reported by LocalModelManager, so
                // both sides use the same form.
                if (m5.Intrinsics.areEqual((String) this.selectedPath.getValue(), this.modelFile.getAbsolutePath())) {
                    composer.Q(1634920767);
                    a3_2.b(LocalModelsActivity.pickByLanguage("✓ نموذج الرد دون إنترنت في المحادثة الرئيسية", "✓ Offline reply model in the main chat"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).l, composer, 0, 0, 65534);
                    boolean activityChanged = composer.h(localModelsActivity);
                    MutableState selectedPath = this.selectedPath;
                    Object stopAction = composer.G();
                    if (activityChanged || stopAction == empty) {
                        stopAction = new A5.BindingAction(localModelsActivity, 4, selectedPath);
                        composer.a0(stopAction);
                    }
                    l5.Function0 stopUsing = (l5.Function0) stopAction;
                    x0.a_2 stopLabel = x0.f_2.b(-839203348, new LocalModelButtons(localModelsActivity, 3), composer);
                    R0_2.i(stopUsing, null, false, null, null, null, null, stopLabel, composer, 805306368, 510);
                    composer.p(false);
                } else {
                    composer.Q(1635554996);
                    boolean useChanged = composer.h(localModelsActivity) | composer.h(this.modelFile);
                    File file = this.modelFile;
                    MutableState selectedPath = this.selectedPath;
                    Object useAction = composer.G();
                    if (useChanged || useAction == empty) {
                        useAction = new LocalModelTask(localModelsActivity, file, selectedPath, 2, false);
                        composer.a0(useAction);
                    }
                    l5.Function0 useForReplies = (l5.Function0) useAction;
                    x0.a_2 useLabel = x0.f_2.b(1614220085, new LocalModelButtons(localModelsActivity, 4), composer);
                    R0_2.i(useForReplies, null, false, null, null, null, null, useLabel, composer, 805306368, 510);
                    composer.p(false);
                }
            } else {
                // Even the branch with nothing to show opens a group, so the p(false) below always
                // has a partner.
                composer.Q(1623382846);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.L();
        }
        return X4.Unit.INSTANCE;
    }
}
