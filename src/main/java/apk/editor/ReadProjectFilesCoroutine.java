package apk.editor;

import android.content.Context;

import app.bridge.AppBuilderStore;
import app.bridge.AppListing;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Reads a stored project's files as a map from file name to content, or returns null on any
 * failure.
 */
public final class ReadProjectFilesCoroutine extends i5.i_2 implements q5.n_2 {
    public final Context context;
    public final AppListing projectRef;

    public ReadProjectFilesCoroutine(Context context, AppListing appListing, g5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.projectRef = appListing;
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        return new ReadProjectFilesCoroutine(this.context, this.projectRef, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadProjectFilesCoroutine) create((M6.u_2) obj, (g5.c_2) obj2)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(obj);
        L6.j_2 patternMatcher = AppBuilderStore.idPattern;
        String id = this.projectRef.id;
        Context ctx = this.context;
        r5.j_2.e("ctx", ctx);
        // The id is joined into file names below, so an id that fails the idPattern check returns
        // null before any disk access.
        if (!AppBuilderStore.idPattern.e(id)) {
            return null;
        }
        try {
            // Example: id "p1" reads p1.files.json in getBuilderDir(ctx) and falls back to p1.html
            // in the same directory.
            File file = new File(AppBuilderStore.getBuilderDir(ctx), id.concat(".files.json"));
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            if (file.exists()) {
                JSONObject jSONObject = new JSONObject(n5.c_2.d0(file, L6.a_2.a));
                // The LinkedHashMap keeps the keys in the order the JSON object iterates them.
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    linkedHashMap.put(next, jSONObject.getString(next));
                }
            }
            // Older projects only have a single HTML file.
            if (linkedHashMap.isEmpty()) {
                // A file that exists but holds {} also falls back. If the .html read fails as
                // well, the whole call returns null.
                linkedHashMap.put("index.html", n5.c_2.d0(new File(AppBuilderStore.getBuilderDir(ctx), id + ".html"), L6.a_2.a));
            }
            return linkedHashMap;
        } catch (Throwable unused) {
            return null;
        }
    }
}
