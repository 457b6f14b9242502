package example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Android's part of screen capture, which Robolectric lacks: the system's media projection (a consent result carrying
 * the {@link #GRANT} token gives a projection), the screen mirrored into a virtual display's surface (one plain grey
 * frame, {@link #GREY}, handed to the surface when the display is made: there is no real screen to mirror), the
 * pixels of an ImageReader image, and the media recorder's output file (one grey JPEG frame per second recorded:
 * there is no video encoder here, so the file holds those frames, not an MP4 stream).
 */
public final class ProjectionHost {
    /** Extra of the consent result the start hands back when the user allows the capture. */
    public static final String GRANT = "example.projection_granted";
    /** The colour of the frame the host's screen shows. */
    public static final int GREY = 0x80;

    private ProjectionHost() {
    }

    /** The data of a granted consent. */
    public static Intent grant() {
        return new Intent().putExtra(GRANT, true);
    }

    /** MediaProjectionManager: a granted consent result gives a projection. */
    @Implements(MediaProjectionManager.class)
    public static class Manager {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            if (resultCode != Activity.RESULT_OK || resultData == null || !resultData.getBooleanExtra(GRANT, false)) {
                return null;
            }
            return Shadow.newInstance(MediaProjection.class, new Class<?>[] {Context.class, IMediaProjection.class},
                    new Object[] {RuntimeEnvironment.getApplication(), null});
        }
    }

    /** MediaProjection: callbacks, stop, and a mirroring virtual display that receives one frame. */
    @Implements(MediaProjection.class)
    public static class Projection {
        private final List<Object[]> callbacks = new ArrayList<>();
        private boolean stopped;

        @Implementation
        protected void __constructor__(Context context, IMediaProjection impl) {
        }

        @Implementation
        protected void __constructor__(Context context, IMediaProjection impl, DisplayManager displayManager) {
        }

        @Implementation
        protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
            callbacks.add(new Object[] {callback, handler});
        }

        @Implementation
        protected void unregisterCallback(MediaProjection.Callback callback) {
            callbacks.removeIf(c -> c[0] == callback);
        }

        @Implementation
        protected void stop() {
            if (stopped) return;
            stopped = true;
            for (Object[] c : new ArrayList<>(callbacks)) {
                MediaProjection.Callback callback = (MediaProjection.Callback) c[0];
                Handler handler = c[1] == null ? new Handler(Looper.getMainLooper()) : (Handler) c[1];
                handler.post(callback::onStop);
            }
        }

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            VirtualDisplay display = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class)
                    .createVirtualDisplay(name, width, height, dpi, surface, flags);
            // The mirrored screen reaches the surface: one frame.
            Handler on = handler == null ? new Handler(Looper.getMainLooper()) : handler;
            on.post(() -> {
                try {
                    Canvas canvas = surface.lockCanvas(null);
                    surface.unlockCanvasAndPost(canvas);
                } catch (RuntimeException e) {
                    // a surface that takes no drawing (the recorder's) gets its frames in Recorder
                }
            });
            return display;
        }
    }

    /** The pixels of an image taken from an ImageReader: the host's grey frame, RGBA, rows without padding. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            int width = getWidth();
            int height = getHeight();
            ByteBuffer pixels = ByteBuffer.allocate(width * height * 4);
            for (int i = 0; i < width * height; i++) {
                pixels.put((byte) GREY).put((byte) GREY).put((byte) GREY).put((byte) 0xFF);
            }
            pixels.rewind();
            return new Image.Plane[] {new Plane(pixels, width * 4)};
        }
    }

    private static final class Plane extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;

        Plane(ByteBuffer buffer, int rowStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 4;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }

    /** MediaRecorder: on stop the output file holds the frames recorded, one grey JPEG a second, none while paused. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        private long startedAt;
        private long pausedAt;
        private long pausedFor;
        private int width = 2;
        private int height = 2;

        @Override
        @Implementation
        protected void setVideoSize(int width, int height) {
            super.setVideoSize(width, height);
            this.width = width;
            this.height = height;
        }

        @Override
        @Implementation
        protected void start() {
            super.start();
            startedAt = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void pause() {
            if (pausedAt == 0) pausedAt = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void resume() {
            if (pausedAt != 0) pausedFor += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = 0;
        }

        @Override
        @Implementation
        protected void stop() {
            super.stop();
            String path = getOutputPath();
            if (path == null) return;
            resume();
            long frames = Math.max(1, (SystemClock.uptimeMillis() - startedAt - pausedFor) / 1000);
            try (FileOutputStream out = new FileOutputStream(new File(path))) {
                byte[] frame = jpeg(width, height);
                for (long i = 0; i < frames; i++) out.write(frame);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A grey frame as JPEG. */
    static byte[] jpeg(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = GREY << 16 | GREY << 8 | GREY;
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
