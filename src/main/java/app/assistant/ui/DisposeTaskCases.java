/*
 * Undoes a registration when disposed, and the kind chooses which pairing of owner and target to
 * undo. Most kinds remove a listener, observer or callback held in target from the object in
 * owner. Build it with the owner, the kind and the target, or with a ViewAttachmentHolder and its
 * view for kind 4, then call dispose once the effect ends. Kind 4 counts shared users and detaches
 * only for the last one, and kind 9 cancels an active interaction and clears its state. Kinds
 * outside 1 to 10 do nothing.
 */
package app.assistant.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import core.UnitValue;
import coroutines.SettableResult;
import events.ListenerRegistry;
import functions.OneArgFunction;
import interaction.ActiveInteraction;
import interaction.InteractionCancellation;
import interaction.InteractionSink;
import layout.ViewAttachmentHolder;
import platform.ContextCallbacks;
import platform.ResourceCallbacks;
import state.Disposable;
import state.StateHolder;
import support.NullChecks;
import tracking.ItemCollector;
import viewsupport.LifecycleWatcher;
import viewsupport.ViewHelper;
import viewsupport.ViewHelperApi;
import widget.CallbackHost;
import widget.HostCallback;
import widget.HostObserver;
import widget.ObserverHost;

/*
 * DisposeTask's kinds 1-10, moved here unchanged: the DisposeTasks the tree builds are kind 0 (the welcome's speaker,
 * through ViewEffects) and kind 11 (LiveVisionEffect:
 * the live vision recognizer and speech engine), and these bodies name classes the build lacks (state.*,
 * interaction.*, widget.*, viewsupport.*, layout.ViewAttachmentHolder, KeyboardVisibilityListener...). Not built.
 */
final class DisposeTaskCases {
    final int kind;
    final Object owner;
    final Object target;

    DisposeTaskCases(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Stores the holder as target and the view as owner, the reverse of the argument order,
     * because kind 4 in dispose casts them that way.
     */
    DisposeTaskCases(ViewAttachmentHolder holder, View view) {
        this.kind = 4;
        this.target = holder;
        this.owner = view;
    }

    final void dispose() {
        Object target = this.target;
        Object owner = this.owner;
        switch (this.kind) {
            case 1:
                ((View) owner).getViewTreeObserver().removeOnGlobalLayoutListener((KeyboardVisibilityListener) target);
                return;
            case 2:
                ((ObserverHost) owner).registry.remove((HostObserver) target);
                return;
            case 3:
                ((CallbackHost) owner).callbacks.remove((HostCallback) target);
                return;
            case 4:
                ViewAttachmentHolder holder = (ViewAttachmentHolder) target;
                // Counts down the shared users. With accessCount 2 the call leaves 1 and removes
                // nothing; with 1 it reaches 0, and the view's listener, callback and attach
                // listener are all cleared.
                int count = holder.accessCount - 1;
                holder.accessCount = count;
                if (count == 0) {
                    Field cachedField = ViewHelper.cachedField;
                    View view = (View) owner;
                    ViewHelperApi.setListener(view, null);
                    ViewHelper.setCallback(view, null);
                    view.removeOnAttachStateChangeListener(holder.attachListener);
                    return;
                }
                return;
            case 5:
                ((androidx.lifecycle.w) owner).getLifecycle().b((LifecycleWatcher) target);
                return;
            case 6:
                ((ItemCollector) owner).items.add(target);
                return;
            case 7:
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((ContextCallbacks) target);
                return;
            case 8:
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((ResourceCallbacks) target);
                return;
            case 9:
                StateHolder stateHolder = (StateHolder) owner;
                ActiveInteraction interaction = (ActiveInteraction) stateHolder.getValue();
                // A null value means no interaction is active, so nothing is emitted. After a
                // cancellation the state is set to null, so a repeated dispose does nothing.
                if (interaction != null) {
                    InteractionCancellation cancellation = new InteractionCancellation(interaction);
                    InteractionSink interactionSink = (InteractionSink) target;
                    if (interactionSink != null) {
                        interactionSink.emit(cancellation);
                    }
                    stateHolder.setValue(null);
                    return;
                }
                return;
            case 10:
                ((ListenerRegistry) owner).listeners.remove((OneArgFunction) target);
                return;
        }
    }
}
