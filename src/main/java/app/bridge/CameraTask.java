/*
 * Bundles up to six untyped values and a kind code into a Runnable, so one class serves three
 * deferred actions. Kind 0 binds a back-camera preview once a provider future is done. Kind 1
 * forwards five values to RequestBuilder.putEntry. Every other kind resets a use case's session on
 * a CameraCore. Each branch casts the values to the types it expects, so a caller must pass them
 * in that branch's order or the casts throw ClassCastException.
 */
package app.bridge;

import android.os.Trace;

import java.util.List;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;

import app.camera.CameraSelector;
import app.camera.CameraUseCase;
import app.camera.PreviewUseCase;
import app.config.CameraConfigBuilder;
import app.engine.CameraCore;
import app.futures.ListenableFuture;
import app.holders.Holder;
import app.chat.handler.Language;
import app.preview.SurfaceProviderHolder;
import app.provider.ProcessCameraProvider;
import app.shared.CameraInfoSet;
import app.shared.CameraSessionParams;
import app.shared.CameraSetConfig;
import app.shared.CameraSetup;
import app.shared.RequestBuilder;
import app.shared.RequestHeaders;
import app.shared.SessionConfig;
import app.shared.UseCaseConfig;
import app.state.ObservableState;
import app.threads.ThreadChecks;
import app.tracing.TraceLabels;

/** Runs one of three deferred actions chosen by {@code kind}; the six values mean different things per kind. */
public final class CameraTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * kind comes last in the argument list even though it is stored first; CameraStartCoroutine
     * passes 0 there.
     */
    public CameraTask(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final void run() {
        String pick;
        switch (this.kind) {
            case 0:
                ListenableFuture providerFuture = (ListenableFuture) this.first;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.second;
                CameraUseCase useCase = (CameraUseCase) this.third;
                Language language = (Language) this.fourth;
                SurfaceProviderHolder surfaceProviderHolder = (SurfaceProviderHolder) this.fifth;
                ObservableState observableState = (ObservableState) this.sixth;
                try {
                    // This task runs as the future's listener, so get() returns without waiting. A
                    // failed future throws here and ends in the catch below.
                    ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) providerFuture.get();
                    CameraConfigBuilder cameraConfigBuilder = new CameraConfigBuilder(5);
                    CameraSetConfig cameraSetConfig = new CameraSetConfig(CameraInfoSet.of(cameraConfigBuilder.cameras));
                    CameraSetup.configure(cameraSetConfig);
                    PreviewUseCase previewUseCase = new PreviewUseCase(cameraSetConfig);
                    previewUseCase.captureMode = PreviewUseCase.DEFAULT;
                    // The preview draws into the surface of the holder the caller supplied.
                    previewUseCase.setSurfaceProvider(surfaceProviderHolder.getSurfaceProvider());
                    // Release everything bound before binding the preview again.
                    Trace.beginSection(TraceLabels.label("CX:unbindAll"));
                    try {
                        // Runs before the provider is touched. CameraStartCoroutine posts this
                        // listener on the main executor so that the check is met.
                        ThreadChecks.checkMainThread();
                        ProcessCameraProvider.setOperatingMode(processCameraProvider, 0);
                        processCameraProvider.cameraRepository.unbindAll();
                    } finally {
                        Trace.endSection();
                    }
                    CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                    // The preview and the caller's use case are bound together to the owner on the
                    // back camera. The unbind above has already cleared earlier bindings.
                    processCameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, previewUseCase, useCase);
                    return;
                } catch (Exception e) {
                    // The message is one of the two given texts, chosen through the language
                    // object.
                    pick = language.pick("تعذّر تشغيل الكاميرا.", "Could not start the camera.");
                    observableState.setValue(pick);
                    return;
                }
            case 1:
                ((RequestBuilder) this.first).putEntry((RequestHeaders) this.second, (RequestHeaders) this.third, (Holder) this.fourth, (Holder) this.fifth, (Map.Entry) this.sixth);
                return;
            default:
                CameraCore cameraCore = (CameraCore) this.first;
                String useCaseId = (String) this.second;
                UseCaseConfig useCaseConfig = (UseCaseConfig) this.third;
                SessionConfig sessionConfig = (SessionConfig) this.fourth;
                CameraSessionParams cameraSessionParams = (CameraSessionParams) this.fifth;
                List list = (List) this.sixth;
                // Order matters here. The session is reconfigured first, then refresh, invalidate
                // and updateStatus run in turn, and only then does the state check decide on a
                // restart.
                cameraCore.log("Use case " + useCaseId + " RESET", null);
                cameraCore.session.configure(useCaseId, useCaseConfig, sessionConfig, cameraSessionParams, list);
                cameraCore.refresh();
                cameraCore.invalidate();
                cameraCore.updateStatus();
                // A restart happens only when the state equals 9 after the update; any other state
                // leaves the core as it is.
                if (cameraCore.state == 9) {
                    cameraCore.restart();
                    return;
                }
                return;
        }
    }
}
