/*
 * Coroutine body that delivers a type and message pair to the page in the JsBridge's WebView by
 * calling window.onSecResult. It runs straight through without suspending and completes with Unit.
 * The script's own return value is discarded through the null callback.
 */
package app.assistant3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class SecResultInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsBridge bridge;
    public final String type;
    public final String message;

    public SecResultInvoker(JsBridge bridge, String type, String message, Continuation continuation) {
        super(2, continuation);
        this.bridge = bridge;
        this.type = type;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String type = this.type;
        String message = this.message;
        // Copies the type and message into a fresh instance for each launch.
        return new SecResultInvoker(bridge, type, message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SecResultInvoker invoker = (SecResultInvoker) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once on the caller and returns Unit.
        invoker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so no script runs in that case.
        ResultKt.throwOnFailure(result);
        // Both values are JSON-quoted so they reach the page as string literals.
        bridge.webView.evaluateJavascript("window.onSecResult(" + JSONObject.quote(type) + ", " + JSONObject.quote(message) + ");",
                null);
        return Unit.INSTANCE;
    }
}
