// Stand-in for androidx.core:core (ServiceCompat): called members only.
package androidx.core.app;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

public final class ServiceCompat {
    private ServiceCompat() {
    }

    /** Enters the foreground; the service type is passed on from Q on, as the platform accepts it there. */
    public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, foregroundServiceType);
        } else {
            service.startForeground(id, notification);
        }
    }
}
