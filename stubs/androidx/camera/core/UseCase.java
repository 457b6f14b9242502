// Stand-in for CameraX (androidx.camera:camera-core): called members only; a plain stand-in, no camera device.
package androidx.camera.core;

/** A camera use case; ProcessCameraProvider marks the ones bound to a lifecycle (through UseCases). */
public abstract class UseCase {
    boolean bound;
}
