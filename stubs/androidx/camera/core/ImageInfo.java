// Stand-in for CameraX (androidx.camera:camera-core): called members only; a plain stand-in, no camera device.
package androidx.camera.core;

/** Facts about a captured image. */
public interface ImageInfo {
    /** Degrees the image must be turned clockwise to stand upright. */
    int getRotationDegrees();
}
