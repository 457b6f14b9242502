// Out of the build. Parts of MultiCaseLambda that nothing in the tree uses, moved here unchanged: the tree builds
// kind 0 only (the chat list's item keys, from GuideCallback); kinds 1 to 28 and the default are Compose library
// internals copied into the tree (placement, interaction, drag and scroll lambdas) under invented names, and the
// kind-26 constructor is never called.
package app.assistant.ui;

import android.content.Context;
import android.view.Choreographer;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.assist.ScanStopper;

import arrays.ByteArrayUtils;

import callbacks.IndexedCallback;

import channels.EventChannel;

import collections.GrowableArray;

import common.AppEntry;
import common.VoidValue;

import coroutines.Launcher;
import coroutines.StartMode;

import delivery.DeltaReceiver;

import dragging.DragTarget;

import draw.DrawHelpers;

import errors.Errors;

import events.InteractionEmitter;
import events.InteractionEvent;

import focus.FocusMover;

import functions.Action;
import functions.OneArgFunction;

import functionsupport.FunctionBase;

import geometry.Offsets;

import gestures.Axis;
import gestures.DeltaEvent;
import gestures.DraggableNode;
import gestures.GestureConfig;
import gestures.GestureConstants;
import gestures.GestureEvent;
import gestures.ScrollAccumulator;
import gestures.ScrollHandle;
import gestures.ScrollLogic;
import gestures.ScrollableNode;
import gestures.VelocityEvent;

import graphics.ColorBrush;
import graphics.DrawPath;
import graphics.LayerNode;
import graphics.LayerSpec;
import graphics.PathOutline;

import input.KeyEventBox;
import input.KeyEvents;

import insets.InsetsHolder;
import insets.InsetsListener;

import interaction.InteractionEntry;
import interaction.InteractionItem;
import interaction.InteractionOwner;
import interaction.InteractionTracker;
import interaction.OwnerTask;

import lambdas.ComposableBlock;

import layout.PlaceableItem;
import layout.PlacementContext;

import model.ItemMapper;

import motion.AxisTracker;

import nodes.ContentDrawer;
import nodes.NodeLocals;

import observers.StateObserver;

import overscroll.OverscrollHandler;

import platform.ChoreographerHolder;
import platform.CompositionWrapper;
import platform.ConfigChangeCallbacks;
import platform.ContentWrapper;
import platform.FrameCallbackEntry;
import platform.FrameClock;
import platform.HostView;
import platform.KeyboardController;
import platform.KeyboardControllerImpl;
import platform.PlatformLocals;
import platform.ResourceChangeCallbacks;
import platform.SessionHolder;
import platform.ViewConfig;
import platform.ViewTreeOwners;

import pointer.InputHandler;
import pointer.PointerChange;

import registry.Registry;

import rendering.LayerBlock;

import runtime.MutableValue;

import selection.SelectionController;

import session.ChatSession;

import state.ParentContext;
import state.Subscription;

import text.ActionHolder;
import text.EditorState;
import text.HandleState;
import text.TextHelpers;

import app.esp.flash.StreamUtils;

import units.PackedOffset;
import units.Velocities;

import util.SerialSignals;

import velocity.MotionTracker;

import viewcompat.ViewCallbacks;
import viewcompat.ViewListeners;

import widgets.DeltaDispatcher;
import widgets.FloatConsumer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Every case reads the two captured fields through casts that fit only that case, so a kind must
 * be paired with a target and payload of the types its case expects, or invoke fails with a
 * ClassCastException.
 */
final class MultiCaseLambdaCases {
    /**
     * Picks the case that invoke runs; the constructor shown sets it to 26, and since the field is
     * public, any other kind has to be assigned directly.
     */
    public int kind;
    public Object target;
    public Object payload;

    /**
     * Kind 26: the payload list goes to TextHelpers.collectPlacements together with the action
     * taken from the ActionHolder target, each time the block is invoked.
     */
    public MultiCaseLambdaCases(List<?> list, ActionHolder holder) {
        super();
        this.kind = 26;
        this.payload = list;
        this.target = holder;
    }

    /**
     * Most cases return VoidValue.INSTANCE; cases 5, 7, 16, 17, 18, 19 and 28 return a
     * SerialControl built from their captured values, case 6 a ScanStopper, case 20 a
     * SessionHolder, and cases 25 and 27 a Boolean telling whether the key event was consumed.
     */
    public Object invoke(Object obj) {
        // Stands in for a NaN vertical velocity in case 12.
        float zeroValue = 0.0f;
        // Shared counter: the loop index in cases 21 and 26, and the consumed flag (0 or 1) in
        // cases 25 and 27.
        int i = 0;
        switch (this.kind) {
            case 1:
                // obj is an index into the payload list; an index outside the list throws before
                // the mapper runs.
                return ((ItemMapper) this.target).map(((List) this.payload).get(((Number) obj).intValue()));
            case 2:
                return ((ItemMapper) this.target).map(((ArrayList) this.payload).get(((Number) obj).intValue()));
            case 3:
                PlacementContext placement = (PlacementContext) obj;
                OneArgFunction layerBlock = ((LayerNode) this.payload).layerBlock;
                // Places the target at position 0,0 with the node's layer block, read fresh on
                // every placement.
                PlacementContext.placeWithBlock(placement, (PlaceableItem) this.target, 0, 0, layerBlock, 4);
                return VoidValue.INSTANCE;
            case 4:
                PlacementContext placement2 = (PlacementContext) obj;
                // Same placement as case 3, with the block taken from the LayerSpec's layerAction.
                LayerBlock layerAction = ((LayerSpec) this.payload).layerAction;
                PlacementContext.placeWithBlock(placement2, (PlaceableItem) this.target, 0, 0, layerAction, 4);
                return VoidValue.INSTANCE;
            case 5:
                InteractionTracker tracker = (InteractionTracker) this.target;
                InteractionItem item = (InteractionItem) this.payload;
                // The item joins the tracker's list and the active flag turns TRUE before the
                // SerialControl (kind 2) holding the tracker and item is handed back.
                tracker.items.add(item);
                tracker.activeFlag.setValue(Boolean.TRUE);
                return new SerialControl(tracker, 2, item);
            case 6:
                StartMode startMode = StartMode.DEFAULT;
                OwnerTask task = new OwnerTask((InteractionOwner) this.payload, null);
                // Launches an OwnerTask for the payload owner on the ChatSession; the ScanStopper
                // is returned without a reference to the launched task.
                Launcher.launch((ChatSession) this.target, null, task, 1);
                return new ScanStopper(1);
            case 7:
                InteractionOwner owner = (InteractionOwner) this.target;
                InteractionEntry entry = (InteractionEntry) this.payload;
                // The entry is added first, so it is already registered when the caller receives
                // the SerialControl (kind 3).
                owner.entries.add(entry);
                return new SerialControl(owner, 3, entry);
            case 8:
                ContentDrawer drawer = (ContentDrawer) obj;
                // Content is drawn before the path, so the outline lies on top; swapping the two
                // calls would paint the content over it.
                drawer.drawContent();
                DrawHelpers.drawPath(drawer, ((PathOutline) this.target).path, (ColorBrush) this.payload, 0.0f, null, 60);
                return VoidValue.INSTANCE;
            case 9:
                ContentDrawer drawer2 = (ContentDrawer) obj;
                drawer2.drawContent();
                // Same as case 8, except the target is already the DrawPath.
                DrawHelpers.drawPath(drawer2, (DrawPath) this.target, (ColorBrush) this.payload, 0.0f, null, 60);
                return VoidValue.INSTANCE;
            case 10:
                ((InteractionEmitter) this.target).emit((InteractionEvent) this.payload);
                return VoidValue.INSTANCE;
            case 11:
                ((InputHandler) this.target).session.release((GestureEvent) this.payload);
                return VoidValue.INSTANCE;
            case 12:
                PointerChange change = (PointerChange) obj;
                MotionTracker motionTracker = (MotionTracker) this.target;
                // The change is recorded before velocity is computed, so the final pointer
                // position counts. The maximum velocity is packed as both limits, e.g. 8000
                // becomes (8000, 8000).
                StreamUtils.addChange(motionTracker, change);
                DraggableNode node = (DraggableNode) this.payload;
                ViewConfig viewConfig = (ViewConfig) NodeLocals.currentValue(node, PlatformLocals.viewConfig);
                float maxVelocity = viewConfig.maximumVelocity();
                long limit = SerialSignals.pack(maxVelocity, maxVelocity);
                if (Velocities.x(limit) > 0.0f && Velocities.y(limit) > 0.0f) {
                    float limitX = Velocities.x(limit);
                    AxisTracker xTracker = (AxisTracker) motionTracker.xTracker;
                    float velocityX = xTracker.calculate(limitX);
                    float limitY = Velocities.y(limit);
                    AxisTracker yTracker = (AxisTracker) motionTracker.yTracker;
                    long velocity = SerialSignals.pack(velocityX, yTracker.calculate(limitY));
                    // Both axis trackers and lastTime are reset after the velocity is read, so
                    // samples from this gesture cannot feed the next one.
                    ByteArrayUtils.fill(xTracker.samples, null);
                    xTracker.index = 0;
                    ByteArrayUtils.fill(yTracker.samples, null);
                    yTracker.index = 0;
                    motionTracker.lastTime = 0L;
                    EventChannel channel = node.channel;
                    // When the node has no channel, the velocity is still computed and the
                    // trackers cleared, but nothing is sent.
                    if (channel != null) {
                        GestureConfig config = GestureConstants.DEFAULT;
                        // A NaN component becomes 0, e.g. (NaN, 120) is sent as (0, 120).
                        long sanitized = SerialSignals.pack(Float.isNaN(Velocities.x(velocity)) ? 0.0f : Velocities.x(velocity), !Float.isNaN(Velocities.y(velocity)) ? Velocities.y(velocity) : zeroValue);
                        channel.offer(new VelocityEvent(sanitized));
                    }
                    return VoidValue.INSTANCE;
                }
                // Reached when either limit is not above zero, NaN included, since every
                // comparison with NaN is false.
                String str = "maximumVelocity should be a positive value. You specified=" + Velocities.format(limit);
                Errors.illegalArgument(str);
                throw null;
            case 13:
                long delta = ((DeltaEvent) obj).value;
                ScrollableNode scrollable = (ScrollableNode) this.payload;
                // reverse flips the delta's sign: a vertical delta of (0, 30) on a reversed node
                // gives an amount of -30.
                long scaled = Offsets.times(scrollable.reverse ? -1.0f : 1.0f, delta);
                Axis axis = scrollable.orientation;
                GestureConfig config2 = GestureConstants.DEFAULT;
                float amount;
                if (axis == Axis.Vertical) {
                    amount = Offsets.y(scaled);
                } else {
                    amount = Offsets.x(scaled);
                }
                DeltaDispatcher dispatcher = (DeltaDispatcher) this.target;
                // Variant 0 hands the amount straight to a FloatConsumer; any other variant passes
                // it through DragTarget.adjust and delivers the result to the target's node.
                switch (dispatcher.variant) {
                    case 0:
                        ((FloatConsumer) dispatcher.receiver).accept(amount);
                        break;
                    default:
                        DragTarget dragTarget = (DragTarget) dispatcher.receiver;
                        DeltaReceiver.deliver((DeltaReceiver) dragTarget.node, dragTarget.adjust(amount));
                        break;
                }
                return VoidValue.INSTANCE;
            case 14:
                long offset = ((DeltaEvent) obj).value;
                long axisOffset;
                // Orientation decides which argument Offsets.copy receives, so only one axis of
                // the delta is passed on.
                if (((ScrollLogic) this.payload).orientation == Axis.Horizontal) {
                    axisOffset = Offsets.copy(offset, 0.0f, 1);
                } else {
                    axisOffset = Offsets.copy(offset, 0.0f, 2);
                }
                ScrollLogic logic = ((ScrollHandle) this.target).logic;
                // The source is set before the branch because overscroll.apply receives
                // logic.source.
                logic.source = 1;
                OverscrollHandler overscroll = logic.overscroll;
                // Overscroll handles the delta only when it exists and the state can scroll in at
                // least one direction; otherwise the delta goes straight to ScrollLogic.dispatch.
                if (overscroll != null && (logic.state.canScrollForward() || logic.state.canScrollBackward())) {
                    overscroll.apply(axisOffset, logic.source, logic.callback);
                } else {
                    ScrollLogic.dispatch(logic, logic.scope, axisOffset, 1);
                }
                return VoidValue.INSTANCE;
            case 15:
                ((Number) obj).longValue();
                ScrollAccumulator accumulator = (ScrollAccumulator) this.target;
                // The pending amount is read and zeroed before the callback runs, so it is
                // delivered once: pending 12.5 reaches the callback as 12.5 and leaves 0.
                float pending = accumulator.pending;
                accumulator.pending = 0.0f;
                ((OneArgFunction) this.payload).invoke(pending);
                return VoidValue.INSTANCE;
            case 16:
                View view = (View) this.payload;
                InsetsHolder holder = (InsetsHolder) this.target;
                // The listener is installed only on the first access; later calls just raise the
                // count, e.g. three calls install one listener and leave accessCount at 3.
                if (holder.accessCount == 0) {
                    Field field = ViewCallbacks.cachedField;
                    InsetsListener listener = holder.listener;
                    ViewListeners.setListener(view, listener);
                    // An inset pass is requested now only for a view already in a window.
                    if (view.isAttachedToWindow()) {
                        view.requestApplyInsets();
                    }
                    view.addOnAttachStateChangeListener(listener);
                    ViewCallbacks.setCallback(view, listener);
                }
                // The count rises on every call, including the first, and the SerialControl
                // returned holds the holder and the view.
                holder.accessCount++;
                return new SerialControl(holder, view);
            case 17:
                Registry registry = (Registry) this.target;
                // The entry is already in the registry when the caller gets the SerialControl
                // (kind 6).
                Collection entries = registry.entries;
                // The entry is added before the control is returned.
                entries.add(this.payload);
                return new SerialControl(registry, 6, this.payload);
            case 18:
                Context context = (Context) this.target;
                ConfigChangeCallbacks configCallbacks = (ConfigChangeCallbacks) this.payload;
                // Registration uses the application context, not the captured Context; that
                // captured context is what the returned SerialControl (kind 7) holds.
                context.getApplicationContext().registerComponentCallbacks(configCallbacks);
                return new SerialControl(context, 7, configCallbacks);
            case 19:
                Context context2 = (Context) this.target;
                ResourceChangeCallbacks resourceCallbacks = (ResourceChangeCallbacks) this.payload;
                // Same as case 18, with resource callbacks and a SerialControl of kind 8.
                context2.getApplicationContext().registerComponentCallbacks(resourceCallbacks);
                return new SerialControl(context2, 8, resourceCallbacks);
            case 20:
                // Wraps the host view in an IndexedCallback of kind 18 and hands it, with the
                // parent context, to a new SessionHolder.
                IndexedCallback callback = new IndexedCallback(18, (HostView) this.payload);
                return new SessionHolder((ParentContext) this.target, callback);
            case 21:
                Throwable cause = (Throwable) obj;
                SessionHolder sessionHolder = (SessionHolder) this.target;
                // Under the holder's lock the holder is marked disposed, every observer still
                // reachable through its weak reference drops its subscription, and the list is
                // cleared; observers already collected are skipped.
                synchronized (sessionHolder.lock) {
                    sessionHolder.disposed = true;
                    GrowableArray listeners = sessionHolder.listeners;
                    int count = listeners.size;
                    if (count > 0) {
                        Object[] content = listeners.content;
                        // A do-while loop is used because count > 0 was checked first, so
                        // content[0] exists.
                        do {
                            StateObserver observer = (StateObserver) ((WeakReference) content[i]).get();
                            if (observer != null) {
                                Subscription subscription = observer.subscription;
                                if (subscription != null) {
                                    observer.unsubscribe(subscription);
                                    observer.subscription = null;
                                }
                            }
                        } while (++i < count);
                    }
                    sessionHolder.listeners.clear();
                }
                ((HostView) this.payload).hostState.handle.release();
                return VoidValue.INSTANCE;
            case 22:
                Throwable cause2 = (Throwable) obj;
                FrameClock clock = (FrameClock) this.target;
                FrameCallbackEntry frameEntry = (FrameCallbackEntry) this.payload;
                // The callbacks list is shared with the clock's other users, so removal happens
                // under the clock's lock.
                synchronized (clock.lock) {
                    clock.callbacks.remove(frameEntry);
                }
                return VoidValue.INSTANCE;
            case 23:
                Throwable cause3 = (Throwable) obj;
                ((Choreographer) ((ChoreographerHolder) this.target).choreographer).removeFrameCallback((FrameCallbackEntry) this.payload);
                return VoidValue.INSTANCE;
            case 24:
                ViewTreeOwners owners = (ViewTreeOwners) obj;
                CompositionWrapper wrapper = (CompositionWrapper) this.target;
                // A disposed wrapper ignores new content entirely.
                if (!wrapper.disposed) {
                    Lifecycle lifecycle = owners.lifecycleOwner.getLifecycle();
                    // The content is stored as lastContent before any lifecycle check, so it is
                    // kept even when it is not applied now.
                    ComposableBlock block = wrapper.lastContent = (ComposableBlock) this.payload;
                    // On the first call the wrapper keeps this lifecycle and is passed to
                    // lifecycle.a; on later calls the content is set only when the registry's d
                    // compares at or past CREATED.
                    if (wrapper.lifecycle == null) {
                        wrapper.lifecycle = lifecycle;
                        lifecycle.a(wrapper);
                    } else if (((LifecycleRegistry) lifecycle).d.compareTo(Lifecycle.State.CREATED) >= 0) {
                        wrapper.original.setContent(new ComposableBlock(-2000640158, new ContentWrapper(wrapper, block, 1), true));
                    }
                }
                return VoidValue.INSTANCE;
            case 25:
                KeyEvent keyEvent = ((KeyEventBox) obj).nativeEvent;
                // The event is consumed only in the Selection handle state with key code 4 and
                // KeyEvents.type 1; the selection is then cleared and true returned.
                if (((EditorState) this.target).handleState() == HandleState.Selection && keyEvent.getKeyCode() == 4 && KeyEvents.type(keyEvent) == 1) {
                    ((SelectionController) this.payload).setSelection(null);
                    i = 1;
                }
                return i != 0;
            case 26:
                PlacementContext placement3 = (PlacementContext) obj;
                Action provider = (Action) ((ActionHolder) this.target).action;
                // A null result places nothing; otherwise each placeable goes to its provider's
                // packed offset, or to 0L when there is no provider.
                ArrayList placements = TextHelpers.collectPlacements((List) this.payload, provider);
                if (placements != null) {
                    int size = placements.size();
                    while (i < size) {
                        AppEntry appEntry = (AppEntry) placements.get(i);
                        PlaceableItem placeable = (PlaceableItem) appEntry.first;
                        Action offsetProvider = (Action) appEntry.second;
                        PlacementContext.placeAt(placement3, placeable, offsetProvider != null ? ((PackedOffset) offsetProvider.invoke()).packed : 0L);
                        i++;
                    }
                }
                return VoidValue.INSTANCE;
            case 27:
                KeyEvent keyEvent2 = ((KeyEventBox) obj).nativeEvent;
                InputDevice device = keyEvent2.getDevice();
                // A missing device, a virtual device, another event type, the excluded source or a
                // source the device lacks all leave i at 0, so the event is not consumed.
                if (device != null && device.supportsSource(513) && !device.isVirtual() && KeyEvents.type(keyEvent2) == 2 && keyEvent2.getSource() != 257) {
                    FocusMover focusMover = (FocusMover) this.target;
                    if (TextHelpers.isKey(19, keyEvent2)) {
                        // Key codes 19 to 22 each call d with a fixed argument (5, 6, 3, 4), and
                        // d's boolean becomes the result.
                        i = ((androidx.compose.ui.focus.b_2) focusMover).d(5) ? 1 : 0;
                    } else if (TextHelpers.isKey(20, keyEvent2)) {
                        i = ((androidx.compose.ui.focus.b_2) focusMover).d(6) ? 1 : 0;
                    } else if (TextHelpers.isKey(21, keyEvent2)) {
                        i = ((androidx.compose.ui.focus.b_2) focusMover).d(3) ? 1 : 0;
                    } else if (TextHelpers.isKey(22, keyEvent2)) {
                        i = ((androidx.compose.ui.focus.b_2) focusMover).d(4) ? 1 : 0;
                    } else if (TextHelpers.isKey(23, keyEvent2)) {
                        // Key code 23 shows the keyboard when there is one and consumes the event
                        // even when there is none.
                        KeyboardController keyboard = ((EditorState) this.payload).keyboard;
                        if (keyboard != null) {
                            ((KeyboardControllerImpl) keyboard).show();
                        }
                        i = 1;
                    }
                }
                return i != 0;
            case 28:
                // Builds a SerialControl of kind 9 around the mutable value and the emitter; obj
                // is not read.
                return new SerialControl((MutableValue) this.target, 9, (InteractionEmitter) this.payload);
            default:
                // Entries in the target list are placed first, at their stored packed offsets;
                // then the payload list, with 0L for a missing provider. A null list is skipped.
                PlacementContext placement4 = (PlacementContext) obj;
                List list2 = (ArrayList) this.target;
                // A second counter keeps the payload loop apart from the target loop.
                int i2 = 0;
                if (list2 != null) {
                    int size2 = list2.size();
                    for (int i3 = 0; i3 < size2; i3++) {
                        AppEntry appEntry2 = (AppEntry) list2.get(i3);
                        PlacementContext.placeAt(placement4, (PlaceableItem) appEntry2.first, ((PackedOffset) appEntry2.second).packed);
                    }
                }
                ArrayList list3 = (ArrayList) this.payload;
                if (list3 != null) {
                    int size3 = list3.size();
                    while (i2 < size3) {
                        AppEntry appEntry3 = (AppEntry) list3.get(i2);
                        PlaceableItem placeable2 = (PlaceableItem) appEntry3.first;
                        Action offsetProvider2 = (Action) appEntry3.second;
                        PlacementContext.placeAt(placement4, placeable2, offsetProvider2 != null ? ((PackedOffset) offsetProvider2.invoke()).packed : 0L);
                        i2++;
                    }
                }
                return VoidValue.INSTANCE;
        }
    }
}
