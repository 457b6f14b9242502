/*
 * Keeps chat sessions in two places: an index JSON array of id, title and timestamp entries under
 * "index" in the "chat_history" preferences, and each session's messages as a JSON file named by
 * its id in the "chat_sessions" folder of the app's files directory. The constructor prepares both
 * stores and first moves any old "sessions" array into this layout. loadSessions turns the index
 * into sorted SavedSession values, and loadMessages reads one session's file and parses it. A
 * separate static helper normalizes text and keeps a map back to the source positions.
 */
package app.shared;

import app.assistant.ItemComparator;
import app.assistant.LicenseManager2;
import app.assistant.SavedSession;
import app.history.HistoryItem;




import android.app.Application;
import android.content.SharedPreferences;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;




public final class MultiRoleHolder {
	public final int kind;
	public final Object first;
	public final Object second;

    public MultiRoleHolder(Application application) {
        // first holds the preferences and second holds the session folder; the getters below cast
        // them back to those types.
        this.kind = 1;
        Intrinsics.checkNotNullParameter(application, "context");
        SharedPreferences sharedPreferences = application.getApplicationContext().getSharedPreferences("chat_history", 0);
        this.first = sharedPreferences;
        File file = new File(application.getApplicationContext().getFilesDir(), "chat_sessions");
        // mkdirs is called on every construction so that later writes into the folder find it
        // present.
        file.mkdirs();
        this.second = file;

        // Migration from SharedPreferences if old data exists
        String sessionsJson = sharedPreferences.getString("sessions", null);
        if (sessionsJson != null) {
            JSONArray oldSessions;
            try {
                // A malformed old array is treated as empty, so nothing is migrated and, with
                // success still true, "sessions" is removed.
                oldSessions = new JSONArray(sessionsJson);
            } catch (JSONException e) {
                oldSessions = new JSONArray();
            }
            JSONArray index = new JSONArray();
            boolean success = true;
            int size = oldSessions.length();
            for (int i = 0; i < size; i++) {
                JSONObject oldObj = oldSessions.optJSONObject(i);
                if (oldObj != null) {
                     long id = oldObj.optLong("id");
                     try {
                         File sessionFile = sessionFile(id);
                         String messagesJson = oldObj.optString("messagesJson", "[]");
                         Intrinsics.checkNotNullExpressionValue(messagesJson, "optString(...)");
                         // Each session's messages go to their own file before the entry is added
                         // to the index, so an entry whose write throws is left out of the index.
                         writeFileAtomically(sessionFile, messagesJson);
                         JSONObject idx = new JSONObject()
                                 .put("id", id)
                                 .put("title", oldObj.optString("title"))
                                 .put("timestamp", oldObj.optLong("timestamp"));
                         index.put(idx);
                     } catch (Exception e2) {
                         success = false;
                     }
                }
            }
            // The index is replaced with only the entries migrated in this run; "sessions" is kept
            // if any write failed, so the next construction runs the migration again.
            SharedPreferences.Editor edit = sharedPreferences.edit().putString("index", index.toString());
            if (success) {
                edit.remove("sessions");
            }
            edit.apply();
        }
    }

    // Drops Arabic diacritics and tatweel, unifies alef, teh marbuta and alef maksura forms,
    // lowercases everything else and records the source index of every kept character.
    public static Pair normalizeWithIndexMap(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        int[] sourceIndices = new int[text.length()];
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char charAt = text.charAt(i);
            // Keeps characters outside U+064B to U+065F, except tatweel U+0640 and U+0670, which
            // are always dropped. Example: "A" + U+0640 + "B" gives "ab" with the map [0, 2].
            if (('\u064b' > charAt || charAt >= '\u0660') && charAt != '\u0640' && charAt != '\u0670') {
                char c = (charAt == '\u0622' || charAt == '\u0623' || charAt == '\u0625') ? '\u0627' : charAt == '\u0629' ? '\u0647' : charAt == '\u0649' ? '\u064a' : charAt == '\u0671' ? '\u0627' : Character.toLowerCase(charAt);
                // The map is written at the output position, so sourceIndices, sized to the input,
                // always has room.
                sourceIndices[sb.length()] = i;
                sb.append(c);
            }
        }
        String normalized = sb.toString();
        Intrinsics.checkNotNullExpressionValue(normalized, "toString(...)");
        // Trims the map to the kept length so that its size matches the normalized string.
        int[] indexMap = Arrays.copyOf(sourceIndices, sb.length());
        Intrinsics.checkNotNullExpressionValue(indexMap, "copyOf(...)");
        return new Pair(normalized, indexMap);
    }

    public synchronized List loadMessages(long id) {
        File sessionFile = sessionFile(id);
        // A missing file and any read or parse error both give an empty list instead of an
        // exception.
        if (!sessionFile.exists()) return CollectionsKt.emptyList();
        try {
            return LicenseManager2.parseChatsJson(FilesKt.readText(sessionFile, Charsets.UTF_8));
        } catch (Exception e) {
            return CollectionsKt.emptyList();
        }
    }

    public JSONArray loadSessionIndex() {
        try {
            // A missing index reads as "[]", and a malformed one also gives an empty array.
            String string = ((SharedPreferences) this.first).getString("index", null);
            if (string == null) {
                string = "[]";
            }
            return new JSONArray(string);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    // Writes to a temporary file first, then moves it over the target.
    public void writeFileAtomically(File file, String text) throws IOException {
        File directory = (File) this.second;
        // The temporary name is the target's name plus ".tmp", placed in the session folder.
        File tempFile = new File(directory, file.getName() + ".tmp");
        Charset charset = Charsets.UTF_8;
        Intrinsics.checkNotNullParameter(charset, "charset");
        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
        try {
            FilesKt.writeTextImpl(fileOutputStream, text, charset);
        } catch (Throwable error) {
            // On a write error the stream is closed with the error kept as the primary one, and
            // that error is rethrown.
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(fileOutputStream, error);
            }
        }
        fileOutputStream.close();
        // If the first rename fails, the target is deleted and the rename is tried once more; the
        // result of the second try is not checked.
        if (!tempFile.renameTo(file)) {
            file.delete();
            tempFile.renameTo(file);
        }
    }

    public File sessionFile(long id) {
        // For example, id 42 maps to chat_sessions/42.json.
        return new File((File) this.second, id + ".json");
    }

    public synchronized List<SavedSession> loadSessions() {
        JSONArray index = loadSessionIndex();
        int length = index.length();
        ArrayList sessions = new ArrayList(length);
        int count = index.length();
        for (int i = 0; i < count; i++) {
            JSONObject entry = index.optJSONObject(i);
            if (entry != null) {
                long id = entry.optLong("id");
                String title = entry.optString("title");
                Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
                // Entries without a "pinned" key, which includes every entry written by the
                // migration, read as not pinned.
                sessions.add(new SavedSession(id, title, entry.optLong("timestamp"), entry.optBoolean("pinned", false)));
            }
        }
        return CollectionsKt.sortedWith(sessions, new ItemComparator(1));
    }
}
