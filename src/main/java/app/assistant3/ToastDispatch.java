/*
 * Coroutine body launched by ArchitectureBridge.notifyUser on the main dispatcher; it shows the
 * given message as a long toast, using the bridge's activity as context. create copies the bridge
 * and message into a new instance bound to the given continuation, and invoke runs that instance
 * at once. invokeSuspend first rethrows a failed resume result and never suspends.
 */
package app.assistant3;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToastDispatch
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final ArchitectureBridge bridge;
    public final String message;

    public ToastDispatch(ArchitectureBridge architectureBridge, String string, Continuation continuation) {
        super(2, continuation);
        this.bridge = architectureBridge;
        this.message = string;
    }

    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // Toast.makeText needs a thread with a Looper, which the main dispatcher provides; length
        // 1 is LENGTH_LONG.
        Toast.makeText(this.bridge.activity, this.message, 1).show();
        return Unit.INSTANCE;
    }

    public final Continuation create(Object object, Continuation continuation) {
        ArchitectureBridge architectureBridge = this.bridge;
        String string = this.message;
        return new ToastDispatch(architectureBridge, string, continuation);
    }

    public final Object invoke(Object object, Object object2) {
        return ((ToastDispatch)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }
}
