/*
 * Forwards each new ImageReader frame to one of two static frame handlers on the stored
 * ScreenCaptureService: kind 0 goes to captureFrame, any other kind to captureProjectionFrame.
 */
package app.assistant2;

import com.elraro.assistant.service.ScreenCaptureService;

public final class ImageAvailableListener implements android.media.ImageReader.OnImageAvailableListener {
    public final ScreenCaptureService service;
    public final int kind;
    public ImageAvailableListener(ScreenCaptureService service, int kind) { this.kind = kind; this.service = service; }

    @Override public final void onImageAvailable(android.media.ImageReader reader) { switch (kind) {
        case 0: ScreenCaptureService.captureFrame(service, reader); return;
        default: ScreenCaptureService.captureProjectionFrame(service, reader); return; } }
}
