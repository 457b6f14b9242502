/*
 * A coroutine body that does one blocking GET of RemoteConfigSource.configUrl through the shared
 * configClient and turns the JSON reply into RemoteConfigData. The support object fills
 * SupportInfo field by field, and each notifications entry becomes an AppNotification. A non-2xx
 * status, a null body or any exception gives null, so a single null result covers every failure.
 * execute() blocks the calling thread, so this body belongs on a background dispatcher.
 */
package app.assistant;

import android.util.Log;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches support info and notifications from the configured endpoint.
 * Returns a RemoteConfigData object, or null on failure.
 *
 * Uses the shared client from RemoteConfigSource instead of a new client per request.
 */
public final class RemoteConfigFetch extends SuspendLambda implements Function2<Object, Object, Object> {
        public RemoteConfigFetch(int arity, Continuation $completion) {
            super(arity, $completion);
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            // The body captures no state, so the passed value is ignored and a fresh instance is
            // built for each run with its own continuation.
            return new RemoteConfigFetch(2, completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            // p1 is cast to CoroutineScope but the body never uses the scope.
            return ((RemoteConfigFetch) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // No step below returns COROUTINE_SUSPENDED, so the body completes in one pass and
            // this check runs only at the start.
            ResultKt.throwOnFailure(result);

            try {
                okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                // If configUrl is empty or malformed, url() throws IllegalArgumentException, which
                // the outer catch turns into null.
                requestBuilder.url(RemoteConfigSource.configUrl);
                okhttp3.Request request = requestBuilder.build();

                // Use shared client — connection pooling shared across requests
                try (okhttp3.Response response = RemoteConfigSource.configClient.newCall(request).execute()) {
                // A non-2xx status or a missing body falls through the resource block to the final
                // null.
                if (response.isSuccessful() && response.body() != null) {
                    // string() reads the whole body into memory. Malformed JSON raises
                    // JSONException, which is caught below.
                    JSONObject json = new JSONObject(response.body().string());

                    // Parse the support object
                    JSONObject supportJson = json.optJSONObject("support");
                    // optString yields an empty string for a missing key. When "support" is
                    // missing or not an object, email takes the fallback address and whatsapp and
                    // website become empty.
                    SupportInfo supportInfo = new SupportInfo(
                            supportJson != null && supportJson.optString("email") != null ? supportJson.optString("email") : "support@mail.example",
                            supportJson != null && supportJson.optString("whatsapp") != null ? supportJson.optString("whatsapp") : "",
                            supportJson != null && supportJson.optString("website") != null ? supportJson.optString("website") : ""
                    );

                    // Parse notifications
                    java.util.ArrayList<AppNotification> notificationsList = new java.util.ArrayList<>();
                    JSONArray notifs = json.optJSONArray("notifications");
                    // A missing or non-array "notifications" value becomes an empty array, which
                    // gives an empty list rather than null.
                    if (notifs == null) {
                        notifs = new JSONArray();
                    }

                    int length = notifs.length();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws when an entry isn't an object, which aborts the
                        // whole fetch into null instead of skipping that entry.
                        JSONObject obj = notifs.getJSONObject(i);
                        // Missing title, date or content fields become empty strings, so the
                        // not-null checks pass.
                        String title = obj.optString("title");
                        Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
                        String date = obj.optString("date");
                        Intrinsics.checkNotNullExpressionValue(date, "optString(...)");
                        String content = obj.optString("content");
                        Intrinsics.checkNotNullExpressionValue(content, "optString(...)");
                        notificationsList.add(new AppNotification(title, date, content));
                    }

                    return new RemoteConfigData(
                            supportInfo,
                            notificationsList
                    );
                }
                }
            } catch (Exception e) {
                Log.e("RemoteConfig", "Failed to fetch config", e);
            }
            // Reached after a non-2xx status, a null body, or any caught exception.
            return null;
        }
    }
