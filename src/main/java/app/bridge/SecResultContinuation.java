/*
 * Coroutine body that delivers a security result to page script by calling window.onSecResult with
 * the request id and the result in the bridge's WebView. create copies the host, id and result
 * into a new instance, and invoke runs the body right away and returns Unit.
 */
package app.bridge;

import org.json.JSONObject;

public final class SecResultContinuation extends i5.i_2 implements q5.n_2 {

    public final SecurityBridge host;

    public final String requestId;

    public final String result;

    public SecResultContinuation(SecurityBridge securityBridge, String str, String str2, g5.c_2 continuation) {
        super(2, continuation);
        this.host = securityBridge;
        this.requestId = str;
        this.result = str2;
    }

    @Override 
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        String str = this.requestId;
        String str2 = result;
        return new SecResultContinuation(host, str, str2, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        SecResultContinuation secResultContinuation = (SecResultContinuation) create((M6.u_2) obj, (g5.c_2) obj2);
        c5.u_2 unitResult = c5.u_2.a;
        secResultContinuation.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(obj);
        // JSONObject.quote turns both values into quoted, escaped JavaScript string literals, so a
        // quote or newline inside them cannot break the call. The evaluation result is ignored,
        // and because WebView must be used on its own thread, this body has to run there.
        host.webView.evaluateJavascript(r.t_2.f("window.onSecResult(", JSONObject.quote(requestId), ", ", JSONObject.quote(result), ");"), null);
        return c5.u_2.a;
    }
}
