package app.localmodels;

import android.app.DownloadManager;
import android.net.Uri;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

import p0.MutableState;

import v5.G0_2;

/**
 * One no-argument callback whose work is chosen by kind. The three fields hold different types for
 * each kind, so each case casts them back to whatever its constructor call passed in.
 */
public final class LocalModelTask implements l5.Function0 {
    public final int kind;
    public final Object holder;
    public final Object target;
    public final Object value;

    /**
     * Argument order here is holder, value, target. The four-argument overload below takes value,
     * target, holder, so check which one a call site uses before reordering.
     */
    public LocalModelTask(Object holder, Object value, Object target, int kind, boolean holderFirst) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
        this.target = target;
    }

    public LocalModelTask(Object value, Object target, Object holder, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Download callback (kind 1). Value is the activity, holder is the model, and target is the
     * state that receives the download id.
     */
    public LocalModelTask(LocalModelsActivity localModelsActivity, ModelInfo modelInfo, MutableState mutableState) {
        this.kind = 1;
        this.value = localModelsActivity;
        this.holder = modelInfo;
        this.target = mutableState;
    }

    @Override // l5.Function0
    public final Object b() {
        X4.Unit unit = X4.Unit.INSTANCE;
        Object holder = this.holder;
        Object target = this.target;
        Object value = this.value;
        switch (this.kind) {
            // Picking a file stores it in target and clears the text state held in holder.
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
                // '/' is kept unencoded so nested repo paths stay separate URL segments. For
                // example, "q4 models/a b.gguf" becomes "q4%20models/a%20b.gguf".
                String encodedPath = Uri.encode(filePath, "/");
                StringBuilder sb = new StringBuilder("https://huggingface.co/");
                sb.append(repo);
                sb.append("/resolve/main/");
                sb.append(encodedPath);
                sb.append("?download=true");
                Uri uri = Uri.parse(sb.toString());
                DownloadManager.Request request = new DownloadManager.Request(uri);
                String modelName = modelInfo.name;
                // Visibility 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED. Metered networks are
                // allowed but roaming is refused.
                request.setTitle("Orvanta • ".concat(modelName)).setDescription(LocalModelsActivity.pickByLanguage("تنزيل نموذج ذكاء اصطناعي محلي", "Downloading a local AI model")).setNotificationVisibility(1).setAllowedOverMetered(true).setAllowedOverRoaming(false);
                File directory = (File) activity.preferencesHolder.getValue();
                String fileName = G6.m_2.J0(filePath, '/', filePath);
                // Every character outside letters, digits, '.', '_' and '-' becomes '_', so "model
                // q4+v2.gguf" turns into "model_q4_v2.gguf". Distinct remote names can therefore
                // land on the same local file.
                Pattern pattern = Pattern.compile("[^A-Za-z0-9._-]");
                m5.Intrinsics.d("compile(...)", pattern);
                String safeName = pattern.matcher(fileName).replaceAll("_");
                m5.Intrinsics.d("replaceAll(...)", safeName);
                request.setDestinationUri(Uri.fromFile(new File(directory, safeName)));
                // From here the stored id is non-null. ModelCardContent disables Download and
                // hides Run/Delete while it is set.
                Long downloadId = Long.valueOf(((DownloadManager) activity.modelDirectory.getValue()).enqueue(request));
                ((MutableState) target).setValue(downloadId);
                return unit;
            case 2:
                LocalModelManager localModelManager = LocalModelManager.instance;
                File modelFile = (File) value;
                LocalModelsActivity modelsActivity = (LocalModelsActivity) holder;
                // The state gets the path read back from LocalModelManager, not modelFile's own
                // path, so it is null when no active model is reported.
                LocalModelManager.setActiveModel(modelsActivity, modelFile);
                File activeModel = LocalModelManager.getActiveModel(modelsActivity);
                String absolutePath = activeModel != null ? activeModel.getAbsolutePath() : null;
                int selectInitialValue = LocalModelsActivity.initialValue;
                MutableState mutableState = (MutableState) target;
                mutableState.setValue(absolutePath);
                return unit;
            case 3:
                return new E5.g_2((E5.h_2) holder, (t6.o_2) value, (B5.S_2) target);
            // Same as case 0, but for a FeatureCategory.
            case 4:
                ((MutableState) target).setValue((H4.FeatureCategory) value);
                ((MutableState) holder).setValue("");
                return unit;
            case 5:
                S5.z_2 scopeBinding = (S5.z_2) value;
                t6.l_2 lazy = ((R5.a_2) scopeBinding.b.a).a;
                H5.t_2 registry = (H5.t_2) target;
                m5.u_2 reference = (m5.u_2) holder;
                A5.BindingAction bindingAction = new A5.BindingAction(scopeBinding, registry, reference);
                lazy.getClass();
                return new t6.h_2(lazy, bindingAction);
            case 6:
                e6.g_2 classLoaderRef = ((q6.i_2) ((s6.o_2) holder).b.a).p;
                e6.b_2 streamDecoder = (e6.b_2) value;
                ByteArrayInputStream byteArrayInputStream = (ByteArrayInputStream) target;
                return streamDecoder.b(byteArrayInputStream, classLoaderRef);
            default:
                B5.h_2 classifier = ((u6.w) value).k0().d();
                // Throws when the supertype's classifier is not a class, when it maps to no Java
                // class, or when the Java class neither extends nor implements it.
                if (!(classifier instanceof B5.e_2)) {
                    throw new H6.w("Supertype not a class: " + classifier);
                }
                Class superClass = G0_2.j((B5.e_2) classifier);
                v5.A_2 typeRef = (v5.A_2) target;
                if (superClass == null) {
                    throw new H6.w("Unsupported superclass of " + typeRef + ": " + classifier);
                }
                v5.D_2 javaTypeContext = (v5.D_2) holder;
                // The direct superclass is tried first. Otherwise the index found in
                // getInterfaces() selects the matching entry of getGenericInterfaces(), which Java
                // returns in the same order.
                if (m5.Intrinsics.areEqual(javaTypeContext.b.getSuperclass(), superClass)) {
                    Type genericSuperclass = javaTypeContext.b.getGenericSuperclass();
                    m5.Intrinsics.checkNotNull(genericSuperclass);
                    return genericSuperclass;
                }
                Class[] interfaces = javaTypeContext.b.getInterfaces();
                m5.Intrinsics.d("getInterfaces(...)", interfaces);
                int indexOfClass = Y4.l_2.x0(superClass, interfaces);
                if (indexOfClass >= 0) {
                    Type type = javaTypeContext.b.getGenericInterfaces()[indexOfClass];
                    m5.Intrinsics.checkNotNull(type);
                    return type;
                }
                throw new H6.w("No superclass of " + typeRef + " in Java reflection for " + classifier);
        }
    }
}
