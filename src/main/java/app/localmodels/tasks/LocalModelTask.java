/*
 * Bundles up to three captured objects with an integer kind, so one zero-argument callback type
 * can serve several unrelated actions. invoke switches on kind and casts the fields to the types
 * that branch expects. Some branches update observable state: picking a file or account and
 * clearing a text value, starting a model download, or saving the selected model. Other branches
 * return a value: a reflected generic supertype, a class resolution, a storage-bound value, or a
 * decoded stream. Each kind must be built with fields of the matching types, or invoke fails with
 * a ClassCastException.
 */
package app.localmodels.tasks;

import android.app.DownloadManager;
import android.net.Uri;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import app.account.AccountState;
import app.localmodels.tasks2.ModelInfo;
import app.localmodels.tasks2.ModelStorage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

import decoding.DecodingOptions;
import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterRef;
import functions.ComposeFunction0;
import project.ClassResolution;
import project.ProjectContext;
import runtime.Intrinsics;
import state.ObservableState;
import storage.ModuleHolder;

public final class LocalModelTask implements ComposeFunction0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Parameters arrive as second, third, first, so positional callers must follow that order
     * rather than the field order.
     */
    public LocalModelTask(Object second, Object third, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    /**
     * Fixes kind at 4, whose branch turns these three values into a ClassResolution.
     */
    public LocalModelTask(ProjectContext first, ModuleHolder second, TypeParameterRef third) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        core.UnitResult unit = core.UnitResult.INSTANCE;

        // kind selects which of the bundled callbacks runs
        switch (kind) {
            case 0: {
                // Only a class supertype can be mapped to a Java class, so any other classifier is
                // rejected before mapping.
                ClassifierDescriptor supertype = ((types.ClassifierHolder) second).getTypeInfo().supertype();
                if (!(supertype instanceof ClassDescriptor)) { throw new UnsupportedTypeException("Supertype not a class: " + supertype); }
                Class superClass = TypeMapper.toJavaClass((descriptors.ClassDescriptor) supertype);
                TypeContext typeContext = (TypeContext) third;
                if (superClass == null) { throw new UnsupportedTypeException("Unsupported superclass of " + typeContext + ": " + supertype); }
                Class javaClass = ((JavaClassHolder) first).javaClass;
                Type superClass2;
                // When the mapped class is the direct superclass, its generic form is taken.
                // Otherwise the matching interface's index picks the generic interface, since
                // getInterfaces and getGenericInterfaces list supertypes in the same order.
                if (Intrinsics.areEqual(javaClass.getSuperclass(), superClass)) {
                    superClass2 = javaClass.getGenericSuperclass();
                } else {
                    Class[] superInterfaces = javaClass.getInterfaces();
                    Intrinsics.checkNotNullExpressionValue("getInterfaces(...)", superInterfaces);
                    int indexOf = collections.ArrayUtils.indexOfSupertype(superClass, superInterfaces);
                    // A negative index means no interface matched, so reflection cannot supply
                    // this supertype.
                    if (indexOf < 0) { throw new UnsupportedTypeException("No superclass of " + typeContext + " in Java reflection for " + supertype); }
                    superClass2 = javaClass.getGenericInterfaces()[indexOf];
                }
                Intrinsics.checkNotNull(superClass2);
                return superClass2;
            }
            // Stores the chosen file in one state holder and resets the other to an empty string.
            case 1: {
                int defaultValue = LocalModelsActivity.DEFAULT_VALUE;
                ((ObservableState) third).setValue((File) second);
                ((ObservableState) first).setValue("");
                return unit;
            }
            case 2: {
                int defaultValue = LocalModelsActivity.DEFAULT_VALUE;
                LocalModelsActivity localModelsActivity = (LocalModelsActivity) second;
                localModelsActivity.getClass();
                ModelInfo modelInfo = (ModelInfo) third;
                String str = modelInfo.repoId;
                String str2 = modelInfo.filePath;
                // Encodes the file path but keeps its slashes, e.g. repo "a/b" and path "dir/m
                // x.gguf" give ".../a/b/resolve/main/dir/m%20x.gguf?download=true".
                Uri uri = Uri.parse(util.Strings.concat("https://huggingface.co/", str, "/resolve/main/", Uri.encode(str2, "/"), "?download=true"));
                DownloadManager.Request title = new DownloadManager.Request(uri).setTitle("Lumora • ".concat(modelInfo.displayName));
                DownloadManager.Request description = title.setDescription(LocalModelsActivity.pickArabicOrEnglish("تنزيل نموذج ذكاء اصطناعي محلي", "Downloading a local AI model"));
                // Visibility 1 keeps the system notification shown while running and after
                // completion.
                description.setNotificationVisibility(1);
                DownloadManager.Request allowedOverMetered = description.setAllowedOverMetered(true);
                // Metered networks are allowed but roaming is not, so a roaming device holds the
                // download until it leaves roaming.
                allowedOverMetered.setAllowedOverRoaming(false);
                File value = (File) localModelsActivity.modelsDirectory.getValue();
                // keep only the last path segment, with unsafe characters replaced
                Pattern compile = Pattern.compile("[^A-Za-z0-9._-]");
                Intrinsics.checkNotNullExpressionValue("compile(...)", compile);
                // For path "dir/m x.gguf" the kept segment is "m x.gguf" and the saved file name
                // becomes "m_x.gguf" inside the models directory.
                String replaceAll = compile.matcher(text.StringUtils.substringAfterLast(str2, '/', str2)).replaceAll("_");
                Intrinsics.checkNotNullExpressionValue("replaceAll(...)", replaceAll);
                allowedOverMetered.setDestinationUri(Uri.fromFile(new File(value, replaceAll)));
                // enqueue returns the download id, which is published through the first state
                // holder.
                Long l = ((DownloadManager) localModelsActivity.downloadManager.getValue()).enqueue(allowedOverMetered);
                ((ObservableState) first).setValue(l);
                return unit;
            }
            // Persists the chosen file, then reads the selection back, so the state holds what
            // storage kept, or null if nothing is stored.
            case 3: {
                ModelStorage modelStorage = ModelStorage.INSTANCE;
                LocalModelsActivity activity = (LocalModelsActivity) second;
                ModelStorage.saveSelectedModel(activity, (File) third);
                File file = ModelStorage.getSelectedModel(activity);
                String path = file != null ? file.getAbsolutePath() : null;
                int defaultValue = LocalModelsActivity.DEFAULT_VALUE;
                ((ObservableState) first).setValue(path);
                return unit;
            }
            case 4: {
                ProjectContext projectContext = (ProjectContext) first;
                ModuleHolder moduleHolder = (ModuleHolder) second;
                TypeParameterRef typeParameterRef = (TypeParameterRef) third;
                return new ClassResolution(projectContext, moduleHolder, typeParameterRef);
            }
            // Same as kind 1 but for an account: publishes the account state and clears the text
            // value.
            case 5: {
                ((ObservableState) third).setValue((AccountState) second);
                ((ObservableState) first).setValue("");
                return unit;
            }
            case 6: {
                services.ServiceHolder serviceHolder = (services.ServiceHolder) second;
                storage.Storage store = ((components.Components) serviceHolder.context.components).storage;
                members.Member member = (members.Member) third;
                runtime.ObjectHolder holder = (runtime.ObjectHolder) first;
                // Returns a storage-bound LazyValue around the edit instead of performing the edit
                // here.
                EditOutcome editOutcome = new EditOutcome(serviceHolder, member, holder);
                store.getClass();
                return new storage.LazyValue(store, editOutcome);
            }
            // Any kind outside 0 to 6 lands here and decodes the byte stream with the source's
            // configured decoding options.
            default: {
                DecodingOptions options = ((config.Configuration) ((sources.Source) first).context.configuration).decodingOptions;
                ByteArrayInputStream inputStream = (ByteArrayInputStream) third;
                return ((decoding.StreamDecoder) second).decode(inputStream, options);
            }
        }
    }
}
