/*
 * Collects flow values and reacts by kind, ignoring the emitted value itself. Kind 1 sends the
 * task of the captured Context to the background when that Context is an Activity, and any other
 * kind throws IllegalArgumentException.
 */
package app.localmodels;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegateAction implements FlowCollector<Object> {
    public final int kind;
    public final Object target;

    public DelegateAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 1:
                Context context = (Context) this.target;
                // A Context that is not an Activity makes the call do nothing, and it still
                // returns Unit.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity != null) {
                    // Passing true moves the whole task back even when this activity is not the
                    // task's root.
                    activity.moveTaskToBack(true);
                }
                return Unit.INSTANCE;
            default:
                // Kinds 0, 2 and 3 (Compose text-input internals) are in DelegateActionCases, out of the build: nothing
                // built constructs them.
                throw new IllegalArgumentException("DelegateAction kind " + this.kind);
        }
    }
}
