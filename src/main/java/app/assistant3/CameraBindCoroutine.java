/*
 * Starts CameraX setup from a coroutine without waiting for it. The body requests the process
 * camera provider future and registers a CameraStartTask as its listener on the main executor,
 * passing on every captured value. Preview and capture binding, and any error reporting through
 * errorState, happen later in that task. invoke runs the body directly and always returns Unit.
 */
package app.assistant3;

import android.content.Context;

import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import app.chat.Language;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraBindCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final ImageCapture useCase;
    public final Language language;
    public final PreviewView previewView;
    public final MutableState errorState;

    public CameraBindCoroutine(Context context, LifecycleOwner lifecycleOwner, ImageCapture useCase, Language language,
            PreviewView previewView, MutableState errorState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.useCase = useCase;
        this.language = language;
        this.previewView = previewView;
        this.errorState = errorState;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new CameraBindCoroutine(this.context, this.lifecycleOwner, this.useCase, this.language,
                this.previewView, this.errorState, p2);
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        // The body's result is discarded, and Unit is returned to the caller either way.
        CameraBindCoroutine coroutine = (CameraBindCoroutine) create((CoroutineScope) p1, (Continuation) obj);
        Unit instance = Unit.INSTANCE;
        coroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed on resumption is rethrown here before any camera work begins.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        // The shared CameraX initialization is created only once.
        // It is the provider's getInstance.
        ListenableFuture providerFuture = ProcessCameraProvider.getInstance(context);

        LifecycleOwner owner = this.lifecycleOwner;
        ImageCapture boundUseCase = this.useCase;
        Language lang = this.language;
        PreviewView view = this.previewView;
        MutableState error = this.errorState;
        // The task receives the same future it listens to, so its get() call runs only once the
        // future is complete.
        CameraStartTask run = new CameraStartTask(providerFuture, owner, boundUseCase, lang, view, error);
        // The task runs on the main executor (ContextCompat's, as C1.b_2.b(context) gave it; Context.getMainExecutor
        // needs API 28), after this method has already returned.
        providerFuture.addListener(run, androidx.core.content.ContextCompat.getMainExecutor(this.context));

        // Returns right after registering the listener; camera failures never surface here and are
        // reported only through errorState.
        return Unit.INSTANCE;
    }
}
