package app.voice2;

import android.content.Context;
import android.content.Intent;

import app.assistant.ui.AssistantUtils;
import app.live.LiveServiceState;
import com.elraro.assistant.service.LiveBackgroundService;
import com.elraro.assistant.service.WakeWordService;

import java.util.List;

/**
 * Kind 0 takes a Context target: a true flag stops the live background service and a false flag
 * starts it. Any other kind takes a state target and sets the busy message, with the flag choosing
 * the Arabic text.
 */
public final class ServiceToggleAction implements q5.a_2 {

    public final int kind;

    public final Object target;

    public final boolean flag;

    public ServiceToggleAction(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object b() {
        c5.u_2 unit = c5.u_2.a;
        Object target = this.target;
        boolean flag = this.flag;
        int kind = this.kind;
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
            default:
                ((s0.U_2) target).setValue(flag ? "انتظر حتى ينتهي الطلب الحالي" : "Please wait until the current request finishes");
                return unit;
        }
    }
}
