/*
 * Switches one component of this app on or off through PackageManager. It skips the write when the
 * current setting already matches the request. Any exception is caught and reported through the
 * debug log rather than thrown.
 */
package app.work;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

public abstract class ComponentEnabler {
    public static final String TAG = androidx.work.r_2.f("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class cls, boolean enabled) {
        String status = "disabled";
        String tag = TAG;
        try {
            String name = cls.getName();
            int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
            boolean isEnabled = true;
            // Only a setting of exactly 1 counts as enabled; every other value, 0 included, is
            // treated as disabled. So a request to enable a component that reports 0 still writes
            // the setting.
            if (componentEnabledSetting != 1) {
                isEnabled = false;
            }
            if (enabled == isEnabled) {
                androidx.work.r_2.d().a(tag, "Skipping component enablement for " + cls.getName());
                return;
            }
            // After a write the stored value is 1 or 2, so a repeat call with the same flag takes
            // the skip path above.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            androidx.work.r_2 logger = androidx.work.r_2.d();
            StringBuilder sb = new StringBuilder();
            sb.append(cls.getName());
            sb.append(" ");
            if (enabled) {
                status = "enabled";
            }
            sb.append(status);
            logger.a(tag, sb.toString());
        } catch (Exception e) {
            androidx.work.r_2 logger = androidx.work.r_2.d();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(cls.getName());
            sb2.append("could not be ");
            if (enabled) {
                status = "enabled";
            }
            sb2.append(status);
            // only logged at debug level or finer
            if (logger.a <= 3) {
                Log.d(tag, sb2.toString(), e);
            }
        }
    }
}
