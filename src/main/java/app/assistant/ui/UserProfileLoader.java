/*
 * Coroutine body that fetches the "users" document for LicenseManager.deviceId from Firestore and
 * reports the outcome through a StateUpdateLambda built over profileState and loadingState. An
 * empty device id or an exception while starting the fetch reports null at once. Otherwise the
 * result arrives later through task listeners on the main-thread executor. The body never suspends
 * and returns Unit.
 */
package app.assistant.ui;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;

import app.assistant.LicenseManager;
import app.assistant.CallbackDispatcher;
import common.AppServices;
import androidx.compose.runtime.MutableState;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UserProfileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $loadingState;
    public final MutableState $profileState;

    public UserProfileLoader(MutableState profileState, MutableState loadingState, Continuation continuation) {
        super(2, continuation);
        this.$profileState = profileState;
        this.$loadingState = loadingState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserProfileLoader(this.$profileState, this.$loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is created for each call and run directly; its return value is ignored,
        // and Unit is always returned.
        UserProfileLoader loader = (UserProfileLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If resumed with a failure, this rethrows it before any work starts.
        ResultKt.throwOnFailure(obj);
        StateUpdateLambda callback = new StateUpdateLambda(this.$profileState, this.$loadingState, 0);
        if (LicenseManager.deviceId.length() == 0) {
            // Without a device id, no query is made and null is reported at once.
            callback.invoke(null);
        } else {
            Object result;
            try {
                FirebaseFirestore firestore = AppServices.firestore();
                Task task = firestore.collection("users").document(LicenseManager.deviceId).get();
                result = task;
                // The success listener reaches the callback through a CallbackDispatcher, while
                // the failure listener receives the callback directly; both run on the main
                // thread.
                CallbackDispatcher snapshotHandler = new CallbackDispatcher(0, callback);
                B3.a_2 onSuccess = new B3.a_2(2, snapshotHandler);
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, onSuccess);
                task.addOnFailureListener(executor, new B3.a_2(3, callback));
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            // The result is either the Task or a Result.Failure, and only a failure yields an
            // exception here.
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                // The error is logged, then null is reported through the same callback used when
                // there is no device id.
                Log.e("UserManager", "fetchProfile failed", error);
                callback.invoke(null);
            }
        }
        return Unit.INSTANCE;
    }
}
