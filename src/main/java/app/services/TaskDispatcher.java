package app.services;

import app.assistant.CreditsStore;
import app.assistant.MapperLambda;
import app.assistant.RemoteConfigInit;

import B5.M_2;

import L4.n0_2;

import S.z_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.util.Base64;
import android.util.Log;
import android.view.Surface;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.elraro.assistant.billing.BillingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import app.util2.E_2;

import y.F_2;
import y.P_2;

/**
 * One instance serves many single-method callback interfaces. `kind` selects the behaviour, and
 * each method reads it in its own way, so a given number can mean different things in different
 * methods.
 */
public final class TaskDispatcher implements Y3.a_2, m3.c_2, m3.d_2, m3.e_2, ScreenAction, F_2, J0.i_2, M2.f_2, z_2, m3.a_2, PurchasesUpdatedListener {
    public final int kind;
    public TaskDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Ignores the provider. DeferredProvider.NO_OP is kind 0 and is used as the empty start of a
     * listener chain, so running it has no effect.
     */
    @Override
    public final void d(Y3.b_2 provider) {
    }

    @Override
    public final Object apply_2(Object object) {
        // Only kind 17 wraps the instance. Every other kind treats the argument as an
        // SQLiteDatabase.
        switch (this.kind) {
            case 17:
                L3.p_2 instance = (L3.p_2) object;
                instance.getClass();
                return new N3.y_2(instance);
            default:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) object;
                // The join returns only contexts that have at least one event. `distinct` stops a
                // context with many events from appearing more than once.
                Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        M_2 builder = F2.i_2.a();
                        builder.Y(rawQuery.getString(1));
                        builder.f = P2.a_2.b(rawQuery.getInt(2));
                        String extras = rawQuery.getString(3);
                        // A null extras column stays null instead of being decoded. Flag 0 is
                        // Base64.DEFAULT.
                        builder.d = extras == null ? null : Base64.decode(extras, 0);
                        arrayList.add(builder.j());
                    }
                    return arrayList;
                } finally {
                    rawQuery.close();
                }
        }
    }

    @Override
    public final float b(float f) {
        return f;
    }

    @Override
    public final void g(Exception exc) {
        // Kind 2 is the failure listener of the users read. Every other kind, including kind 4 on
        // the write, logs a write failure.
        switch (this.kind) {
            case 2:
                Log.e("UserManager", "users read failed", exc);
                return;
            default:
                Log.e("UserManager", "users write failed", exc);
                return;
        }
    }

    @Override
    public final double c(double value) {
        switch (this.kind) {
            case 14:
                // linear to sRGB transfer
                double linear = value < 0.0d ? -value : value;
                // Works on the magnitude and restores the sign with copySign, so negative inputs
                // mirror positive ones. Example: 0.5 gives 0.5^(1/2.4) * 1.055 - 0.055 ≈ 0.735.
                // The linear branch starts at 0.0031308, which is 0.04045 / 12.92, so both pieces
                // meet.
                return Math.copySign(linear >= 0.0031308049535603718d ? (Math.pow(linear, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : linear / 0.07739938080495357d, value);
            case 15:
                // sRGB to linear transfer
                double encoded = value < 0.0d ? -value : value;
                // This is the inverse of kind 14. Example: 0.735 gives ((0.735 + 0.055) /
                // 1.055)^2.4 ≈ 0.5. Below 0.04045 the input is divided by 12.92.
                return Math.copySign(encoded < 0.04045d ? encoded * 0.07739938080495357d : Math.pow(encoded * 0.9478672985781991d + 0.05213270142180095d, 2.4d), value);
            default:
                return value;
        }
    }

    @Override
    public final void f(Object obj) {
        switch (this.kind) {
            // Kind 3 is the success listener of the users write, and the Void result carries
            // nothing to use.
            case 3:
                Void unused = (Void) obj;
                return;
            default:
                ((L4.f_2) obj).b();
                return;
        }
    }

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

    @Override
    public final void s(m3.o_2 task) {
        m5.j_2.e("task", task);
        // Remote values are applied only after a successful task. paymentOverride keeps any value
        // that was already set.
        if (task.k()) {
            if (!RemoteConfigInit.paymentOverride) {
                K6.M_2 paymentEnabled = RemoteConfigInit.paymentEnabledState;
                i4.a_2 config = RemoteConfigInit.remoteConfig;
                // A missing remote config counts as payment enabled.
                paymentEnabled.k(null, Boolean.valueOf(config != null ? config.a() : true));
            }
            Log.i("RemoteConfig", "Payment enabled = " + RemoteConfigInit.paymentEnabledState.getValue());
            CreditsStore.resetCredits();
            CreditsStore.resetCredits();
        }
        // Set on every completion, whether the task succeeded or failed.
        RemoteConfigInit.paymentFailState.k(null, Boolean.TRUE);
    }

    @Override
    public final Object t(m3.o_2 task) {
        try {
            // Only kind 25 inspects the task. Any other kind returns 403 without looking at it.
            switch (this.kind) {
                case 25:
                    if (task.k()) {
                        // On success the result is read and discarded, and null is returned.
                        task.i();
                        return null;
                    }
                    Exception error = task.h();
                    // Wrapped errors are converted by V3.p_2.f before the type check.
                    if (error instanceof n0_2) {
                        error = V3.p_2.f(((n0_2) error).a);
                    } else if (error instanceof L4.o0_2) {
                        error = V3.p_2.f(((L4.o0_2) error).a);
                    }
                    // Anything that is not already an L3.o_2 is rethrown with code UNKNOWN,
                    // keeping the original as the cause.
                    if (!(error instanceof L3.o_2)) {
                        throw new L3.o_2(error.getMessage(), L3.n_2.UNKNOWN, error);
                    }
                    throw error;
                default:
                    return 403;
            }
        } catch (Throwable thrown) {
            // Lets a checked exception leave t() unchanged, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object a(ComponentLookup container) {
        // Kinds 5 to 7 return three different executors. Kinds 10 to 12 and 18 use their
        // registrars, and every kind not listed falls to FirebaseInstallationsRegistrar.
        switch (this.kind) {
            case 5:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 6:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 8:
                LazyInstance lazyExecutor = ExecutorsRegistrar.a;
                return C3.l_2.INSTANCE;
            case 9:
            case 13:
            case 14:
            case 15:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            default:
                return FirebaseInstallationsRegistrar.a(container);
            case 10:
                return TransportRegistrar.c(container);
            case 11:
                return TransportRegistrar.b(container);
            case 12:
                return TransportRegistrar.a(container);
            case 18:
                return FirestoreRegistrar.a(container);
        }
    }

    public TaskDispatcher(MapperLambda mapperLambda) {
        // Always kind 3. The mapper argument is not stored.
        this.kind = 3;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
