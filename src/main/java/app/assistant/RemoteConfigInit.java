/*
 * Sets up Firebase Remote Config for the is_payment_enabled flag and publishes payment state
 * through two read-only StateFlows: paymentEnabledFlow, which starts true, and paymentFailFlow,
 * which turns true when no FirebaseApp exists or setup throws. The first call to init starts a
 * daemon HandlerTask thread. Every call then sets a 10-second minimum fetch interval, registers
 * true as the flag's default, and chains two RemoteConfigCallback steps onto the defaults task.
 */
package app.assistant;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.tasks.HandlerTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.elraro.assistant.VoiceAssistantApp;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Controls payment availability based on Firebase Remote Config ("is_payment_enabled").
 */
public abstract class RemoteConfigInit {

    /**
     * This guards only the thread start; the Firebase setup below runs on every call.
     */
    private static boolean              initialized   = false;
    /**
     * Stays null until a call to init finds at least one FirebaseApp.
     */
    public static FirebaseRemoteConfig  remoteConfig  = null;
    public static volatile boolean      paymentOverride;

    // Payment enabled: ON by default
    public static final MutableStateFlow paymentEnabledState =
            StateFlowKt.MutableStateFlow(Boolean.TRUE);

    /**
     * A read-only view of paymentEnabledState for observers.
     */
    public static final StateFlow paymentEnabledFlow =
            FlowKt.asStateFlow(RemoteConfigInit.paymentEnabledState);

    // Set to true if Firebase Remote Config could not be initialized
    public static final MutableStateFlow paymentFailState =
            StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * A read-only view of paymentFailState for observers.
     */
    public static final StateFlow paymentFailFlow =
            FlowKt.asStateFlow(RemoteConfigInit.paymentFailState);

    public static void init(VoiceAssistantApp context) {
        if (!initialized) {
            initialized = true;
            // HandlerTask receives a Handler bound to the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            Thread thread = new Thread(new HandlerTask(5, handler));
            // A daemon thread doesn't keep the JVM from exiting.
            thread.setDaemon(true);
            thread.start();
        }
        try {
            ArrayList apps;
            synchronized (FirebaseApp.class) {
                // The app list is copied while holding the FirebaseApp.class lock, so the empty
                // check below works on a stable snapshot.
                apps = new ArrayList<>(FirebaseApp.getApps(context));
            }
            // Returns before remoteConfig is set; paymentEnabledState keeps its initial true.
            if (apps.isEmpty()) {
                Log.w("RemoteConfig", "Firebase not initialized. Payment stays ENABLED (fail-closed).");
                paymentFailState.setValue(true);
                return;
            }

            remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();

            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            if (10L < 0L) {
                throw new IllegalArgumentException(new StringBuilder("Minimum interval between fetches has to be a non-negative number. ")
                        .append(10L).append(" is an invalid argument").toString());
            }
            // Fetched values are reused for at least 10 seconds before another fetch goes to the
            // network.
            settingsBuilder.setMinimumFetchIntervalInSeconds(10L);
            FirebaseRemoteConfigSettings settings = settingsBuilder.build();

            FirebaseRemoteConfig config = remoteConfig;
            if (config != null) {
                config.setConfigSettingsAsync(settings);
            }

            FirebaseRemoteConfig fetchConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
            Intrinsics.checkNotNullExpressionValue(fetchConfig, "getInstance(...)");
            // The default keeps the flag true before any fetch. The mode 0 callback runs on the
            // main thread only if the defaults succeed; the mode 1 callback is attached to the
            // resulting task and runs when it completes, successful or not.
            Task defaultsTask = fetchConfig.setDefaultsAsync(MapsKt.mapOf(new Pair("is_payment_enabled", Boolean.TRUE)));
            // Apply defaults, then react on success or failure
            defaultsTask.onSuccessTask(TaskExecutors.MAIN_THREAD, new RemoteConfigCallback(fetchConfig, 0))
                    .addOnCompleteListener(new RemoteConfigCallback(fetchConfig, 1));

        } catch (Exception e) {
            Log.e("RemoteConfig", "Failed to init", e);
            // Any setup exception sets the fail flag and leaves paymentEnabledState unchanged.
            paymentFailState.setValue(true);
        }
    }

}
