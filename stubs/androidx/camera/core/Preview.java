// Stand-in for CameraX (androidx.camera:camera-core): called members only; a plain stand-in, no camera device
// (the preview gets no frames).
package androidx.camera.core;

/** The viewfinder use case: frames go to the surface provider set on it. */
public final class Preview extends UseCase {
    private Preview() {
    }

    /** Nothing is drawn to the provider: there are no frames. */
    public void setSurfaceProvider(SurfaceProvider provider) {
    }

    /** Where the preview's frames are drawn (a PreviewView gives one). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
