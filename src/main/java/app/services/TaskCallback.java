package app.services;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a task's result to a one-argument function. `kind` tells the uses apart; LicenseManager
 * uses kind 1 for the snapshot of the users read.
 */
public final class TaskCallback implements OnSuccessListener<Object> {
    public final int kind;
    public final Function1 action;

    public TaskCallback(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onSuccess(Object result) {
        action.invoke(result);
    }
}
