// Kind 0 of ServiceToggleAction moved here unchanged, out of the build: nothing in the tree constructs it (BuildScreenKt
// constructs kind 1), and it needs app.live.LiveServiceState and LiveBackgroundService, which are not in the build.
package app.voice2;

import android.content.Context;
import android.content.Intent;

import app.assistant.ui.AssistantUtils;
import app.live.LiveServiceState;
import com.elraro.assistant.service.LiveBackgroundService;
import com.elraro.assistant.service.WakeWordService;

import java.util.List;

final class ServiceToggleActionCases {
    final Object b(int kind, Object target, boolean flag) {
        c5.u_2 unit = c5.u_2.a;
        switch (kind) {
            case 0:
                Context context = (Context) target;
                if (flag) {
                    P6.M_2 liveState = LiveServiceState.state;
                    r5.j_2.e("context", context);
                    Context applicationContext = context.getApplicationContext();
                    try {
                        // A failed stop is swallowed, so the toggle never throws.
                        applicationContext.stopService(new Intent(applicationContext, LiveBackgroundService.class));
                    } catch (Exception ignored) {
                    }
                } else {
                    P6.M_2 liveState = LiveServiceState.state;
                    r5.j_2.e("context", context);
                    Context applicationContext = context.getApplicationContext();
                    List list = WakeWordService.wakePhrases;
                    r5.j_2.b(applicationContext);
                    // The service starts only when this check allows it. Otherwise nothing happens
                    // and no error reaches the caller.
                    if (AssistantUtils.canStartForegroundService(applicationContext)) {
                        try {
                            // Start failures are swallowed as well, so the caller can't tell
                            // whether the service is running.
                            applicationContext.startForegroundService(new Intent(applicationContext, LiveBackgroundService.class));
                        } catch (Exception ignored) {
                        }
                    }
                }
                return unit;
        }
        return null;
    }
}
