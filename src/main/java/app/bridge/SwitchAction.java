package app.bridge;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.elraro.assistant.AppBuilderActivity;
import com.elraro.assistant.LiveVisionActivity;
import com.elraro.assistant.service.WakeWordService;

import java.util.List;

import app.account.AccountCallback;
import app.ai.ChatConfig;
import app.ai.LicenseProvider;
import app.bluetooth.DeviceRef;
import app.bluetooth.NetworkError;
import app.bluetooth.NetworkHelper;
import app.speech.SpeechPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

/**
 * kind chooses the action on target. Kinds 5, 9 and the default return a value made from target;
 * all other kinds return the unit value.
 */
public final class SwitchAction implements Function0 {

    public final int kind;

    public final Object target;

    public SwitchAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Unit unitResult = Unit.INSTANCE;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((AppBuilderActivity) obj).finish();
                return unitResult;
            case 1:
                ((LiveVisionActivity) obj).finish();
                return unitResult;
            case 2:
                JobKt.cancel(((CoroutineScope) obj).getCoroutineContext(), null);
                return unitResult;
            case 3:
                WakeWordService wakeWordService = (WakeWordService) obj;
                // The session is cleared first, so startListening runs with no hands-free session
                // set.
                wakeWordService.handsFreeSession = null;
                wakeWordService.startListening();
                return unitResult;
            case 4:
                AccountCallback accountCallback = ((SpeechPlayer) obj).callback;
                if (accountCallback != null) {
                    // With no callback registered this kind does nothing.
                    accountCallback.onResult(Boolean.TRUE);
                }
                return unitResult;
            case 5:
                return obj;
            case 6:
                ChatConfig chatConfig = ChatConfig.INSTANCE;
                LicenseProvider licenseProvider = (LicenseProvider) obj;
                Intrinsics.checkNotNullParameter(licenseProvider, "provider");
                // The provider is saved by name(), so renaming a constant changes what is stored
                // and read back.
                ChatConfig.putString("selected_provider", licenseProvider.name());
                ChatConfig.save();
                return unitResult;
            case 7:
                Boolean bool = Boolean.FALSE;
                ChangedFlags changedFlags = new ChangedFlags(16);
                ((Function2) obj).invoke(bool, changedFlags);
                return unitResult;
            case 8:
                DeviceRef deviceRef = (DeviceRef) obj;
                Context context = NetworkHelper.appContext;
                String str = deviceRef.address;
                BluetoothAdapter adapter = NetworkHelper.getAdapter();
                if (adapter == null) {
                    NetworkHelper.report(NetworkError.NO_BLUETOOTH);
                } else {
                    try {
                        BluetoothDevice remoteDevice = adapter.getRemoteDevice(str);
                        // Discovery is cancelled before bonding because an active scan interferes
                        // with connecting to a device.
                        if (adapter.isDiscovering()) {
                            adapter.cancelDiscovery();
                        }
                        // 12 is BluetoothDevice.BOND_BONDED.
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
            case 9:
                return ArrayIteratorKt.iterator((Object[]) obj);
            // Every kind above 9 treats target as a List and returns its iterator.
            default:
                return ((List) obj).iterator();
        }
    }
}
