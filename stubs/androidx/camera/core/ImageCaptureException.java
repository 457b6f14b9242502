// Stand-in for CameraX (androidx.camera:camera-core): called members only; a plain stand-in, no camera device.
package androidx.camera.core;

/** Why a still capture failed. */
public class ImageCaptureException extends Exception {
    public static final int ERROR_INVALID_CAMERA = 4;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
    }
}
