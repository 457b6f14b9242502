/*
 * One class filling many callback roles, with kind choosing the branch inside each method. It
 * serves as Firestore and gRPC task listeners, Firebase component factories, a stored-event query,
 * sRGB transfer curves, an identity easing and a remote-config completion handler. In each method,
 * a kind that is not listed falls to that method's default branch.
 */
package app.services;

import app.assistant.CreditsStore;
import app.assistant.MapperLambda;
import app.assistant.RemoteConfigInit;

import androidx.compose.animation.core.Easing;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import io.grpc.ClientCall;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.firestore.core.MemoryComponentProvider;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class TaskDispatcher implements Deferred.DeferredHandler, OnCompleteListener, OnFailureListener, OnSuccessListener, ComponentFactory, DoubleFunction, SQLiteEventStore.Function, Easing, Continuation {
    /**
     * Fixed at construction; the same number means different things in different methods, e.g. 14
     * is a colour curve in invoke but reaches the default in create.
     */
    public final int kind;
    public TaskDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void handle(Provider provider) {
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            // Kind 17 wraps the settings in an in-memory component provider; getClass forces a
            // non-null check first.
            case 17:
                FirebaseFirestoreSettings instance = (FirebaseFirestoreSettings) object;
                instance.getClass();
                return new MemoryComponentProvider(instance);
            default:
                // Any other kind treats the input as the event-store database and lists each
                // transport context that still has at least one event.
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) object;
                // DISTINCT over the join keeps one row per context even when it has many events.
                Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        TransportContext.Builder builder = TransportContext.builder();
                        builder.setBackendName(rawQuery.getString(1));
                        builder.setPriority(PriorityMapping.valueOf(rawQuery.getInt(2)));
                        String extras = rawQuery.getString(3);
                        // Extras are stored as Base64 text; a null column stays null instead of
                        // becoming an empty array.
                        builder.setExtras(extras == null ? null : Base64.decode(extras, 0));
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    // Closes the cursor even when a column read or Base64 decode throws.
                    rawQuery.close();
                }
        }
    }

    @Override
    public final float transform(float f) {
        // Identity easing: 0.25 returns 0.25.
        return f;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Kind 2 is the users-read failure listener from LicenseManager; every other kind, such as
        // 4, logs a write failure.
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
    public final double invoke(double value) {
        switch (this.kind) {
            case 14:
                // linear to sRGB transfer
                double linear = value < 0.0d ? -value : value;
                // Works on the magnitude and restores the sign with copySign, so -x maps to the
                // negative of x's result; below the cutoff it is linear, e.g. 0.001 gives about
                // 0.0129.
                return Math.copySign(linear >= 0.0031308049535603718d ? (Math.pow(linear, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : linear / 0.07739938080495357d, value);
            case 15:
                // sRGB to linear transfer
                double encoded = value < 0.0d ? -value : value;
                // Same shape for encoded input: 0.5 is above the cutoff and gives (0.5·0.9479 +
                // 0.0521)^2.4 ≈ 0.214.
                return Math.copySign(encoded < 0.04045d ? encoded * 0.07739938080495357d : Math.pow(encoded * 0.9478672985781991d + 0.05213270142180095d, 2.4d), value);
            default:
                // Every other kind is the identity curve.
                return value;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 3:
                Void unused = (Void) obj;
                return;
            default:
                ((ClientCall) obj).halfClose();
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Ignores kind: every dispatcher used as a completion listener runs this remote-config
        // handler.
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // The override flag keeps the current payment state; otherwise it reads
            // is_payment_enabled, and true is used when remote config was never set up.
            if (!RemoteConfigInit.paymentOverride) {
                MutableStateFlow paymentEnabled = RemoteConfigInit.paymentEnabledState;
                FirebaseRemoteConfig config = RemoteConfigInit.remoteConfig;
                paymentEnabled.setValue(Boolean.valueOf(config != null ? config.getBoolean("is_payment_enabled") : true));
            }
            Log.i("RemoteConfig", "Payment enabled = " + RemoteConfigInit.paymentEnabledState.getValue());
            CreditsStore.resetCredits();
            CreditsStore.resetCredits();
        }
        // Runs whether or not the fetch succeeded, after any update above.
        RemoteConfigInit.paymentFailState.setValue(Boolean.TRUE);
    }

    @Override
    public final Object then(Task task) {
        try {
            switch (this.kind) {
                case 25:
                    // Kind 25 turns a successful task into null and turns any failure into a
                    // FirebaseFirestoreException.
                    if (task.isSuccessful()) {
                        task.getResult();
                        return null;
                    }
                    Exception error = task.getException();
                    // gRPC status exceptions become Firestore exceptions built from their status;
                    // anything else is wrapped with code UNKNOWN and kept as the cause.
                    if (error instanceof StatusRuntimeException) {
                        error = Util.exceptionFromStatus(((StatusRuntimeException) error).getStatus());
                    } else if (error instanceof StatusException) {
                        error = Util.exceptionFromStatus(((StatusException) error).getStatus());
                    }
                    if (!(error instanceof FirebaseFirestoreException)) {
                        throw new FirebaseFirestoreException(error.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, error);
                    }
                    throw error;
                default:
                    // Every other kind returns the boxed integer 403 for any task.
                    return 403;
            }
        } catch (Throwable thrown) {
            // Rethrows each caught throwable as it is, so checked Firestore exceptions leave then
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kinds 5 to 7 return ExecutorsRegistrar values cast to ScheduledExecutorService, 8
        // returns the UI executor, and 10 to 12 and 18 delegate to their registrars.
        switch (this.kind) {
            case 5:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 6:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 8:
                Lazy lazyExecutor = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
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
            // The listed kinds share the default branch with any kind not listed.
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

    /**
     * Fixes kind 3, the write-success listener; the mapper is not stored.
     */
    public TaskDispatcher(MapperLambda mapperLambda) {
        this.kind = 3;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast erases to Throwable, so a checked exception is thrown with no throws clause;
        // the declared return is never reached.
        throw (T) thrown;
    }
}
