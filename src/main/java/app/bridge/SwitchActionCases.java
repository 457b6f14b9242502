// Cases 4, 6, 7 and 8 of SwitchAction moved here unchanged, out of the build: nothing built
// constructs them, and they need classes found nowhere in the build (app.speech.SpeechPlayer,
// app.account.AccountCallback, app.ai.ChatConfig/LicenseProvider, ChangedFlags, app.bluetooth.*).
package app.bridge;

import app.account.AccountCallback;
import app.ai.ChatConfig;
import app.ai.LicenseProvider;
import app.bluetooth.DeviceRef;
import app.bluetooth.NetworkError;
import app.bluetooth.NetworkHelper;
import app.speech.SpeechPlayer;

final class SwitchActionCases {
    /**
     * Each case casts obj to the type it needs and returns unitResult, and any other tag returns
     * null.
     */
    final Object invoke(int caseTag, Object obj, Object target) {
        switch (caseTag) {
            case 4:
                AccountCallback accountCallback = ((SpeechPlayer) obj).callback;
                // With no callback set, the TRUE result goes nowhere.
                if (accountCallback != null) {
                    accountCallback.onResult(Boolean.TRUE);
                }
                return unitResult;
            case 6:
                ChatConfig chatConfig = ChatConfig.INSTANCE;
                LicenseProvider licenseProvider = (LicenseProvider) obj;
                Intrinsics.checkNotNullParameter(licenseProvider, "provider");
                // The provider's enum name is stored under selected_provider, and save is called
                // right after.
                ChatConfig.putString("selected_provider", licenseProvider.name());
                ChatConfig.save();
                return unitResult;
            case 7:
                Boolean bool = Boolean.FALSE;
                // Invokes the given two-argument lambda with false and a ChangedFlags of 16.
                ChangedFlags changedFlags = new ChangedFlags(16);
                ((Function2) obj).invoke(bool, changedFlags);
                return unitResult;
            case 8:
                DeviceRef deviceRef = (DeviceRef) obj;
                Context context = NetworkHelper.appContext;
                String str = deviceRef.address;
                BluetoothAdapter adapter = NetworkHelper.getAdapter();
                // Without a Bluetooth adapter, only NO_BLUETOOTH is reported.
                if (adapter == null) {
                    NetworkHelper.report(NetworkError.NO_BLUETOOTH);
                } else {
                    try {
                        BluetoothDevice remoteDevice = adapter.getRemoteDevice(str);
                        if (adapter.isDiscovering()) {
                            // Discovery is cancelled before bonding, since a running scan slows
                            // Bluetooth connections.
                            adapter.cancelDiscovery();
                        }
                        // 12 is BluetoothDevice.BOND_BONDED, so an already paired device is
                        // reported and not bonded again. If createBond returns false, the request
                        // did not start and PAIR_FAILED is reported.
                        if (remoteDevice.getBondState() == 12) {
                            NetworkHelper.report(NetworkError.ALREADY_PAIRED);
                        } else if (remoteDevice.createBond()) {
                            NetworkHelper.report(NetworkError.PAIR_STARTED);
                        } else {
                            NetworkHelper.report(NetworkError.PAIR_FAILED);
                        }
                    } catch (SecurityException unused) {
                        NetworkHelper.report(NetworkError.PERMISSION_DENIED);
                    } catch (IllegalArgumentException unused2) {
                        NetworkHelper.report(NetworkError.PAIR_FAILED);
                    }
                }
                return unitResult;
        }
        return null;
    }
}
