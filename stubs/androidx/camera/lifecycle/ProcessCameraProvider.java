// Stand-in for CameraX (androidx.camera:camera-lifecycle): called members only; a plain stand-in, no camera device:
// binding marks the use cases bound (an ImageCapture then delivers a test frame, a Preview gets no frames).
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCases;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** The process-wide camera provider; use cases bound to a lifecycle run while it is started. */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /** The provider, ready at once (there is no camera service to wait for). */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new Ready<>(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            UseCases.setBound(useCase, true);
            bound.add(useCase);
        }
        return new Camera() {};
    }

    public void unbindAll() {
        for (UseCase useCase : bound) UseCases.setBound(useCase, false);
        bound.clear();
    }

    /** A future that already holds its value; listeners run on their executor at once. */
    private static final class Ready<V> implements ListenableFuture<V> {
        private final V value;

        Ready(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
