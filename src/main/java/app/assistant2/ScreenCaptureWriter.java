/*
 * Carries captured bytes to one of the service's static delivery methods so delivery can be posted
 * as a Runnable; kind 0 calls deliverCapture, any other kind deliverProjectionResult, and the
 * array is passed on as stored.
 */
package app.assistant2;

import com.elraro.assistant.service.ScreenCaptureService;

public final class ScreenCaptureWriter implements Runnable {
    public final byte[] bytes;
    public final ScreenCaptureService service;
    public final int kind;
    public ScreenCaptureWriter(byte[] bytes, ScreenCaptureService service, int kind) { this.kind = kind; this.bytes = bytes; this.service = service; }
    @Override public final void run() { switch (kind) { case 0: ScreenCaptureService.deliverCapture(bytes, service); return; default: ScreenCaptureService.deliverProjectionResult(bytes, service); return; } }
}
