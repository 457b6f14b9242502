/*
 * Serves as the success handler, completion listener and result mapper for remote-settings tasks.
 * onSuccess waits for the fetched and active caches, then continues with a ResourceHandle on the
 * settings executor. onComplete copies the payment flag into the shared payment state when status
 * is -1. It then starts a new fetch through the static RemoteConfigInit.remoteConfig and chains a
 * mode-2 task after it. apply either gathers six loading tasks (mode 0) or activates a successful
 * result, clearing the fetched cache, updating experiments and publishing to listeners.
 */
package app.assistant;

import android.util.Log;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;

import app.ResourceHandle;
import app.callables.SettingsCallable;
import app.common.CompletionCallback;
import app.common.TaskCallback;
import app.config.RemoteSettings;
import app.config.SettingsException;
import app.configstore.ConfigCache;
import app.configstore.ConfigContainer;
import app.configstore.ConfigFetcher;
import app.configstore.ConfigStorage;
import app.configstore.FetchSettings;
import app.executors.InlineExecutor;
import app.experiments.ExperimentException;
import app.experiments.ExperimentTracker;
import app.fetch.FetchStep;
import app.flow.StateHolder;
import app.identity.IdentitySource;
import app.messaging.FetchResultStep;
import app.registry.ListenerRegistry;
import app.network.TaskRunnable;
import app.tasks.AsyncResult;
import app.tasks.CompleteListener;
import app.tasks.ResultMapper;
import app.tasks.SuccessHandler;
import app.util.TaskHelpers;
import app.util2.StatePublisher;

public final class RemoteConfigTask implements SuccessHandler, CompleteListener, ResultMapper {
    /**
     * Chooses apply's branch: 0 gathers the loading tasks, and any other value runs activation.
     * onSuccess and onComplete ignore it.
     */
    public final int mode;
    public final RemoteSettings config;

    public RemoteConfigTask(RemoteSettings config, int mode) {
        this.mode = mode;
        this.config = config;
    }

    @Override
    public AsyncResult onSuccess(Object obj) {
        AsyncResult[] tasks = new AsyncResult[2];
        RemoteSettings settings = this.config;
        // Both cache reads are started before whenAll so they run together, and the individual
        // tasks are also handed to the handle.
        AsyncResult fetched = tasks[0] = settings.fetchedCache.get();
        AsyncResult active = tasks[1] = settings.activeCache.get();
        AsyncResult all = TaskHelpers.whenAll(tasks);
        ResourceHandle handle = new ResourceHandle(settings, fetched, active, 12);
        return all.thenAsync(settings.executor, handle);
    }

    @Override
    public void onComplete(AsyncResult task) {
        RemoteSettings settings = this.config;
        if (settings.getInfo().status == -1) {
            // With the override set, the enabled state is left as it is, but the fail state below
            // is still set to TRUE.
            if (!RemoteConfigInit.paymentOverride) {
                StateHolder enabledState = RemoteConfigInit.paymentEnabledState;
                Boolean enabled = settings.getPaymentFlag();
                enabledState.update(null, enabled);
            }
            StateHolder loadedState = RemoteConfigInit.paymentFailState;
            loadedState.update(null, Boolean.TRUE);
        }
        // Uses the static instance, not this.config. If it is null, no new fetch is started.
        RemoteSettings remoteConfig = RemoteConfigInit.remoteConfig;
        if (remoteConfig != null) {
            ConfigFetcher fetcher = remoteConfig.fetcher;
            FetchSettings fetchSettings = fetcher.settings;
            long defaultInterval = ConfigFetcher.defaultMinimumFetchInterval;
            // The stored minimum interval wins, and ConfigFetcher's default applies when none was
            // saved.
            long interval = fetchSettings.prefs.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
            // Copying the headers keeps the added fetch-type header out of fetcher.customHeaders.
            HashMap map = new HashMap<>(fetcher.customHeaders);
            map.put("X-Firebase-RC-Fetch-Type", "BASE/1");
            AsyncResult cached = fetcher.cache.get();
            FetchStep step = new FetchStep(fetcher, interval, map);
            // Runs the cache read, then FetchStep on the fetcher's executor, then
            // FetchResultStep(7) inline on the thread that completes it.
            AsyncResult fetched = cached.thenAsync(fetcher.executor, step).onSuccessAsync(InlineExecutor.INSTANCE, new FetchResultStep(7));
            // Mode 2 chains another task over the same instance after the fetch, with
            // CompletionCallback(1) attached at the end.
            RemoteConfigTask next = new RemoteConfigTask(remoteConfig, 2);
            fetched.onSuccessAsync(remoteConfig.executor, next).addListener(new CompletionCallback(1));
        }
    }

    @Override
    public Object apply(AsyncResult it) {
        switch (this.mode) {
            case 0: {
                // Slot 3 is kept separately as callTask so TaskCallback(28) can read its result
                // once all six tasks finish.
                AsyncResult[] tasks = new AsyncResult[6];
                RemoteSettings settings = this.config;
                tasks[0] = settings.activeCache.get();
                tasks[1] = settings.defaultCache.get();
                tasks[2] = settings.fetchedCache.get();
                SettingsCallable callable = new SettingsCallable(2, settings);
                Executor executor = settings.executor;
                AsyncResult callTask = tasks[3] = TaskHelpers.call(executor, callable);
                IdentitySource identity = (IdentitySource) settings.identity;
                tasks[4] = identity.loadPrimary();
                tasks[5] = identity.loadSecondary();
                // Waits for all six tasks, then maps on the settings executor.
                return TaskHelpers.whenAll(tasks).thenMap(executor, new TaskCallback(28, callTask));
            }
            default: {
                RemoteSettings settings = this.config;
                boolean z;
                // A failed task changes nothing and maps to false.
                if (it.isSuccessful()) {
                    ConfigCache fetchedCache = settings.fetchedCache;
                    // The fetched cache is reset to a completed null task under its own lock, and
                    // its backing file is deleted under the storage lock.
                    synchronized (fetchedCache) {
                        fetchedCache.cached = TaskHelpers.forResult(null);
                    }
                    ConfigStorage storage = fetchedCache.storage;
                    synchronized (storage) {
                        storage.context.deleteFile(storage.fileName);
                    }
                    ConfigContainer container = (ConfigContainer) it.getResult();
                    if (container != null) {
                        JSONArray experiments = container.experiments;
                        ExperimentTracker tracker = settings.experiments;
                        if (tracker != null) {
                            try {
                                if (false) {
                                    throw (JSONException) null;
                                }
                                if (false) {
                                    throw (ExperimentException) null;
                                }
                                // Experiment parse or update errors are only logged, and
                                // activation still returns true.
                                tracker.replaceAll(RemoteSettings.parseExperiments(experiments));
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (ExperimentException e2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                            }
                        }
                        ListenerRegistry registry = settings.listeners;
                        try {
                            if (false) {
                                throw (SettingsException) null;
                            }
                            ((StatePublisher) registry.publisher).publish(container);
                            for (Object listener : (Set) registry.listeners) {
                                ((Executor) registry.executor).execute(new TaskRunnable(4));
                            }
                        } catch (SettingsException e3) {
                            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e3);
                        }
                    } else {
                        // A null container is logged, and the result is still true.
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    // True means only that the task succeeded, even when the container was null or
                    // errors were logged above.
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            }
        }
    }
}
