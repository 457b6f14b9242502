// Out of the build. Two callback methods of app.services.TaskDispatcher that no construction in the tree uses (only kinds
// 0 to 4 are made: the Deferred no-op, the Remote Config completion and the users read/write listeners), moved here unchanged
// from the first commit. The camera surface provider needs CameraX, which nothing else in the tree uses; the purchases
// listener calls BillingManager.dispatchPurchasesUpdated, which BillingManager lacks (it registers its own listener).
package app.services;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elraro.assistant.billing.BillingManager;

import java.util.List;

import app.util2.E_2;

import y.F_2;
import y.P_2;

final class TaskDispatcherCases implements F_2, PurchasesUpdatedListener {
    @Override
    public final void m(P_2 request) {
        // The texture is detached right after creation, so no GL context has to be current. The
        // buffer size matches the requested resolution.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The surface and its texture are handed to the callback together.
        request.a(surface, E_2.q(), new E.c_2(surface, 0, surfaceTexture));
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingManager.dispatchPurchasesUpdated(billingResult, list);
    }
}
