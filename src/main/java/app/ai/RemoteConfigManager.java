/*
 * Sets up Firebase Remote Config for the is_payment_enabled flag and exposes the flag and a
 * settled marker as observable state. initialize starts a daemon worker once, then, when at least
 * one Firebase app is registered, applies a fetch-interval setting, passes the pair
 * is_payment_enabled to true and attaches two AssistantViewModel callbacks. With no Firebase app,
 * or on any exception, it marks the flag settled and leaves payment enabled.
 */
package app.ai;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elraro.assistant.VoiceAssistantApp;

import java.util.ArrayList;

public abstract class RemoteConfigManager {
    public static m4.b_2 remoteConfig;

    /** Server payment flag; enabled until the server says otherwise. */
    public static final P6.M_2 paymentEnabled = P6.C_2.c(Boolean.TRUE);

    /** Read-only view of paymentEnabled. */
    public static final P6.w paymentEnabledFlow = new P6.w(paymentEnabled);

    /** Becomes true once the payment flag is settled, whether fetched or left at its default. */
    public static final P6.M_2 paymentFallback = P6.C_2.c(Boolean.FALSE);

    /** Read-only view of paymentFallback. */
    public static final P6.w paymentFallbackFlow = new P6.w(paymentFallback);

    public static volatile boolean initialized;

    /**
     * Plain static guard for the one-time thread start; it is not synchronized, so initialize is
     * expected to run on a single thread.
     */
    public static boolean initStarted;

    /** Starts the daemon worker thread once, then fetches the payment flag from Firebase Remote Config. */
    public static void initialize(VoiceAssistantApp app) {
        if (!initStarted) {
            initStarted = true;
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // The worker receives a Handler bound to the main looper; as a daemon thread it does
            // not keep the JVM alive.
            final Thread thread = new Thread(new A.G_2(8, mainHandler));
            thread.setDaemon(true);
            thread.start();
        }
        try {
            ArrayList apps;
            // The registered apps are copied under the registry lock so the emptiness check sees
            // one snapshot.
            synchronized (y3.g_2.k) {
                apps = new ArrayList(y3.g_2.l.values());
            }
            if (apps.isEmpty()) {
                Log.w("RemoteConfig", "Firebase not initialized. Payment stays ENABLED (fail-closed).");
                // Only the settled marker changes here, so paymentEnabled keeps its default of
                // true.
                paymentFallback.k(null, Boolean.TRUE);
                return;
            }
            remoteConfig = ((m4.i_2) y3.g_2.c().b(m4.i_2.class)).c();
            B.o_2 settingsBuilder = new B.o_2();
            // With 10 the check passes; a negative value would skip the settings and throw,
            // landing in the catch, which marks the flag settled.
            long minFetchInterval = 10;
            if (minFetchInterval >= 0) {
                settingsBuilder.c = minFetchInterval;
                B.o_2 settings = new B.o_2(settingsBuilder);
                m4.b_2 remoteConfig = RemoteConfigManager.remoteConfig;
                if (remoteConfig != null) {
                    e3.a_2.k(remoteConfig.b, new j4.h_2(remoteConfig, 1, settings));
                }
                m4.b_2 firebaseRemoteConfig = ((m4.i_2) y3.g_2.c().b(m4.i_2.class)).c();
                // A fresh lookup of the config instance receives the is_payment_enabled to true
                // pair, and AssistantViewModel objects tagged 0 and 1 are attached to the result.
                firebaseRemoteConfig.d(d5.y_2.F(new c5.i_2("is_payment_enabled", Boolean.TRUE))).g(q3.i_2.a, new AssistantViewModel(firebaseRemoteConfig, 0)).c(new AssistantViewModel(firebaseRemoteConfig, 1));
                return;
            }
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minFetchInterval + " is an invalid argument");
        } catch (Exception e) {
            Log.e("RemoteConfig", "Failed to init", e);
            paymentFallback.k(null, Boolean.TRUE);
        }
    }
}
