package app.assistant;

import app.services.TaskDispatcher;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The two steps RemoteConfigInit chains after the defaults are set. Mode 0 runs once the defaults
 * are in: it fetches and activates the remote values. Mode 1 listens for the end of that chain and
 * applies the outcome to the payment state (TaskDispatcher's completion listener does that work).
 */
public final class RemoteConfigCallback implements SuccessContinuation<Object, Boolean>, OnCompleteListener<Object> {
    public final FirebaseRemoteConfig config;
    public final int mode;

    public RemoteConfigCallback(FirebaseRemoteConfig config, int mode) {
        this.config = config;
        this.mode = mode;
    }

    @Override
    public Task<Boolean> then(Object unused) {
        return config.fetchAndActivate();
    }

    @Override
    public void onComplete(Task<Object> task) {
        new TaskDispatcher(1).onComplete(task);
    }
}
