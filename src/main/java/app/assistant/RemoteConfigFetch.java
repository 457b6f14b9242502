package app.assistant;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches support info and notifications from the configured endpoint.
 * Returns a RemoteConfigData object, or null on failure.
 *
 * Uses the shared client from RemoteConfigSource instead of a new client per request.
 */
public final class RemoteConfigFetch extends d5.i_2 implements l5.n_2 {
        public RemoteConfigFetch(int arity, b5.c_2 $completion) {
            super(arity, $completion);
        }

        @Override
        public final b5.c_2 create(Object value, b5.c_2 completion) {
            // The incoming value is ignored. Every run starts from a fresh instance with arity 2.
            return new RemoteConfigFetch(2, completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            return ((RemoteConfigFetch) create((H6.u_2) p1, (b5.c_2) p2)).invokeSuspend(X4.u_2.a);
        }

        /**
         * Returns a RemoteConfigData, or null whenever the request, the response check, the body
         * or the parsing fails.
         */
        @Override
        public final Object invokeSuspend(Object result) {
            c5.a_2 singletons = c5.a_2.COROUTINE_SUSPENDED;
            o2.r_2.V(result);

            try {
                F2.p_2 requestBuilder = new F2.p_2(4);
                requestBuilder.H(RemoteConfigSource.configUrl);
                B3.y_2 request = requestBuilder.f();

                // Use shared client — connection pooling shared across requests
                Q6.w response = new U6.i_2(RemoteConfigSource.configClient, request).e();
                // Only a response that passes d() and has a non-null body is parsed. Any other
                // response falls through to null.
                if (response.d() && response.t != null) {
                    JSONObject json = new JSONObject(response.t.n());

                    // Parse the support object
                    JSONObject supportJson = json.optJSONObject("support");
                    // optString returns an empty string for a missing key, never null. The
                    // fallback address is therefore used only when "support" is absent, and a
                    // missing "email" inside it yields "".
                    SupportInfo supportInfo = new SupportInfo(
                            supportJson != null && supportJson.optString("email") != null ? supportJson.optString("email") : "support@mail.example",
                            supportJson != null && supportJson.optString("whatsapp") != null ? supportJson.optString("whatsapp") : "",
                            supportJson != null && supportJson.optString("website") != null ? supportJson.optString("website") : ""
                    );

                    // Parse notifications
                    java.util.ArrayList<AppNotification> notificationsList = new java.util.ArrayList<>();
                    JSONArray notifs = json.optJSONArray("notifications");
                    // A missing "notifications" array is treated as empty, giving an empty list
                    // rather than null.
                    if (notifs == null) {
                        notifs = new JSONArray();
                    }

                    int length = notifs.length();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws if an element is not an object. One bad element
                        // makes the whole fetch return null.
                        JSONObject obj = notifs.getJSONObject(i);
                        String title = obj.optString("title");
                        m5.j_2.d("optString(...)", title);
                        String date = obj.optString("date");
                        m5.j_2.d("optString(...)", date);
                        String content = obj.optString("content");
                        m5.j_2.d("optString(...)", content);
                        notificationsList.add(new AppNotification(title, date, content));
                    }

                    return new RemoteConfigData(
                            supportInfo,
                            notificationsList
                    );
                }
            } catch (Exception e) {
                // The exception is logged and the method falls through to return null.
                Log.e("RemoteConfig", "Failed to fetch config", e);
            }
            return null;
        }
    }
