package app.assistant;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.tasks.HandlerTask;
import com.elraro.assistant.VoiceAssistantApp;

import java.util.ArrayList;

/**
 * Controls payment availability based on Firebase Remote Config ("is_payment_enabled").
 */
public abstract class RemoteConfigInit {

    private static boolean              initialized   = false;
    public static i4.a_2                remoteConfig  = null;
    public static volatile boolean      configLoaded;

    // Payment enabled: ON by default
    public static final K6.M_2 paymentEnabledState =
            K6.C_2.c(Boolean.TRUE);

    public static final K6.w paymentEnabledFlow =
            new K6.w(RemoteConfigInit.paymentEnabledState);

    // Set to true if Firebase Remote Config could not be initialized
    public static final K6.M_2 paymentFailState =
            K6.C_2.c(Boolean.FALSE);

    public static final K6.w paymentFailFlow =
            new K6.w(RemoteConfigInit.paymentFailState);

    /**
     * The worker thread is started only on the first call, guarded by the static flag. Everything
     * after this block runs again on every call.
     */
    public static void init(VoiceAssistantApp context) {
        if (!initialized) {
            initialized = true;
            Handler handler = new Handler(Looper.getMainLooper());
            Thread thread = new Thread(new HandlerTask(5, handler));
            thread.setDaemon(true);
            thread.start();
        }
        try {
            ArrayList apps;
            // The values of u3.g_2.l are copied while holding u3.g_2.k, so the emptiness check
            // below works on a stable snapshot taken outside the lock.
            synchronized (u3.g_2.k) {
                apps = new ArrayList<>(u3.g_2.l.values());
            }
            // Only the fail flag is raised. paymentEnabledState keeps its TRUE default, so payment
            // stays available.
            if (apps.isEmpty()) {
                Log.w("RemoteConfig", "Firebase not initialized. Payment stays ENABLED (fail-closed).");
                paymentFailState.k(null, true);
                return;
            }

            remoteConfig = ((i4.h_2) u3.g_2.c().b(i4.h_2.class)).c();

            B.o_2 settingsBuilder = new B.o_2();
            if (10L < 0L) {
                throw new IllegalArgumentException(new StringBuilder("Minimum interval between fetches has to be a non-negative number. ")
                        .append(10L).append(" is an invalid argument").toString());
            }
            // The minimum interval between fetches is fixed at 10. The non-negative check above
            // can therefore never throw.
            settingsBuilder.c = 10L;
            B.o_2 settings = new B.o_2(settingsBuilder);

            i4.a_2 config = remoteConfig;
            if (config != null) {
                f4.i_2 applySettings = new f4.i_2(config, 1, settings);
                Y4.B_2.j(config.b, applySettings);
            }

            i4.a_2 fetchConfig = ((i4.h_2) u3.g_2.c().b(i4.h_2.class)).c();
            m5.j_2.d("getInstance(...)", fetchConfig);
            // This default of TRUE matches the initial value of paymentEnabledState, so both start
            // out enabled.
            m3.o_2 defaultsTask = fetchConfig.d(Y4.y_2.G(new X4.i_2("is_payment_enabled", Boolean.TRUE)));
            // Apply defaults, then react on success or failure
            defaultsTask.g(m3.i_2.a, new RemoteConfigCallback(fetchConfig, 0))
                    .c(new RemoteConfigCallback(fetchConfig, 1));

        } catch (Exception e) {
            // Any exception during setup leaves payment enabled and only raises the fail flag.
            Log.e("RemoteConfig", "Failed to init", e);
            paymentFailState.k(null, true);
        }
    }

}
