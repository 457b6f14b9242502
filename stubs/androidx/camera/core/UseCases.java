// Stand-in for CameraX (androidx.camera:camera-core): the stand-in's own bookkeeping (not a library class): lets the
// stand-in ProcessCameraProvider mark use cases bound or unbound.
package androidx.camera.core;

public final class UseCases {
    private UseCases() {
    }

    public static void setBound(UseCase useCase, boolean bound) {
        useCase.bound = bound;
    }
}
