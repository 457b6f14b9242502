/*
 * Saves routines in the voice_routines SharedPreferences file by rebuilding the whole list as one
 * JSON array under routines_json on each save. Each routine becomes an object with its name and a
 * steps array of command objects, with time added only when it is set. commandPattern is a shared
 * compiled regex for spoken run-routine prefixes.
 */
package app.assistant;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

/** Persists named routines as a JSON array in SharedPreferences. */
public final class RoutineStore {
    // Matches a spoken "run routine" command prefix in Arabic or English
    public static final Regex commandPattern =
            new Regex("^(?:شغل|نفذ|ابدا|فعل|run|start|execute|play)\\s+(?:(?:ال)?(?:سيناريو|روتين)\\s+|(?:the\\s+)?(?:routine|scenario|macro)\\s+)?");

    public final SharedPreferences prefs;

    public RoutineStore(Application context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Using the application context keeps the preferences from holding on to the caller; mode
        // 0 is Context.MODE_PRIVATE.
        this.prefs = context.getApplicationContext().getSharedPreferences("voice_routines", 0);
    }


    /**
     * Replaces the whole saved list; an empty list is stored as "[]".
     */
    public final void saveRoutines(java.util.List<Routine> routines) {
        try {
            JSONArray arr = new JSONArray();
            for (Routine r : routines) {
                JSONArray steps = new JSONArray();
                for (RoutineStep s : r.steps) {
                    JSONObject o = new JSONObject().put("command", s.command);
                    if (s.time != null) o.put("time", s.time);
                    steps.put(o);
                }
                arr.put(new JSONObject().put("name", r.name).put("steps", steps));
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            this.prefs.edit().putString("routines_json", arr.toString()).apply();
        } catch (Throwable th) {
            // A JSONException from put passes through rethrow unchanged and unchecked, so the
            // method needs no throws clause.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, including checked JSON exceptions, unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
