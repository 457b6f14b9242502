/*
 * One object stands in for many callback interfaces, and the kind value fixed at construction
 * chooses what several of its methods do. onFailure, transferFunction, onSuccess, apply and create
 * switch on kind, while the insets, completion, surface and continuation handlers run the same
 * code for every instance. The completion handler publishes payment flags read from remote
 * configuration. The continuation turns a failed task into a FirestoreException. apply either
 * wraps its argument in a Processor or reads transport contexts back from an SQLite database.
 */
package app.callbacks;

import components.ComponentFactory;
import components.ExecutorProvider;

import app.ai.ChatInit;

import common.UnitValue;

import colors.ErrorResult2;

import firestore.ErrorCode;
import firestore.FirestoreException;
import firestore.ProcessorInput;

import persistence.Function;

import rpc.Releasable;
import rpc.WrappedExceptionA;
import rpc.WrappedExceptionB;

import insets.InsetsListener;
import insets.WindowInsets;

import processing.Processor;

import animation.Transform;

import geometry.Insets;

import transport.TransportContextFactory;

import contexts.TransportContextBuilder;

import errors.ExceptionMapper;

import events.Event;
import events.Listener;

import surface.FrameListener;

import config.RemoteConfig;

import preview.Sink;
import preview.SurfaceRequest;

import tasks.Continuation;
import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;

import result.ActivityResultCallback;

import rules.LanguageRules;

import runtime.Intrinsics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.util.Base64;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.work.A_2;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.elraro.assistant.CircuitSimulatorActivity;
import com.elraro.assistant.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiCallback implements
        ComponentFactory, InsetsListener, ActivityResultCallback, Sink, Listener,
        OnCompleteListener, OnFailureListener, OnSuccessListener, ErrorResult2, Function, Transform, Continuation {

    // Selects which behaviour the shared callback methods perform.
    public final int kind;

    public MultiCallback(int kind) { this.kind = kind; }

    public MultiCallback(int kind, Object ctx) { this.kind = kind; }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int mode = CircuitSimulatorActivity.mode;
        Intrinsics.e("v", v);
        // The padding below follows these insets, and the same insets object is returned
        // unmodified.
        Insets i = insets.impl.getInsets(15);
        Intrinsics.d("getInsets(...)", i);
        // Each side of the view's padding is replaced by the matching inset, so any padding set
        // earlier is discarded.
        v.setPadding(i.left, i.top, i.right, i.bottom);
        return insets;
    }

    @Override
    public void onComplete(Task task) {
        Intrinsics.e("task", task);
        // Only a successful task updates the payment flag and starts chat initialisation, while
        // paymentFallback below is set in both outcomes.
        if (task.isSuccessful()) {
            // The flag is written only while RemoteConfigManager is not yet marked initialized;
            // otherwise the current value is just logged.
            if (!app.ai.RemoteConfigManager.initialized) {
                P6.M_2 ld = app.ai.RemoteConfigManager.paymentEnabled;
                RemoteConfig rc = app.ai.RemoteConfigManager.remoteConfig;
                // With no RemoteConfig instance the payment flag defaults to true, so payments
                // count as enabled.
                boolean enabled = rc != null ? rc.isPaymentEnabled() : true;
                ld.getClass();
                ld.k(null, Boolean.valueOf(enabled));
            }
            Log.i("RemoteConfig", "Payment enabled = " + app.ai.RemoteConfigManager.paymentEnabled.getValue());
            ChatInit.init();
            ChatInit.init();
        }
        // This runs whether or not the task succeeded, so paymentFallback receives true on every
        // completion.
        P6.M_2 ld2 = app.ai.RemoteConfigManager.paymentFallback;
        Boolean bool = Boolean.TRUE;
        ld2.getClass();
        ld2.k(null, bool);
    }

    @Override
    public void onFailure(Exception e) {
        // Kind 6 logs a read failure and every other kind logs a write failure, so the message
        // depends only on how the instance was constructed.
        switch (kind) {
            case 6: { Log.e("UserManager", "users read failed", e); break; }
            default: { Log.e("UserManager", "users write failed", e); break; }
        }
    }

    @Override
    public float transform(float value) { return value; }

    @Override
    public void onActivityResult(Object result) {
        ((Boolean) result).booleanValue();
        int mode = MainActivity.mode;
    }

    @Override
    public double transferFunction(double d) {
        switch (kind) {
            case 17: {
                // sRGB encoding: linear value to gamma-encoded value
                double magnitude = d < 0.0 ? -d : d;
                double divisor;
                // Above the breakpoint the power curve applies. For example, a linear 0.5 becomes
                // (0.5^0.41667 − 0.05213) / 0.94787 ≈ 0.735, and values below the breakpoint are
                // only divided by the small divisor.
                if (magnitude >= 0.0031308049535603718) {
                    magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095;
                    divisor = 0.9478672985781991;
                } else {
                    divisor = 0.07739938080495357;
                }
                // copySign restores the input's sign, so negative inputs mirror the positive curve
                // instead of feeding a negative base to pow.
                return Math.copySign(magnitude / divisor, d);
            }
            case 18: {
                // sRGB decoding: gamma-encoded value to linear value
                double magnitude = d < 0.0 ? -d : d;
                // This is the inverse of kind 17: an encoded 0.735 gives pow(0.94787·0.735 +
                // 0.05213, 2.4) ≈ 0.5, and magnitudes under 0.04045 are scaled linearly.
                return Math.copySign(magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : magnitude * 0.07739938080495357, d);
            }
            default:
                // Any other kind returns the value unchanged.
                return d;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (kind) {
            case 7: break;
            default:
                // For every kind except 7 the success value must be a Releasable, which is closed
                // at once; any other type throws ClassCastException.
                Releasable r = (Releasable) obj;
                r.close();
                break;
        }
    }

    @Override
    public void onEvent(Event event) {}

    @Override
    public Object then(Task task) {
        try {
            // A successful task yields its result cast to Void, so only a null result passes this
            // cast.
            if (task.isSuccessful()) return (Void) task.getResult();
            Exception exception = task.getException();
            // Both wrapper exception types carry a status that ExceptionMapper turns into the
            // exception actually reported.
            if (exception instanceof WrappedExceptionA) {
                exception = ExceptionMapper.map(((WrappedExceptionA) exception).status);
            } else if (exception instanceof WrappedExceptionB) {
                exception = ExceptionMapper.map(((WrappedExceptionB) exception).status);
            }
            if (exception instanceof FirestoreException) throw exception;
            // Anything that is not already a FirestoreException is wrapped with code UNKNOWN,
            // keeping the original as its cause.
            throw new FirestoreException(exception.getMessage(), ErrorCode.UNKNOWN, exception);
        } catch (Throwable t) {
            // rethrow itself throws, so this throw is never reached; its RuntimeException return
            // type only lets the catch block end in a throw as Java requires.
            throw rethrow(t);
        }
    }

    @Override
    public Object apply(Object db) {
        switch (kind) {
            // Kind 21 treats the argument as a ProcessorInput, and every other kind expects an
            // SQLiteDatabase.
            case 21: return new Processor((ProcessorInput) db);
            default: {
                // The join with events returns only transport contexts that have at least one
                // stored event, and distinct keeps each context once even when it has many events.
                Cursor cursor = ((SQLiteDatabase) db).rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]);
                try {
                    ArrayList list = new ArrayList();
                    while (cursor.moveToNext()) {
                        TransportContextBuilder b = TransportContextFactory.create();
                        // Column indexes follow the SELECT order: 1 is backend_name, 2 is priority
                        // and 3 is extras, while column 0, the id, is not read.
                        b.setBackendName(cursor.getString(1));
                        b.priority = T2.a_2.b(cursor.getInt(2));
                        String extras = cursor.getString(3);
                        // extras is stored as Base64 text, and a NULL column leaves extras null
                        // instead of an empty array.
                        b.extras = extras == null ? null : Base64.decode(extras, 0);
                        list.add(b.build());
                    }
                    return list;
                } finally {
                    // The finally block closes the cursor even when building a context throws.
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void provideSurface(SurfaceRequest request) {
        SurfaceTexture st = new SurfaceTexture(0);
        // The buffer size comes from the request's resolution, and the texture is detached from
        // any GL context before it is wrapped in the Surface that is handed back with the
        // FrameListener.
        st.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        st.detachFromGLContext();
        Surface surf = new Surface(st);
        request.provideSurface(surf, A_2.o(), new FrameListener(surf, 0, st));
    }

    @Override
    public Object create(LanguageRules container) {
        // kind picks which registrar builds the component: kinds 9, 10 and 11 read three different
        // executor holders, and any kind not listed falls through to FirestoreRegistrar.
        switch (kind) {
            case 0: return AbtRegistrar.a(container);
            case 9: return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 10: return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 11: return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 12: {
                ExecutorProvider provider = ExecutorsRegistrar.a;
                return UnitValue.INSTANCE;
            }
            case 13: return TransportRegistrar.c(container);
            case 14: return TransportRegistrar.b(container);
            case 15: return TransportRegistrar.a(container);
            default: return FirestoreRegistrar.a(container);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
