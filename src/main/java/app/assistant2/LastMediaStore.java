package app.assistant2;

import android.app.Application;
import android.content.SharedPreferences;

import app.assistant4.MediaKind;
import app.flow.EventSink;
import app.flow.FlowWrapper;

public abstract class LastMediaStore {
    public static final FlowWrapper flow;
    public static final EventSink buffer;
    public static volatile Boolean cachedFlag;

    /**
     * Returns null when no recording URI is stored. The name defaults to "recording.mp4", and the
     * gallery flag defaults to true.
     */
    public static LastMedia loadLastMedia(Application application) {
        SharedPreferences sharedPreferences = application.getApplicationContext().getSharedPreferences("last_media", 0);
        String string = sharedPreferences.getString("rec_uri", null);
        if (string == null) {
            return null;
        }
        String name = sharedPreferences.getString("rec_name", "recording.mp4");
        return new LastMedia(string, sharedPreferences.getString("rec_path", null), name == null ? "recording.mp4" : name, 0L, 0L, sharedPreferences.getBoolean("rec_gallery", true));
    }

    /**
     * SCREENSHOT reads shot_uri and every other kind reads rec_uri. Returns null when nothing is
     * stored.
     */
    public static String getLastMediaUri(Application application, MediaKind mediaKind) {
        m5.j_2.e("kind", mediaKind);
        return application.getApplicationContext().getSharedPreferences("last_media", 0).getString(mediaKind == MediaKind.SCREENSHOT ? "shot_uri" : "rec_uri", null);
    }

    static {
        EventSink eventSinkSharedFlow = K6.C_2.b(4, 5, null);
        buffer = eventSinkSharedFlow;
        flow = new FlowWrapper(eventSinkSharedFlow);
    }

}
