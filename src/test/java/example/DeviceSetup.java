package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.provider.ContactsContract;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import java.util.List;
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

    /** The permissions the app's manifest declares, as a device reads them: one left out is refused there. */
    public static java.util.List<String> declaredPermissions(Context context) throws Exception {
        return java.util.Arrays.asList(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The active network reaches the internet, checked by Android (Robolectric gives it no capabilities). */
    public static void online(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * The device trusts a certificate beside the system's CAs, as one the user installed (the TLS host stand-in's):
     * HTTPS connections that the app opens with HttpsURLConnection then accept it.
     */
    public static void trust(Certificate certificate) throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            trusted.load(in, null);
        }
        trusted.setCertificateEntry("user-installed", certificate);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /** Wi-Fi networks in range (Robolectric's device has no scan results): a WPA2 home network and an open one. */
    public static void wifiAround(Context context) {
        List<ScanResult> results = new ArrayList<>();
        results.add(accessPoint("HomeNet", "a4:2b:b0:10:20:30", "[WPA2-PSK-CCMP][ESS]", -48));
        results.add(accessPoint("Cafe Free WiFi", "f0:9f:c2:11:22:33", "[ESS]", -71));
        shadowOf(context.getSystemService(WifiManager.class)).setScanResults(results);
    }

    private static ScanResult accessPoint(String ssid, String bssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    /**
     * The device's data a command needs: a contact "Ahmed", two installed apps with a launcher entry (WhatsApp, and
     * "SMS Saver", which asks for the internet and the SMS inbox) and a camera with a flash unit.
     */
    public static void deviceData(Context context) {
        ContactsProvider.add("Ahmed", "+20 100 123 4567");
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        install(context, "com.whatsapp", "WhatsApp", "android.permission.INTERNET", "android.permission.READ_CONTACTS");
        install(context, "com.example.smssaver", "SMS Saver", "android.permission.INTERNET", "android.permission.READ_SMS");
        CameraManager cameras = context.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", characteristics);
    }

    public static void install(Context context, String packageName, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = 0;
        shadowOf(context.getPackageManager()).installPackage(info);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = info.applicationInfo;
        activity.exported = true;
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(packageName, activity.name), filter);
    }
}
