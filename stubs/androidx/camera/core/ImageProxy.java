// Stand-in for CameraX (androidx.camera:camera-core): called members only; a plain stand-in, no camera device.
package androidx.camera.core;

import java.nio.ByteBuffer;

/** A captured image; for a still capture the first plane holds the JPEG bytes. */
public interface ImageProxy extends AutoCloseable {
    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    @Override
    void close();

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
