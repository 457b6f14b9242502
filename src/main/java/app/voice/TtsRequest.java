package app.voice;

import app.StringConcat;

import app.assistant.ByteArrayCache;
import app.assistant.CreditsStore;
import app.assistant.LicenseManager2;
import app.assistant.RemoteConfigInit;

import K6.M_2;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Synthesizes one chunk of a reply and returns its audio bytes, or null when the request is stale,
 * has no backend code, fails or gets an empty body.
 */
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
        // A newer speak or interrupt has raised the player's generation, so this chunk is no
        // longer wanted and no request is made.
        if (this.generation != ttsPlayer.generation) {
            return null;
        }
        String str = (String) this.chunks.get(this.index);
        String voiceId = this.voiceId;
        String replyId = this.replyId;
        // With payments off, the fixed "FREE_MODE" code is sent instead of the saved one. An empty
        // saved code stops synthesis.
        String savedBackendCode = !((Boolean) ((M_2) RemoteConfigInit.paymentEnabledFlow.mode).getValue()) ? "FREE_MODE" : LicenseManager2.getSavedBackendCode();
        if (savedBackendCode.length() == 0) {
            return null;
        }
        // The key pairs voice and text, e.g. "Kore|Hello.", so the same sentence in another voice
        // is cached separately.
        String cacheKey = StringConcat.concat(voiceId, "|", str);
        ByteArrayCache byteArrayCache = ttsPlayer.cache;
        byte[] cached = (byte[]) byteArrayCache.get(cacheKey);
        if (cached != null) {
            return cached;
        }
        String json = new JSONObject().put("licenseKey", savedBackendCode).put("deviceId", CreditsStore.lastText).put("text", str).put("voiceId", voiceId).put("replyId", replyId).toString();
        Pattern pattern = Q6.n_2.d;
        Q6.u_2 body = Y4.B_2.p(json, B.p_2.x("application/json; charset=utf-8"));
        F2.p_2 requestBuilder = new F2.p_2(4);
        requestBuilder.H(ttsPlayer.baseUrl + "/api/ai/tts");
        requestBuilder.x("POST", body);
        B3.y_2 request = requestBuilder.f();
        Q6.r_2 client = ttsPlayer.ttsClient;
        U6.i_2 call = new U6.i_2(client, request);
        CopyOnWriteArraySet copyOnWriteArraySet = ttsPlayer.activeCalls;
        // Registered so stopPlayback can reach this call while it runs. The finally block removes
        // it on every path.
        copyOnWriteArraySet.add(call);
        try {
            Q6.w response = call.e();
            byte[] bArr = null;
            try {
                if (!response.d()) {
                    Log.w("HumanVoice", "TTS HTTP " + response.f);
                } else {
                    Q6.y_2 responseBody = response.t;
                    if (responseBody != null) {
                        byte[] bytes = responseBody.c();
                        // Empty bodies are neither cached nor returned, so the next request for
                        // the same key goes to the server again.
                        if (bytes.length != 0) {
                            byteArrayCache.put(cacheKey, bytes);
                            bArr = bytes;
                        }
                    }
                }
            } catch (Throwable th) {
                // Closes the response while keeping th as the primary failure
                F6.n_2.m(response, th);
                throw th;
            }
            response.close();
            return bArr;
        } catch (Exception e) {
            Log.w("HumanVoice", "TTS error: " + e.getMessage());
            return null;
        } finally {
            copyOnWriteArraySet.remove(call);
        }
    }
}
