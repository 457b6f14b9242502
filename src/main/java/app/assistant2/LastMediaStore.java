/*
 * Reads the latest recording and screenshot references from the private last_media preferences
 * file and holds a shared event stream. loadLastMedia builds a Recording only when a recording URI
 * was saved. getLastMediaUri picks the screenshot or recording key by kind. buffer is the writable
 * side of the stream and flow is a read-only view of the same stream.
 */
package app.assistant2;

import android.app.Application;
import android.content.SharedPreferences;

import app.assistant4.MediaKind;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class LastMediaStore {
    public static final SharedFlow flow;
    public static final MutableSharedFlow buffer;
    public static volatile Boolean cachedFlag;

    public static Recording loadLastMedia(Application application) {
        SharedPreferences sharedPreferences = application.getApplicationContext().getSharedPreferences("last_media", 0);
        String string = sharedPreferences.getString("rec_uri", null);
        if (string == null) {
            return null;
        }
        String name = sharedPreferences.getString("rec_name", "recording.mp4");
        // Both long fields are always 0 here because neither is read from the file. A missing name
        // becomes recording.mp4, a missing path stays null, and the gallery flag defaults to true.
        return new Recording(string, sharedPreferences.getString("rec_path", null), name == null ? "recording.mp4" : name, 0L, 0L, sharedPreferences.getBoolean("rec_gallery", true));
    }

    public static String getLastMediaUri(Application application, MediaKind mediaKind) {
        Intrinsics.checkNotNullParameter(mediaKind, "kind");
        // Any kind other than SCREENSHOT reads rec_uri, and a key that was never saved gives null.
        return application.getApplicationContext().getSharedPreferences("last_media", 0).getString(mediaKind == MediaKind.SCREENSHOT ? "shot_uri" : "rec_uri", null);
    }

    static {
        // Keeps no replay and buffers 4 events; with SUSPEND, a fifth emit that no collector has
        // taken waits instead of being dropped.
        MutableSharedFlow eventSinkSharedFlow = SharedFlowKt.MutableSharedFlow(0, 4, BufferOverflow.SUSPEND);
        buffer = eventSinkSharedFlow;
        flow = FlowKt.asSharedFlow(eventSinkSharedFlow);
    }

}
