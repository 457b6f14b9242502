// Out of the build. Cases of ActionHandler.i that nothing in the tree constructs (the tree builds kinds 1 to 7: the
// chat list's search, pin and delete, the copy action, the protection and translator switches, the language picker), moved here unchanged.
// Kind 0 needs app.memory.MemoryEntry (missing) and view-model members that do not exist; kind 8, the routine removal, is back in ActionHandler
// for the routines sheet; kinds 9 and up are Compose/coroutines library internals copied into the tree (focus
// search, key events, text input) under obfuscated names.
package app.assistant.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import app.assistant.Routine;
import app.assistant.SavedSession;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.chat.DeleteEntryTask;
import app.chat.Language;
import app.chat.SetPinnedTask;
import app.memory.MemoryEntry;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one receiver and a case number, both fixed at construction. i() switches on caseId and
 * casts b and its argument to the types that case expects, so a receiver of the wrong type for its
 * case fails with a ClassCastException on the first call.
 */
final class ActionHandlerCases {
    public final int caseId;
    /**
     * The object each case acts on; its runtime type depends on caseId.
     */
    public final Object b;

    ActionHandlerCases(Object receiver, int caseId) {
        this.b = receiver;
        this.caseId = caseId;
    }

    /**
     * Side-effect cases return the shared value X4.u_2.a. Cases 13 and 14 return a Boolean, and
     * cases 17 and the default return G0.q_2.b or G0.q_2.c. The remaining cases return whatever
     * their delegated call gives back.
     */
    public final Object i(Object obj) {
        int i = this.caseId;
        X4.u_2 unit = X4.u_2.a;
        Object obj2 = this.b;
        switch (i) {
            // Looks the entry up by its numeric id and clears its name memory only when it is
            // found. The memory state is refreshed in every case, so an unknown id still triggers
            // a refresh.
            case 0:
                long longValue = ((Number) obj).longValue();
                AssistantViewModel assistantViewModel = (AssistantViewModel) obj2;
                MemoryEntry entry = assistantViewModel.memoryStore.find(longValue);
                if (entry != null) {
                    assistantViewModel.clearNameMemory(entry);
                }
                assistantViewModel.refreshMemoryState();
                return unit;
            case 9:
                ((H6.Y_2) obj2).l((Throwable) obj);
                return unit;
            case 10:
                m5.j_2.e("p0", (d6.e_2) obj);
                return ((S5.n_2) obj2).N((d6.e_2) obj);
            case 11:
                m5.j_2.e("p0", (d6.e_2) obj);
                return ((S5.n_2) obj2).O((d6.e_2) obj);
            case 12:
                l5.a_2 action = (l5.a_2) obj;
                r0.d_2 callbacks = ((a1.u_2) obj2).d1;
                if (!callbacks.j(action)) {
                    callbacks.b(action);
                }
                return unit;
            // Moves Android view focus in the given direction. Directions 7 and 8 return false
            // without searching. Any other value goes through G0.d_2.I, and a null result throws
            // IllegalStateException rather than returning false.
            case 13:
                int direction = ((G0.b_2) obj).a;
                a1.u_2 focusHostView = (a1.u_2) obj2;
                focusHostView.getClass();
                View viewFindFocus = null;
                if (direction != 7 && direction != 8) {
                    Integer androidDirection = G0.d_2.I(direction);
                    if (androidDirection == null) {
                        throw new IllegalStateException("Invalid focus direction");
                    }
                    int directionValue = androidDirection.intValue();
                    H0.d_2 focusedBounds = focusHostView.t();
                    boolean moved = false;
                    // When the receiver reports focused bounds, the search starts from that
                    // rectangle. Otherwise it starts from whichever view currently holds Android
                    // focus inside focusHostView.
                    Rect focusedRect = focusedBounds != null ? I0.L_2.u(focusedBounds) : null;
                    FocusFinder focusFinder = FocusFinder.getInstance();
                    if (focusedRect == null) {
                        viewFindFocus = focusFinder.findNextFocus(focusHostView, focusHostView.findFocus(), directionValue);
                    } else {
                        viewFindFocus = focusFinder.findNextFocusFromRect(focusHostView, focusedRect, directionValue);
                    }
                    // moved stays false when FocusFinder finds no candidate. Otherwise it takes
                    // the result of G0.d_2.D for the found view, with the same direction and
                    // rectangle.
                    if (viewFindFocus != null) {
                        moved = G0.d_2.D(viewFindFocus, directionValue, focusedRect);
                    }
                    return moved;
                }
                return false;
            // Turns one KeyEvent into either typed text or an editing command. Only events with
            // action code 0 whose Unicode char is not an ISO control character can produce text;
            // every other event goes on to the command mapping below.
            case 14:
                KeyEvent keyEvent = ((R0.b_2) obj).a;
                d0.t0_2 keyEventHandler = (d0.t0_2) obj2;
                keyEventHandler.getClass();
                o1.a_2 textCommit;
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    d0.Q_2 deadKeyState = keyEventHandler.i;
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    if ((0x80000000 & unicodeChar) != 0) {
                        // A dead key: remember its accent and commit nothing yet
                        deadKeyState.a = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        // A stored dead key is consumed by the next printable key. For example, a
                        // stored acute accent followed by e gives é through
                        // KeyCharacterMap.getDeadChar. When the pair cannot combine, getDeadChar
                        // returns 0 and the plain character is used, so the accent is dropped
                        // rather than kept pending.
                        Integer pendingDeadChar = deadKeyState.a;
                        if (pendingDeadChar != null) {
                            deadKeyState.a = null;
                            int composed = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar);
                            codePoint = composed != 0 ? composed : unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    // appendCodePoint writes a surrogate pair for code points above U+FFFF, so the
                    // committed string can be two chars long.
                    textCommit = codePoint != null ? new o1.a_2(new StringBuilder().appendCodePoint(codePoint).toString(), 1) : null;
                } else {
                    textCommit = null;
                }
                h0.q0_2 selectionState = keyEventHandler.f;
                boolean editable = keyEventHandler.d;
                boolean handled = false;
                // Text is committed only when editable is true. A printable key on a non-editable
                // field ends with handled false and is not passed on to the command mapping.
                if (textCommit != null) {
                    if (editable) {
                        keyEventHandler.a(R0.c_2.C(textCommit));
                        selectionState.a = null;
                        handled = true;
                    }
                } else if (R0.c_2.y(keyEvent) == 2) {
                    int command = keyEventHandler.j.a(keyEvent);
                    if (command != 0) {
                        // Whether the command modifies the text rather than only moving the selection
                        boolean editsText;
                        // Commands 18 to 25 and 44 to 48 count as text-changing; every other value
                        // from 1 to 43 does not. The mapper must return 0 or a value from 1 to 48,
                        // because anything else reaches the throw in the default branch.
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
                                editsText = false;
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
                                editsText = true;
                                break;
                            default:
                                throw null;
                        }
                        // A text-changing command on a non-editable field is skipped entirely,
                        // leaving handled false. Selection-only commands still run on such a
                        // field.
                        if (!editsText || editable) {
                            // commandResult starts as true and is handed to commandAction. Its
                            // value is read back after the command runs and becomes this case's
                            // return value.
                            m5.q_2 commandResult = new m5.q_2();
                            commandResult.a = true;
                            T.E0_2 commandAction = new T.E0_2(command, keyEventHandler, commandResult);
                            d0.E0_2 layoutResult = keyEventHandler.a.d();
                            o1.x_2 fieldValue = keyEventHandler.c;
                            o1.q_2 offsetMapping = keyEventHandler.g;
                            // The command works on preparedSelection, which is built from the
                            // current field value, offset mapping, layout result and selection
                            // state. newText is read from preparedSelection before the command
                            // runs.
                            h0.j0 preparedSelection = new h0.j0(fieldValue, offsetMapping, layoutResult, selectionState);
                            i1.f_2 newText = preparedSelection.g;
                            commandAction.i(preparedSelection);
                            // A new field value is sent through keyEventHandler.k only when the
                            // selection range f differs from fieldValue.b or newText differs from
                            // fieldValue.a. A command that changes neither produces no update.
                            if (!i1.G_2.a(preparedSelection.f, fieldValue.b) || !m5.j_2.a(newText, fieldValue.a)) {
                                keyEventHandler.k.i(o1.x_2.a(fieldValue, newText, preparedSelection.f, 4));
                            }
                            d0.K0_2 undoState = keyEventHandler.h;
                            if (undoState != null) {
                                undoState.e = true;
                            }
                            handled = commandResult.a;
                        }
                    }
                }
                return handled;
            case 15:
                m5.j_2.e("p0", (String) obj);
                return ((f6.h_2) obj2).m((String) obj);
            case 16:
                m5.j_2.e("p0", (v6.f_2) obj);
                return new s6.g_2((s6.h_2) obj2, (v6.f_2) obj);
            // Focus entering the embedded view. If the view, or anything inside it, already has
            // focus, the result is G0.q_2.b with no move. Otherwise G0.d_2.D tries to focus it
            // from the rectangle that x1.j_2.b computes, giving G0.q_2.b on success and G0.q_2.c
            // on failure.
            case 17:
                int direction2 = ((G0.b_2) obj).a;
                x1.m_2 composeFocusHost = (x1.m_2) obj2;
                composeFocusHost.getClass();
                View embeddedView = x1.j_2.c(composeFocusHost);
                if (embeddedView.isFocused() || embeddedView.hasFocus()) {
                    return G0.q_2.b;
                }
                G0.h_2 hostFocusOwner = ((a1.u_2) Z0.f_2.u(composeFocusHost)).getFocusOwner();
                View hostView = (View) Z0.f_2.u(composeFocusHost);
                return G0.d_2.D(embeddedView, G0.d_2.I(direction2), x1.j_2.b(hostFocusOwner, hostView, embeddedView)) ? G0.q_2.b : G0.q_2.c;
            // Focus leaving the embedded view. If it does not hold focus, G0.q_2.b is returned at
            // once.
            default:
                int direction3 = ((G0.b_2) obj).a;
                x1.m_2 composeFocusHost2 = (x1.m_2) obj2;
                composeFocusHost2.getClass();
                View embeddedView2 = x1.j_2.c(composeFocusHost2);
                if (!embeddedView2.hasFocus()) {
                    return G0.q_2.b;
                }
                G0.h_2 focusOwner = ((a1.u_2) Z0.f_2.u(composeFocusHost2)).getFocusOwner();
                View hostView2 = (View) Z0.f_2.u(composeFocusHost2);
                // An embedded view that is not a ViewGroup has no children to move to, so focus
                // goes straight back to the host view. If the host refuses focus, an
                // IllegalStateException is thrown.
                if (!(embeddedView2 instanceof ViewGroup)) {
                    if (!hostView2.requestFocus()) {
                        throw new IllegalStateException("host view did not take focus");
                    }
                    return G0.q_2.b;
                }
                Rect focusRect = x1.j_2.b(focusOwner, hostView2, embeddedView2);
                Integer androidDirection2 = G0.d_2.I(direction3);
                // A direction that G0.d_2.I cannot convert falls back to the fixed Android
                // direction 130 instead of throwing, unlike case 13.
                int directionValue2 = androidDirection2 != null ? androidDirection2.intValue() : 130;
                FocusFinder focusFinder2 = FocusFinder.getInstance();
                View view = composeFocusHost2.Z;
                // When composeFocusHost2.Z is set, the search starts from that view; otherwise it
                // starts from focusRect. Either way the search spans the whole host view group.
                View viewFindNextFocusFromRect = view != null ? focusFinder2.findNextFocus((ViewGroup) hostView2, view, directionValue2) : focusFinder2.findNextFocusFromRect((ViewGroup) hostView2, focusRect, directionValue2);
                // If no candidate is found, or x1.j_2.a rejects the candidate, focus returns to
                // the host and the result is G0.q_2.b. Otherwise the candidate is focused with the
                // same direction and rectangle, and the result is G0.q_2.c.
                if (viewFindNextFocusFromRect == null || !x1.j_2.a(embeddedView2, viewFindNextFocusFromRect)) {
                    if (!hostView2.requestFocus()) {
                        throw new IllegalStateException("host view did not take focus");
                    }
                    return G0.q_2.b;
                }
                viewFindNextFocusFromRect.requestFocus(directionValue2, focusRect);
                return G0.q_2.c;
        }
    }
}
