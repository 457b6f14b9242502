/*
 * Hands out one value per call to b(), with the branch picked by the type fixed at construction;
 * values past 18 and negative ones fall to the default NowPaymentsCheckout instance. Most branches
 * build something new on every call: a V6.r_2 from a V6.q_2 set with fixed numbers, state holders
 * from s0.d_2, factory-made services, or a re-keyed copy of KeyTable.ENTRIES. Branches 13, 16 and
 * 17 act instead of building, signalling the wake trigger, starting a Wi-Fi scan or refreshing the
 * connection, and return c5.u_2.a.
 */
package app.bridge;

import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import com.elraro.assistant.CircuitSimulatorActivity;
import com.elraro.assistant.MainActivity;
import com.elraro.assistant.MechSimulatorActivity;
import com.elraro.assistant.RobotStudioActivity;
import com.elraro.assistant.VoiceAssistantApp;
import com.elraro.assistant.billing.BillingManager;
import com.elraro.assistant.billing.NowPaymentsCheckout;
import com.elraro.assistant.localmodels.LocalModelsActivity;
import com.elraro.assistant.service.SpeakingService;

import app.ai.RemoteConfigManager;
import lookup.KeyTable;
import wake.WakeSignals;
import wifi.NetworkError;
import wifi.NetworkHelper;
import wifi.ScanTimeoutRunnable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Lazily built clients and state holders; {@link #type} selects which one {@link #b()} returns. */
public final class ConfigSupplier implements q5.a_2 {

    /**
     * Fixed per instance, so one supplier always runs the same branch of b().
     */
    public final int type;

    public ConfigSupplier(int type) {
        this.type = type;
    }

    /**
     * Nothing is cached here, so calling b() twice on a building branch yields two separate
     * objects.
     */
    @Override
    public final Object b() {
        switch (this.type) {
            case 0:
                {
                    int defaultValue = CircuitSimulatorActivity.DEFAULT_VALUE;
                    // Receives four values, 30, 120, 60 and 130; this is the only branch that
                    // calls all four builder setters.
                    V6.q_2 builder = new V6.q_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.b(30L);
                    builder.c(120L);
                    builder.d(60L);
                    builder.a(130L);
                    return new V6.r_2(builder);
                }
            case 1:
                {
                    int defaultValue = MainActivity.DEFAULT_VALUE;
                    // Branches 1, 14 and 15 differ only in the first argument, FALSE, null or
                    // TRUE, passed along with s0.O_2.q.
                    return s0.d_2.L(Boolean.FALSE, s0.O_2.q);
                }
            case 2:
                {
                    int defaultValue = MechSimulatorActivity.DEFAULT_VALUE;
                    // Branches 2 and 3 give the builder the same two values, 30 and 70, just as
                    // branches 7 and 8 both use 30 and 120.
                    V6.q_2 builder = new V6.q_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.b(30L);
                    builder.c(70L);
                    return new V6.r_2(builder);
                }
            case 3:
                {
                    String[] items = RobotStudioActivity.ITEMS;
                    V6.q_2 builder = new V6.q_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.b(30L);
                    builder.c(70L);
                    return new V6.r_2(builder);
                }
            case 4:
                return VoiceAssistantApp.createConversationRepository();
            case 5:
                {
                    // Copy the table with every key passed through the key converter.
                    Object entries = KeyTable.ENTRIES;
                    // A LinkedHashMap keeps the source's iteration order; if two keys convert to
                    // the same key, the later entry's value overwrites the earlier one.
                    Map map = new LinkedHashMap<>(d5.y_2.E(((Map) entries).size()));
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) entries).entrySet()) {
                        map.put(g3.d_2.F((String) entry.getKey()), entry.getValue());
                    }
                    return map;
                }
            case 6:
                return c5.u_2.a;
            case 7:
                {
                    V6.q_2 builder = new V6.q_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.b(30L);
                    builder.c(120L);
                    return new V6.r_2(builder);
                }
            case 8:
                {
                    V6.q_2 builder = new V6.q_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.b(30L);
                    builder.c(120L);
                    return new V6.r_2(builder);
                }
            case 9:
                {
                    int defaultValue = LocalModelsActivity.DEFAULT_VALUE;
                    V6.q_2 builder = new V6.q_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Only one value, 45, is set, through the same setter that branch 0 gives 130.
                    builder.a(45L);
                    return new V6.r_2(builder);
                }
            case 10:
                return SpeakingService.createInstance();
            case 11:
                return s0.d_2.J(0);
            case 12:
                {
                    Boolean enabled = (Boolean) ((P6.M_2) RemoteConfigManager.settings.enabled).getValue();
                    // getClass() throws NullPointerException when the setting holds null, so this
                    // branch never returns null.
                    enabled.getClass();
                    return enabled;
                }
            case 13:
                WakeSignals.trigger.j(null);
                return c5.u_2.a;
            case 14:
                return s0.d_2.L(null, s0.O_2.q);
            case 15:
                return s0.d_2.L(Boolean.TRUE, s0.O_2.q);
            // Checks run in order and only the first failure is reported: missing WifiManager,
            // Wi-Fi off, then location off only below API 33, so a device on API 33 or later with
            // location off still scans.
            case 16:
                {
                    final WifiManager wifiManager = NetworkHelper.getWifiManager();
                    if (wifiManager == null) {
                        NetworkHelper.reportError(NetworkError.NO_WIFI);
                    } else if (!wifiManager.isWifiEnabled()) {
                        NetworkHelper.reportError(NetworkError.WIFI_OFF);
                    } else if (Build.VERSION.SDK_INT < 33 && !NetworkHelper.isLocationEnabled()) {
                        NetworkHelper.reportError(NetworkError.LOCATION_OFF);
                    } else {
                        // Old results are cleared and the scan reset before the scanning state is
                        // given TRUE, so earlier results are gone before the new scan is marked as
                        // running.
                        NetworkHelper.scanResults.j(null);
                        NetworkHelper.resetScan();
                        P6.M_2 scanState = NetworkHelper.scanning;
                        Boolean bool = Boolean.TRUE;
                        scanState.getClass();
                        scanState.k(null, bool);
                        // WifiManager.startScan returns false when the system refuses the request,
                        // which this code reports as throttling.
                        if (wifiManager.startScan()) {
                            Handler handler = NetworkHelper.handler;
                            ScanTimeoutRunnable scanTimeoutRunnable = NetworkHelper.scanTimeout;
                            // Removing first leaves a single pending timeout, so a new scan
                            // restarts the 12000 ms, twelve-second, window.
                            handler.removeCallbacks(scanTimeoutRunnable);
                            handler.postDelayed(scanTimeoutRunnable, 12000L);
                        } else {
                            // A refused scan puts the state back to FALSE at once, since no
                            // timeout was posted to end it.
                            scanState.k(null, Boolean.FALSE);
                            NetworkHelper.cancelScan();
                            NetworkHelper.reportError(NetworkError.WIFI_THROTTLED);
                        }
                    }
                    return c5.u_2.a;
                }
            case 17:
                NetworkHelper.refreshConnection();
                return c5.u_2.a;
            case 18:
                return BillingManager.createInstance();
            default:
                return NowPaymentsCheckout.createInstance();
        }
    }
}
