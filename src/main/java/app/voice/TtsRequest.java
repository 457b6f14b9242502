/*
 * Fetches synthesized audio for one chunk of a reply, as a Callable that returns bytes or null. It
 * returns null early when its generation no longer matches the player's or when no license code is
 * available. Repeated chunks are served from the player's cache; otherwise the chunk is posted as
 * JSON to baseUrl plus /api/ai/tts. The call sits in the player's activeCalls while it runs, so
 * stopPlayback can cancel it. Any failure, HTTP error or empty body comes back as null and is not
 * cached.
 */
package app.voice;

import app.assistant.ByteArrayCache;
import app.assistant.CreditsStore;
import app.assistant.LicenseManager2;
import app.assistant.RemoteConfigInit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.io.CloseableKt;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class TtsRequest implements Callable {
    public final int generation;
    public final TtsPlayer player;
    public final ArrayList chunks;
    public final int index;
    public final String voiceId;
    public final String replyId;

    public TtsRequest(int i, TtsPlayer ttsPlayer, ArrayList arrayList, int i2, String str, String str2) {
        this.generation = i;
        this.player = ttsPlayer;
        this.chunks = arrayList;
        this.index = i2;
        this.voiceId = str;
        this.replyId = str2;
    }

    @Override
    public final Object call() throws JSONException {
        TtsPlayer ttsPlayer = this.player;
        // A stale generation skips all work; for example, 3 after interrupt has raised the player
        // to 4.
        if (this.generation != ttsPlayer.generation) {
            return null;
        }
        String str = (String) this.chunks.get(this.index);
        String voiceId = this.voiceId;
        String replyId = this.replyId;
        // With the payment flow disabled, the fixed FREE_MODE code is sent; otherwise the saved
        // backend code is used, and an empty one ends the request with null.
        String savedBackendCode = !((Boolean) RemoteConfigInit.paymentEnabledFlow.getValue()) ? "FREE_MODE" : LicenseManager2.getSavedBackendCode();
        if (savedBackendCode.length() == 0) {
            return null;
        }
        // The cache key joins voice and text, for example Kore|Hello., so the same chunk in
        // another voice is fetched separately.
        String cacheKey = voiceId + "|" + str;
        ByteArrayCache byteArrayCache = ttsPlayer.cache;
        byte[] cached = (byte[]) byteArrayCache.get(cacheKey);
        if (cached != null) {
            return cached;
        }
        String json = new JSONObject().put("licenseKey", savedBackendCode).put("deviceId", CreditsStore.deviceId).put("text", str).put("voiceId", voiceId).put("replyId", replyId).toString();
                RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(ttsPlayer.baseUrl + "/api/ai/tts");
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();
        OkHttpClient client = ttsPlayer.ttsClient;
        Call call = client.newCall(request);
        CopyOnWriteArraySet copyOnWriteArraySet = ttsPlayer.activeCalls;
        // Registered before execute so that a stopPlayback during the blocking request can cancel
        // it; cancellation surfaces as an exception and a null result.
        copyOnWriteArraySet.add(call);
        try {
            Response response = call.execute();
            byte[] bArr = null;
            try {
                if (!response.isSuccessful()) {
                    Log.w("HumanVoice", "TTS HTTP " + response.code());
                } else {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        byte[] bytes = responseBody.bytes();
                        // Only non-empty bodies from successful responses are cached and returned.
                        if (bytes.length != 0) {
                            byteArrayCache.put(cacheKey, bytes);
                            bArr = bytes;
                        }
                    }
                }
            } catch (Throwable th) {
                // Closes the response while keeping th as the primary failure
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            response.close();
            return bArr;
        } catch (Exception e) {
            Log.w("HumanVoice", "TTS error: " + e.getMessage());
            return null;
        } finally {
            // Removal runs on success, failure and cancellation alike.
            copyOnWriteArraySet.remove(call);
        }
    }
}
