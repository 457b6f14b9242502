package app.assistant2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elraro.assistant.service.WakeWordService;

import m5.j_2;

/**
 * Counts started activities so the service can adjust listening. Other callbacks take no action on
 * the service.
 */
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        j_2.e("activity", activity);
    }

    public final void onActivityDestroyed(Activity activity) {
        j_2.e("activity", activity);
    }

    public final void onActivityPaused(Activity activity) {
        j_2.e("activity", activity);
    }

    public final void onActivityResumed(Activity activity) {
        j_2.e("activity", activity);
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        j_2.e("activity", activity);
        j_2.e("outState", bundle);
    }

    public final void onActivityStarted(Activity activity) {
        j_2.e("activity", activity);
        // The count is raised before updateListening so the service sees the new value.
        WakeWordService.activeListeners++;
        // If no service instance exists, the count still changes but nothing is notified.
        WakeWordService wakeWordService = WakeWordService.instance;
        if (wakeWordService != null) {
            WakeWordService.updateListening(wakeWordService);
        }
    }

    public final void onActivityStopped(Activity activity) {
        j_2.e("activity", activity);
        // Clamped at 0 so an unmatched stop cannot make the count negative.
        WakeWordService.activeListeners = Math.max(0, WakeWordService.activeListeners - 1);
        WakeWordService wakeWordService = WakeWordService.instance;
        if (wakeWordService != null) {
            WakeWordService.updateListening(wakeWordService);
        }
    }
}
