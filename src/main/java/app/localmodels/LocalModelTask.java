/*
 * Runs the click actions behind the model card's buttons as Function0 objects. Kind 0 marks a
 * downloaded file as chosen to run, kind 1 queues a model file download with the system
 * DownloadManager, and kind 2 sets or clears the active model for replies. Each action writes its
 * result into a Compose MutableState it was given, so the card redraws from that state.
 */
package app.localmodels;

import android.app.DownloadManager;
import android.net.Uri;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class LocalModelTask implements Function0 {
    public final int kind;
    /**
     * holder, target and value are untyped. What each one holds depends on kind and on which
     * constructor built the object, because the constructors take them in different orders.
     */
    public final Object holder;
    public final Object target;
    public final Object value;

    public LocalModelTask(Object holder, Object value, Object target, int kind, boolean holderFirst) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
        this.target = target;
    }

    /**
     * Takes value first. ModelCardContent uses this order for kind 0, passing the file, the file
     * state and the path text.
     */
    public LocalModelTask(Object value, Object target, Object holder, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Fixes kind to 1 and stores the activity as value, the model as holder and the download id
     * state as target.
     */
    public LocalModelTask(LocalModelsActivity localModelsActivity, ModelInfo modelInfo, MutableState mutableState) {
        this.kind = 1;
        this.value = localModelsActivity;
        this.holder = modelInfo;
        this.target = mutableState;
    }

    @Override // l5.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object holder = this.holder;
        Object target = this.target;
        Object value = this.value;
        switch (this.kind) {
            // Stores the file in the target state and clears the text state in holder to an empty
            // string.
            case 0:
                int initialValue = LocalModelsActivity.initialValue;
                ((MutableState) target).setValue((File) value);
                ((MutableState) holder).setValue("");
                return unit;
            case 1:
                int downloadInitialValue = LocalModelsActivity.initialValue;
                LocalModelsActivity activity = (LocalModelsActivity) value;
                activity.getClass();
                ModelInfo modelInfo = (ModelInfo) holder;
                String repo = modelInfo.repo;
                String filePath = modelInfo.file;
                // Encodes the file path but keeps its slashes, so folders stay separate path
                // segments: "q4/model v1.gguf" becomes "q4/model%20v1.gguf".
                String encodedPath = Uri.encode(filePath, "/");
                // The host comes from the assistant.backend system property and falls back to the
                // Hugging Face site. The full URL is host/repo/resolve/main/path?download=true.
                StringBuilder sb = new StringBuilder(System.getProperty("assistant.backend", "https://huggingface.co") + "/");
                sb.append(repo);
                sb.append("/resolve/main/");
                sb.append(encodedPath);
                sb.append("?download=true");
                Uri uri = Uri.parse(sb.toString());
                DownloadManager.Request request = new DownloadManager.Request(uri);
                String modelName = modelInfo.name;
                // Visibility 1 keeps the notification shown while the download runs and after it
                // completes. Metered networks are allowed and roaming is not.
                request.setTitle("Orvanta • ".concat(modelName)).setDescription(LocalModelsActivity.pickByLanguage("تنزيل نموذج ذكاء اصطناعي محلي", "Downloading a local AI model")).setNotificationVisibility(1).setAllowedOverMetered(true).setAllowedOverRoaming(false);
                File directory = (File) activity.preferencesHolder.getValue();
                // Keeps only the last path segment, or the whole path when it has no slash.
                String fileName = StringsKt.substringAfterLast(filePath, '/', filePath);
                Pattern pattern = Pattern.compile("[^A-Za-z0-9._-]");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                // Every character other than letters, digits, dot, underscore and hyphen becomes
                // an underscore, so "model v1+.gguf" becomes "model_v1_.gguf". Because slashes are
                // replaced too, the name cannot reach into subfolders of the destination.
                String safeName = pattern.matcher(fileName).replaceAll("_");
                Intrinsics.checkNotNullExpressionValue(safeName, "replaceAll(...)");
                request.setDestinationUri(Uri.fromFile(new File(directory, safeName)));
                // The id that enqueue returns goes into the target state. While that id is
                // non-null, ModelCardContent disables the download button and hides the run
                // buttons.
                Long downloadId = Long.valueOf(((DownloadManager) activity.modelDirectory.getValue()).enqueue(request));
                ((MutableState) target).setValue(downloadId);
                return unit;
            case 2:
                LocalModelManager localModelManager = LocalModelManager.instance;
                File modelFile = (File) value;
                LocalModelsActivity modelsActivity = (LocalModelsActivity) holder;
                // The file may be null, as the stop button passes. The state then takes the path
                // the manager reports back, or null when getActiveModel returns null.
                LocalModelManager.setActiveModel(modelsActivity, modelFile);
                File activeModel = LocalModelManager.getActiveModel(modelsActivity);
                String absolutePath = activeModel != null ? activeModel.getAbsolutePath() : null;
                int selectInitialValue = LocalModelsActivity.initialValue;
                MutableState mutableState = (MutableState) target;
                mutableState.setValue(absolutePath);
                return unit;
        }
        // Kinds 3 to 7 are in LocalModelTaskCases.
        return unit;
    }
}

