/*
 * Runs AssistantKt.runSecurityScan with the context of the given SecurityBridge as a coroutine
 * body, discarding any Exception the scan throws and returning c5.u_2.a.
 */
package app.bridge;

public final class ClearWebViewCoroutine extends i5.i_2 implements q5.n_2 {
    public final SecurityBridge webView;

    public ClearWebViewCoroutine(SecurityBridge securityBridge, g5.c_2 continuation) {
        super(2, continuation);
        this.webView = securityBridge;
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        return new ClearWebViewCoroutine(this.webView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance for the given continuation and runs its body at once,
        // ignoring what invokeSuspend returns.
        ClearWebViewCoroutine clearWebViewCoroutine = (ClearWebViewCoroutine) create((M6.u_2) obj, (g5.c_2) obj2);
        c5.u_2 unitResult = c5.u_2.a;
        clearWebViewCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y.c_2.H(obj);
        try {
            AssistantKt.runSecurityScan(this.webView.context);
        } catch (Exception e6) {
            // failures are ignored
        }
        return c5.u_2.a;
    }
}
