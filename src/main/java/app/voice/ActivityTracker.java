/*
 * Counts started activities in WakeWordService's shared suspendCount, adding one on each start and
 * removing one on each stop, then asks the live service instance, if any, to re-check whether it
 * should listen. The count only tracks visible activities if this is registered as the
 * application's lifecycle callbacks; the other callbacks do nothing.
 */
package app.voice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elraro.assistant.service.WakeWordService;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        int count = WakeWordService.suspendCount;
        WakeWordService.suspendCount = count + 1;
        WakeWordService instance = WakeWordService.instance;
        if (instance != null) {
            WakeWordService.updateListening(instance);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so a stop with no matching start can never make the count negative.
        WakeWordService.suspendCount = Math.max(0, WakeWordService.suspendCount - 1);
        WakeWordService instance = WakeWordService.instance;
        if (instance != null) {
            WakeWordService.updateListening(instance);
        }
    }
}
