/*
 * Works out the device's license tier from local preferences and records it in a Firestore users
 * document keyed by the Android ID. initialize loads the preferences once under a lock on INSTANCE
 * and picks "lifetime", "subscription" or "none". It then reads the user document and passes the
 * tier and document to a SuspendAction that merges them back on success. Any throwable during
 * setup is caught and logged as "init failed"; a failed read is only logged by its listener.
 */
package app.assistant;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import app.services.TaskCallback;
import app.services.TaskDispatcher;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elraro.assistant.VoiceAssistantApp;

import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.ResultKt;

public final class LicenseManager {
    /**
     * Volatile and filled lazily under the INSTANCE lock, so every call to initialize shares one
     * preferences object.
     */
    public static volatile SharedPreferences prefs;
    /**
     * Stays empty until initialize finds a non-empty Android ID.
     */
    public static String deviceId = "";
    public static final LicenseManager INSTANCE = new LicenseManager();
    public static final LicenseManager SECONDARY_INSTANCE = new LicenseManager();

    public void initialize(VoiceAssistantApp app) {
        Object result;
        try {
            Context applicationContext = app.getApplicationContext();
            String androidId = Settings.Secure.getString(applicationContext.getContentResolver(), "android_id");
            // Without an ID there is no document key, so nothing is loaded, read or written.
            if (androidId == null || androidId.length() == 0) {
                return;
            }
            int subscriptionActive;
            synchronized (LicenseManager.INSTANCE) {
                SharedPreferences current = LicenseManager.prefs;
                subscriptionActive = 0;
                if (current == null) {
                    LicenseManager.prefs = applicationContext.getApplicationContext().getSharedPreferences("license_prefs", 0);
                }
            }
            deviceId = androidId;
            SharedPreferences licensePrefs = LicenseManager.prefs;
            String license = "lifetime";
            // The lifetime flag wins over any subscription; a missing preferences object counts as
            // no lifetime flag.
            if (licensePrefs != null ? !licensePrefs.getBoolean("lifetime", false) : true) {
                SharedPreferences subscriptionPrefs = LicenseManager.prefs;
                if (subscriptionPrefs != null && subscriptionPrefs.getBoolean("sub_active", false)) {
                    long expiry = subscriptionPrefs.getLong("sub_expiry", 0L);
                    // an expiry of 0 counts as an active subscription
                    if (expiry == 0L || expiry > System.currentTimeMillis()) {
                        subscriptionActive = 1;
                    }
                }
                // Example: sub_active true with sub_expiry an hour ahead gives "subscription",
                // while an expiry already past gives "none".
                license = subscriptionActive != 0 ? "subscription" : "none";
            }
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            DocumentReference userDocument = firestore.collection("users").document(androidId);
            Task readTask = userDocument.get();
            // result holds the Task, not a failure, so the check below logs only when the catch
            // ran.
            result = readTask;
            SuspendAction onRead = new SuspendAction(license, userDocument, this);
            TaskCallback onSuccess = new TaskCallback(1, onRead);
            Executor executor = TaskExecutors.MAIN_THREAD;
            readTask.addOnSuccessListener(executor, onSuccess);
            readTask.addOnFailureListener(executor, new TaskDispatcher(2));
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            Log.e("UserManager", "init failed", failure);
        }
    }
}
