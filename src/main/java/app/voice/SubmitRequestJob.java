/*
 * Runs a code request as a two-argument coroutine body. invoke builds a fresh job bound to the
 * given continuation through create, then runs invokeSuspend with c5.u_2.a. invokeSuspend calls
 * ApiClient.requestAiCode once with the last flag true. It may call it a second time with the same
 * nine strings and the flag false, and it returns the result of whichever call ran last.
 */
package app.voice;

/** Requests a code, retrying once with the flag off when payment is required. */
public final class SubmitRequestJob extends i5.i_2 implements q5.n_2 {
    public final String $endpoint;
    public final String $method;
    public final String $clientId;
    public final String $deviceId;
    public final String $locale;
    public final String $appVersion;
    public final String $plan;
    public final String $session;
    public final String $signature;

    public SubmitRequestJob(String endpoint, String method, String clientId, String deviceId, String locale, String appVersion, String plan, String session, String signature, g5.c_2 continuation) {
        super(2, continuation);
        this.$endpoint = endpoint;
        this.$method = method;
        this.$clientId = clientId;
        this.$deviceId = deviceId;
        this.$locale = locale;
        this.$appVersion = appVersion;
        this.$plan = plan;
        this.$session = session;
        this.$signature = signature;
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        // Copies all nine captured strings, so each run works on its own instance with the new
        // continuation.
        return new SubmitRequestJob(this.$endpoint, this.$method, this.$clientId, this.$deviceId, this.$locale, this.$appVersion, this.$plan, this.$session, this.$signature, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SubmitRequestJob) create(scope, (g5.c_2) continuation)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y.c_2.H(obj);
        String endpoint = this.$endpoint;
        String method = this.$method;
        String clientId = this.$clientId;
        String deviceId = this.$deviceId;
        String locale = this.$locale;
        String appVersion = this.$appVersion;
        String plan = this.$plan;
        String session = this.$session;
        String signature = this.$signature;
        final boolean firstAttempt = true;
        ApiResult requestAiCode = ApiClient.requestAiCode(endpoint, method, clientId, deviceId, locale, appVersion, plan, session, signature, firstAttempt);
        // Retries only when the result is a CodedResult whose code equals PAYMENT_REQUIRED. For
        // example, a first reply of CodedResult("PAYMENT_REQUIRED", …) triggers the second call
        // with false and returns its result, even if it is again PAYMENT_REQUIRED. A
        // MessageResult, or a CodedResult with any other code, is returned unchanged.
        return (!(requestAiCode instanceof CodedResult) || !((CodedResult) requestAiCode).code.equals("PAYMENT_REQUIRED")) ? requestAiCode : ApiClient.requestAiCode(this.$endpoint, this.$method, this.$clientId, this.$deviceId, this.$locale, this.$appVersion, this.$plan, this.$session, this.$signature, false);
    }
}
