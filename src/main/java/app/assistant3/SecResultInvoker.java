package app.assistant3;

import org.json.JSONObject;

/**
 * Calls window.onSecResult(type, message) in the bridge's WebView. Copies made by create keep the
 * same bridge, type and message.
 */
public final class SecResultInvoker extends d5.i_2 implements l5.n_2 {
    public final JsBridge bridge;
    public final String type;
    public final String message;

    public SecResultInvoker(JsBridge bridge, String type, String message, b5.c_2 continuation) {
        super(2, continuation);
        this.bridge = bridge;
        this.type = type;
        this.message = message;
    }

    @Override
    public final b5.c_2 create(Object value, b5.c_2 continuation) {
        String type = this.type;
        String message = this.message;
        return new SecResultInvoker(bridge, type, message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs a fresh copy at once and returns the unit value. The page call's result is
        // dropped because its callback is null.
        SecResultInvoker invoker = (SecResultInvoker) create((H6.u_2) scope, (b5.c_2) continuation);
        X4.u_2 unit = X4.u_2.a;
        invoker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(result);
        // Both values are JSON-quoted so they reach the page as string literals.
        bridge.webView.evaluateJavascript(r.q_2.f("window.onSecResult(", JSONObject.quote(type), ", ", JSONObject.quote(message), ");"),
                null);
        return X4.u_2.a;
    }
}
