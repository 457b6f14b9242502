/*
 * Counts started activities into WakeWordService.suspendCount and, after each start or stop, asks
 * the running service to re-evaluate whether it should listen. The other lifecycle callbacks only
 * check their arguments for null and change no state. The tracker holds no state of its own; the
 * count lives in a static field of the service, so it keeps counting even while no service
 * instance exists.
 */
package app.assistant2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elraro.assistant.service.WakeWordService;

import kotlin.jvm.internal.Intrinsics;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The count is raised before updateListening so the service sees the new value when it
        // decides.
        WakeWordService.suspendCount++;
        WakeWordService wakeWordService = WakeWordService.instance;
        // With no live service the count is still kept, and nothing else happens.
        if (wakeWordService != null) {
            WakeWordService.updateListening(wakeWordService);
        }
    }

    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Clamped at zero, so a stop with no counted start cannot drive the count negative.
        WakeWordService.suspendCount = Math.max(0, WakeWordService.suspendCount - 1);
        WakeWordService wakeWordService = WakeWordService.instance;
        if (wakeWordService != null) {
            WakeWordService.updateListening(wakeWordService);
        }
    }
}
