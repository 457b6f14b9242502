/*
 * Listener run once the camera provider future completes. It builds a Preview drawing into the
 * PreviewView's surface, unbinds every use case from the provider, and binds the preview and the
 * given ImageCapture to the back camera for the lifecycle owner. Any exception along the way,
 * whether the future failed, no back camera exists or binding is rejected, is caught and becomes a
 * localized error text in errorState.
 */
package app.assistant3;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import app.chat.Language;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraStartTask implements Runnable {
    public final ListenableFuture cameraProviderFuture;
    public final LifecycleOwner lifecycleOwner;
    public final ImageCapture useCase;
    public final Language language;
    public final PreviewView previewView;
    public final MutableState errorState;

    public CameraStartTask(ListenableFuture cameraProviderFuture, LifecycleOwner lifecycleOwner, ImageCapture useCase,
            Language language, PreviewView previewView, MutableState errorState) {
        this.cameraProviderFuture = cameraProviderFuture;
        this.lifecycleOwner = lifecycleOwner;
        this.useCase = useCase;
        this.language = language;
        this.previewView = previewView;
        this.errorState = errorState;
    }

    @Override
    public final void run() {
        ListenableFuture future = this.cameraProviderFuture;
        LifecycleOwner owner = this.lifecycleOwner;
        ImageCapture boundUseCase = this.useCase;
        PreviewView view = this.previewView;
        try {
            // The future is already complete when this listener runs, so get() returns at once or
            // throws if initialization failed, landing in the catch below.
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) future.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(view.getSurfaceProvider());
            // Unbinding everything first means repeated runs do not stack use cases; afterwards
            // only this preview and capture pair is bound to the provider.
            cameraProvider.unbindAll();
            // Binding to the lifecycle owner lets CameraX start and stop the camera with that
            // lifecycle, with no explicit release in this class.
            cameraProvider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, boundUseCase);
        } catch (Exception unused) {
            // Every failure gets the same message; the exception itself is dropped.
            String errorMsg = this.language.select(
                    "\u062a\u0639\u0630\u0651\u0631 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627.",
                    "Could not start the camera.");
            this.errorState.setValue(errorMsg);
        }
    }
}
