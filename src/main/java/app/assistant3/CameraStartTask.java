package app.assistant3;

import app.chat.Language;

/**
 * Binds a preview and the given use case to the lifecycle owner. It is registered as a listener on
 * the provider future, so get() is reached after that future has finished.
 */
public final class CameraStartTask implements Runnable {
    public final D.b_2 cameraProviderFuture;
    public final androidx.lifecycle.w lifecycleOwner;
    public final y.w useCase;
    public final Language language;
    public final M.k_2 previewView;
    public final p0.V_2 errorState;

    public CameraStartTask(D.b_2 cameraProviderFuture, androidx.lifecycle.w lifecycleOwner, y.w useCase,
            Language language, M.k_2 previewView, p0.V_2 errorState) {
        this.cameraProviderFuture = cameraProviderFuture;
        this.lifecycleOwner = lifecycleOwner;
        this.useCase = useCase;
        this.language = language;
        this.previewView = previewView;
        this.errorState = errorState;
    }

    @Override
    public final void run() {
        D.b_2 future = this.cameraProviderFuture;
        androidx.lifecycle.w owner = this.lifecycleOwner;
        y.w boundUseCase = this.useCase;
        M.k_2 view = this.previewView;
        try {
            L.e_2 cameraProvider = (L.e_2) future.get();
            K.c_2 selectorBuilder = new K.c_2(5);
            A.c0_2 config = new A.c0_2(A.b0_2.a(selectorBuilder.b));
            A.P_2.v(config);
            y.G_2 preview = new y.G_2(config);
            preview.n = y.G_2.t;
            preview.B(view.getSurfaceProvider());
            // c() runs before a(...) binds the preview and the use case together in one call. Keep
            // this order.
            cameraProvider.c();
            cameraProvider.a(owner, y.l_2.c, preview, boundUseCase);
        } catch (Exception unused) {
            String errorMsg = this.language.select(
                    "\u062a\u0639\u0630\u0651\u0631 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627.",
                    "Could not start the camera.");
            this.errorState.setValue(errorMsg);
        }
    }
}
