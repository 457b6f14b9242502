/*
 * Serves two one-argument callbacks chosen by kind, and what each field holds depends on the kind.
 * Kind 0 handles a picked Uri: it takes a pending string out of state and, when both the Uri and
 * the string are present, hands a SaveToUriJob to H6.x_2.r with the stored scope. Other kinds
 * compute layer values from animated state.
 */
package app.assistant.ui;

import android.content.Context;
import android.net.Uri;

import app.chat.Language;

public final class UriPickHandler implements l5.k_2 {
    public final int kind;
    public final Object scope;
    public final p0.L0_2 uriState;
    public final Object amplitudeState;
    public final Object phaseState;
    public final Object rotationState;
    public final Object alphaState;

    public UriPickHandler(Object scope, p0.L0_2 uriState, Object amplitudeState, Object phaseState,
            Object rotationState, Object alphaState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.uriState = uriState;
        this.amplitudeState = amplitudeState;
        this.phaseState = phaseState;
        this.rotationState = rotationState;
        this.alphaState = alphaState;
    }

    @Override // l5.k_2
    public final Object i(Object arg) {
        switch (this.kind) {
            case 0: {
                Uri uri = (Uri) arg;
                p0.V_2 pendingName = (p0.V_2) this.uriState;
                String value = (String) pendingName.getValue();
                // The pending value is cleared before the null check. A cancelled pick with a null
                // uri therefore also drops it, and a later pick cannot reuse it.
                pendingName.setValue(null);
                // Write the pending content to the picked location in the background.
                if (uri != null && value != null) {
                    // In this kind the fields take other roles: amplitudeState carries the
                    // Language, phaseState the result callback, rotationState the completion
                    // callback and alphaState the Context.
                    l5.a_2 onDone = (l5.a_2) this.rotationState;
                    Context context = (Context) this.alphaState;
                    Language language = (Language) this.amplitudeState;
                    l5.n_2 onResult = (l5.n_2) this.phaseState;
                    SaveToUriJob job = new SaveToUriJob(language, onResult, value, onDone, context, uri, null);
                    H6.x_2.r((M6.c_2) this.scope, null, job, 3);
                }
                return X4.u_2.a;
            }
            default: {
                I0.N_2 layerScope = (I0.N_2) arg;
                // Sway and bob the layer from the animation values, scaled by its size.
                float dimension = H0.f_2.b(layerScope.Z);
                // Example: with dimension 200 and an animated value of 1, (1 - 0.5) * 0.03 * 200 =
                // 3; a value of 0.5 gives 0.
                float floatValue2 = (((Number) ((S.G_2) this.scope).f.getValue()).floatValue() - 0.5F) * 0.03F
                        * dimension;
                float floatValue3 = ((Number) ((S.G_2) this.uriState).f.getValue()).floatValue() * 0.012F * dimension;
                layerScope.q(floatValue2 - ((Number) ((p0.L0_2) this.amplitudeState).getValue()).floatValue()
                        * floatValue3);
                float floatValue4 = ((Number) ((p0.L0_2) this.phaseState).getValue()).floatValue();
                // Multiplying by 6.2831855 (2π) maps one unit of the rotation value to one full
                // sine cycle. A value of 0.25 gives sin(π/2) * 2 = 2, so with alpha 0.5 and phase
                // 1 the value passed to f is 2.
                float f = (float) Math.sin(((Number) ((S.G_2) this.rotationState).f.getValue()).floatValue()
                        * 6.2831855F) * 2.0F;
                layerScope.f(((Number) ((p0.L0_2) this.alphaState).getValue()).floatValue() * f + floatValue4);
                layerScope.n(I0.L_2.i(0.5F, 0.85F));
                return X4.u_2.a;
            }
        }
    }
}
