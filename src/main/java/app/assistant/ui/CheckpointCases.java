/*
 * Builds composable bodies chosen by kind. Case 1 draws a selectable entry flagged when nothing is
 * selected or entered. Case 2 draws a group card with a title, subtitle, description and one
 * clickable row per option and per action. Case 3 draws two menu entries that each launch their
 * own launcher over a shared menu state, and case 4 a label-and-value row with a button. Every
 * case first runs the same skip test on the changed flags and returns unit whether it draws or
 * not. Each case reads inputRef, stateRef and extraRef as the types it needs.
 */
package app.assistant.ui;

import app.assist.LaunchAction;
import app.assist.SettingsLabel;
import app.assist.TextAction;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/*
 * Moved unchanged out of Checkpoint: the kind-2 constructor (ServiceGroup, missing from the tree) and cases 1-4
 * (model filter chip, service-group card, ...). No built code constructs these kinds (GuideCallbackCases'
 * kind 1 is itself out of the build); they need classes missing from the tree (ServiceGroup, SelectedItem,
 * LocalizedLabel...). Case 0 (the memory sheet), case 5 (the Assistant mode sheet) and the default (the support
 * contacts) are built, moved back. This file stays out of the build.
 */
final class CheckpointCases {
    /**
     * Sets kind 2 and keeps the group, the option callback and the action callback in input, state
     * and extra. Case 2 casts its group, option callback and action callback from inputRef,
     * stateRef and extraRef.
     */
    public Checkpoint(Language strings, ServiceGroup group, l5.k_2 onOptionClick, l5.k_2 onActionClick) {
        this.kind = 2;
        this.strings = strings;
        this.input = group;
        this.state = onOptionClick;
        this.extra = onActionClick;
    }

    public final Object g(Object scope, Object composerArg, Object changedArg) {
        switch (kind) {
            case 1:
                {
                    Y.c_2 itemScope = (Y.c_2) scope;
                    p0.p_2 composer = (p0.p_2) composerArg;
                    int changed = (Integer) changedArg;
                    m5.j_2.e("$this$item", itemScope);
                    // Skip test shared by all four cases: changed 16 or 18 masks to 16 and, with
                    // composer.x() true, only composer.L() runs; 17 masks to 17 and always draws.
                    if ((changed & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        p0.V_2 selectionState = (p0.V_2) extraRef;
                        // nothingEntered is true only when no item is selected and the input text
                        // is empty. A null selection with "" gives true, and a null selection with
                        // "a" gives false.
                        boolean nothingEntered = (SelectedItem) selectionState.getValue() == null
                                && ((String) inputRef).length() == 0;
                        // The click handler, a ModelActionHandler over the selection state and
                        // stateRef with tag 16, is built and passed to composer.a0 only when
                        // composer.G() returns the empty marker; any other stored value is reused.
                        Object remembered = composer.G();
                        if (remembered == empty) {
                            remembered = new ModelActionHandler(selectionState, (p0.V_2) stateRef, 16);
                            composer.a0(remembered);
                        }
                        // The entry's content is a LocalizedLabel with index 6 in the language,
                        // passed through x0.f_2.b with a fixed key.
                        m0.c0_2.b(nothingEntered, (l5.a_2) remembered,
                                x0.f_2.b(1222832567, new LocalizedLabel(language, 6), composer), null, false, null, null,
                                null, null, composer, 432);
                    }
                    return unit;
                }
            case 2:
                {
                    X.w columnScope = (X.w) scope;
                    p0.p_2 composer = (p0.p_2) composerArg;
                    int changed = (Integer) changedArg;
                    m5.j_2.e("$this$Card", columnScope);
                    if ((changed & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        // Card content is a column padded by 14 with spacing 8. It holds a row of
                        // title, spacer and subtitle, then the description, then one entry per
                        // option and one per action.
                        B0.r_2 padded = androidx.compose.foundation.layout.a_2.j(companion, 14);
                        X.b_2 arrangement = X.k_2.a;
                        float spacing = 8;
                        X.v_2 columnPolicy = X.t_2.a(new X.h_2(spacing), B0.b_2.Y, composer, 6);
                        int columnKey = composer.P_3;
                        p0.f0_2 columnLocals = composer.m();
                        B0.r_2 columnModifier = B0.a_2.c(padded, composer);
                        Z0.j_2.S_3.getClass();
                        Z0.n_2 constructor = Z0.i_2.b;
                        // Node emission order: after composer.U(), composer.O selects
                        // l(constructor) or d0(). Then the measure policy, locals and modifier are
                        // applied through p0.d_2.Q. The key hash is applied only when O is set or
                        // the stored value differs from columnKey. The row below repeats the same
                        // sequence, and each node's later p(true) must stay paired with it.
                        composer.U();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.d0();
                        }
                        Z0.h_2 setMeasurePolicy = Z0.i_2.e;
                        p0.d_2.Q(columnPolicy, setMeasurePolicy, composer);
                        Z0.h_2 setLocals = Z0.i_2.d;
                        p0.d_2.Q(columnLocals, setLocals, composer);
                        Z0.h_2 setKeyHash = Z0.i_2.f;
                        if (composer.O || !m5.j_2.a(composer.G(), columnKey)) {
                            A.e_2.n(columnKey, composer, columnKey, setKeyHash);
                        }
                        Z0.h_2 setModifier = Z0.i_2.c;
                        p0.d_2.Q(columnModifier, setModifier, composer);
                        B0.h_2 verticalAlignment = B0.b_2.T;
                        X.V_2 rowPolicy = X.U_2.a(X.k_2.a, verticalAlignment, composer, 48);
                        int rowKey = composer.P_3;
                        p0.f0_2 rowLocals = composer.m();
                        B0.r_2 rowModifier = B0.a_2.c(companion, composer);
                        composer.U();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.d0();
                        }
                        p0.d_2.Q(rowPolicy, setMeasurePolicy, composer);
                        p0.d_2.Q(rowLocals, setLocals, composer);
                        if (composer.O || !m5.j_2.a(composer.G(), rowKey)) {
                            A.e_2.n(rowKey, composer, rowKey, setKeyHash);
                        }
                        p0.d_2.Q(rowModifier, setModifier, composer);
                        // Title, subtitle and description come from the ServiceGroup in inputRef.
                        // Subtitle and description take their Arabic or English text through
                        // language.pick, and each uses its own typography entry.
                        ServiceGroup group = (ServiceGroup) inputRef;
                        String title = group.title;
                        p0.M0_2 typographyLocal = j3_2.a;
                        a3_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((i3_2) composer.k(typographyLocal)).g, composer, 0, 0, 65534);
                        X.c_2.a(androidx.compose.foundation.layout.c_2.o(companion, spacing), composer);
                        a3_2.b(language.pick(group.subtitleArabic, group.subtitleEnglish), null, 0L, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typographyLocal)).h, composer, 0, 0, 65534);
                        // This first p(true) pairs with the row's U(), so the description is
                        // emitted after the row, inside the column.
                        composer.p(true);
                        a3_2.b(language.pick(group.descriptionArabic, group.descriptionEnglish), null, 0L, 0L, null, null,
                                0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typographyLocal)).k, composer, 0, 0,
                                65534);
                        // composer.Q with a fixed key and the p(false) after the loop bracket the
                        // option rows. The action loop below is bracketed the same way with a
                        // different key.
                        composer.Q(2062938694);
                        for (ServiceOption option : (List<ServiceOption>) group.options) {
                            boolean supportsImages = option.supportsImages;
                            // Each tag is empty when its option flag is false, and the tags go to
                            // A.e_2.h in the order image, accessible, paid. An option that is only
                            // paid gives two empty strings followed by the paid tag.
                            String paidTag = "";
                            String imageTag = supportsImages ? "\ud83d\uddbc\ufe0f " : "";
                            String accessibleTag = option.accessible ? "\u267f " : "";
                            if (option.paid) {
                                paidTag = "\ud83d\udcb0 ";
                            }
                            String tags = A.e_2.h(imageTag, accessibleTag, paidTag);
                            l5.k_2 onOptionClick = (l5.k_2) stateRef;
                            // The handler is rebuilt when either composer.f call returns true or
                            // nothing is stored yet. The single | evaluates both calls on every
                            // pass.
                            boolean invalid = composer.f(onOptionClick) | composer.f(option);
                            Object remembered = composer.G();
                            if (invalid || remembered == empty) {
                                // Option handlers get tag 3 with the option and the option
                                // callback; action handlers below get tag 4 with the action and
                                // the action callback. Each row's label is an OptionLabel carrying
                                // the tags.
                                remembered = new G6.i_2(onOptionClick, 3, option);
                                composer.a0(remembered);
                            }
                            m0.c0_2.e((l5.a_2) remembered,
                                    x0.f_2.b(1864596343, new OptionLabel(tags, language, option, 3), composer),
                                    androidx.compose.foundation.layout.c_2.d(companion, 1.0F), false, null, null, null, null,
                                    composer, 432);
                        }
                        composer.p(false);
                        composer.Q(2062953690);
                        for (ServiceAction action : (List<ServiceAction>) group.actions) {
                            l5.k_2 onActionClick = (l5.k_2) extraRef;
                            // Actions are checked through composer.d on their ordinal, together
                            // with composer.f on the action callback.
                            boolean invalid = composer.f(onActionClick) | composer.d(action.ordinal());
                            Object remembered = composer.G();
                            if (invalid || remembered == empty) {
                                remembered = new G6.i_2(onActionClick, 4, action);
                                composer.a0(remembered);
                            }
                            m0.R0_2.e((l5.a_2) remembered, androidx.compose.foundation.layout.c_2.d(companion, 1.0F), false,
                                    null, null, null, null,
                                    x0.f_2.b(355584450, new ActionLabel(action, 1, language), composer), composer,
                                    805306416);
                        }
                        // The p(false) ends the action loop's bracket, and the following p(true)
                        // pairs with the column's U().
                        composer.p(false);
                        composer.p(true);
                    }
                    return unit;
                }
            case 3:
                {
                    X.w columnScope = (X.w) scope;
                    p0.p_2 composer = (p0.p_2) composerArg;
                    int changed = (Integer) changedArg;
                    m5.j_2.e("$this$DropdownMenu", columnScope);
                    // The menu draws two entries, LocalizedLabel indexes 17 and 18. The first uses
                    // the launcher in inputRef with LaunchAction tag 0, and the second the
                    // launcher in extraRef with tag 1; both share the menu state in stateRef.
                    if ((changed & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        x0.a_2 firstLabel = x0.f_2.b(-1186720871, new LocalizedLabel(language, 17), composer);
                        d.i_2 firstLauncher = (d.i_2) inputRef;
                        // A launcher instance that composer.h flags as changed forces a new
                        // LaunchAction, as does an empty slot; otherwise the stored handler is
                        // reused.
                        boolean firstChanged = composer.h(firstLauncher);
                        Object firstRemembered = composer.G();
                        p0.V_2 menuState = (p0.V_2) stateRef;
                        if (firstChanged || firstRemembered == empty) {
                            firstRemembered = new LaunchAction(firstLauncher, menuState, 0);
                            composer.a0(firstRemembered);
                        }
                        m0.k_2.b(firstLabel, (l5.a_2) firstRemembered, null, null, null, false, null, null, composer, 6, 508);
                        x0.a_2 secondLabel = x0.f_2.b(1822583120, new LocalizedLabel(language, 18), composer);
                        d.i_2 secondLauncher = (d.i_2) extraRef;
                        boolean secondChanged = composer.h(secondLauncher);
                        Object secondRemembered = composer.G();
                        if (secondChanged || secondRemembered == empty) {
                            secondRemembered = new LaunchAction(secondLauncher, menuState, 1);
                            composer.a0(secondRemembered);
                        }
                        m0.k_2.b(secondLabel, (l5.a_2) secondRemembered, null, null, null, false, null, null, composer, 6, 508);
                    }
                    return unit;
                }
            case 4:
                {
                    X.w columnScope = (X.w) scope;
                    p0.p_2 composer = (p0.p_2) composerArg;
                    int changed = (Integer) changedArg;
                    m5.j_2.e("$this$Card", columnScope);
                    if ((changed & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        // Full-width row padded with 14, 8, 6 and 8. It holds a weighted column
                        // with the label and value, then a button.
                        B0.r_2 fullWidth = androidx.compose.foundation.layout.c_2.d(companion, 1.0F);
                        float verticalPadding = 8;
                        B0.r_2 padded = androidx.compose.foundation.layout.a_2.m(fullWidth, 14, verticalPadding, 6,
                                verticalPadding);
                        B0.h_2 verticalAlignment = B0.b_2.T;
                        X.V_2 rowPolicy = X.U_2.a(X.k_2.a, verticalAlignment, composer, 48);
                        int rowKey = composer.P_3;
                        p0.f0_2 rowLocals = composer.m();
                        B0.r_2 rowModifier = B0.a_2.c(padded, composer);
                        Z0.j_2.S_3.getClass();
                        Z0.n_2 constructor = Z0.i_2.b;
                        composer.U();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.d0();
                        }
                        Z0.h_2 setMeasurePolicy = Z0.i_2.e;
                        p0.d_2.Q(rowPolicy, setMeasurePolicy, composer);
                        Z0.h_2 setLocals = Z0.i_2.d;
                        p0.d_2.Q(rowLocals, setLocals, composer);
                        Z0.h_2 setKeyHash = Z0.i_2.f;
                        if (composer.O || !m5.j_2.a(composer.G(), rowKey)) {
                            A.e_2.n(rowKey, composer, rowKey, setKeyHash);
                        }
                        Z0.h_2 setModifier = Z0.i_2.c;
                        p0.d_2.Q(rowModifier, setModifier, composer);
                        B0.r_2 weighted = X.W_2.a();
                        X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
                        int columnKey = composer.P_3;
                        p0.f0_2 columnLocals = composer.m();
                        B0.r_2 columnModifier = B0.a_2.c(weighted, composer);
                        composer.U();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.d0();
                        }
                        p0.d_2.Q(columnPolicy, setMeasurePolicy, composer);
                        p0.d_2.Q(columnLocals, setLocals, composer);
                        if (composer.O || !m5.j_2.a(composer.G(), columnKey)) {
                            A.e_2.n(columnKey, composer, columnKey, setKeyHash);
                        }
                        p0.d_2.Q(columnModifier, setModifier, composer);
                        p0.M0_2 typographyLocal = j3_2.a;
                        i1.H_2 labelStyle = ((i3_2) composer.k(typographyLocal)).n;
                        // The label text comes from stateRef and is drawn in the .s color read
                        // through m0.g0_2.a. The value text comes from extraRef and is drawn with
                        // font n1.q_2.c.
                        long labelColor = ((m0.e0_2) composer.k(m0.g0_2.a)).s;
                        a3_2.b((String) stateRef, null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                labelStyle, composer, 0, 0, 65530);
                        i1.H_2 valueStyle = ((i3_2) composer.k(typographyLocal)).j;
                        n1.m_2 fontFamily = n1.q_2.c;
                        String value = (String) extraRef;
                        a3_2.b(value, null, 0L, 0L, null, fontFamily, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer,
                                0, 0, 65470);
                        // This p(true) pairs with the column's U(), so the button is emitted after
                        // the column inside the row; the last p(true) pairs with the row's U().
                        composer.p(true);
                        Context context = (Context) inputRef;
                        // The TextAction, built from context, value and language, is rebuilt when
                        // any of the three composer checks returns true or nothing is stored yet.
                        // The language is compared by ordinal.
                        boolean invalid = composer.h(context) | composer.f(value) | composer.d(language.ordinal());
                        Object remembered = composer.G();
                        if (invalid || remembered == empty) {
                            remembered = new TextAction(context, value, language);
                            composer.a0(remembered);
                        }
                        // The button's content is SettingsLabel index 17, and its click handler is
                        // the stored TextAction.
                        m0.R0_2.j((l5.a_2) remembered, null, false, null, null, null,
                                x0.f_2.b(1732371264, new SettingsLabel(language, 17), composer), composer, 805306368, 510);
                        composer.p(true);
                    }
                    return unit;
                }
        }
    }
}
