/*
 * Launches one of two system screens from a stored context. Kind 0 opens the battery-optimization
 * exemption settings, and any other kind asks to make Bluetooth discoverable.
 */
package app.voice2;

import android.content.Context;
import android.content.Intent;

import app.network.NetworkError;
import app.network.NetworkHelper;

public final class SystemSettingsAction implements q5.a_2 {

    public final int kind;

    public final Context context;

    public SystemSettingsAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object b() {
        c5.u_2 unit = c5.u_2.a;
        Context context = this.context;
        switch (this.kind) {
            case 0:
                try {
                    // A failure to start the settings screen is swallowed and nothing is reported.
                    context.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS").addFlags(268435456));
                } catch (Exception ignored) {
                }
                return unit;
            default:
                try {
                    Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE");
                    // Requests discoverability for 300 seconds.
                    intent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 300);
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                } catch (Exception ignored) {
                    Context appContext = NetworkHelper.appContext;
                    // If the discoverable request cannot start, the failure is reported as
                    // NO_BLUETOOTH instead of being thrown.
                    NetworkHelper.report(NetworkError.NO_BLUETOOTH);
                }
                return unit;
        }
    }
}
