package example;

import stubs.backend.TlsHost;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.pm.PackageManager;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: Robolectric creates the Application (from the manifest), then this starts one component
 * as Android would and plays the user's steps on its screen.
 *
 * System properties:
 *   component  MainActivity (default); a simple name is looked up in com.elraro.assistant, .service, .security;
 *              an activity, a service or a broadcast receiver
 *   action     the intent's action
 *   extras     k=v pairs separated by ';' (string extras; k:bool=true, k:int=5, k:long=5 for other types)
 *   steps      separated by ';': click:TEXT, type:TEXT, back, wait:MS, pick:PATH, allow / deny (the permission dialog); say:TEXT, say-error:CODE (the recognizer), mic:voice, mic:noise, mic:quiet (what the microphone hears)
 *              js:METHOD(a|b), jsreply:VALUE, allow, deny, speech, work (see PageBridge)
 *   payments   off: the backend stand-in's server payment flag is off (free mode)
 *   granted    permissions the user granted before, separated by ',' (RECORD_AUDIO or android.permission.RECORD_AUDIO)
 *   follow     true: Android starts the activities and services the app starts and grants the screen capture
 *              consent (see Follow); extras take k:uri=content://... for a content URI
 *
 *   mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dcomponent=MainActivity -Dsteps="click:..."
 *
 * Screens go to target/screens/NN-name.png; the texts of each screen are printed after "== screen N".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = {RecordingWebView.class, SpeechEngineShadow.class})
public class Start {

    private static final String[] PACKAGES = {
        "com.elraro.assistant", "com.elraro.assistant.service", "com.elraro.assistant.security"
    };

    /** Starts the backend stand-in server (stubs.backend.BackendServer) and points the app at it. */
    @BeforeClass
    public static void startBackend() throws Exception {
        Class<?> server;
        try {
            server = Class.forName("stubs.backend.BackendServer");
        } catch (ClassNotFoundException e) {
            System.out.println("(no backend stand-in server in the build)");
            return;
        }
        Object url = server.getMethod("start").invoke(null);
        System.setProperty("assistant.backend", String.valueOf(url));
        if ("off".equals(System.getProperty("payments"))) {
            // The server's owner has switched payments off (free mode: the human voice and the rest for every device).
            server.getMethod("setPaymentsEnabled", boolean.class).invoke(null, false);
        }
        System.out.println("backend: " + url);
    }

    @Test
    public void start() throws Exception {
        String name = property("component", "MainActivity");
        Class<?> type = resolve(name);
        Application app = RuntimeEnvironment.getApplication();
        DeviceSetup.online(app);
        DeviceSetup.wifiAround(app);
        // The HTTPS sites the security lab's network check reaches, on a certificate the device trusts (made here,
        // in the device's security providers).
        System.setProperty("assistant.tls", TlsHost.start());
        DeviceSetup.trust(TlsHost.certificate());
        SpeechHost.setUp();
        for (String permission : property("granted", "").split(",")) {
            if (!permission.isBlank()) {
                shadowOf(app).grantPermissions(permission.contains(".") ? permission.trim() : "android.permission." + permission.trim());
            }
        }
        DeviceSetup.deviceData(app);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(SharedFilesProvider.class, SharedFilesProvider.AUTHORITY);
        follow = Boolean.parseBoolean(property("follow", "false")) ? new Follow(app) : null;
        Intent intent = new Intent(app, type);
        String action = property("action", "");
        if (!action.isEmpty()) {
            intent.setAction(action);
        }
        putExtras(intent, property("extras", ""));
        List<String> steps = split(property("steps", ""));
        System.out.println("== start " + type.getName() + " " + intent);

        if (Activity.class.isAssignableFrom(type)) {
            runActivity(type.asSubclass(Activity.class), intent, steps);
        } else if (Service.class.isAssignableFrom(type)) {
            Service service = Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1).get();
            idle();
            printStarted(app);
            SpeechHost.printOutput(app);
            printAlarms(app);
            Intent shown = VoiceSessionHost.showSession(service);
            if (shown != null) {
                System.out.println("-> started assistant activity " + shown);
                runActivity(resolve(shown.getComponent().getClassName()).asSubclass(Activity.class), shown, steps);
                return;
            }
            boolean stopped = false;
            for (String step : steps) {
                System.out.println("-- " + step);
                serviceStep(step);
                printStarted(app);
                SpeechHost.printOutput(app);
                printAlarms(app);
                if (!stopped && shadowOf(service).isStoppedBySelf()) {
                    stopped = true;
                    System.out.println("-> service stopped itself");
                }
            }
        } else if (BroadcastReceiver.class.isAssignableFrom(type)) {
            BroadcastReceiver receiver = type.asSubclass(BroadcastReceiver.class).getDeclaredConstructor().newInstance();
            receiver.onReceive(app, intent);
            idle();
            printStarted(app);
            SpeechHost.printOutput(app);
            printAlarms(app);
        } else {
            throw new IllegalArgumentException(type.getName() + " is no activity, service or broadcast receiver");
        }
    }

    private void runActivity(Class<? extends Activity> type, Intent intent, List<String> steps) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        ScreenDriver screen = new ScreenDriver(activity);
        screen.settle();
        show(screen, activity, "start");
        if (follow != null) follow.began(controller);
        screen = followed(screen);
        for (String step : steps) {
            System.out.println("-- " + step);
            if (answerPermission(screen.getActivity(), step)) {
                screen.settle();
            } else {
                screen.step(step);
            }
            show(screen, screen.getActivity(), step);
            screen = followed(screen);
        }
    }

    private static Follow follow;

    /** With -Dfollow=true: Android's part after a step (Follow); the activity in front takes the next steps. */
    private ScreenDriver followed(ScreenDriver screen) {
        while (follow != null) {
            Activity front = follow.front(screen.getActivity());
            if (front == screen.getActivity()) {
                if (!follow.startedMore()) break;
                printStarted(front.getApplication());
                continue;
            }
            screen = new ScreenDriver(front);
            screen.settle();
            show(screen, front, front.getClass().getSimpleName());
        }
        return screen;
    }

    private ShadowActivity.PermissionsRequest shownRequest;

    private void show(ScreenDriver screen, Activity activity, String name) {
        if (screen.hasContent()) {
            java.io.File png = screen.render(name);
            System.out.println("== screen " + screen.getShot() + " (" + png.getPath() + ")");
            for (String line : screen.texts()) {
                System.out.println(line);
            }
        } else {
            System.out.println("== screen (no Compose content: " + activity.getClass().getSimpleName() + ")");
        }
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && request != shownRequest) {
            System.out.println("-> asks for permissions " + Arrays.toString(request.requestedPermissions));
            shownRequest = request;
        }
        printStarted(activity.getApplication());
        PageBridge.printSent();
        printReports();
        SpeechHost.printOutput(activity.getApplication());
        printAlarms(activity.getApplication());
        if (activity.isFinishing()) {
            System.out.println("-> activity finished");
        }
    }

    private static void printStarted(Application app) {
        ShadowApplication shadow = shadowOf(app);
        for (Intent started = shadow.getNextStartedActivity(); started != null; started = shadow.getNextStartedActivity()) {
            System.out.println("-> started activity " + started);
            if (follow != null) follow.seen(started, false);
        }
        for (Intent started = shadow.getNextStartedService(); started != null; started = shadow.getNextStartedService()) {
            System.out.println("-> started service " + started);
            if (follow != null) follow.seen(started, true);
        }
    }

    private static int reportsShown;

    /** The reports of replies the backend stand-in received since the last step (a server's part, not the app's). */
    private static void printReports() {
        List<java.util.Map<String, Object>> reports = stubs.backend.BackendServer.reports();
        for (; reportsShown < reports.size(); reportsShown++) {
            System.out.println("-> backend stored report " + reports.get(reportsShown));
        }
    }

    /** A step while a service runs (no screen): say:TEXT, say-error:CODE, wait:MS. */
    private static void serviceStep(String step) throws InterruptedException {
        if (SpeechHost.step(step)) {
            idle();
        } else if (step.startsWith("wait:")) {
            long end = android.os.SystemClock.uptimeMillis() + Long.parseLong(step.substring(5).trim());
            while (android.os.SystemClock.uptimeMillis() < end) {
                Thread.sleep(16);
                ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        } else {
            throw new IllegalArgumentException("Unknown step for a service \"" + step + "\" (say:TEXT, say-error:CODE, wait:MS)");
        }
    }

    /**
     * The steps allow and deny: the user answers the system's permission dialog for the permissions the app asked
     * for last (granted ones are granted on the device), and the activity gets the result as Android delivers it.
     */
    public static boolean answerPermission(Activity activity, String step) {
        if (!step.equals("allow") && !step.equals("deny")) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new IllegalStateException("\"" + step + "\": the app asked for no permission");
        }
        answerPermission(activity, request, step.equals("allow"));
        return true;
    }

    /** The user answers {@code request}, which {@code activity} or the one it replaced made. */
    public static void answerPermission(Activity activity, ShadowActivity.PermissionsRequest request, boolean allow) {
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // As the permission controller answers: the result reaches the activity through dispatchActivityResult, which
        // also ends the pending request (Android answers a second request while one is pending with an empty result).
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
    }

    private static final java.util.Set<Object> alarmsShown = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** The alarms the app scheduled since the last print (notifications and spoken text: SpeechHost.printOutput). */
    private static void printAlarms(Application app) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (alarmsShown.add(alarm)) {
                Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
                System.out.println("-> alarm at " + new java.util.Date(alarm.getTriggerAtMs())
                        + (alarm.isAllowWhileIdle() ? " (while idle too)" : "") + ": " + intent
                        + (intent == null ? "" : " " + intent.getExtras()));
            }
        }
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Class<?> resolve(String name) throws ClassNotFoundException {
        if (name.contains(".")) {
            return Class.forName(name);
        }
        for (String pkg : PACKAGES) {
            try {
                return Class.forName(pkg + "." + name);
            } catch (ClassNotFoundException ignored) {
                // next package
            }
        }
        throw new ClassNotFoundException(name + " in " + Arrays.toString(PACKAGES));
    }

    private static void putExtras(Intent intent, String extras) {
        for (String pair : split(extras)) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                throw new IllegalArgumentException("extra without '=': " + pair);
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1);
            int colon = key.lastIndexOf(':');
            String kind = colon < 0 ? "" : key.substring(colon + 1);
            switch (kind) {
                case "bool": intent.putExtra(key.substring(0, colon), Boolean.parseBoolean(value.trim())); break;
                case "int": intent.putExtra(key.substring(0, colon), Integer.parseInt(value.trim())); break;
                case "long": intent.putExtra(key.substring(0, colon), Long.parseLong(value.trim())); break;
                case "uri": intent.putExtra(key.substring(0, colon), Uri.parse(value.trim())); break;
                default: intent.putExtra(key, value);
            }
        }
    }

    private static List<String> split(String list) {
        return Arrays.stream(list.split(";")).map(String::trim).filter(s -> !s.isEmpty()).toList();
    }

    private static String property(String name, String fallback) {
        String value = System.getProperty(name);
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }
}
