/*
 * Reacts to the end of a MediaProjection for the service that owns it; the kind decides both the
 * owner's type and the reaction.
 */
package app.assistant2;

import android.app.Service;
import android.os.Handler;

import com.elraro.assistant.service.ScreenCaptureService;
import com.elraro.assistant.service.ScreenRecordService;

import app.assistant.util.AssistantUtils;

public final class ProjectionStopCallback extends android.media.projection.MediaProjection.Callback {
    public final Service owner;
    public final int kind;
    public ProjectionStopCallback(Service owner, int kind) { this.kind = kind; this.owner = owner; }

    @Override public final void onStop() { switch (kind) {
        // Kind 0 clears the shared projection reference, then posts a ScreenCaptureTask of kind 2
        // on the main handler, which fails the capture only if it has not already finished.
        case 0: AssistantUtils.mediaProjection = null; Handler h = ((ScreenCaptureService) owner).mainHandler; ScreenCaptureService s = (ScreenCaptureService) owner; h.post(new ScreenCaptureTask(s,2)); return;
        // For any kind other than 0, the recording is stopped (and kept) on the record service's own handler.
        default: ScreenRecordService r = (ScreenRecordService) owner; r.handler.post(r::stopRecording); return; } }
}
