/*
 * Packages one of three ScreenCaptureService reactions as a Runnable: projection timeout, capture
 * timeout, or failing the capture.
 */
package app.assistant2;

import com.elraro.assistant.service.ScreenCaptureService;

public final class ScreenCaptureTask implements Runnable {
    public final ScreenCaptureService service;
    public final int kind;
    public ScreenCaptureTask(ScreenCaptureService service, int kind) { this.kind = kind; this.service = service; }
    @Override public final void run() { switch (kind) {
        case 0: ScreenCaptureService.onProjectionTimeout(service); return;
        case 1: ScreenCaptureService.onCaptureTimeout(service); return;
        // The finished check keeps a late stop notice from failing a capture that already
        // completed.
        default: if (!service.finished) service.fail(); return; } }
}
