/*
 * Loads a saved project's files as a map from file name to contents. An id that does not match
 * AppBuilderStore.idPattern returns null before any file is touched. Otherwise the code reads
 * "<id>.files.json" from the builder directory and copies each JSON key and its string value into
 * an insertion-ordered map. If that leaves the map empty, it falls back to "<id>.html", stored
 * under "index.html". Any read or parse failure returns null.
 */
package apk.editor;

import android.content.Context;

import app.bridge.AppBuilderStore;
import app.bridge.AppListing;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

public final class ReadProjectFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final AppListing projectRef;

    public ReadProjectFilesCoroutine(Context context, AppListing appListing, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.projectRef = appListing;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadProjectFilesCoroutine(this.context, this.projectRef, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadProjectFilesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Regex patternMatcher = AppBuilderStore.idPattern;
        String id = this.projectRef.id;
        Context ctx = this.context;
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // The id becomes part of the file names built below, so it has to match the pattern first.
        if (!AppBuilderStore.idPattern.matches(id)) {
            return null;
        }
        try {
            File file = new File(AppBuilderStore.getBuilderDir(ctx), id.concat(".files.json"));
            // LinkedHashMap keeps the files in the order in which the JSON keys are iterated.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            // A missing files.json is not an error. It just leaves the map empty, which sends
            // control into the HTML fallback.
            if (file.exists()) {
                JSONObject jSONObject = new JSONObject(FilesKt.readText(file, Charsets.UTF_8));
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    linkedHashMap.put(next, jSONObject.getString(next));
                }
            }
            // Older projects only have a single HTML file.
            if (linkedHashMap.isEmpty()) {
                // A files.json holding an empty object also ends up here. If the .html file is
                // missing as well, readText throws and the catch returns null.
                linkedHashMap.put("index.html", FilesKt.readText(new File(AppBuilderStore.getBuilderDir(ctx), id + ".html"), Charsets.UTF_8));
            }
            return linkedHashMap;
        } catch (Throwable unused) {
            return null;
        }
    }
}
