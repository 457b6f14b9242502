/*
 * Holds the captured arguments of a chat panel and renders them in one of three ways, chosen by
 * kind. Kind 0 draws a full-size T2_2.a container in the theme background and nests a kind-1 copy
 * of itself as its content. Kind 1 passes a TopBarContent and a ChatBodyContent, both built from
 * the same captured values, to h2_2.a. Instances from the second constructor take the default
 * branch, which calls ChatPanelKt.ChatPanel again with the stored arguments. The Object-typed
 * fields carry different types for each constructor, so each branch casts them back to the types
 * its constructor received.
 */
package app.assistant.ui;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import java.util.ArrayList;
import java.util.List;

import m0.T2_2;
import m0.h2_2;
import app.chat.Language;

public final class ChatPanelLambda implements l5.n_2 {
    /**
     * Selects the branch of invoke: kinds 0 and 1 come from the first constructor, and the second
     * constructor always stores 2.
     */
    public final int kind;
    public final Language language;
    public final l5.a_2 onSend;
    public final String title;
    public final List messages;
    public final boolean expanded;
    /**
     * Holds a Context for kinds 0 and 1 but a List for kind 2; the Object type lets one field
     * serve both constructors.
     */
    public final Object context;
    public final Object onSelect;
    public final X4.c_2 onAction;
    public final l5.a_2 onRetry;
    public final l5.a_2 onDismiss;
    /**
     * For kinds 0 and 1 these three fields hold p0.V_2 values, and for kind 2 they hold l5.k_2
     * callbacks. The same split applies to onSelect and onAction (d.i_2 and l5.n_2 versus l5.k_2).
     */
    public final Object inputState;
    public final Object loadingState;
    public final Object errorState;

    /**
     * Used for kinds 0 and 1. Its ArrayList and Context parameter types match the casts those
     * branches apply to messages and context.
     */
    public ChatPanelLambda(Language language, l5.a_2 onSend, String title, ArrayList messages, boolean expanded,
            Context context, d.i_2 onSelect, l5.n_2 onAction, l5.a_2 onRetry, l5.a_2 onDismiss,
            p0.V_2 inputState, p0.V_2 loadingState, p0.V_2 errorState, int kind) {
        this.kind = kind;
        this.language = language;
        this.onSend = onSend;
        this.title = title;
        this.messages = messages;
        this.expanded = expanded;
        this.context = context;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.inputState = inputState;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    public ChatPanelLambda(List messages, Language language, String title, List context, boolean expanded,
            l5.k_2 onSelect, l5.k_2 onAction, l5.k_2 inputState, l5.a_2 onSend, l5.k_2 loadingState,
            l5.k_2 errorState, l5.a_2 onRetry, l5.a_2 onDismiss, int kind) {
        // Always stores 2, so instances built here reach the default branch of invoke, which
        // re-calls ChatPanel with exactly these values.
        this.kind = 2;
        this.messages = messages;
        this.language = language;
        this.title = title;
        this.context = context;
        this.expanded = expanded;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.inputState = inputState;
        this.onSend = onSend;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
    }

    @Override // l5.n_2
    public final Object invoke(Object composer, Object changed) {
        // Each branch returns X4.u_2.a. Each branch's casts must match what the constructor for
        // that kind stored, or they throw ClassCastException.
        switch (this.kind) {
            case 0: {
                p0.p_2 p014 = (p0.p_2) composer;
                // Example: changed = 6 gives 6 & 3 = 2, so when p014.x() is true the branch calls
                // L() instead of building content. changed = 1 gives 1, so it always builds.
                if ((((Integer) changed).intValue() & 3) == 2 && p014.x()) {
                    p014.L();
                } else {
                    // The container fills its space and uses field n of the theme value read
                    // through p014.k as its background colour.
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
                    long background = ((m0.e0_2) p014.k(m0.g0_2.a)).n;
                    ArrayList messages = (ArrayList) this.messages;
                    p0.V_2 inputState = (p0.V_2) this.inputState;
                    p0.V_2 loadingState = (p0.V_2) this.loadingState;
                    p0.V_2 errorState = (p0.V_2) this.errorState;
                    Language language = this.language;
                    l5.a_2 onSend = this.onSend;
                    String title = this.title;
                    boolean expanded = this.expanded;
                    Context context = (Context) this.context;
                    d.i_2 onSelect = (d.i_2) this.onSelect;
                    l5.n_2 onAction = (l5.n_2) this.onAction;
                    l5.a_2 onRetry = this.onRetry;
                    l5.a_2 onDismiss = this.onDismiss;
                    // The content is a fresh kind-1 instance with the same captures, so case 1
                    // below builds the top bar and body inside this container.
                    T2_2.a(fillElement, null, background, 0L, 0.0F, 0.0F, null,
                            x0.f_2.b(-1443125019, new ChatPanelLambda(language, onSend, title, messages, expanded,
                                    context, onSelect, onAction, onRetry, onDismiss, inputState, loadingState,
                                    errorState, 1), p014),
                            p014, 12582918, 122);
                }
                return X4.u_2.a;
            }
            case 1: {
                p0.p_2 p0111 = (p0.p_2) composer;
                if ((((Integer) changed).intValue() & 3) == 2 && p0111.x()) {
                    p0111.L();
                } else {
                    // Reads the same theme background as kind 0, so the inner layout matches the
                    // container it sits in.
                    long background = ((m0.e0_2) p0111.k(m0.g0_2.a)).n;
                    Language language = this.language;
                    l5.a_2 onSend = this.onSend;
                    // The top bar needs only the language and onSend. The body passed to h2_2.a
                    // gets these two plus every other captured value.
                    x0.a_2 topBar = x0.f_2.b(-356969311, new TopBarContent(language, onSend), p0111);
                    ArrayList messages = (ArrayList) this.messages;
                    p0.V_2 inputState = (p0.V_2) this.inputState;
                    p0.V_2 loadingState = (p0.V_2) this.loadingState;
                    p0.V_2 errorState = (p0.V_2) this.errorState;
                    String title = this.title;
                    boolean expanded = this.expanded;
                    Context context = (Context) this.context;
                    d.i_2 onSelect = (d.i_2) this.onSelect;
                    l5.n_2 onAction = (l5.n_2) this.onAction;
                    l5.a_2 onRetry = this.onRetry;
                    l5.a_2 onDismiss = this.onDismiss;
                    h2_2.a(null, topBar, null, null, null, 0, background, 0L, null,
                            x0.f_2.b(2082807094, new ChatBodyContent(title, language, messages, expanded, context,
                                    onSelect, onAction, onSend, onRetry, onDismiss, inputState, loadingState,
                                    errorState), p0111),
                            p0111, 805306416, 445);
                }
                return X4.u_2.a;
            }
            default: {
                p0.p_2 p07 = (p0.p_2) composer;
                // This branch does not read changed; its flag value comes from p0.d_2.T(1)
                // instead.
                int intValue = p0.d_2.T(1);
                l5.a_2 onRetry = this.onRetry;
                l5.a_2 onDismiss = this.onDismiss;
                // Arguments follow the parameter order of the second constructor. The List and
                // l5.k_2 fields are cast back to the types that constructor received.
                ChatPanelKt.ChatPanel(this.messages, this.language, this.title, (List) this.context, this.expanded,
                        (l5.k_2) this.onSelect, (l5.k_2) this.onAction, (l5.k_2) this.inputState, this.onSend,
                        (l5.k_2) this.loadingState, (l5.k_2) this.errorState, onRetry, onDismiss, p07, intValue);
                return X4.u_2.a;
            }
        }
    }
}
