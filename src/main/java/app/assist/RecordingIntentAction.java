/*
 * Runs one of two actions on a screen recording when it is invoked with no arguments. Mode 0
 * starts the share intent from ScreenRecordUtils.createShareIntent with a localized title, and any
 * other mode starts the view intent from createViewIntent. If starting the activity throws, the
 * exception is caught and a localized message is shown through MessageFormatter.showMessage, so
 * the caller never sees the error.
 */
package app.assist;

import android.content.Context;

import app.MessageFormatter;
import app.assistant2.Recording;
import app.assistant2.ScreenRecordUtils;
import app.chat.Language;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RecordingIntentAction implements Function0<Object> {
    public final int mode;
    public final Context context;
    public final Recording recording;
    public final Language strings;

    /**
     * The last argument selects the mode. The context must be able to start activities.
     */
    public RecordingIntentAction(Context context, Recording recording, Language localizedStrings, int i) {
        this.mode = i;
        this.context = context;
        this.recording = recording;
        this.strings = localizedStrings;
    }

    // Mode 0 shares the recording; any other mode opens it in a video player.
    @Override // l5.a_2
    public final Object invoke() {
        Recording recording = this.recording;
        Context context = this.context;
        Language localizedStrings = this.strings;
        switch (this.mode) {
            case 0:
                // Catching Exception also covers ActivityNotFoundException, which startActivity
                // throws when no installed app handles the intent.
                try {
                    MutableStateFlow recordingState = ScreenRecordUtils.recordingState;
                    context.startActivity(ScreenRecordUtils.createShareIntent(recording, localizedStrings.localize("مشاركة التسجيل", "Share recording")));
                } catch (Exception unused) {
                    MessageFormatter.showMessage(0, localizedStrings, context, "تعذّرت المشاركة.", "Could not share.");
                }
                return Unit.INSTANCE;
            default:
                // Opening the recording fails in the same way when no app can view it. That case
                // is reported with its own localized message.
                try {
                    context.startActivity(ScreenRecordUtils.createViewIntent(recording));
                } catch (Exception unused2) {
                    MessageFormatter.showMessage(0, localizedStrings, context, "لا يوجد تطبيق لتشغيل الفيديو.", "No app can play the video.");
                }
                return Unit.INSTANCE;
        }
    }
}
