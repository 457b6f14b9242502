package example;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * With -Dfollow=true, Android's part after each step: the activities and services of this app that the app started
 * are started (an activity comes to the front and takes the next steps; a started service gets its start command,
 * the same instance each time until it stops itself), the screen capture consent an activity asks for is granted
 * (the user taps "Start now"), and a finished activity gives the front back to the one below it.
 */
public final class Follow {
    private final Application app;
    /** Every activity and service intent the app started, in order. */
    public final List<Intent> started = new ArrayList<>();
    private final List<Intent> activities = new ArrayList<>();
    private final List<Intent> services = new ArrayList<>();
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    private final Map<Class<?>, ServiceController<? extends Service>> running = new HashMap<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private int startId;

    public Follow(Application app) {
        this.app = app;
    }

    /** An activity or service the app started (as printed). */
    void seen(Intent intent, boolean service) {
        started.add(intent);
        (service ? services : activities).add(intent);
    }

    /** The controller of the activity the start began with. */
    public void began(ActivityController<? extends Activity> controller) {
        controllers.put(controller.get(), controller);
    }

    /**
     * Android ends the app: every activity and service that runs is destroyed. One that throws (Compose's intermittent
     * "LayoutNode ... not found in RectList" as its scene closes) does not keep the others running into the next test;
     * the first error is thrown once all are ended.
     */
    public void finishAll() {
        RuntimeException first = null;
        for (ActivityController<? extends Activity> controller : controllers.values()) {
            try {
                if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                if (first == null) first = e;
            }
        }
        controllers.clear();
        below.clear();
        for (ServiceController<? extends Service> controller : running.values()) {
            try {
                controller.destroy();
            } catch (RuntimeException e) {
                if (first == null) first = e;
            }
        }
        running.clear();
        idle();
        if (first != null) throw first;
    }

    /** True when the app started more activities or services since they were last printed. */
    public boolean startedMore() {
        return shadowOf(app).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedService() != null;
    }

    /** As {@link #front} until nothing more is started: for tests, which print nothing the app started. */
    public Activity settle(Activity current) {
        Activity front = current;
        do {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                seen(i, false);
            }
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                seen(i, true);
            }
            current = front;
            front = front(current);
        } while (front != current || startedMore());
        return front;
    }

    /** Does Android's part after a step; returns the activity in front now. */
    public Activity front(Activity current) {
        idle();
        printToasts();
        grantConsent(current);
        startServices();
        Class<? extends Activity> next = null;
        Intent intent = null;
        while (next == null && !activities.isEmpty()) {
            intent = activities.remove(0);
            next = ownClass(intent, Activity.class);
        }
        if (next != null) {
            ActivityController<? extends Activity> top = controllers.get(current);
            if (next.isInstance(current) && (intent.getFlags() & (Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0 && top != null) {
                System.out.println("== Android hands the intent to " + next.getSimpleName() + " in front");
                top.newIntent(intent);
                idle();
                return current;
            }
            ActivityController<? extends Activity> existing = null;
            for (ActivityController<? extends Activity> c : controllers.values()) {
                if (next.isInstance(c.get()) && c.get() != current && !c.get().isDestroyed()) existing = c;
            }
            if (existing != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                // The running instance comes back to the front and gets the intent.
                if (top != null && current.isFinishing()) {
                    controllers.remove(current);
                    top.pause().stop().destroy();
                }
                below.remove(existing);
                System.out.println("== Android brings " + next.getSimpleName() + " back with the intent");
                existing.newIntent(intent);
                existing.restart().resume();
                idle();
                return existing.get();
            }
            if (top != null && !current.isFinishing()) {
                top.pause().stop();
                below.push(top);
            } else if (top != null) {
                top.pause().stop().destroy();
            }
            System.out.println("== Android starts " + next.getSimpleName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(next, intent).setup();
            controllers.put(controller.get(), controller);
            idle();
            return controller.get();
        }
        if (current.isFinishing() && !below.isEmpty()) {
            ActivityController<? extends Activity> top = controllers.remove(current);
            if (top != null) top.pause().stop().destroy();
            ActivityController<? extends Activity> back = below.pop();
            System.out.println("== back to " + back.get().getClass().getSimpleName());
            back.restart().resume();
            idle();
            return back.get();
        }
        return current;
    }

    /** The consent to capture the screen, asked for by the activity in front: granted. */
    private void grantConsent(Activity current) {
        ShadowActivity shadow = shadowOf(current);
        ShadowActivity.IntentForResult asked = shadow.peekNextStartedActivityForResult();
        if (asked == null) return;
        ComponentName consent = app.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent().getComponent();
        if (consent == null || !consent.equals(asked.intent.getComponent())) return;
        shadow.getNextStartedActivityForResult();
        System.out.println("== the user allows the screen capture (Start now)");
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, ProjectionHost.grant());
        idle();
    }

    /** Starts the services the app started; a service that stopped itself is destroyed. */
    private void startServices() {
        while (!services.isEmpty()) {
            Intent intent = services.remove(0);
            Class<? extends Service> type = ownClass(intent, Service.class);
            if (type == null) continue;
            ServiceController<? extends Service> controller = running.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                running.put(type, controller);
            }
            System.out.println("== Android starts " + type.getSimpleName() + " " + intent);
            controller.get().onStartCommand(intent, 0, ++startId);
            idle();
            checkForegroundType(controller.get());
        }
        for (Intent stop = shadowOf(app).getNextStoppedService(); stop != null; stop = shadowOf(app).getNextStoppedService()) {
            ServiceController<? extends Service> controller = running.remove(ownClass(stop, Service.class));
            if (controller == null) continue;
            controller.destroy();
            System.out.println("== Android stops " + controller.get().getClass().getSimpleName());
        }
        running.values().removeIf(controller -> {
            if (!shadowOf(controller.get()).isStoppedBySelf()) return false;
            controller.destroy();
            System.out.println("== " + controller.get().getClass().getSimpleName() + " stopped");
            return true;
        });
    }

    /** Android's check at startForeground: the type a service goes to the foreground with is declared on its entry. */
    public static void checkForegroundType(Service service) {
        if (shadowOf(service).getLastForegroundNotification() == null) return;
        try {
            int declared = service.getPackageManager().getServiceInfo(new ComponentName(service, service.getClass()), 0).getForegroundServiceType();
            if ((service.getForegroundServiceType() & ~declared) != 0) {
                throw new IllegalArgumentException(service.getClass().getSimpleName() + ": foregroundServiceType " + service.getForegroundServiceType() + " is not a subset of the manifest's " + declared);
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class of this app's component the intent names, or null. */
    private <T> Class<? extends T> ownClass(Intent intent, Class<T> kind) {
        ComponentName component = intent.getComponent();
        if (component == null || !app.getPackageName().equals(component.getPackageName())) return null;
        try {
            Class<?> type = Class.forName(component.getClassName());
            return kind.isAssignableFrom(type) ? type.asSubclass(kind) : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The newest toast, when one was shown since the last look (as the user sees it). */
    private void printToasts() {
        if (ShadowToast.shownToastCount() == toasts) return;
        toasts = ShadowToast.shownToastCount();
        System.out.println("-> toast: " + ShadowToast.getTextOfLatestToast());
    }

    private int toasts;

    private static void idle() {
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
