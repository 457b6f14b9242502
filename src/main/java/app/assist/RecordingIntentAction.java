package app.assist;

import android.content.Context;

import app.MessageFormatter;
import app.assistant2.Recording;
import app.assistant2.ScreenRecordUtils;
import app.chat.LocalizedStrings;

/**
 * An action over one recording with two modes. Both modes return the unit value whether or not the
 * activity started.
 */
public final class RecordingIntentAction implements l5.a_2 {
    public final int mode;
    public final Context context;
    public final Recording recording;
    public final LocalizedStrings strings;

    public RecordingIntentAction(Context context, Recording recording, LocalizedStrings localizedStrings, int i) {
        this.mode = i;
        this.context = context;
        this.recording = recording;
        this.strings = localizedStrings;
    }

    // Mode 0 shares the recording; any other mode opens it in a video player.
    @Override // l5.a_2
    public final Object b() {
        Recording recording = this.recording;
        Context context = this.context;
        LocalizedStrings localizedStrings = this.strings;
        switch (this.mode) {
            case 0:
                // Any Exception from building or starting the share intent, such as no matching
                // activity, ends in a toast instead of propagating to the caller.
                try {
                    K6.M_2 recordingState = ScreenRecordUtils.recordingState;
                    context.startActivity(ScreenRecordUtils.shareIntent(recording, localizedStrings.localize("مشاركة التسجيل", "Share recording")));
                } catch (Exception unused) {
                    MessageFormatter.showToast(0, localizedStrings, context, "تعذّرت المشاركة.", "Could not share.");
                }
                return X4.u_2.a;
            default:
                try {
                    // Handled the same way as sharing: a failed start shows a toast and the call
                    // returns normally.
                    context.startActivity(ScreenRecordUtils.viewIntent(recording));
                } catch (Exception unused2) {
                    MessageFormatter.showToast(0, localizedStrings, context, "لا يوجد تطبيق لتشغيل الفيديو.", "No app can play the video.");
                }
                return X4.u_2.a;
        }
    }
}
