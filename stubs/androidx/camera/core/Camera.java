// Stand-in for CameraX (androidx.camera:camera-core): called members only; a plain stand-in, no camera device.
package androidx.camera.core;

/** The camera the use cases were bound to. */
public interface Camera {
}
