/*
 * Persists app builder projects in an appbuilder folder under the app's private files directory.
 * Each app has an id.files.json holding its file map and an id.html holding its index.html
 * content, and a shared index.json lists id, title, prompt and updated time for every app. Saving
 * writes both per-app files and then rewrites the index, removing any entry with the same id
 * before appending the new one. Deleting removes both files and the matching index entry. Every
 * write goes through writeAtomically, and an id must match idPattern before it becomes part of a
 * file name.
 */
package app.bridge;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class AppBuilderStore {

    /**
     * Ids are 1 to 32 ASCII letters or digits. Because matches tests the whole string, an empty id
     * or one containing a slash or dot is rejected, so every file name stays inside the builder
     * directory.
     */
    public static final Regex idPattern = new Regex("[A-Za-z0-9]{1,32}");

    public static void deleteApp(Context context, String str) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(context, "ctx");
        // An invalid id is ignored silently here, whereas saveApp throws for the same case.
        if (!idPattern.matches(str)) {
            return;
        }
        new File(getBuilderDir(context), str.concat(".files.json")).delete();
        new File(getBuilderDir(context), str.concat(".html")).delete();
        List loadIndex = loadIndex(context);
        ArrayList arrayList = new ArrayList();
        for (Object obj : loadIndex) {
            if (!((AppListing) obj).id.equals(str)) {
                arrayList.add(obj);
            }
        }
        writeIndex(context, arrayList);
    }

    /**
     * Creates the directory on each call if it is absent. The mkdirs result is not checked, so a
     * failure only shows up in later file operations.
     */
    public static File getBuilderDir(Context context) {
        File file = new File(context.getFilesDir(), "appbuilder");
        file.mkdirs();
        return file;
    }

    public static List loadIndex(Context context) {
        JSONArray jSONArray;
        Intrinsics.checkNotNullParameter(context, "ctx");
        File file = new File(getBuilderDir(context), "index.json");
        List list = CollectionsKt.emptyList();
        // A missing index yields an empty list rather than an error, as on first use.
        if (!file.exists()) {
            return list;
        }
        try {
            jSONArray = new JSONArray(FilesKt.readText(file, Charsets.UTF_8));
        } catch (Exception unused) {
            try {
                // An unparseable index is renamed to index.corrupt.json and an empty list is
                // returned, so the next save writes a fresh index instead of failing on the same
                // text.
                file.renameTo(new File(file.getParentFile(), "index.corrupt.json"));
            } catch (Exception ignored) {
            }
            return list;
        } catch (Throwable th) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("id");
                Regex patternMatcher = idPattern;
                Intrinsics.checkNotNull(string);
                // An entry is dropped when its id fails the pattern or its html file no longer
                // exists, so the listing follows what is on disk.
                if (patternMatcher.matches(string) && new File(getBuilderDir(context), string + ".html").exists()) {
                    String optString = jSONObject.optString("title");
                    // A blank or absent title falls back to the id; for example, {"id":"abc"} is
                    // listed with title abc and an empty prompt.
                    if (StringsKt.isBlank(optString)) {
                        optString = string;
                    }
                    String optString2 = jSONObject.optString("prompt");
                    Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                    arrayList.add(new AppListing(string, optString, optString2, jSONObject.optLong("updated")));
                }
            } catch (Exception unused2) {
            }
        }
        return CollectionsKt.sortedWith(arrayList, new SortKeyComparator(0));
    }

    public static void saveApp(Context context, AppListing appListing, Map map) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(map, "files");
        String str = appListing.id;
        Regex patternMatcher = idPattern;
        if (!patternMatcher.matches(str)) {
            throw new IllegalArgumentException("bad app id");
        }
        JSONObject jSONObject = new JSONObject();
        // Every map entry is stored as a string pair in one JSON object under the map's own key.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            jSONObject.put((String) entry.getKey(), (String) entry.getValue());
        }
        File file = new File(getBuilderDir(context), str.concat(".files.json"));
        String jSONObject2 = jSONObject.toString();
        Intrinsics.checkNotNullExpressionValue(jSONObject2, "toString(...)");
        writeAtomically(file, jSONObject2);
        // Only the index.html entry is copied to the standalone html file. When that entry is
        // missing an empty file is written, which still keeps the app listed by loadIndex.
        String str2 = (String) map.get("index.html");
        if (str2 == null) {
            str2 = "";
        }
        if (!patternMatcher.matches(str)) {
            throw new IllegalArgumentException("bad app id");
        }
        writeAtomically(new File(getBuilderDir(context), str.concat(".html")), str2);
        // Removing the old entry before appending means a resave moves the app to the end of the
        // stored array and never duplicates it. The displayed order still comes from the sort in
        // loadIndex.
        List loadIndex = loadIndex(context);
        ArrayList arrayList = new ArrayList();
        for (Object obj : loadIndex) {
            if (!((AppListing) obj).id.equals(str)) {
                arrayList.add(obj);
            }
        }
        writeIndex(context, new ArrayList(CollectionsKt.plus((java.util.Collection) arrayList, (Iterable) CollectionsKt.listOf(appListing))));
    }

    public static void writeAtomically(File file, String str) throws IOException {
        // The temp file sits beside the target, so renameTo stays within one directory.
        File file2 = new File(file.getParentFile(), file.getName() + ".tmp");
        try {
            Charset charset = Charsets.UTF_8;
            FilesKt.writeText(file2, str, charset);
            // If the rename fails, the text is written directly to the target and the temp file is
            // removed.
            if (file2.renameTo(file)) {
                return;
            }
            FilesKt.writeText(file, str, charset);
            file2.delete();
        } catch (Throwable th) {
            try {
                file2.delete();
            } catch (Throwable unused) {
            }
            throw th;
        }
    }

    /**
     * Serializes the four fields of every listing in list order and replaces index.json through
     * writeAtomically.
     */
    public static void writeIndex(Context context, ArrayList arrayList) throws IOException, JSONException {
        JSONArray jSONArray = new JSONArray();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            AppListing appListing = (AppListing) it.next();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", appListing.id);
            jSONObject.put("title", appListing.title);
            jSONObject.put("prompt", appListing.prompt);
            jSONObject.put("updated", appListing.updated);
            jSONArray.put(jSONObject);
        }
        File file = new File(getBuilderDir(context), "index.json");
        String jSONArray2 = jSONArray.toString();
        Intrinsics.checkNotNullExpressionValue(jSONArray2, "toString(...)");
        writeAtomically(file, jSONArray2);
    }
}
