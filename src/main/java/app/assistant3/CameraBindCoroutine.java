package app.assistant3;

import android.content.Context;

import app.chat.Language;

/**
 * Starts the shared camera provider and hands binding to CameraStartTask. It never suspends.
 * invokeSuspend returns as soon as the listener is registered, before any binding happens.
 */
public final class CameraBindCoroutine extends d5.i_2 implements l5.n_2 {
    public final Context context;
    public final androidx.lifecycle.w lifecycleOwner;
    public final y.w useCase;
    public final Language language;
    public final M.k_2 previewView;
    public final p0.V_2 errorState;

    public CameraBindCoroutine(Context context, androidx.lifecycle.w lifecycleOwner, y.w useCase, Language language,
            M.k_2 previewView, p0.V_2 errorState, b5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.useCase = useCase;
        this.language = language;
        this.previewView = previewView;
        this.errorState = errorState;
    }

    @Override
    public final b5.c_2 create(Object p1, b5.c_2 p2) {
        return new CameraBindCoroutine(this.context, this.lifecycleOwner, this.useCase, this.language,
                this.previewView, this.errorState, p2);
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        // The result of invokeSuspend is discarded, and the unit value is always returned.
        CameraBindCoroutine coroutine = (CameraBindCoroutine) create((H6.u_2) p1, (b5.c_2) obj);
        X4.u_2 instance = X4.u_2.a;
        coroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o2.r_2.V(obj);
        Context context = this.context;
        L.e_2 provider = L.e_2.e;
        z1.k_2 cameraXFuture;
        // The shared CameraX initialization is created only once.
        synchronized (provider.a) {
            cameraXFuture = provider.b;
            if (cameraXFuture == null) {
                y.o_2 cameraX = new y.o_2(context);
                cameraXFuture = androidx.work.A_2.v(new B3.t_2(provider, 2, cameraX));
                provider.b = cameraXFuture;
            }
        }
        L.d_2 initializer = new L.d_2(context);
        C.a_2 directExecutor = app.util2.E_2.q();
        // providerFuture is derived from cameraXFuture, so it can only complete after that one
        // does.
        D.b_2 providerFuture = D.f_2.f(cameraXFuture, new A.p_2(6, initializer), directExecutor);

        androidx.lifecycle.w owner = this.lifecycleOwner;
        y.w boundUseCase = this.useCase;
        Language lang = this.language;
        M.k_2 view = this.previewView;
        p0.V_2 error = this.errorState;
        CameraStartTask run = new CameraStartTask(providerFuture, owner, boundUseCase, lang, view, error);
        // The task runs on the executor from C1.b_2.b(context), after this method has already
        // returned.
        providerFuture.a(run, C1.b_2.b(this.context));

        return X4.u_2.a;
    }
}
