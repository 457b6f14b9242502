package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.voice.VoiceInteractionSession;
import android.service.voice.VoiceInteractionSessionService;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVoiceInteractionSession;
import org.robolectric.util.ReflectionHelpers;

/**
 * Android's part of the assistant role: when the user invokes the assistant, the system asks the app's voice
 * interaction session service for a new session, creates it and shows it (what Robolectric does not do by itself).
 */
public final class VoiceSessionHost {
    private VoiceSessionHost() {
    }

    /**
     * For a session service: a new session is made, created and shown, as the system does on an assist gesture. Returns
     * the activity intent the session started as the assistant (Android then starts it), else null.
     */
    public static Intent showSession(Service service) throws Exception {
        if (!(service instanceof VoiceInteractionSessionService)) {
            return null;
        }
        Method onNewSession = VoiceInteractionSessionService.class.getMethod("onNewSession", Bundle.class);
        VoiceInteractionSession session = (VoiceInteractionSession) onNewSession.invoke(service, new Bundle());
        ShadowVoiceInteractionSession shadow = shadowOf(session);
        shadow.create();
        // A session's hide goes through the system, which hides it once its show is done (not inside it).
        Object system = ReflectionHelpers.getField(session, "mSystemService");
        Class<?> systemType = Class.forName("com.android.internal.app.IVoiceInteractionManagerService");
        ReflectionHelpers.setField(session, "mSystemService", Proxy.newProxyInstance(systemType.getClassLoader(),
                new Class<?>[] {systemType}, (proxy, method, args) -> method.getName().equals("hideSessionFromSession")
                        ? new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(session, "doHide"))
                        : method.invoke(system, args)));
        System.out.println("-> voice interaction session " + session.getClass().getName() + " shown");
        // The system's show: doShow runs onPrepareShow, adds the window and calls onShow.
        Method doShow = VoiceInteractionSession.class.getDeclaredMethod("doShow", Bundle.class, int.class,
                Class.forName("com.android.internal.app.IVoiceInteractionSessionShowCallback"));
        doShow.setAccessible(true);
        doShow.invoke(session, new Bundle(), VoiceInteractionSession.SHOW_WITH_ASSIST, null);
        ShadowLooper.idleMainLooper();
        return shadow.getLastAssistantActivityIntent();
    }
}
