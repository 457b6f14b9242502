/*
 * Routes a one-argument call to one of many behaviours on a bound receiver, chosen by the integer
 * functionId, so that a single class can serve as many different function references. Each call to
 * h reads functionId, casts the stored receiver this.b and the argument to the types that branch
 * expects, and runs that branch's logic. The branches cover moving focus into and out of an
 * embedded Android View, assistant view-model actions on entries, tasks, routines, language and
 * the clipboard, queueing a callback, a directional focus search, and turning hardware key events
 * into text commits or editing commands. Any id not matched by cases 0 to 16 falls to the default
 * branch.
 */
package B1;

import L0.L_2;

import M6.w;

import P6.M_2;

import W.F0_2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.X_2;

import app.ai.Routine;
import app.ai.TaskItem;

import app.chat.handler.AssistantViewModel;
import app.chat.handler.DeleteTaskJob;
import app.chat.handler.GenerateOutcome;
import app.chat.handler.Language;

import app.store.StoredEntry;

import c5.u_2;

import g0.H0_2;
import g0.M0_2;
import g0.S_2;
import g0.v0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k0.j0_2;
import k0.q0_2;

import m1.G_2;

import s1.x_2;

/**
 * Function reference whose target is chosen by {@code functionId}.
 */
public final class p_2 extends r5.h_2 implements q5.k_2 {
    /**
     * Selects the branch that h runs. It is set once in the constructor and is final, so a given
     * instance always behaves the same way.
     */
    public final int functionId;

    /**
     * Passes the reference metadata to the superclass, which takes owner and receiver in a
     * different order from this constructor's parameters, then stores the branch id.
     */
    public p_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int functionId) {
        super(arity, flags, owner, receiver, name, signature);
        this.functionId = functionId;
    }

    @Override
    public final Object h(Object obj) {
        int i = this.functionId;
        // Shared return value for the branches that act only through side effects.
        u_2 unit = u_2.a;
        Object target = this.b;
        // Each case casts both the receiver and the argument, so pairing a functionId with values
        // of the wrong types ends in a ClassCastException.
        switch (i) {
            case 0:
                // Entering the view: the argument carries an int direction, and the node is
                // resolved to the View it hosts.
                final int enterDirection = ((J0.b_2) obj).a;
                final q_2 enterNode = (q_2) target;
                final View enterView = l_2.c(enterNode);
                // A search inside the view happens only when neither the view nor any of its
                // descendants holds focus; otherwise the b result is returned without moving
                // focus.
                if (!enterView.isFocused() && !enterView.hasFocus()) {
                    final J0.h_2 enterFocusOwner = ((e1.u_2) d1.f_2.u(enterNode)).getFocusOwner();
                    final View enterHostView = (View) d1.f_2.u(enterNode);
                    final Rect enterRect = l_2.b(enterFocusOwner, enterHostView, enterView);
                    // Asks the view to take focus in the converted direction, starting from the
                    // rectangle built from the focus owner and host view; success returns b and
                    // failure returns c.
                    return J0.d_2.D(enterView, J0.d_2.I(enterDirection), enterRect) ? J0.p_2.b : J0.p_2.c;
                }
                return J0.p_2.b;
            case 1:
                final int exitDirection = ((J0.b_2) obj).a;
                final q_2 exitNode = (q_2) target;
                final View exitView = l_2.c(exitNode);
                // Leaving matters only while focus is somewhere inside the view; otherwise b is
                // returned at once.
                if (!exitView.hasFocus()) {
                    return J0.p_2.b;
                }
                final J0.h_2 exitFocusOwner = ((e1.u_2) d1.f_2.u(exitNode)).getFocusOwner();
                final View exitHostView = (View) d1.f_2.u(exitNode);
                // A plain View has no children to move between, so focus goes straight back to the
                // host view, and a refusal from the host is thrown as an error.
                if (!(exitView instanceof ViewGroup)) {
                    if (!exitHostView.requestFocus()) {
                        throw new IllegalStateException("host view did not take focus");
                    }
                    return J0.p_2.b;
                } else {
                    final Rect exitRect = l_2.b(exitFocusOwner, exitHostView, exitView);
                    final Integer exitDirectionValue = J0.d_2.I(exitDirection);
                    // Fall back to searching downwards when the direction has no View equivalent.
                    final int intValue = exitDirectionValue != null ? exitDirectionValue : 130;
                    final ViewGroup viewGroup = (ViewGroup) exitHostView;
                    final FocusFinder instance = FocusFinder.getInstance();
                    // Searching from the recorded focused child keeps the normal traversal order;
                    // when no child is recorded, the search starts from the exit rectangle.
                    final View focusedChild = exitNode.Z;
                    final View nextFocus = focusedChild == null ? instance.findNextFocusFromRect(viewGroup, exitRect, intValue) : instance.findNextFocus(viewGroup, focusedChild, intValue);
                    // Focus moves to the found view only when l_2.a accepts the pair, and then c
                    // is returned; otherwise focus falls back to the host view as in the
                    // plain-View path.
                    if (nextFocus != null && l_2.a(exitView, nextFocus)) {
                        nextFocus.requestFocus(intValue, exitRect);
                        return J0.p_2.c;
                    }
                    if (!exitHostView.requestFocus()) {
                        throw new IllegalStateException("host view did not take focus");
                    }
                    return J0.p_2.b;
                }
            case 2:
                // Looks the entry up by id. An unknown id skips openEntry, but afterEntryPicked
                // still runs in both cases.
                long entryId = ((Number) obj).longValue();
                AssistantViewModel entryViewModel = (AssistantViewModel) target;
                StoredEntry entry = entryViewModel.entryStore.findById(entryId);
                if (entry != null) {
                    entryViewModel.openEntry(entry);
                }
                entryViewModel.afterEntryPicked();
                return unit;
            case 3:
                String submittedText = (String) obj;
                r5.j_2.e("p0", submittedText);
                ((AssistantViewModel) target).submitText(submittedText);
                return unit;
            case 4:
                long toggledId = ((Number) obj).longValue();
                AssistantViewModel toggleViewModel = (AssistantViewModel) target;
                Object match;
                // Linear search for the first task whose id matches. Later tasks with the same id
                // are ignored, and an empty list leaves match null.
                Iterator it = ((Iterable) toggleViewModel.tasks.getValue()).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        match = null;
                        break;
                    }
                    Object next = it.next();
                    if (((TaskItem) next).id == toggledId) {
                        match = next;
                        break;
                    }
                }
                TaskItem toggledTask = (TaskItem) match;
                if (toggledTask != null) {
                    // The new state is the inverse of the found task's current flag, and it is
                    // handed to the GenerateOutcome started through w.r. If no task matches,
                    // nothing is started.
                    boolean enabled = !toggledTask.enabled;
                    w.r(X_2.h(toggleViewModel), T6.d_2.d, new GenerateOutcome(toggleViewModel, toggledId, enabled, null), 2);
                }
                return unit;
            case 5:
                long deletedId = ((Number) obj).longValue();
                AssistantViewModel deleteViewModel = (AssistantViewModel) target;
                // Clears the selection first when it points at the task being deleted, so the
                // selection no longer refers to a removed id.
                Long selectedId = deleteViewModel.selectedTaskId;
                if (selectedId != null && selectedId.longValue() == deletedId) {
                    deleteViewModel.selectedTaskId = null;
                }
                M_2 taskFlow;
                Object currentTasks;
                ArrayList remainingTasks;
                // Retry until the filtered list replaces the exact list it was built from.
                do {
                    taskFlow = deleteViewModel.tasks;
                    currentTasks = taskFlow.getValue();
                    remainingTasks = new ArrayList();
                    // Keeps every task whose id differs, so all copies of the id are dropped. An
                    // id that is not present yields an equal copy of the list.
                    for (Object task : (List) currentTasks) {
                        if (((TaskItem) task).id != deletedId) {
                            remainingTasks.add(task);
                        }
                    }
                } while (!taskFlow.i(currentTasks, remainingTasks));
                // The DeleteTaskJob is started only after the in-memory task list has been
                // replaced.
                w.r(X_2.h(deleteViewModel), T6.d_2.d, new DeleteTaskJob(deleteViewModel, deletedId, null), 2);
                return unit;
            case 6:
                ((AssistantViewModel) target).onToggleChanged(((Boolean) obj).booleanValue());
                return unit;
            case 7:
                String copiedText = (String) obj;
                r5.j_2.e("p0", copiedText);
                androidx.lifecycle.a_2 appViewModel = (AssistantViewModel) target;
                // If the clipboard service is missing, the copy is skipped, but the toast below is
                // still shown.
                ClipboardManager clipboardManager = (ClipboardManager) appViewModel.e().getSystemService(ClipboardManager.class);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Sample Assistant", copiedText));
                }
                // Toast duration 1 is Toast.LENGTH_LONG, and the toast uses the same context as
                // the clipboard lookup.
                Toast.makeText(appViewModel.e(), "نُسخ النص. الصقه بنفسك في التطبيق المطلوب.", 1).show();
                return unit;
            case 8:
                Language language = (Language) obj;
                r5.j_2.e("p0", language);
                ((AssistantViewModel) target).setLanguage(language);
                return unit;
            case 9:
                String routineId = (String) obj;
                r5.j_2.e("p0", routineId);
                AssistantViewModel routineViewModel = (AssistantViewModel) target;
                M_2 routineFlow = routineViewModel.routines;
                Iterable<Routine> savedRoutines = (Iterable) routineFlow.getValue();
                ArrayList keptRoutines = new ArrayList();
                // Keeps each routine whose id differs from the given one. An unknown id leaves the
                // contents unchanged, yet they are still written to both the flow and the store.
                for (Object routine : savedRoutines) {
                    if (!r5.j_2.a(((Routine) routine).id, routineId)) {
                        keptRoutines.add(routine);
                    }
                }
                routineFlow.k(null, keptRoutines);
                // The same filtered list goes to the flow first and then to routineStore, so both
                // hold the same contents.
                routineViewModel.routineStore.saveAll(keptRoutines);
                return unit;
            case 10:
                M6.X_2 job = (M6.X_2) target;
                // Forwards the throwable argument to the receiver's l.
                job.l((Throwable) obj);
                return unit;
            case 11:
                i6.e_2 firstEvent = (i6.e_2) obj;
                r5.j_2.e("p0", firstEvent);
                // Forwards the event to the receiver's N and returns its result unchanged.
                return ((X5.n_2) target).N(firstEvent);
            case 12:
                i6.e_2 secondEvent = (i6.e_2) obj;
                r5.j_2.e("p0", secondEvent);
                // Forwards the event to the receiver's O and returns its result unchanged.
                return ((X5.n_2) target).O(secondEvent);
            case 13:
                q5.a_2 callback = (q5.a_2) obj;
                u0.d_2 pendingCallbacks = ((e1.u_2) target).e1_3;
                // Adds the callback only when j returns false for it, so a callback that j already
                // reports is not added a second time.
                if (!pendingCallbacks.j(callback)) {
                    pendingCallbacks.b(callback);
                }
                return unit;
            case 14:
                final int moveDirection = ((J0.b_2) obj).a;
                final e1.u_2 composeView = (e1.u_2) target;
                View nextView = null;
                // Directions 7 and 8 return false at once, before any search.
                if (moveDirection != 7 && moveDirection != 8) {
                    final Integer moveDirectionValue = J0.d_2.I(moveDirection);
                    // Any other direction must map to a View direction. Unlike the exit branch
                    // there is no downward fallback, so an unmapped value throws.
                    if (moveDirectionValue == null) {
                        throw new IllegalStateException("Invalid focus direction");
                    }
                    final int intValue2 = moveDirectionValue.intValue();
                    final K0.d_2 focusBounds = composeView.t();
                    final Rect focusRect = focusBounds != null ? L_2.u(focusBounds) : null;
                    final FocusFinder instance2 = FocusFinder.getInstance();
                    // Without focus bounds, the search starts from the descendant that currently
                    // has focus; with bounds, it starts from their rectangle.
                    if (focusRect == null) {
                        nextView = instance2.findNextFocus(composeView, composeView.findFocus(), intValue2);
                    } else {
                        final ViewGroup composeGroup = composeView;
                        final View rectTarget = instance2.findNextFocusFromRect(composeGroup, focusRect, intValue2);
                        nextView = rectTarget;
                    }
                    // Succeeds only when a next view was found and J0.d_2.D accepted focus for it
                    // in that direction.
                    return nextView != null && J0.d_2.D(nextView, intValue2, focusRect);
                }
                return Boolean.FALSE;
            case 15:
                final KeyEvent keyEvent = ((V0.c_2) obj).a;
                final v0_2 keyHandler = (v0_2) target;
                s1.a_2 commitCommand = null;
                // Only key-down events (action 0) carrying a non-control character can produce a
                // text commit.
                if (keyEvent.getAction() == 0) {
                    int unicodeChar = keyEvent.getUnicodeChar();
                    if (!Character.isISOControl(unicodeChar)) {
                        final S_2 deadKeyState = keyHandler.i;
                        Integer codePoint = null;
                        // A set high bit marks a dead key: remember it and combine it with the next character.
                        if ((Integer.MIN_VALUE & unicodeChar) != 0) {
                            deadKeyState.a = Integer.valueOf(unicodeChar & Integer.MAX_VALUE);
                        } else {
                            Integer pendingDeadChar = deadKeyState.a;
                            if (pendingDeadChar != null) {
                                deadKeyState.a = null;
                                // Combines the stored accent with this character. The accent is
                                // cleared whether or not a combination exists, and a result of 0
                                // means there is none, so the plain character is committed
                                // instead.
                                int deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar.intValue(), unicodeChar);
                                if (deadChar != 0) {
                                    codePoint = Integer.valueOf(deadChar);
                                }
                                if (codePoint != null) {
                                    unicodeChar = codePoint.intValue();
                                }
                            }
                            codePoint = Integer.valueOf(unicodeChar);
                        }
                        // After a dead key, codePoint is still null, so that key commits nothing
                        // on its own.
                        if (codePoint != null) {
                            commitCommand = new s1.a_2(new StringBuilder().appendCodePoint(codePoint.intValue()).toString(), 1);
                        }
                    }
                }
                final q0_2 editState = keyHandler.f;
                boolean editable = keyHandler.d;
                // A printable character is committed only when editable, which also clears
                // editState.a. When not editable, the method returns false without trying any
                // editing command.
                if (commitCommand != null) {
                    if (editable) {
                        keyHandler.a(B.p_2.K(commitCommand));
                        editState.a = null;
                        return true;
                    }
                } else if (V0.d_2.C(keyEvent) == 2) {
                    int command = keyHandler.j.a(keyEvent);
                    if (command != 0) {
                        // Commands in the second group change the text and only run when editable.
                        boolean changesText;
                        switch (command) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                                changesText = false;
                                break;
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 44:
                            case 45:
                            case 46:
                            case 47:
                            case 48:
                                changesText = true;
                                break;
                            default:
                                throw null;
                        }
                        if (!changesText || editable) {
                            // The flag starts true, and commandAction may change it while running;
                            // its final value is what this branch returns.
                            final r5.q_2 handled = new r5.q_2();
                            handled.a = true;
                            final F0_2 commandAction = new F0_2(command, keyHandler, handled);
                            final H0_2 layoutState = keyHandler.a.d();
                            final x_2 currentValue = keyHandler.c;
                            final s1.q_2 offsetMapping = keyHandler.g;
                            // The command runs against a working object built from the current
                            // value, offset mapping, layout and edit state. Its result is then
                            // compared with the original value.
                            final j0_2 preparedSelection = new j0_2(currentValue, offsetMapping, layoutState, editState);
                            final m1.f_2 resultText = preparedSelection.g;
                            commandAction.h(preparedSelection);
                            // A new value is published only when the selection or the text differs
                            // from the current value, so commands that change nothing send no
                            // update.
                            if (!G_2.a(preparedSelection.f, currentValue.b) || !r5.j_2.a(resultText, currentValue.a)) {
                                keyHandler.k.h(x_2.a(currentValue, resultText, preparedSelection.f, 4));
                            }
                            final M0_2 undoState = keyHandler.h;
                            if (undoState != null) {
                                // Sets e on the undo state after every command that runs, whether
                                // or not the text changed.
                                undoState.e = true;
                            }
                            return Boolean.valueOf(handled.a);
                        }
                    }
                }
                return Boolean.FALSE;
            case 16:
                String query = (String) obj;
                r5.j_2.e("p0", query);
                // Forwards the query to the receiver's m and returns its result.
                return ((k6.h_2) target).m(query);
            default:
                A6.f_2 source = (A6.f_2) obj;
                r5.j_2.e("p0", source);
                // Default branch: every id not matched above builds a new x6.f_2 from the receiver
                // and the argument.
                return new x6.f_2((x6.g_2) target, source);
        }
    }
}
