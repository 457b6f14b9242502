/*
 * Holds app-wide Bluetooth and Wi-Fi state in static MutableStateFlows, each exposed read-only
 * through a paired StateFlow for observers. For Bluetooth, startDiscovery cuts the devices map
 * down to bonded entries, reloads the bonded devices, registers ScanReceiver and starts adapter
 * discovery. The receiver then merges found devices and bond changes into the same map, and
 * publishDevices pushes a sorted copy to deviceList. For Wi-Fi, startScan requests a scan,
 * publishScanResults reduces the results to one WifiNet per SSID, and connect joins a chosen
 * network. Every system service comes from the static context, and user-facing outcomes are
 * reported through notice.
 */
package app.network;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.core.content.ContextCompat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public abstract class NetScanner {
    /**
     * Source of every system service lookup here. While it is null, getBluetoothAdapter and
     * getWifiManager return null and registerReceiver does nothing, so it must be assigned before
     * scanning or connecting.
     */
    public static Context context;
    /**
     * Volatile, so a write made on another thread is seen by publishScanResults. While this and
     * currentSsid are both non-null, publishScanResults keeps currentSsid instead of refreshing
     * it. disconnect clears it.
     */
    public static volatile Network boundNetwork;
    /**
     * Name of the joined network, or null. publishScanResults and disconnect refresh it from
     * getCurrentSsid, and the pre-API-29 connect path sets it directly.
     */
    public static final MutableStateFlow currentSsid;
    public static final StateFlow currentSsidState;
    /**
     * Sorted snapshot of the devices map values, replaced as a whole by publishDevices.
     */
    public static final MutableStateFlow deviceList;
    public static final StateFlow deviceListState;
    /**
     * Set from the result of startDiscovery. It is reset to false by ACTION_DISCOVERY_FINISHED in
     * ScanReceiver or by a SecurityException when discovery starts.
     */
    public static final MutableStateFlow discovering;
    public static final StateFlow discoveringState;
    /**
     * Callback of the network request that connect made on API 29+, kept so disconnect can
     * unregister it. It is null when no request is held.
     */
    public static ConnectivityCallback networkCallback;
    /**
     * Latest ConnectionState to show, or null. Because it is a StateFlow, posting the same state
     * twice in a row does not notify collectors a second time.
     */
    public static final MutableStateFlow notice;
    public static final StateFlow noticeState;
    /**
     * Set once registerReceiver has registered and never cleared here, so the receiver is
     * registered at most once per process.
     */
    public static boolean receiverRegistered;
    public static final ScanReceiver receiver;
    /**
     * Posted on handler with a delay by startScan, and removed by startScan and by ScanReceiver
     * when results arrive.
     */
    public static final TaskRunnable scanTimeout;
    /**
     * One WifiNet per SSID, the strongest access point of each, in the order publishScanResults
     * sorts them.
     */
    public static final MutableStateFlow wifiScanResults;
    public static final StateFlow wifiScanResultsState;
    /**
     * Set to true by startScan and cleared when ScanReceiver sees the results broadcast. A refused
     * scan clears it at once.
     */
    public static final MutableStateFlow wifiScanning;
    public static final StateFlow wifiScanningState;
    /**
     * Handler on the main looper, so scanTimeout and the network request callbacks run on the main
     * thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by Bluetooth address, so each device has one entry, replaced whole on every update.
     * loadBondedDevices, startDiscovery and ScanReceiver write it, and as a plain LinkedHashMap it
     * is not synchronized.
     */
    public static final LinkedHashMap devices = new LinkedHashMap<>();

    /**
     * Returns the adapter through BluetoothManager, or null when context is unset or the service
     * is missing. instanceof is false for null, so a null service needs no separate check.
     */
    public static BluetoothAdapter getBluetoothAdapter() {
        Context context = NetScanner.context;
        final Object systemService;
        if (context != null) {
            systemService = context.getSystemService(Context.BLUETOOTH_SERVICE);
        } else {
            systemService = null;
        }
        final BluetoothManager bluetoothManager;
        if (systemService instanceof BluetoothManager) {
            bluetoothManager = (BluetoothManager) systemService;
        } else {
            bluetoothManager = null;
        }
        if (bluetoothManager != null) {
            return bluetoothManager.getAdapter();
        }
        return null;
    }

    /**
     * Same null-tolerant lookup as getBluetoothAdapter. Every Wi-Fi method here treats a null
     * result as no Wi-Fi.
     */
    public static WifiManager getWifiManager() {
        Context context = NetScanner.context;
        final Object systemService;
        if (context != null) {
            systemService = context.getSystemService(Context.WIFI_SERVICE);
        } else {
            systemService = null;
        }
        if (systemService instanceof WifiManager) {
            return (WifiManager) systemService;
        }
        return null;
    }

    /**
     * Does nothing without a context or when already registered, so startDiscovery can call it on
     * every scan. One filter carries both the Bluetooth and the Wi-Fi actions handled by
     * ScanReceiver.
     */
    public static void registerReceiver() {
        Context context = NetScanner.context;
        if (context == null || receiverRegistered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // Exported: the Bluetooth broadcasts come from the Bluetooth process, not from the system's own uid (a receiver
        // that is not exported takes broadcasts from its app and the system alone); all four actions are protected.
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
        receiverRegistered = true;
    }

    /**
     * Merges the adapter's bonded devices into devices, marking each as bonded and not bonding. It
     * keeps the earlier name when getName is null or refused, and it keeps the earlier RSSI. A
     * SecurityException from getBondedDevices skips the merge, but the list is still published,
     * which also pushes any pruning startDiscovery did.
     */
    public static void loadBondedDevices() {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        try {
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            if (bondedDevices != null) {
                for (BluetoothDevice bluetoothDevice : bondedDevices) {
                    final LinkedHashMap linkedHashMap = devices;
                    final BtDevice btDevice = (BtDevice) linkedHashMap.get(bluetoothDevice.getAddress());
                    final String address = bluetoothDevice.getAddress();
                    // Throws NullPointerException for a device with no address rather than storing
                    // a null key.
                    Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                    String bluetoothDeviceName = null;
                    try {
                        // getName can throw SecurityException when Bluetooth permission is
                        // missing. The name then falls back to the earlier entry, or null.
                        bluetoothDeviceName = bluetoothDevice.getName();
                    } catch (SecurityException ex) {
                    }
                    if (bluetoothDeviceName == null) {
                        if (btDevice != null) {
                            bluetoothDeviceName = btDevice.name;
                        } else {
                            bluetoothDeviceName = null;
                        }
                    }
                    Integer rssi;
                    if (btDevice != null) {
                        rssi = btDevice.rssi;
                    } else {
                        rssi = null;
                    }
                    linkedHashMap.put(bluetoothDevice.getAddress(), new BtDevice(address, bluetoothDeviceName, true, false, rssi));
                }
            }
        } catch (SecurityException e) {
        }
        NetScanner.publishDevices();
    }

    /**
     * Sorts a copy of the map values and publishes it. sortedWith returns a new list, so the flow
     * never holds the live values view and later map edits do not leak into it. Collectors see a
     * change only when the new list differs by equals from the current one.
     */
    public static void publishDevices() {
        final Collection values = devices.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        final Iterable iterable = (Iterable) values;
        final SortComparator ordering = new SortComparator(0);
        final List sorted = CollectionsKt.sortedWith(iterable, new CompositeComparator(0, ordering));
        deviceList.setValue(sorted);
    }

    /**
     * checkNotNullParameter throws on null, so a notice is cleared by writing null to notice
     * directly, as startDiscovery does.
     */
    public static void postNotice(final ConnectionState uiState) {
        Intrinsics.checkNotNullParameter(uiState, "notice");
        NetScanner.notice.setValue(uiState);
    }

    /**
     * Reads the latest scan results, drops blank SSIDs, classifies security, keeps the strongest
     * access point per SSID and publishes the result sorted. It then refreshes currentSsid unless
     * a bound network is held with a known SSID. Without a WifiManager nothing is published. A
     * SecurityException from getScanResults publishes an empty list.
     */
    public static void publishScanResults() {
        Iterable results = CollectionsKt.emptyList();
        final WifiManager wifiManager = getWifiManager();
        if (wifiManager != null) {
            try {
                Iterable scanResults = wifiManager.getScanResults();
                if (scanResults != null) {
                    results = scanResults;
                }
            } catch (SecurityException e) {
            }
            final ArrayList list = new ArrayList<>();
            for (Object item : results) {
                final ScanResult scanResult = (ScanResult) item;
                final String ssid = scanResult.SSID;
                String s;
                if (ssid == null) {
                    s = "";
                } else {
                    s = ssid;
                }
                // Strips whitespace, then quote characters, from both ends: " \"Cafe\" " becomes
                // "Cafe". An SSID made only of quotes or spaces becomes empty and is dropped
                // below.
                final String trimChar = StringsKt.trim(StringsKt.trim((CharSequence) s).toString(), '"');
                WifiNet wifiNet = null;
                if (trimChar.length() != 0) {
                    final String capabilities = scanResult.capabilities;
                    String charSequence;
                    if (capabilities == null) {
                        charSequence = "";
                    } else {
                        charSequence = capabilities;
                    }
                    WifiSecurity wifiSecurity;
                    // Case-sensitive substring checks, applied in this order: SAE without PSK is
                    // WPA3, and any PSK is WPA2, so a mixed "[RSN-PSK+SAE-CCMP]" counts as WPA2.
                    // No WEP and no EAP is OPEN, and anything else is OTHER, which connect
                    // refuses.
                    if (StringsKt.contains(charSequence, "SAE", false) && !StringsKt.contains(charSequence, "PSK", false)) {
                        wifiSecurity = WifiSecurity.WPA3;
                    }
                    else if (StringsKt.contains(charSequence, "PSK", false)) {
                        wifiSecurity = WifiSecurity.WPA2;
                    }
                    else if (!StringsKt.contains(charSequence, "WEP", false) && !StringsKt.contains(charSequence, "EAP", false)) {
                        wifiSecurity = WifiSecurity.OPEN;
                    }
                    else {
                        wifiSecurity = WifiSecurity.OTHER;
                    }
                    // level is the ScanResult signal level in dBm, passed through unchanged.
                    wifiNet = new WifiNet(trimChar, scanResult.level, wifiSecurity);
                }
                if (wifiNet != null) {
                    list.add(wifiNet);
                }
            }
            // Group the access points by SSID
            final LinkedHashMap bySsid = new LinkedHashMap<>();
            for (Object o : list) {
                final String key = ((WifiNet) o).ssid;
                Object group = bySsid.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    bySsid.put(key, group);
                }
                ((List) group).add(o);
            }
            // Keep only the strongest access point of each SSID
            final ArrayList list2 = new ArrayList<>();
            for (List list3 : (Iterable<List>) bySsid.values()) {
                final Iterator iterator2 = list3.iterator();
                Object obj;
                if (!iterator2.hasNext()) {
                    obj = null;
                } else {
                    obj = iterator2.next();
                    if (iterator2.hasNext()) {
                        int level = ((WifiNet) obj).level;
                        do {
                            final Object obj2 = iterator2.next();
                            final int level2 = ((WifiNet) obj2).level;
                            // Strict comparison, so on a tie the first access point seen wins. For
                            // levels -70, -45, -45 the second one is kept.
                            if (level < level2) {
                                obj = obj2;
                                level = level2;
                            }
                        } while (iterator2.hasNext());
                    }
                }
                final WifiNet strongest = (WifiNet) obj;
                if (strongest != null) {
                    list2.add(strongest);
                }
            }
            final List sorted = CollectionsKt.sortedWith(list2, new SortComparator(1));
            wifiScanResults.setValue(sorted);
            final MutableStateFlow currentSsid = NetScanner.currentSsid;
            // Returning here skips only the SSID refresh, because the results are already
            // published. With a bound network the known SSID is left as is; otherwise it is reread
            // from the connection info.
            if (currentSsid.getValue() != null && NetScanner.boundNetwork != null) {
                return;
            }
            currentSsid.setValue(getCurrentSsid());
        }
    }

    /**
     * Security OTHER is refused before either path. On API 29+ it drops any earlier request,
     * builds a WifiNetworkSpecifier and requests that network, with the outcome delivered to
     * ConnectivityCallback. Below API 29 it adds a WifiConfiguration and switches to it. password
     * must be non-null even for open networks.
     */
    public static void connect(final WifiNet wifiNet, final String password) {
        Intrinsics.checkNotNullParameter(wifiNet, "net");
        Intrinsics.checkNotNullParameter(password, "password");
        final WifiSecurity security = wifiNet.security;
        if (security == WifiSecurity.OTHER) {
            NetScanner.postNotice(ConnectionState.WIFI_UNSUPPORTED);
            return;
        }
        final String ssid = wifiNet.ssid;
        if (Build.VERSION.SDK_INT >= 29) {
            final Context context = NetScanner.context;
            final Object systemService;
            if (context != null) {
                systemService = context.getSystemService("connectivity");
            }
            else {
                systemService = null;
            }
            ConnectivityManager connectivityManager;
            if (systemService instanceof ConnectivityManager) {
                connectivityManager = (ConnectivityManager)systemService;
            }
            else {
                connectivityManager = null;
            }
            if (connectivityManager == null) {
                NetScanner.postNotice(ConnectionState.WIFI_FAILED);
                return;
            }
            // Unregisters and clears any earlier callback first, so only one request is held at a
            // time and a new request replaces the old one.
            disconnect();
            NetworkRequest networkRequest;
            try {
                WifiSpecifiers.noop();
                final WifiNetworkSpecifier.Builder setSsid = WifiSpecifiers.newWifiNetworkSpecifierBuilder().setSsid(ssid);
                Intrinsics.checkNotNullExpressionValue(setSsid, "setSsid(...)");
                // Ordinals 1 and 2 add a WPA2 or WPA3 passphrase. Any other ordinal leaves the
                // specifier with the SSID alone.
                switch (security.ordinal()) {
                    case 1: {
                        // The builder setters change the builder in place and return it, so
                        // building setSsid below includes the passphrase even though the returned
                        // value is not used.
                        final WifiNetworkSpecifier.Builder setWpa2Passphrase = setSsid.setWpa2Passphrase(password);
                        Intrinsics.checkNotNullExpressionValue(setWpa2Passphrase, "setWpa2Passphrase(...)");
                        break;
                    }
                    case 2: {
                        final WifiNetworkSpecifier.Builder setWpa3Passphrase = setSsid.setWpa3Passphrase(password);
                        Intrinsics.checkNotNullExpressionValue(setWpa3Passphrase, "setWpa3Passphrase(...)");
                        break;
                    }
                    default:
                        break;
                }
                // Wi-Fi transport; the network is not required to provide internet access
                networkRequest = new NetworkRequest.Builder().addTransportType(1).removeCapability(12)
                        .setNetworkSpecifier(setSsid.build()).build();
            }
            catch (IllegalArgumentException ex) {
                // The specifier builder throws IllegalArgumentException for a passphrase it
                // rejects, and this is reported as a bad password rather than a general failure.
                NetScanner.postNotice(ConnectionState.WIFI_BAD_PASSWORD);
                return;
            }
            // Stored before the request so disconnect can unregister it even while it is still
            // pending. The catch below clears it if the request never registers.
            final ConnectivityCallback connectivityCallback = NetScanner.networkCallback = new ConnectivityCallback(0, wifiNet);
            NetScanner.postNotice(ConnectionState.WIFI_CONNECTING);
            try {
                // Callbacks are delivered through the main-thread handler. 30000 is the request
                // timeout in milliseconds, after which the system gives up on the request.
                connectivityManager.requestNetwork(networkRequest, connectivityCallback, NetScanner.handler, 30000);
                return;
            }
            catch (Exception ex) {
                NetScanner.networkCallback = null;
                NetScanner.postNotice(ConnectionState.WIFI_FAILED);
                return;
            }
        }
        final WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            NetScanner.postNotice(ConnectionState.WIFI_FAILED);
            return;
        }
        final WifiConfiguration configuration = new WifiConfiguration();
        // WifiConfiguration takes a plain-text SSID and passphrase wrapped in double quotes, so
        // "Home" is stored as "\"Home\"".
        configuration.SSID = "\"" + ssid + "\"";
        if (security == WifiSecurity.OPEN) {
            // Open networks get a key-management flag and no passphrase. Every other security
            // class, WPA3 included, is sent as a pre-shared key.
            configuration.allowedKeyManagement.set(0);
        } else {
            configuration.preSharedKey = "\"" + password + "\"";
        }
        // addNetwork returns -1 when the system rejects the configuration.
        final int networkId = wifiManager.addNetwork(configuration);
        if (networkId == -1) {
            NetScanner.postNotice(ConnectionState.WIFI_FAILED);
            return;
        }
        // Drops the current association first. enableNetwork with true then disables the other
        // saved networks, so reconnect picks the new one.
        wifiManager.disconnect();
        if (wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect()) {
            // Set as soon as the switch is accepted, before the connection is actually up.
            NetScanner.currentSsid.setValue(ssid);
            NetScanner.postNotice(ConnectionState.WIFI_CONNECTING);
            return;
        }
        NetScanner.postNotice(ConnectionState.WIFI_FAILED);
    }

    /**
     * Begins a fresh Bluetooth discovery after checking for an adapter and, below API 31, that
     * location is on. registerReceiver runs before discovery starts, so ScanReceiver is listening
     * when the first ACTION_FOUND arrives.
     */
    public static void startDiscovery() {
        final MutableStateFlow discovering = NetScanner.discovering;
        final BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            NetScanner.postNotice(ConnectionState.NO_BLUETOOTH);
            return;
        }
        if (Build.VERSION.SDK_INT < 31 && !isLocationEnabled()) {
            NetScanner.postNotice(ConnectionState.LOCATION_OFF);
            return;
        }
        // Clears any previous notice directly, since postNotice rejects null.
        NetScanner.notice.setValue(null);
        registerReceiver();
        final Collection values = NetScanner.devices.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        final Iterator iterator = ((Iterable) values).iterator();
        // Drop everything except bonded devices before a new scan
        while (iterator.hasNext()) {
            final BtDevice btDevice = (BtDevice) iterator.next();
            Intrinsics.checkNotNullParameter(btDevice, "it");
            if (!btDevice.bonded) {
                // Removing through the values iterator deletes the entry from the map itself.
                iterator.remove();
            }
        }
        // Reloading afterwards refreshes the bonded entries and publishes the pruned list before
        // any new device is found.
        loadBondedDevices();
        try {
            // Cancels a discovery that is still running so startDiscovery begins a new pass.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            final boolean startDiscovery = bluetoothAdapter.startDiscovery();
            discovering.setValue(Boolean.valueOf(startDiscovery));
            if (!startDiscovery) {
                NetScanner.postNotice(ConnectionState.BT_SCAN_FAILED);
            }
        }
        catch (SecurityException ex) {
            // A missing scan permission ends the attempt with discovering set to false.
            discovering.setValue(Boolean.FALSE);
            NetScanner.postNotice(ConnectionState.PERMISSION_DENIED);
        }
    }

    /**
     * Reads the SSID of the current connection, strips the surrounding quotes, and returns null
     * when it is missing, empty or the "<unknown ssid>" placeholder Android reports when the SSID
     * is not available to the app. For example, "\"Office\"" gives "Office". A SecurityException
     * or a missing WifiManager also gives null.
     */
    public static String getCurrentSsid() {
        String currentSsid = null;
        WifiInfo wifiInfo;
        try {
            final WifiManager wifiManager = getWifiManager();
            if (wifiManager != null) {
                wifiInfo = wifiManager.getConnectionInfo();
            } else {
                wifiInfo = null;
            }
        }
        catch (SecurityException ex) {
            wifiInfo = null;
        }
        if (wifiInfo != null) {
            final String ssid = wifiInfo.getSSID();
            if (ssid != null) {
                final String str = StringsKt.trim(ssid, '"');
                if (str != null && str.length() != 0 && !str.equals("<unknown ssid>")) {
                    currentSsid = str;
                }
            }
        }
        return currentSsid;
    }

    /**
     * Returns true when no context or LocationManager is available, so only a definite "off"
     * blocks scanning. API 28+ asks the manager directly. Older versions count location as on when
     * either the network or the GPS provider is enabled.
     */
    public static boolean isLocationEnabled() {
        final Context context = NetScanner.context;
        LocationManager locationManager = null;
        Object systemService;
        if (context != null) {
            systemService = context.getSystemService("location");
        }
        else {
            systemService = null;
        }
        if (systemService instanceof LocationManager) {
            locationManager = (LocationManager)systemService;
        }
        if (locationManager != null) {
                        if (Build.VERSION.SDK_INT >= 28) {
                return locationManager.isLocationEnabled();
            }
            if (!locationManager.isProviderEnabled("network") && !locationManager.isProviderEnabled("gps")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Releases the network request held by connect, then clears the callback and bound network and
     * rereads currentSsid. unregisterNetworkCallback throws IllegalArgumentException for a
     * callback that is not registered, and that is ignored, so repeated calls are harmless.
     */
    public static void disconnect() {
        final ConnectivityCallback networkCallback = NetScanner.networkCallback;
        if (networkCallback != null) {
            try {
                final Context context = NetScanner.context;
                final Object systemService;
                if (context != null) {
                    systemService = context.getSystemService("connectivity");
                }
                else {
                    systemService = null;
                }
                ConnectivityManager connectivityManager;
                if (systemService instanceof ConnectivityManager) {
                    connectivityManager = (ConnectivityManager)systemService;
                }
                else {
                    connectivityManager = null;
                }
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            }
            catch (IllegalArgumentException ex) {}
        }
        NetScanner.networkCallback = null;
        NetScanner.boundNetwork = null;
        NetScanner.currentSsid.setValue(getCurrentSsid());
    }

    /**
     * True only when every permission from getRequiredPermissions is granted. It returns at the
     * first one whose check is not 0 (PackageManager.PERMISSION_GRANTED).
     */
    public static boolean hasPermissions(final Context context, final boolean advertise) {
        Intrinsics.checkNotNullParameter(context, "context");
        final String[] requiredPermissions = getRequiredPermissions(advertise);
        for (int length = requiredPermissions.length, i = 0; i < length; ++i) {
            if (ContextCompat.checkSelfPermission(context, requiredPermissions[i]) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * On API 34 without advertise this gives BLUETOOTH_SCAN, BLUETOOTH_CONNECT and
     * NEARBY_WIFI_DEVICES. On API 31 or 32 it gives the two Bluetooth permissions plus
     * ACCESS_FINE_LOCATION, and on API 30 only ACCESS_FINE_LOCATION.
     */
    public static String[] getRequiredPermissions(final boolean advertise) {
        final ArrayList list = new ArrayList<>();
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 31) {
            list.add("android.permission.BLUETOOTH_SCAN");
            list.add("android.permission.BLUETOOTH_CONNECT");
            if (advertise) {
                list.add("android.permission.BLUETOOTH_ADVERTISE");
            }
        }
        if (sdkInt >= 33) {
            list.add("android.permission.NEARBY_WIFI_DEVICES");
        } else {
            list.add("android.permission.ACCESS_FINE_LOCATION");
        }
        return (String[]) list.toArray(new String[0]);
    }

    /**
     * Starts a Wi-Fi scan (the sheet's Wi-Fi card). Reported in this order: no WifiManager, Wi-Fi off, then location
     * off below API 33. A scan the system accepts sets wifiScanning until SCAN_RESULTS_AVAILABLE_ACTION arrives (the
     * receiver) or the 12 s scanTimeout runs; a refused one (Android throttles scans) publishes the last results.
     */
    public static void startScan() {
        final WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            NetScanner.postNotice(ConnectionState.NO_WIFI);
        } else if (!wifiManager.isWifiEnabled()) {
            NetScanner.postNotice(ConnectionState.WIFI_OFF);
        } else if (Build.VERSION.SDK_INT < 33 && !isLocationEnabled()) {
            NetScanner.postNotice(ConnectionState.LOCATION_OFF);
        } else {
            wifiScanning.setValue(Boolean.TRUE);
            // Drops a timeout left from an earlier scan, so at most one is pending. wifiScanning
            // is set first, so observers see the scan before any result can arrive.
            handler.removeCallbacks(scanTimeout);
            if (wifiManager.startScan()) {
                handler.postDelayed(scanTimeout, 12000L);
            } else {
                // A refused scan ends at once and shows the results the system already holds.
                wifiScanning.setValue(Boolean.FALSE);
                publishScanResults();
                NetScanner.postNotice(ConnectionState.WIFI_THROTTLED);
            }
        }
    }

    static {
        // Both list flows start from the same empty list, the two boolean flows start false, and
        // currentSsid and notice start null.
        final List instance = CollectionsKt.emptyList();
        deviceList = StateFlowKt.MutableStateFlow(instance);
        deviceListState = FlowKt.asStateFlow(NetScanner.deviceList);
        wifiScanResults = StateFlowKt.MutableStateFlow(instance);
        wifiScanResultsState = FlowKt.asStateFlow(NetScanner.wifiScanResults);
        final Boolean false1 = Boolean.FALSE;
        discovering = StateFlowKt.MutableStateFlow(false1);
        discoveringState = FlowKt.asStateFlow(NetScanner.discovering);
        wifiScanning = StateFlowKt.MutableStateFlow(false1);
        wifiScanningState = FlowKt.asStateFlow(NetScanner.wifiScanning);
        currentSsid = StateFlowKt.MutableStateFlow(null);
        currentSsidState = FlowKt.asStateFlow(NetScanner.currentSsid);
        notice = StateFlowKt.MutableStateFlow(null);
        noticeState = FlowKt.asStateFlow(NetScanner.notice);
        // A single receiver instance, so registerReceiver always registers the same object.
        receiver = new ScanReceiver();
        scanTimeout = new TaskRunnable(0);
    }
}
