/*
 * Shared state and helpers for screen recording. Two state holders, the current RecordingState
 * (starting IDLE) and a pending recording (starting null), are written here and read through
 * read-only StateFlow views. The rest are stateless helpers for saving the microphone preference,
 * formatting durations and sizes, deleting a saved Recording, and building share, view and
 * record-screen intents.
 */
package app.assistant2;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import com.elraro.assistant.ScreenRecordActivity;

public abstract class ScreenRecordUtils {
    public static final MutableStateFlow recordingState;
    public static final StateFlow recordingStateFlow;
    public static final MutableStateFlow pendingRecording;
    public static final StateFlow pendingRecordingFlow;

    static {
        recordingState = StateFlowKt.MutableStateFlow(RecordingState.IDLE);
        recordingStateFlow = FlowKt.asStateFlow(recordingState);
        pendingRecording = StateFlowKt.MutableStateFlow(null);
        pendingRecordingFlow = FlowKt.asStateFlow(pendingRecording);
    }

    public static final void setRecordingState(RecordingState recordingState2) {
        recordingState.setValue(recordingState2);
    }

    public static final void saveMicSetting(Context context, boolean mic) {
        Intrinsics.checkNotNullParameter(context, "context");
        // apply writes to disk in the background, but the in-memory value changes at once, so
        // reads right after this see it.
        SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("screen_record", 0).edit();
        edit.putBoolean("mic", mic);
        edit.apply();
    }

    /**
     * Turns milliseconds into clock text, dropping the sub-second part: 3,725,000 ms is 3725 s,
     * giving 1 hour, 125 / 60 = 2 minutes and 3725 % 60 = 5 seconds, so "1:02:05"; 65,000 ms gives
     * "01:05", since the hours field appears only from one hour up.
     */
    public static final String formatDuration(long j) {
        long j2 = j / 1000;
        long j3 = 3600;
        long j4 = j2 / j3;
        long j5 = j2 % j3;
        long j6 = 60;
        long j7 = j5 / j6;
        long j8 = j2 % j6;
        if (j4 > 0) {
            Object[] objArr = {Long.valueOf(j4), Long.valueOf(j7), Long.valueOf(j8)};
            String format = String.format(Locale.US, "%d:%02d:%02d", Arrays.copyOf(objArr, objArr.length));
            return format;
        }
        Object[] objArr2 = {Long.valueOf(j7), Long.valueOf(j8)};
        String format2 = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(objArr2, objArr2.length));
        return format2;
    }

    public static final boolean deleteRecording(Context context, Recording savedRecording) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            String str = savedRecording.path;
            // A file path, when present, is used instead of the content URI; the URI route counts
            // as success only if at least one row was deleted.
            if (str != null) {
                return new File(str).delete();
            }
            if (context.getContentResolver().delete(Uri.parse(savedRecording.uri), null, null) > 0) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Uses binary units: 1,572,864 bytes is "1.5 MB", while anything under 1,048,576 is shown as
     * whole kilobytes rounded down, so 1,500 bytes is "1 KB" and under 1,024 is "0 KB".
     */
    public static final String formatFileSize(long j) {
        if (j >= 1048576) {
            Object[] objArr = {Double.valueOf(j / 1048576.0d)};
            String format = String.format(Locale.US, "%.1f MB", Arrays.copyOf(objArr, objArr.length));
            return format;
        }
        Object[] objArr2 = {Long.valueOf(j / 1024)};
        String format2 = String.format(Locale.US, "%d KB", Arrays.copyOf(objArr2, objArr2.length));
        return format2;
    }

    public static final Intent createShareIntent(Recording savedRecording, String str) {
        Uri parse = Uri.parse(savedRecording.uri);
        Intent addFlags = new Intent("android.intent.action.SEND").setType("video/mp4")
                .putExtra("android.intent.extra.STREAM", parse).addFlags(1);
        Intrinsics.checkNotNullExpressionValue(addFlags, "addFlags(...)");
        // Putting the same URI in ClipData lets the read grant carry through the chooser to the
        // chosen app.
        addFlags.setClipData(ClipData.newRawUri("", parse));
        Intent addFlags2 = Intent.createChooser(addFlags, str)
                .addFlags(268435457);
        Intrinsics.checkNotNullExpressionValue(addFlags2, "addFlags(...)");
        return addFlags2;
    }

    public static final Intent createViewIntent(Recording savedRecording) {
        Intent addFlags = new Intent("android.intent.action.VIEW").setDataAndType(Uri.parse(savedRecording.uri), "video/mp4")
                .addFlags(268435457);
        Intrinsics.checkNotNullExpressionValue(addFlags, "addFlags(...)");
        return addFlags;
    }

    public static final void launchRecordActivity(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Intent intent = new Intent(context, ScreenRecordActivity.class)
                    .addFlags(268435456);
            context.startActivity(intent);
        } catch (Exception unused) {
        }
    }
}
