/*
 * Coroutine body that requests ConfigEndpoints.CONFIG_URL on the shared client, parses the JSON
 * support object and notifications array into a RemoteConfigData and returns it. An unsuccessful
 * response or missing body text yields null, and any thrown exception is logged and also yields
 * null.
 */
package app.ai;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Fetches and parses the remote config.json; yields null on any failure. */
public final class RemoteConfigFetcher extends i5.i_2 implements q5.n_2 {
    public RemoteConfigFetcher(int i, g5.c_2 completion) {
        super(i, completion);
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 completion) {
        // The passed value obj is ignored; each call builds a fresh instance.
        return new RemoteConfigFetcher(2, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Creates a fresh instance for the given completion and runs its body at once.
        return ((RemoteConfigFetcher) create((M6.u_2) p0, (g5.c_2) p1)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(obj);
        try {
            A.f_2 requestBuilder = new A.f_2(7);
            requestBuilder.M(ConfigEndpoints.CONFIG_URL);
            r.g0_2 request = requestBuilder.h();

            V6.r_2 client = ConfigEndpoints.HTTP_CLIENT;
            Z6.i_2 call = new Z6.i_2(client, request);

            V6.w response = call.e();
            if (response.d()) {
                V6.y_2 body = response.t;
                // A missing body is treated like missing text and falls through to the null
                // return.
                String jsonStr = body != null ? body.k() : null;
                if (jsonStr != null) {
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    // Parse support
                    JSONObject supportObj = jsonObject.optJSONObject("support");
                    // optString returns an empty string, not null, for a missing key, so the
                    // defaults below apply only when the whole support object is absent; a present
                    // object without email gives an empty email.
                    String email = supportObj != null ? supportObj.optString("email") : null;
                    String whatsapp = supportObj != null ? supportObj.optString("whatsapp") : null;
                    String website = supportObj != null ? supportObj.optString("website") : null;

                    SupportInfo supportInfo = new SupportInfo(
                            email != null ? email : "contact@support.example",
                            whatsapp != null ? whatsapp : "",
                            website != null ? website : ""
                    );

                    // Parse notifications
                    ArrayList<NotificationItem> notifications = new ArrayList<>();
                    JSONArray notifArray = jsonObject.optJSONArray("notifications");
                    // A missing notifications array yields an empty list rather than an error.
                    if (notifArray == null) {
                        notifArray = new JSONArray();
                    }
                    for (int i = 0; i < notifArray.length(); i++) {
                        // getJSONObject throws when an element is not an object, which abandons
                        // the whole parse and returns null through the catch.
                        JSONObject notifObj = notifArray.getJSONObject(i);
                        // Missing title, date or content fields become empty strings.
                        String title = notifObj.optString("title");
                        String date = notifObj.optString("date");
                        String content = notifObj.optString("content");
                        notifications.add(new NotificationItem(title, date, content));
                    }

                    return new RemoteConfigData(supportInfo, notifications);
                }
            }
            // Reached when the response was unsuccessful or had no body text.
            response.close();
            return null;
        } catch (Exception e) {
            Log.e("RemoteConfig", "Failed to fetch config", e);
            return null;
        }
    }
}
