package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Android's part before the Application starts: a device has an ANDROID_ID (Robolectric leaves it unset), which the
 * app reads in VoiceAssistantApp.onCreate as its device id, and shared storage.
 */
public class DeviceSetup implements TestEnvironmentLifecyclePlugin {
    public static final String ANDROID_ID = "5f0c2a9e7b1d4c36";

    @Override
    public void onSetupApplicationState() {
        // Robolectric keeps secure settings in one store, whatever the resolver; none exists yet at this point.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
        // A phone has shared storage; Robolectric starts with no external volume at all.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** The active network reaches the internet, checked by Android (Robolectric gives it no capabilities). */
    public static void online(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }
}
