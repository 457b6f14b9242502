/*
 * Starts the camera preview as a coroutine body that never suspends. It fetches or creates the
 * shared CameraX initialization future, chains a transform onto it and registers a CameraTask
 * listener that binds the preview once the chain completes. create copies the captured fields into
 * a new instance for each continuation, and invoke runs that copy straight through invokeSuspend.
 * Binding and error reporting happen later on the main executor, so returning from invokeSuspend
 * does not mean the camera is running.
 */
package app.bridge;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.async.PendingFuture;
import app.camera.CameraUseCase;
import app.camera.CameraXProvider;
import app.camera.ResultChecks;
import app.compat.PermissionChecker;
import app.continuations.Continuation;
import app.coroutines.SuspendLambda;
import app.executors.TaskExecutor;
import app.functions.ComposeFunction2;
import app.futures.FutureChain;
import app.futures.Futures;
import app.chat.handler.Language;
import app.preview.SurfaceProviderHolder;
import app.provider.ProcessCameraProvider;
import app.providers.ProviderInit;
import app.shared.Transformer;
import app.state.ObservableState;
import app.suspension.CoroutineState;
import app.tasks.ContextFunction;
import app.unit.UnitResult;
import app.utils.Utils;

/** Obtains the camera provider and, once it is ready, binds the back camera preview. */
public final class CameraStartCoroutine extends SuspendLambda implements ComposeFunction2 {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final CameraUseCase useCase;
    /**
     * Passed on to CameraTask, which uses it to pick the error text.
     */
    public final Language language;
    public final SurfaceProviderHolder surfaceProviderHolder;
    /**
     * Receives that error text if getting the provider or binding fails.
     */
    public final ObservableState status;

    public CameraStartCoroutine(Context context, LifecycleOwner lifecycleOwner, CameraUseCase useCase, Language language, SurfaceProviderHolder surfaceProviderHolder, ObservableState status, Continuation continuation) {
        // Arity 2 matches invoke's two arguments, value and completion.
        super(2, continuation);
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.useCase = useCase;
        this.language = language;
        this.surfaceProviderHolder = surfaceProviderHolder;
        this.status = status;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SurfaceProviderHolder surfaceProviderHolder = this.surfaceProviderHolder;
        ObservableState observableState = this.status;
        return new CameraStartCoroutine(context, lifecycleOwner, useCase, language, surfaceProviderHolder, observableState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A fresh instance runs the body; its invokeSuspend result is dropped and unit is
        // returned.
        CameraStartCoroutine cameraStartCoroutine = (CameraStartCoroutine) create(value, (Continuation) completion);
        UnitResult unitResult = UnitResult.INSTANCE;
        cameraStartCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any camera work starts.
        ResultChecks.throwOnFailure(result);
        ProcessCameraProvider processCameraProvider = ProcessCameraProvider.INSTANCE;
        Context appContext = this.context;
        ProcessCameraProvider provider = ProcessCameraProvider.INSTANCE;
        PendingFuture cameraXFuture;
        // The provider's initialization future is created once and shared.
        synchronized (provider.lock) {
            cameraXFuture = provider.cameraXFuture;
            // Checking and storing under the same lock means two concurrent starts cannot each
            // build a CameraXProvider. Later calls reuse the stored future even after it has
            // completed.
            if (cameraXFuture == null) {
                CameraXProvider cameraXProvider = new CameraXProvider(appContext);
                cameraXFuture = Utils.future(new ProviderInit(provider, 5, cameraXProvider));
                provider.cameraXFuture = cameraXFuture;
            }
        }
        ContextFunction contextFunction = new ContextFunction(7, appContext);
        FunctionAdapter functionAdapter = new FunctionAdapter(12, contextFunction);
        TaskExecutor taskExecutor = androidx.work.A_2.o();
        // The CameraTask listener later calls get() on this chain and casts the transformed value
        // to ProcessCameraProvider.
        FutureChain futureChain = Futures.transform(cameraXFuture, new Transformer(6, functionAdapter), taskExecutor);
        LifecycleOwner owner = this.lifecycleOwner;
        CameraUseCase cameraUseCase = this.useCase;
        Language strings = this.language;
        SurfaceProviderHolder holder = this.surfaceProviderHolder;
        ObservableState observableState = this.status;
        // Kind 0 selects the camera-binding branch. The listener runs on the context's main
        // executor, which the main-thread check in that branch needs.
        futureChain.addListener(new CameraTask(futureChain, owner, cameraUseCase, strings, holder, observableState, 0), PermissionChecker.getMainExecutor(this.context));
        return UnitResult.INSTANCE;
    }
}
