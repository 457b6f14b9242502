/*
 * A coroutine body that POSTs one message report as JSON to ApiConfig.apiBaseUrl plus /api/report,
 * using the OkHttp client from the supplied AiChatClient. create copies all six captured values
 * into a fresh instance, which invoke then runs. The request blocks in execute() and the body
 * never suspends. Any exception raised while building or sending gives false.
 */
package app.assistant;

import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POST /api/report.
 * Returns true on HTTP 2xx, false on network / server error.
 */
public final class ReportSender extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The report fields are captured once and copied unchanged by create, so every run sends the
     * same payload.
     */
    public final long messageId;
    public final String licenseKey;
    public final String deviceId;
    public final String reason;
    public final String details;

    public final AiChatClient httpClient;



    /**
     * Arity 2 matches invoke's scope and continuation parameters.
     */
    public ReportSender(String licenseKey, String deviceId, long msgId, String reason, String details, AiChatClient client, Continuation continuation) {
        super(2, continuation);
        this.licenseKey = licenseKey;
        this.deviceId = deviceId;
        this.messageId = msgId;
        this.reason = reason;
        this.details = details;
        this.httpClient = client;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportSender(this.licenseKey, this.deviceId, this.messageId, this.reason, this.details, this.httpClient, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReportSender) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        try {
            // A blank licenseKey is sent as POINTS_MODE, and a non-blank key is sent untrimmed.
            // JSONObject.put with a null value removes the key, so a null deviceId, reason or
            // details is left out of the body.
            JSONObject json = new JSONObject()
                    .put("licenseKey", StringsKt.isBlank(this.licenseKey) ? "POINTS_MODE" : this.licenseKey)
                    .put("deviceId",   this.deviceId)
                    .put("messageId",  this.messageId)
                    .put("reason",     this.reason)
                    .put("details",    this.details);

            Request.Builder requestBuilder = new Request.Builder();
            // ApiConfig strips a trailing slash and /api, so the path isn't doubled.
            requestBuilder.url(ApiConfig.apiBaseUrl + "/api/report");
            String body = json.toString();
            Intrinsics.checkNotNullExpressionValue(body, "toString(...)");
            requestBuilder.method("POST", RequestBody.create(body, MediaType.get("application/json; charset=utf-8")));
            Request request = requestBuilder.build();

            // An IOException from the network reaches the outer catch and gives false.
            Response response = this.httpClient.getClient().newCall(request).execute();
            boolean successful;
            // If reading the status throws, closeFinally closes the response with that throwable
            // attached and it is rethrown; the outer catch turns an Exception into false, but an
            // Error propagates.
            try {
                successful = response.isSuccessful();
            } catch (Throwable t) {
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            // The boolean is boxed as the coroutine result.
            return successful;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
