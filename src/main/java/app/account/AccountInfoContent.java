/*
 * Implements a two-argument callback whose branch is picked by the mode field that each
 * constructor sets. invoke casts its first argument to s0.o_2 and its second to Integer, then
 * draws one of several pieces of UI: license and login rows, a music-ready panel with two
 * controls, or one of two alternatives chosen by a Boolean state. Five untyped slots, first
 * through fifth, hold the inputs. Each constructor places its parameters in the slots from which
 * the matching branch casts them back. Modes 0, 3 and 4 build their content directly, while modes
 * 1, 2, 5 and the default branch hand their slots to a single call on another type; every branch
 * returns c5.u_2.a.
 */
package app.account;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import actions.PermissionRequest;
import actions.SettingsOpener;
import common.ChatLambda;
import core.DisplayOptions;
import app.chat.handler.Language;
import data.DetailsData;
import data.LicenseInfo;
import p0.P0_2;
import p0.X1_2;
import p0.a3_2;
import p0.i3_2;
import p0.j3_2;

public final class AccountInfoContent implements q5.n_2 {
    /**
     * Selects the branch in invoke: values 0 to 5 each have their own branch, and any other value
     * runs the default branch.
     */
    public final int mode;
    /**
     * The five Object slots have no fixed type; their meaning depends on mode, and pairing a
     * constructor with the wrong mode throws ClassCastException at the casts in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;
    public final Object fifth;

    /**
     * Mode 3 inputs: invoke reads language from first, filePath from second, busyState from third,
     * context from fourth and scope from fifth, so these assignments must stay in step with those
     * casts.
     */
    public AccountInfoContent(Language language, String filePath, Context context, s0.U_2 busyState, R6.c_2 scope) {
        mode = 3;
        first = language;
        this.second = filePath;
        fourth = context;
        this.third = busyState;
        this.fifth = scope;
    }

    /**
     * Mode 2 puts language in second and onSelect in first, the reverse of mode 3; flags is not
     * stored.
     */
    public AccountInfoContent(Language language, q5.n_2 onSelect, q5.a_2 onFirst, q5.a_2 onSecond, q5.a_2 onThird, int flags) {
        mode = 2;
        this.second = language;
        first = onSelect;
        this.third = onFirst;
        fourth = onSecond;
        this.fifth = onThird;
    }

    /**
     * Stores the slots exactly as passed and takes mode as a parameter, so it is the only
     * constructor here that can reach modes 1 and 5 or the default branch; flags is not stored.
     */
    public AccountInfoContent(Object first, Object second, Object third, Object fourth, Object fifth, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Mode 4: showState goes to third, and on each invoke call its value decides whether the two
     * texts or the details object are drawn.
     */
    public AccountInfoContent(String secondText, String firstText, Language language, DetailsData details, s0.U_2 showState) {
        mode = 4;
        this.second = secondText;
        first = firstText;
        fourth = language;
        this.fifth = details;
        this.third = showState;
    }

    /**
     * Mode 0: loadingState and infoState are read on every invoke call, so their current values,
     * not the values at construction, decide what is drawn.
     */
    public AccountInfoContent(q5.n_2 translate, String license, s0.U_2 loadingState, s0.U_2 infoState, DateFormat format) {
        mode = 0;
        first = translate;
        this.second = license;
        this.third = loadingState;
        fourth = infoState;
        this.fifth = format;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        // modifier is the starting modifier for the container nodes built in modes 0 and 3.
        E0.n_2 modifier = E0.n_2.a;
        c5.u_2 unit = c5.u_2.a;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        switch (this.mode) {
            case 0:
                {
                    s0.o_2 composer = (s0.o_2) arg;
                    // When the low two bits of changed equal 2 and composer.B() returns true, only
                    // composer.P() runs and nothing is emitted; for example changed = 6 gives 6 &
                    // 3 = 2 and allows the skip, while changed = 3 never does.
                    if ((((Integer) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        a0.b_2 arrangement = a0.k_2.a;
                        a0.u_2 columnPolicy = a0.s_2.a(new a0.h_2(12), E0.b_2.Y, composer, 6);
                        int keyHash = composer.P;
                        s0.e0_2 locals = composer.m();
                        E0.q_2 materialized = E0.a_2.c(modifier, composer);
                        d1.j_2.W.getClass();
                        d1.n_2 factory = d1.i_2.b;
                        // Node setup runs in this order: composer.Y(); then composer.l(factory)
                        // when composer.O is true, or composer.h0() otherwise; then s0.d_2.T for
                        // the column policy and locals; A.e_2.q only when composer.O is true or
                        // composer.K() differs from keyHash; finally the modifier. The
                        // composer.p(true) at the end of the branch closes this node.
                        composer.Y();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(columnPolicy, d1.i_2.e, composer);
                        s0.d_2.T(locals, d1.i_2.d, composer);
                        d1.h_2 setHash = d1.i_2.f;
                        if (composer.O || !r5.j_2.a(composer.K(), keyHash)) {
                            A.e_2.q(keyHash, composer, keyHash, setHash);
                        }
                        s0.d_2.T(materialized, d1.i_2.c, composer);
                        // translate receives a pair of texts for each label, the escaped text
                        // first and the English one second, and its result is cast to String.
                        q5.n_2 translate = (q5.n_2) first;
                        // The license row is always drawn, even while loading or after a failed
                        // load, and shows the string held in second.
                        OnboardingUi.InfoRow((String) translate.invoke("\u0627\u0644\u062a\u0631\u062e\u064a\u0635", "License"), (String) second,
                                composer, 0);
                        // While the loading state is true, only X1_2.a is drawn under the license
                        // row and the account data state is not read.
                        if ((Boolean) ((s0.U_2) third).getValue()) {
                            // Each composer.U call with its own constant key is paired with one
                            // composer.p(false) in the same branch, and keeping that pairing when
                            // a branch is edited keeps the call sequence balanced.
                            composer.U(-2143756236);
                            X1_2.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            composer.p(false);
                        } else {
                            composer.U(-2143656230);
                            LicenseInfo info = (LicenseInfo) ((s0.U_2) fourth).getValue();
                            // A null info value after loading has ended is treated as a failed
                            // load and shows only the error text, whose English form asks the user
                            // to check the internet connection.
                            if (info == null) {
                                composer.U(-2143596059);
                                a3_2.b((String) translate.invoke("\u062a\u0639\u0630\u0631 \u062a\u062d\u0645\u064a\u0644 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628. \u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a.",
                                        "Could not load account data. Check your internet connection."), null,
                                        ((p0.d0_2) composer.k(p0.f0_2.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                        ((i3_2) composer.k(j3_2.a)).k, composer, 0, 0, 65530);
                                composer.p(false);
                            } else {
                                composer.U(-2143130160);
                                String firstLabel = (String) translate.invoke("\u062a\u0627\u0631\u064a\u062e \u0623\u0648\u0644 \u062f\u062e\u0648\u0644",
                                        "First login");
                                // lastText starts as a dash and is replaced only when lastLogin is
                                // present, which matches the dash shown for a missing first login.
                                String lastText = "-";
                                Long firstLogin = info.firstLogin;
                                DateFormat format = (DateFormat) fifth;
                                String firstText;
                                if (firstLogin == null) {
                                    firstText = "-";
                                } else {
                                    // firstLogin is taken as milliseconds since the epoch, as
                                    // java.util.Date(long) expects, and is rendered through the
                                    // DateFormat from fifth, so that formatter's locale and time
                                    // zone decide the text.
                                    firstText = format.format(new Date(firstLogin.longValue()));
                                    r5.j_2.d("format(...)", firstText);
                                }
                                OnboardingUi.InfoRow(firstLabel, firstText, composer, 0);
                                String lastLabel = (String) translate.invoke("\u0622\u062e\u0631 \u062f\u062e\u0648\u0644",
                                        "Last login");
                                Long lastLogin = info.lastLogin;
                                if (lastLogin != null) {
                                    lastText = format.format(new Date(lastLogin.longValue()));
                                    r5.j_2.d("format(...)", lastText);
                                }
                                OnboardingUi.InfoRow(lastLabel, lastText, composer, 0);
                                String serverStatus = info.licenseStatus;
                                // The server status row is optional. With a null status,
                                // composer.U(-2142899242) opens an empty group; otherwise
                                // composer.U(-2142899241) opens a group holding the row. The first
                                // composer.p(false) below closes whichever group was opened.
                                if (serverStatus == null) {
                                    composer.U(-2142899242);
                                } else {
                                    composer.U(-2142899241);
                                    OnboardingUi.InfoRow((String) translate.invoke("\u062d\u0627\u0644\u0629 \u0627\u0644\u062a\u0631\u062e\u064a\u0635 (\u0627\u0644\u0633\u064a\u0631\u0641\u0631)",
                                            "License (server)"), serverStatus, composer, 0);
                                }
                                // These two calls close the server-status group and then the group
                                // opened by composer.U(-2143130160); the composer.p(false) after
                                // the inner if closes composer.U(-2143656230).
                                composer.p(false);
                                composer.p(false);
                            }
                            composer.p(false);
                        }
                        // Closes the single node set up before the license row.
                        composer.p(true);
                    }
                    return unit;
                }
            // Mode 1 forwards both lists, the language, the onSelect q5.k_2 callback and onDismiss
            // to OnboardingUi.ModalSheet; the incoming changed value is only null-checked by
            // getClass and is replaced by s0.d_2.W(24577).
            case 1:
                {
                    s0.o_2 composer = (s0.o_2) arg;
                    ((Integer) changed).getClass();
                    int updatedChanged = s0.d_2.W(24577);
                    q5.k_2 onSelect = (q5.k_2) fourth;
                    q5.a_2 onDismiss = (q5.a_2) fifth;
                    OnboardingUi.ModalSheet((List) first, (List) second, (Language) third, onSelect, onDismiss, composer, updatedChanged);
                    return unit;
                }
            // Mode 2 forwards to OnboardingUi.ExamplePrompts, reading language from second and the
            // two-argument onSelect from first, where the mode 2 constructor stored them; changed
            // is replaced by s0.d_2.W(27649).
            case 2:
                {
                    s0.o_2 composer = (s0.o_2) arg;
                    ((Integer) changed).getClass();
                    int updatedChanged = s0.d_2.W(27649);
                    q5.a_2 onSecond = (q5.a_2) fourth;
                    q5.a_2 onThird = (q5.a_2) fifth;
                    OnboardingUi.ExamplePrompts((Language) second, (q5.n_2) first, (q5.a_2) third, onSecond, onThird, composer, updatedChanged);
                    return unit;
                }
            // Mode 3 builds a column with the padded modifier that holds the music-ready text and,
            // under it, a row with two controls: P0_2.b runs a SettingsOpener and P0_2.i runs a
            // PermissionRequest.
            case 3:
                {
                    s0.o_2 composer = (s0.o_2) arg;
                    if ((((Integer) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        E0.q_2 padded = androidx.compose.foundation.layout.b_2.i(modifier, 12);
                        a0.b_2 arrangement = a0.k_2.a;
                        // spacing = 8 goes to a0.h_2 for both the column and the inner row, while
                        // the padded modifier gets 12.
                        float spacing = 8;
                        a0.u_2 columnPolicy = a0.s_2.a(new a0.h_2(spacing), E0.b_2.Y, composer, 6);
                        int keyHash = composer.P;
                        s0.e0_2 locals = composer.m();
                        E0.q_2 materialized = E0.a_2.c(padded, composer);
                        d1.j_2.W.getClass();
                        d1.n_2 factory = d1.i_2.b;
                        // Same setup order as in mode 0, here for the outer column; the setter
                        // values are kept in locals so that the row setup below can reuse them.
                        composer.Y();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.h0();
                        }
                        d1.h_2 setPolicy = d1.i_2.e;
                        s0.d_2.T(columnPolicy, setPolicy, composer);
                        d1.h_2 setLocals = d1.i_2.d;
                        s0.d_2.T(locals, setLocals, composer);
                        d1.h_2 setHash = d1.i_2.f;
                        if (composer.O || !r5.j_2.a(composer.K(), keyHash)) {
                            A.e_2.q(keyHash, composer, keyHash, setHash);
                        }
                        d1.h_2 setModifier = d1.i_2.c;
                        s0.d_2.T(materialized, setModifier, composer);
                        Language language = (Language) first;
                        a3_2.b(language.localize("\ud83c\udfb5 \u0645\u0642\u0637\u0639 \u0645\u0648\u0633\u064a\u0642\u064a \u062c\u0627\u0647\u0632",
                                "\ud83c\udfb5 Music ready"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((i3_2) composer.k(j3_2.a)).i, composer, 0, 0, 65534);
                        // A second setup nests a row inside the column, reusing factory and the
                        // setter locals; it is closed by the first of the two composer.p(true)
                        // calls at the end.
                        a0.U_2 rowPolicy = a0.T_2.a(new a0.h_2(spacing), E0.b_2.I, composer, 6);
                        int rowKeyHash = composer.P;
                        s0.e0_2 rowLocals = composer.m();
                        E0.q_2 rowModifier = E0.a_2.c(modifier, composer);
                        composer.Y();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(rowPolicy, setPolicy, composer);
                        s0.d_2.T(rowLocals, setLocals, composer);
                        if (composer.O || !r5.j_2.a(composer.K(), rowKeyHash)) {
                            A.e_2.q(rowKeyHash, composer, rowKeyHash, setHash);
                        }
                        s0.d_2.T(rowModifier, setModifier, composer);
                        String filePath = (String) second;
                        boolean pathChanged = composer.f(filePath);
                        Context context = (Context) fourth;
                        // The checks are joined with | rather than ||, so composer.f, composer.h
                        // and composer.d all run on every pass even after one returns true;
                        // language is compared by its ordinal.
                        boolean openChanged = pathChanged | composer.h(context) | composer.d(language.ordinal());
                        Object openAction = composer.K();
                        s0.O_2 empty = s0.l_2.a;
                        // A new SettingsOpener is built and handed to composer.e0 only when a
                        // check reports a change or composer.K() returns the s0.l_2.a marker;
                        // otherwise the object from composer.K() is reused as the action.
                        if (openChanged || openAction == empty) {
                            openAction = new SettingsOpener(filePath, context, language);
                            composer.e0(openAction);
                        }
                        P0_2.b((q5.a_2) openAction, null, false, null, null, null, null, null,
                                A0.h_2.b(1406921248, new ChatLambda(language, 7), composer), composer, 805306368, 510);
                        s0.U_2 busyState = (s0.U_2) third;
                        // enabled is the negation of busyState's current value, so the second
                        // control receives false while busyState is true.
                        boolean enabled = !(Boolean) busyState.getValue();
                        boolean stateChanged = composer.f(busyState) | composer.h(context) | composer.d(language.ordinal());
                        R6.c_2 scope = (R6.c_2) fifth;
                        // The request action depends on five inputs: busyState, context, the
                        // language ordinal, scope and filePath. A change in any of them, or the
                        // marker value, creates a fresh PermissionRequest.
                        boolean requestChanged = stateChanged | composer.h(scope) | composer.f(filePath);
                        Object requestAction = composer.K();
                        if (requestChanged || requestAction == empty) {
                            // busyState is passed as the state holder, not as its current value.
                            PermissionRequest request = new PermissionRequest(context, language, scope, busyState, filePath, 0);
                            composer.e0(request);
                            requestAction = request;
                        }
                        P0_2.i((q5.a_2) requestAction, null, enabled, null, null, null, null,
                                A0.h_2.b(553958690, new ChatLambda(language, 8), composer), composer, 805306368, 506);
                        // Closes the row first and then the column, the reverse of their setup
                        // order.
                        composer.p(true);
                        composer.p(true);
                    }
                    return unit;
                }
            case 4:
                {
                    s0.o_2 composer = (s0.o_2) arg;
                    if ((((Integer) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        // Mode 4 reads the Boolean in third on each call. If it is true,
                        // androidx.work.A_2.g receives second, then first, then language; if it is
                        // false, androidx.work.A_2.h receives the DetailsData from fifth.
                        boolean showTexts = (Boolean) ((s0.U_2) third).getValue();
                        Language language = (Language) fourth;
                        if (showTexts) {
                            composer.U(-159246447);
                            androidx.work.A_2.g((String) second, (String) first, language, composer, 0);
                            composer.p(false);
                        } else {
                            composer.U(-159176170);
                            androidx.work.A_2.h((DetailsData) fifth, language, composer, 0);
                            composer.p(false);
                        }
                    }
                    return unit;
                }
            // Mode 5 forwards the DisplayOptions from first, the text from second, another String
            // from third, the language from fourth and a modifier from fifth to V0.d_2.j, with
            // s0.d_2.W(1) in place of changed.
            case 5:
                {
                    s0.o_2 composer = (s0.o_2) arg;
                    ((Integer) changed).getClass();
                    int updatedChanged = s0.d_2.W(1);
                    String text = (String) second;
                    Language language = (Language) fourth;
                    E0.q_2 itemModifier = (E0.q_2) fifth;
                    V0.d_2.j((DisplayOptions) first, text, (String) third, language, itemModifier, composer, updatedChanged);
                    return unit;
                }
            // Any mode outside 0 to 5 ends here and forwards first as Language, second as
            // DisplayOptions and three q5.a_2 callbacks to L0_2.c.
            default:
                {
                    s0.o_2 composer = (s0.o_2) arg;
                    ((Integer) changed).getClass();
                    int updatedChanged = s0.d_2.W(1);
                    q5.a_2 onSecond = (q5.a_2) fourth;
                    q5.a_2 onThird = (q5.a_2) fifth;
                    com.google.android.gms.internal.play_billing.L0_2.c((Language) first, (DisplayOptions) second, (q5.a_2) third, onSecond, onThird,
                            composer, updatedChanged);
                    return unit;
                }
        }
    }
}
