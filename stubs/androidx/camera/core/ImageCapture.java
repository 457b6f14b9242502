// Stand-in for CameraX (androidx.camera:camera-core): called members only; a plain stand-in, no camera device:
// a capture of a bound use case delivers one solid grey 640x480 test frame (JPEG), an unbound one fails as CameraX
// does.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/** The still-picture use case. */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private ImageCapture() {
    }

    /** Takes one picture and hands it (or the failure) to callback on executor. */
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        if (!bound) {
            executor.execute(() -> callback.onError(new ImageCaptureException(
                    ImageCaptureException.ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null)));
            return;
        }
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        frame.recycle();
        byte[] bytes = jpeg.toByteArray();
        executor.execute(() -> callback.onCaptureSuccess(new TestFrame(bytes)));
    }

    /** Receives a capture's image (which the receiver closes) or its failure. */
    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        /** Every mode delivers the same test frame. */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    /** The test frame: one JPEG plane, upright. */
    private static final class TestFrame implements ImageProxy {
        private final ByteBuffer buffer;

        TestFrame(byte[] jpeg) {
            this.buffer = ByteBuffer.wrap(jpeg);
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] {() -> buffer};
        }

        @Override
        public ImageInfo getImageInfo() {
            return () -> 0;
        }

        @Override
        public void close() {
        }
    }
}
