package app.assistant;

import org.json.JSONObject;

/**
 * POST /api/report.
 * Returns true on HTTP 2xx, false on network / server error.
 */
public final class ReportSender extends d5.i_2 implements l5.n_2 {
    public final long messageId;
    public final String licenseKey;
    public final String deviceId;
    public final String reason;
    public final String details;

    public final AiChatClient httpClient;



    /**
     * msgId is the third argument here but is declared first among the fields. Keep this order
     * when calling.
     */
    public ReportSender(String licenseKey, String deviceId, long msgId, String reason, String details, AiChatClient client, b5.c_2 continuation) {
        super(2, continuation);
        this.licenseKey = licenseKey;
        this.deviceId = deviceId;
        this.messageId = msgId;
        this.reason = reason;
        this.details = details;
        this.httpClient = client;
    }

    @Override
    public final b5.c_2 create(Object obj, b5.c_2 continuation) {
        // Copies every field into a new instance bound to the given continuation, so each run
        // starts with the same inputs.
        return new ReportSender(this.licenseKey, this.deviceId, this.messageId, this.reason, this.details, this.httpClient, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReportSender) create((H6.u_2) p1, (b5.c_2) p2)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        c5.a_2 singletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(p1);
        try {
            // When G6.m_2.u0 holds for licenseKey, the literal "POINTS_MODE" is sent in its place.
            JSONObject json = new JSONObject()
                    .put("licenseKey", G6.m_2.u0(this.licenseKey) ? "POINTS_MODE" : this.licenseKey)
                    .put("deviceId",   this.deviceId)
                    .put("messageId",  this.messageId)
                    .put("reason",     this.reason)
                    .put("details",    this.details);

            F2.p_2 requestBuilder = new F2.p_2(4);
            requestBuilder.H(ApiConfig.apiBaseUrl + "/api/report");
            String body = json.toString();
            m5.j_2.d("toString(...)", body);
            requestBuilder.x("POST", Y4.B_2.p(body, B.p_2.x("application/json; charset=utf-8")));
            B3.y_2 request = requestBuilder.f();

            Q6.w response = new U6.i_2(this.httpClient.client, request).e();
            boolean successful;
            // If reading the status throws, the response and the error go to F6.n_2.m before the
            // error is rethrown. The outer catch then turns it into FALSE.
            try {
                successful = response.d();
            } catch (Throwable t) {
                F6.n_2.m(response, t);
                throw t;
            }
            response.close();
            return successful;
        } catch (Exception e) {
            // Any Exception, from building the JSON or from the network, becomes FALSE. Throwables
            // that are not Exceptions still propagate.
            return Boolean.FALSE;
        }
    }
}
