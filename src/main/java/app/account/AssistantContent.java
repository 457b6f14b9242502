/*
 * Draws one of seven bodies of the assistant screens through the single entry point f: a memory
 * and projects sheet, a selectable attachment item, a guide card, a two-entry menu, a labelled
 * text card with a button, a mode-choosing sheet, and a support-contact sheet for every other
 * variant. The untyped fields data, states and extra hold different objects for each variant, and
 * each branch casts them to the types it needs. The constructor used and the variant passed must
 * therefore match those casts, or f fails with a ClassCastException. Each branch first tests the
 * changed flags and may skip all of its work. Click objects are read back and reused unless one of
 * the values compared before building them has changed.
 */
package app.account;

import app.assistant.AssistantMode;
import app.assistant.SupportContact;
import app.chat.handler.Language;
import app.memory.MemoryItem;
import app.support.ContactRowKt;
import app.ui.ItemAction;
import app.ui.LabelContent;
import app.ui.ModeClickHandler;
import app.ui.ModeRowContent;
import app.ui.StateAction;
import app.voice2.ContactAction;
import app.voice2.LanguageLabel;
import app.voice2.TextAction;

import android.content.Context;

import java.util.List;

import p0.P0_2;
import p0.X1_2;
import p0.a3_2;
import p0.i3_2;
import p0.j3_2;

/**
 * Several composable content lambdas of the assistant screens in one class;
 * {@link #variant} picks which one {@link #f} renders.
 */
public final class AssistantContent implements q5.o_2 {
    /**
     * Values 0 to 5 select the named cases of f. The Guide constructor fixes 2 and the String
     * constructor fixes 1, while the two general constructors store whatever they are given. Any
     * other number, negative ones included, falls to the support-contact branch.
     */
    public final int variant;
    /**
     * Passed to localize together with a pair of wordings for every visible string. In cases 4 and
     * 5 it is also compared by ordinal when deciding whether a click object must be rebuilt.
     */
    public final Language strings;
    /**
     * The object held here depends on the variant: the memory list (0), the text (1), the Guide
     * (2), the first launcher (3), a Context (4 and 5), or a state holding a Boolean (all other
     * variants).
     */
    public final Object data;
    /**
     * The object held here depends on the variant: the delete callback (0), the second state (1),
     * the item-click callback (2), the menu state (3), the label string (4), the state holding the
     * selected AssistantMode (5), or a Context (all other variants).
     */
    public final Object extra;
    /**
     * The object held here depends on the variant: the projects list (0), the attachment state
     * (1), the action callback (2), the second launcher (3), the body text (4), the dismiss
     * callback (5), or the state holding the SupportContact (all other variants).
     */
    public final Object states;

    /**
     * Fixes variant 2, so f reads guide as a Guide, onItemClick as the callback for each GuideItem
     * and onAction as the callback for each GuideAction.
     */
    public AssistantContent(Language language, Guide guide, q5.k_2 onItemClick, q5.k_2 onAction) {
        this.variant = 2;
        this.strings = language;
        this.data = guide;
        this.extra = onItemClick;
        this.states = onAction;
    }

    /**
     * Receives the scope, the composer and the changed flags as plain Objects and casts them
     * inside each branch. Every path returns the same unit object, including case 5, which returns
     * c5.u_2.a from renderModeSheet.
     */
    @Override
    public final Object f(Object receiver, Object composerArg, Object changedArg) {
        E0.n_2 root = E0.n_2.a;
        c5.u_2 unit = c5.u_2.a;
        // The fields are copied into locals once, so every branch reads the same values for the
        // whole call.
        Object extraValue = extra;
        // This is the marker compared against the value read back before each click object is
        // built; seeing it means nothing is stored yet, so a new object is created.
        s0.O_2 empty = s0.l_2.a;
        Object statesValue = states;
        Object dataValue = data;
        Language language = strings;
        switch (variant) {
            case 0:
                {
                    a0.v_2 scope = (a0.v_2) receiver;
                    s0.o_2 composer = (s0.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    r5.j_2.e("$this$ModalBottomSheet", scope);
                    // Masking with 0x11 keeps bits 0 and 4, and the result is 16 only when bit 4
                    // is set and bit 0 is clear. For example, changed = 18 gives 18 & 17 = 16,
                    // while 17 gives 17. Only in that case, and only if composer.B() also returns
                    // true, does P() run and the whole sheet body get skipped. Every other branch
                    // uses the same test.
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.P();
                    } else {
                        E0.n_2 rootModifier = E0.n_2.a;
                        // A full-width modifier goes to L0_2.P together with L0_2.K(composer).
                        // Padding is then added with horizontal as the first and third values and
                        // 24 as the fourth.
                        E0.q_2 scrollable = com.google.android.gms.internal.play_billing.L0_2.P(androidx.compose.foundation.layout.c_2.e(rootModifier,
                                1.0F), com.google.android.gms.internal.play_billing.L0_2.K(composer));
                        float horizontal = 16;
                        E0.q_2 padded = androidx.compose.foundation.layout.b_2.m(scrollable, horizontal, 0.0F, horizontal, 24, 2);
                        a0.b_2 arrangement = a0.k_2.a;
                        // The column is spaced with a0.h_2(4).
                        a0.u_2 columnPolicy = a0.s_2.a(new a0.h_2(4), E0.b_2.Y, composer, 6);
                        // Node setup shared by every layout in this class. The key and locals are
                        // read and the modifier resolved. After Y(), l(constructor) runs when O is
                        // set and h0() runs otherwise. Policy, locals and modifier are then
                        // applied through T with the d1.i_2 setters. The key is written through
                        // A.e_2.q only when O is set or the value read back differs from
                        // columnKey.
                        int columnKey = composer.P;
                        s0.e0_2 columnLocals = composer.m();
                        E0.q_2 columnModifier = E0.a_2.c(padded, composer);
                        d1.j_2.W.getClass();
                        d1.n_2 constructor = d1.i_2.b;
                        composer.Y();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(columnPolicy, d1.i_2.e, composer);
                        s0.d_2.T(columnLocals, d1.i_2.d, composer);
                        d1.h_2 setKey = d1.i_2.f;
                        if (composer.O || !r5.j_2.a(composer.K(), columnKey)) {
                            A.e_2.q(columnKey, composer, columnKey, setKey);
                        }
                        s0.d_2.T(columnModifier, d1.i_2.c, composer);
                        String title = language.localize("\u0630\u0627\u0643\u0631\u0629 \u0627\u0644\u0645\u0633\u0627\u0639\u062f",
                                "Assistant memory");
                        s0.L0_2 typography = j3_2.a;
                        a3_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).g, composer, 0, 0,
                                65534);
                        // Both lists are cast to List of MemoryItem. An element of any other type
                        // throws a ClassCastException when a loop below reaches it.
                        List memories = (List) dataValue;
                        boolean noMemories = memories.isEmpty();
                        List projects = (List) statesValue;
                        // The hint is shown only when both lists are empty. If just one is empty,
                        // the other section still renders and no hint appears.
                        if (noMemories && projects.isEmpty()) {
                            // Each branch calls U with its own integer, and the single p(false)
                            // after the if/else follows whichever branch ran. The empty else
                            // branches in this case all reuse -1545810216.
                            composer.U(-1481789140);
                            a3_2.b(language.localize("\u0644\u0627 \u0634\u064a\u0621 \u0645\u062d\u0641\u0648\u0638 \u0628\u0639\u062f. \u0642\u0644: \u062a\u0630\u0643\u0631 \u0623\u0646\u0646\u064a \u0623\u062d\u0628 \u0627\u0644\u0642\u0647\u0648\u0629.",
                                    "Nothing saved yet. Say: remember that I like coffee."), null, 0L, 0L, null, null,
                                    0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).k, composer, 0, 0, 65534);
                        } else {
                            composer.U(-1545810216);
                        }
                        composer.p(false);
                        boolean memoriesEmpty = memories.isEmpty();
                        q5.k_2 onDelete = (q5.k_2) extraValue;
                        if (!memoriesEmpty) {
                            composer.U(-1481413234);
                            String header = language.localize("\u0645\u0627 \u0623\u0639\u0631\u0641\u0647 \u0639\u0646\u0643",
                                    "What I know about you");
                            m1.H_2 headerStyle = ((i3_2) composer.k(typography)).i;
                            long headerColor = ((p0.d0_2) composer.k(p0.f0_2.a)).a;
                            a3_2.b(header, androidx.compose.foundation.layout.b_2.m(rootModifier, 0.0F, 8, 0.0F, 0.0F, 13), headerColor, 0L,
                                    null, null, 0L, null, 0L, 0, false, 0, 0, headerStyle, composer, 48, 0, 65528);
                            for (MemoryItem memory : (List<MemoryItem>) memories) {
                                String text = memory.text;
                                String deleteLabel = language.localize("\u062d\u0630\u0641", "Delete");
                                // The non-short-circuit | makes both comparisons run on every
                                // pass, so the same calls happen in the same order whatever the
                                // first result is.
                                boolean inputsChanged = composer.f(onDelete) | composer.h(memory);
                                Object onClick = composer.K();
                                if (inputsChanged || onClick == empty) {
                                    // Memory rows are built with 0 as the last argument, and
                                    // project rows with 1.
                                    onClick = new DeleteMemoryAction(onDelete, memory, 0);
                                    composer.e0(onClick);
                                }
                                // Memory rows never show a subtitle and pass 48, while project
                                // rows pass a subtitle and 0.
                                MemoryRowKt.MemoryRow(text, null, deleteLabel, (q5.a_2) onClick, composer, 48);
                            }
                        } else {
                            composer.U(-1545810216);
                        }
                        composer.p(false);
                        if (!projects.isEmpty()) {
                            composer.U(-1480725592);
                            String header = language.localize("\u0627\u0644\u0645\u0634\u0627\u0631\u064a\u0639", "Projects");
                            m1.H_2 headerStyle = ((i3_2) composer.k(j3_2.a)).i;
                            long headerColor = ((p0.d0_2) composer.k(p0.f0_2.a)).a;
                            a3_2.b(header, androidx.compose.foundation.layout.b_2.m(rootModifier, 0.0F, 8, 0.0F, 0.0F, 13), headerColor, 0L,
                                    null, null, 0L, null, 0L, 0, false, 0, 0, headerStyle, composer, 48, 0, 65528);
                            for (MemoryItem project : (List<MemoryItem>) projects) {
                                // The "fileName" entry is cast to String, so a non-String value
                                // there throws a ClassCastException.
                                String name = (String) project.metadata.get("fileName");
                                String subtitle = project.text;
                                // Example: when metadata has no "fileName" and text is "notes",
                                // name becomes "notes". The subtitle "notes" then equals the name,
                                // so only one line is shown.
                                if (name == null) {
                                    name = subtitle;
                                }
                                // The subtitle is hidden when blank or equal to the shown name
                                if (L6.l_2.A0(subtitle) || subtitle.equals(name)) {
                                    subtitle = null;
                                }
                                String deleteLabel = language.localize("\u062d\u0630\u0641", "Delete");
                                boolean inputsChanged = composer.f(onDelete) | composer.h(project);
                                Object onClick = composer.K();
                                if (inputsChanged || onClick == empty) {
                                    onClick = new DeleteMemoryAction(onDelete, project, 1);
                                    composer.e0(onClick);
                                }
                                MemoryRowKt.MemoryRow(name, subtitle, deleteLabel, (q5.a_2) onClick, composer, 0);
                            }
                        } else {
                            composer.U(-1545810216);
                        }
                        composer.p(false);
                        // The closing p(true) pairs with the column setup started at the beginning
                        // of this branch.
                        composer.p(true);
                    }
                    return unit;
                }
            case 1:
                {
                    // Attachment item: it shows as selected only when nothing is attached and the
                    // text is empty.
                    b0.c_2 itemScope = (b0.c_2) receiver;
                    s0.o_2 composer = (s0.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    r5.j_2.e("$this$item", itemScope);
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.P();
                    } else {
                        s0.U_2 attachmentState = (s0.U_2) statesValue;
                        // Example: a null attachment with text "" gives selected = true, while a
                        // non-null attachment or text "a" gives false. The state value is cast to
                        // Attachment before the null test.
                        boolean selected = (Attachment) attachmentState.getValue() == null && ((String) dataValue).length() == 0;
                        Object onClick = composer.K();
                        // No inputs are compared here. The StateAction built on the first pass is
                        // therefore reused for as long as it is stored, and it keeps the two state
                        // objects it was given.
                        if (onClick == empty) {
                            onClick = new StateAction(attachmentState, (s0.U_2) extraValue, 19);
                            composer.e0(onClick);
                        }
                        // The label is LabelContent(language, 7), wrapped under key 1222832567 and
                        // passed with 432.
                        p0.b0_2.b(selected, (q5.a_2) onClick, A0.h_2.b(1222832567, new LabelContent(language, 7, (byte) 0), composer), null, false,
                                null, null, null, null, composer, 432);
                    }
                    return unit;
                }
            case 2:
                {
                    // Guide card: a row with the title and summary, the details text, one entry
                    // per GuideItem, then one button per GuideAction.
                    a0.v_2 scope = (a0.v_2) receiver;
                    s0.o_2 composer = (s0.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    r5.j_2.e("$this$Card", scope);
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.P();
                    } else {
                        // There is padding of 14, and spacing (8) sets both the gap between column
                        // children and the size of the gap placed between the title and the
                        // summary.
                        E0.q_2 padded = androidx.compose.foundation.layout.b_2.i(root, 14);
                        a0.b_2 arrangement = a0.k_2.a;
                        float spacing = 8;
                        a0.u_2 columnPolicy = a0.s_2.a(new a0.h_2(spacing), E0.b_2.Y, composer, 6);
                        int columnKey = composer.P;
                        s0.e0_2 columnLocals = composer.m();
                        E0.q_2 columnModifier = E0.a_2.c(padded, composer);
                        d1.j_2.W.getClass();
                        d1.n_2 constructor = d1.i_2.b;
                        composer.Y();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.h0();
                        }
                        d1.h_2 setPolicy = d1.i_2.e;
                        s0.d_2.T(columnPolicy, setPolicy, composer);
                        d1.h_2 setLocals = d1.i_2.d;
                        s0.d_2.T(columnLocals, setLocals, composer);
                        d1.h_2 setKey = d1.i_2.f;
                        if (composer.O || !r5.j_2.a(composer.K(), columnKey)) {
                            A.e_2.q(columnKey, composer, columnKey, setKey);
                        }
                        d1.h_2 setModifier = d1.i_2.c;
                        s0.d_2.T(columnModifier, setModifier, composer);
                        E0.h_2 centerVertically = E0.b_2.T;
                        // The row is built with the same setup sequence as the column, vertically
                        // centred by E0.b_2.T, and it reuses the same constructor and setters.
                        a0.U_2 rowPolicy = a0.T_2.a(a0.k_2.a, centerVertically, composer, 48);
                        int rowKey = composer.P;
                        s0.e0_2 rowLocals = composer.m();
                        E0.q_2 rowModifier = E0.a_2.c(root, composer);
                        composer.Y();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(rowPolicy, setPolicy, composer);
                        s0.d_2.T(rowLocals, setLocals, composer);
                        if (composer.O || !r5.j_2.a(composer.K(), rowKey)) {
                            A.e_2.q(rowKey, composer, rowKey, setKey);
                        }
                        s0.d_2.T(rowModifier, setModifier, composer);
                        Guide guide = (Guide) dataValue;
                        String title = guide.title;
                        s0.L0_2 typography = j3_2.a;
                        a3_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).g, composer, 0,
                                0, 65534);
                        // This element sized from spacing separates the title from the summary
                        // inside the row.
                        a0.c_2.a(androidx.compose.foundation.layout.c_2.q(root, spacing), composer);
                        // The Guide supplies its own pair of wordings for the summary and the
                        // details, passed in the same order as the literal pairs elsewhere.
                        a3_2.b(language.localize(guide.summaryAr, guide.summaryEn), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((i3_2) composer.k(typography)).h, composer, 0, 0, 65534);
                        // This p(true) pairs with the row setup, so the details text follows in
                        // the column rather than beside the title.
                        composer.p(true);
                        a3_2.b(language.localize(guide.detailsAr, guide.detailsEn), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((i3_2) composer.k(typography)).k, composer, 0, 0, 65534);
                        // The items loop and the actions loop are each bracketed by U with its own
                        // key and a p(false) after the loop.
                        composer.U(2062938694);
                        for (GuideItem item : (List<GuideItem>) guide.items) {
                            boolean hasImage = item.hasImage;
                            String paidMark = "";
                            // Each flag adds its own symbol followed by a space, or adds nothing.
                            // Example: hasImage and paid set with accessible clear yields the
                            // image mark, an empty string and the paid mark.
                            String imageMark = hasImage ? "\ud83d\uddbc\ufe0f " : "";
                            String accessibleMark = item.accessible ? "\u267f " : "";
                            if (item.paid) {
                                paidMark = "\ud83d\udcb0 ";
                            }
                            // The three marks are passed in image, accessible, paid order, and the
                            // result goes to GuideItemContent together with the language and the
                            // item.
                            String marks = A.e_2.h(imageMark, accessibleMark, paidMark);
                            q5.k_2 onItemClick = (q5.k_2) extraValue;
                            // The callback and the item are both compared through f, so a
                            // different item object forces a new ItemAction.
                            boolean inputsChanged = composer.f(onItemClick) | composer.f(item);
                            Object onClick = composer.K();
                            if (inputsChanged || onClick == empty) {
                                // Item rows use 4 with the GuideItem, and action buttons use 5
                                // with the GuideAction.
                                onClick = new ItemAction(onItemClick, 4, item);
                                composer.e0(onClick);
                            }
                            p0.b0_2.e((q5.a_2) onClick, A0.h_2.b(1864596343, new GuideItemContent(marks, language, item), composer),
                                    androidx.compose.foundation.layout.c_2.e(root, 1.0F), false, null, null, null, null,
                                    composer, 432);
                        }
                        composer.p(false);
                        composer.U(2062953690);
                        for (GuideAction action : (List<GuideAction>) guide.actions) {
                            q5.k_2 onAction = (q5.k_2) statesValue;
                            // The action is compared by its ordinal rather than by identity, so a
                            // change to another action with the same ordinal does not rebuild the
                            // click object.
                            boolean inputsChanged = composer.f(onAction) | composer.d(action.ordinal());
                            Object onClick = composer.K();
                            if (inputsChanged || onClick == empty) {
                                onClick = new ItemAction(onAction, 5, action);
                                composer.e0(onClick);
                            }
                            // The button label is GuideActionContent(action, 1, language) under
                            // key 355584450, passed with 805306416.
                            P0_2.e((q5.a_2) onClick, androidx.compose.foundation.layout.c_2.e(root, 1.0F), false, null, null,
                                    null, null, A0.h_2.b(355584450, new GuideActionContent(action, 1, language), composer), composer, 805306416);
                        }
                        composer.p(false);
                        composer.p(true);
                    }
                    return unit;
                }
            case 3:
                {
                    // Two-entry menu. Each entry has its own launcher and shares menuState.
                    a0.v_2 scope = (a0.v_2) receiver;
                    s0.o_2 composer = (s0.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    r5.j_2.e("$this$DropdownMenu", scope);
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.P();
                    } else {
                        A0.c_2 firstLabel = A0.h_2.b(-1186720871, new LabelContent(language, 18, (byte) 0), composer);
                        d.h_2 firstLauncher = (d.h_2) dataValue;
                        // Only the launcher is compared. menuState is handed to LaunchAction but
                        // never compared, so a new menu state alone does not rebuild the click
                        // object.
                        boolean firstChanged = composer.h(firstLauncher);
                        Object firstClick = composer.K();
                        s0.U_2 menuState = (s0.U_2) extraValue;
                        if (firstChanged || firstClick == empty) {
                            // The first entry uses 1 and the second uses 2, with labels
                            // LabelContent 18 and 19.
                            firstClick = new LaunchAction(firstLauncher, menuState, 1);
                            composer.e0(firstClick);
                        }
                        p0.j_2.b(firstLabel, (q5.a_2) firstClick, null, null, null, false, null, null, composer, 6, 508);
                        A0.c_2 secondLabel = A0.h_2.b(1822583120, new LabelContent(language, 19, (byte) 0), composer);
                        d.h_2 secondLauncher = (d.h_2) statesValue;
                        boolean secondChanged = composer.h(secondLauncher);
                        Object secondClick = composer.K();
                        if (secondChanged || secondClick == empty) {
                            secondClick = new LaunchAction(secondLauncher, menuState, 2);
                            composer.e0(secondClick);
                        }
                        p0.j_2.b(secondLabel, (q5.a_2) secondClick, null, null, null, false, null, null, composer, 6, 508);
                    }
                    return unit;
                }
            case 4:
                {
                    // Card: a row holding a weighted column of label and text, followed by a
                    // button that acts on the text.
                    a0.v_2 scope = (a0.v_2) receiver;
                    s0.o_2 composer = (s0.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    r5.j_2.e("$this$Card", scope);
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.P();
                    } else {
                        E0.q_2 fullWidth = androidx.compose.foundation.layout.c_2.e(root, 1.0F);
                        float vertical = 8;
                        // A full-width modifier is given 14, 8, 6 and 8 through b_2.l.
                        E0.q_2 padded = androidx.compose.foundation.layout.b_2.l(fullWidth, 14, vertical, 6, vertical);
                        E0.h_2 centerVertically = E0.b_2.T;
                        a0.U_2 rowPolicy = a0.T_2.a(a0.k_2.a, centerVertically, composer, 48);
                        int rowKey = composer.P;
                        s0.e0_2 rowLocals = composer.m();
                        E0.q_2 rowModifier = E0.a_2.c(padded, composer);
                        d1.j_2.W.getClass();
                        d1.n_2 constructor = d1.i_2.b;
                        composer.Y();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.h0();
                        }
                        d1.h_2 setPolicy = d1.i_2.e;
                        s0.d_2.T(rowPolicy, setPolicy, composer);
                        d1.h_2 setLocals = d1.i_2.d;
                        s0.d_2.T(rowLocals, setLocals, composer);
                        d1.h_2 setKey = d1.i_2.f;
                        if (composer.O || !r5.j_2.a(composer.K(), rowKey)) {
                            A.e_2.q(rowKey, composer, rowKey, setKey);
                        }
                        d1.h_2 setModifier = d1.i_2.c;
                        s0.d_2.T(rowModifier, setModifier, composer);
                        // The column takes its modifier from a0.V_2.a() and uses the a0.k_2.c
                        // arrangement instead of the spaced one used elsewhere.
                        E0.q_2 weighted = a0.V_2.a();
                        a0.u_2 columnPolicy = a0.s_2.a(a0.k_2.c, E0.b_2.Y, composer, 0);
                        int columnKey = composer.P;
                        s0.e0_2 columnLocals = composer.m();
                        E0.q_2 columnModifier = E0.a_2.c(weighted, composer);
                        composer.Y();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(columnPolicy, setPolicy, composer);
                        s0.d_2.T(columnLocals, setLocals, composer);
                        if (composer.O || !r5.j_2.a(composer.K(), columnKey)) {
                            A.e_2.q(columnKey, composer, columnKey, setKey);
                        }
                        s0.d_2.T(columnModifier, setModifier, composer);
                        s0.L0_2 typography = j3_2.a;
                        m1.H_2 labelStyle = ((i3_2) composer.k(typography)).n;
                        long labelColor = ((p0.d0_2) composer.k(p0.f0_2.a)).s;
                        // The label comes from extra and is coloured with the theme's s field. The
                        // body text from states uses font family r1.q_2.c, and the two calls pass
                        // different flag masks (65530 and 65470).
                        a3_2.b((String) extraValue, null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530);
                        m1.H_2 bodyStyle = ((i3_2) composer.k(typography)).j;
                        r1.m_2 fontFamily = r1.q_2.c;
                        String text = (String) statesValue;
                        a3_2.b(text, null, 0L, 0L, null, fontFamily, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65470);
                        // This first p(true) pairs with the column setup, so the button that
                        // follows sits in the row beside the column. The second p(true) pairs with
                        // the row setup.
                        composer.p(true);
                        Context context = (Context) dataValue;
                        // The Context is compared with h, the text with f and the language by
                        // ordinal. A change in any of them builds a new TextAction.
                        boolean inputsChanged = composer.h(context) | composer.f(text) | composer.d(language.ordinal());
                        Object onClick = composer.K();
                        if (inputsChanged || onClick == empty) {
                            onClick = new TextAction(context, text, language);
                            composer.e0(onClick);
                        }
                        // The button label is LanguageLabel(language, 18), and the call passes
                        // 805306368 and 510.
                        P0_2.j((q5.a_2) onClick, null, false, null, null, null,
                                A0.h_2.b(1732371264, new LanguageLabel(language, 18), composer), composer, 805306368, 510);
                        composer.p(true);
                    }
                    return unit;
                }
            case 5:
                // The mode sheet lives in its own method. It reads the fields directly, with the
                // meanings listed for variant 5.
                return renderModeSheet(receiver, composerArg, changedArg);
            // Support-contact sheet for any variant outside 0 to 5, for example 6 or -1.
            default:
                {
                    a0.v_2 scope = (a0.v_2) receiver;
                    s0.o_2 composer = (s0.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    r5.j_2.e("$this$ModalBottomSheet", scope);
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.P();
                    } else {
                        E0.q_2 fullWidth = androidx.compose.foundation.layout.c_2.e(root, 1.0F);
                        float spacing = 16;
                        E0.q_2 padded = a0.c_2.e(androidx.compose.foundation.layout.b_2.i(fullWidth, spacing));
                        a0.b_2 arrangement = a0.k_2.a;
                        a0.u_2 columnPolicy = a0.s_2.a(new a0.h_2(spacing), E0.b_2.Z, composer, 54);
                        int columnKey = composer.P;
                        s0.e0_2 columnLocals = composer.m();
                        E0.q_2 columnModifier = E0.a_2.c(padded, composer);
                        d1.j_2.W.getClass();
                        d1.n_2 constructor = d1.i_2.b;
                        composer.Y();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(columnPolicy, d1.i_2.e, composer);
                        s0.d_2.T(columnLocals, d1.i_2.d, composer);
                        d1.h_2 setKey = d1.i_2.f;
                        if (composer.O || !r5.j_2.a(composer.K(), columnKey)) {
                            A.e_2.q(columnKey, composer, columnKey, setKey);
                        }
                        s0.d_2.T(columnModifier, d1.i_2.c, composer);
                        a3_2.b(language.localize("\u0627\u0644\u062f\u0639\u0645 \u0627\u0644\u0641\u0646\u064a",
                                "Technical Support"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((i3_2) composer.k(j3_2.a)).g, composer, 0, 0, 65534);
                        // The data state must hold a non-null Boolean, since unboxing null throws
                        // a NullPointerException. When it holds true, only X1_2.a is drawn and
                        // every contact row is skipped.
                        if ((Boolean) ((s0.U_2) dataValue).getValue()) {
                            composer.U(-561002099);
                            X1_2.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            composer.p(false);
                        } else {
                            composer.U(-560877820);
                            // A null contact makes this branch draw nothing, so the title is
                            // followed directly by the closing element.
                            SupportContact contact = (SupportContact) ((s0.U_2) statesValue).getValue();
                            if (contact == null) {
                                composer.U(-560877821);
                                composer.p(false);
                            } else {
                                composer.U(-560877820);
                                String email = contact.email;
                                // The email, phone and website rows are each drawn only when A0
                                // returns false for their string. A contact may therefore show any
                                // subset of the three.
                                boolean noEmail = L6.l_2.A0(email);
                                Context context = (Context) extraValue;
                                if (!noEmail) {
                                    composer.U(-1912163177);
                                    // The icon is kept in a static field. The first pass that
                                    // finds it null builds the 24 by 24 vector "Filled.Email", and
                                    // every later pass and instance reuses that one object. The
                                    // phone icon follows the same pattern.
                                    R0.f_2 icon = t4.u_2.d;
                                    if (icon == null) {
                                        R0.e_2 builder = new R0.e_2("Filled.Email", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                                96);
                                        int fillType = R0.G_2.a;
                                        L0.T_2 fill = new L0.T_2(L0.u_2.b);
                                        A.z0_2 path = new A.z0_2(2, (byte) 0);
                                        path.p(20.0F, 4.0F);
                                        path.n(4.0F, 4.0F);
                                        path.j(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                                        path.n(2.0F, 18.0F);
                                        path.j(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                                        path.m(16.0F);
                                        path.j(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                                        path.n(22.0F, 6.0F);
                                        path.j(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                                        path.g();
                                        path.p(20.0F, 8.0F);
                                        path.o(-8.0F, 5.0F);
                                        path.o(-8.0F, -5.0F);
                                        path.n(4.0F, 6.0F);
                                        path.o(8.0F, 5.0F);
                                        path.o(8.0F, -5.0F);
                                        path.w(2.0F);
                                        path.g();
                                        R0.e_2.a(builder, path.b, 0, fill);
                                        icon = builder.b();
                                        t4.u_2.d = icon;
                                    }
                                    String label = language.localize("\u0627\u0644\u0628\u0631\u064a\u062f \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a",
                                            "Email");
                                    // In all three rows the Context is compared with h and the
                                    // contact with f, so a new contact object rebuilds the click
                                    // object.
                                    boolean inputsChanged = composer.h(context) | composer.f(contact);
                                    Object onClick = composer.K();
                                    if (inputsChanged || onClick == empty) {
                                        // ContactAction is built with 0 for email, 1 for phone and
                                        // 2 for website.
                                        onClick = new ContactAction(context, contact, 0);
                                        composer.e0(onClick);
                                    }
                                    ContactRowKt.ContactRow(icon, label, email, (q5.a_2) onClick, composer, 0);
                                } else {
                                    composer.U(-1914115092);
                                }
                                composer.p(false);
                                String phone = contact.phone;
                                if (!L6.l_2.A0(phone)) {
                                    composer.U(-1911835910);
                                    R0.f_2 icon = g3.d_2.d;
                                    if (icon == null) {
                                        R0.e_2 builder = new R0.e_2("Filled.Phone", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                                96);
                                        int fillType = R0.G_2.a;
                                        L0.T_2 fill = new L0.T_2(L0.u_2.b);
                                        A.z0_2 path = new A.z0_2(2, (byte) 0);
                                        path.p(6.62F, 10.79F);
                                        path.j(1.44F, 2.83F, 3.76F, 5.14F, 6.59F, 6.59F);
                                        path.o(2.2F, -2.2F);
                                        path.j(0.27F, -0.27F, 0.67F, -0.36F, 1.02F, -0.24F);
                                        path.j(1.12F, 0.37F, 2.33F, 0.57F, 3.57F, 0.57F);
                                        path.j(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                                        path.v(20.0F);
                                        path.j(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                                        path.j(-9.39F, 0.0F, -17.0F, -7.61F, -17.0F, -17.0F);
                                        path.j(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                                        path.m(3.5F);
                                        path.j(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                                        path.j(0.0F, 1.25F, 0.2F, 2.45F, 0.57F, 3.57F);
                                        path.j(0.11F, 0.35F, 0.03F, 0.74F, -0.25F, 1.02F);
                                        path.o(-2.2F, 2.2F);
                                        path.g();
                                        R0.e_2.a(builder, path.b, 0, fill);
                                        icon = builder.b();
                                        g3.d_2.d = icon;
                                    }
                                    boolean inputsChanged = composer.h(context) | composer.f(contact);
                                    Object onClick = composer.K();
                                    if (inputsChanged || onClick == empty) {
                                        onClick = new ContactAction(context, contact, 1);
                                        composer.e0(onClick);
                                    }
                                    // The phone row's label is the fixed string "WhatsApp" and is
                                    // not localized, unlike the email and website labels. The
                                    // number itself is shown as the value.
                                    ContactRowKt.ContactRow(icon, "WhatsApp", phone, (q5.a_2) onClick, composer, 48);
                                } else {
                                    composer.U(-1914115092);
                                }
                                composer.p(false);
                                String website = contact.website;
                                if (!L6.l_2.A0(website)) {
                                    composer.U(-1911512983);
                                    R0.f_2 icon = y3.b_2.t();
                                    String label = language.localize("\u0627\u0644\u0645\u0648\u0642\u0639", "Website");
                                    boolean inputsChanged = composer.h(context) | composer.f(contact);
                                    Object onClick = composer.K();
                                    if (inputsChanged || onClick == empty) {
                                        onClick = new ContactAction(context, contact, 2);
                                        composer.e0(onClick);
                                    }
                                    ContactRowKt.ContactRow(icon, label, website, (q5.a_2) onClick, composer, 0);
                                } else {
                                    composer.U(-1914115092);
                                }
                                composer.p(false);
                                // The two p(false) calls close the website branch and then the
                                // non-null-contact branch. The p(false) that follows closes the
                                // branch opened with -560877820 at the start of the non-loading
                                // path.
                                composer.p(false);
                            }
                            composer.p(false);
                        }
                        // The element built with 32 through c_2.g is drawn in both the loading and
                        // the loaded state, before the closing p(true) for the column.
                        a0.c_2.a(androidx.compose.foundation.layout.c_2.g(root, 32), composer);
                        composer.p(true);
                    }
                    return unit;
                }
        }
    }

    /**
     * Mode sheet: a title, a description, and one clickable row per AssistantMode, with the
     * current mode highlighted. extra must be a state holding an AssistantMode, data a Context and
     * states the dismiss callback.
     */
    private final Object renderModeSheet(Object receiver, Object composerArg, Object changedArg) {
        a0.v_2 scope = (a0.v_2) receiver;
        s0.o_2 composer = (s0.o_2) composerArg;
        int changed = (Integer) changedArg;
        r5.j_2.e("$this$ModalBottomSheet", scope);
        if ((changed & 0x11) == 16 && composer.B()) {
            composer.P();
        } else {
            E0.n_2 root = E0.n_2.a;
            // The modifier is built inside out: full width, then L0_2.P with L0_2.K(composer),
            // then b_2.k with 16, then a0.c_2.e, and finally b_2.m with 24 as its fourth value.
            E0.q_2 modifier = androidx.compose.foundation.layout.b_2.m(a0.c_2.e(androidx.compose.foundation.layout.b_2.k(com.google.android.gms.internal.play_billing.L0_2.P(androidx.compose.foundation.layout.c_2.e(root,
                    1.0F), com.google.android.gms.internal.play_billing.L0_2.K(composer)), 16, 0.0F, 2)), 0.0F, 0.0F, 0.0F,
                    24, 7);
            a0.b_2 arrangement = a0.k_2.a;
            // Rows are spaced with a0.h_2(10).
            a0.u_2 columnPolicy = a0.s_2.a(new a0.h_2(10), E0.b_2.Y, composer, 6);
            int columnKey = composer.P;
            s0.e0_2 columnLocals = composer.m();
            E0.q_2 columnModifier = E0.a_2.c(modifier, composer);
            d1.j_2.W.getClass();
            d1.n_2 constructor = d1.i_2.b;
            composer.Y();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.h0();
            }
            s0.d_2.T(columnPolicy, d1.i_2.e, composer);
            s0.d_2.T(columnLocals, d1.i_2.d, composer);
            d1.h_2 setKey = d1.i_2.f;
            if (composer.O || !r5.j_2.a(composer.K(), columnKey)) {
                A.e_2.q(columnKey, composer, columnKey, setKey);
            }
            s0.d_2.T(columnModifier, d1.i_2.c, composer);
            Language language = strings;
            String title = language.localize("\u0646\u0645\u0637 \u0627\u0644\u0645\u0633\u0627\u0639\u062f", "Assistant mode");
            s0.L0_2 typography = j3_2.a;
            a3_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).g, composer, 0, 0, 65534);
            a3_2.b(language.localize("\u0644\u0643\u0644 \u0646\u0645\u0637 \u062a\u0639\u0644\u064a\u0645\u0627\u062a \u0646\u0638\u0627\u0645 \u0645\u062e\u062a\u0644\u0641\u0629 \u062a\u063a\u064a\u0651\u0631 \u062a\u062e\u0635\u0635 \u0627\u0644\u0645\u0633\u0627\u0639\u062f \u0648\u0623\u0633\u0644\u0648\u0628\u0647. \u064a\u064f\u0637\u0628\u064e\u0651\u0642 \u0639\u0644\u0649 \u0627\u0644\u0631\u062f\u0648\u062f \u0627\u0644\u0642\u0627\u062f\u0645\u0629.",
                    "Each mode has its own system instructions that change the assistant's expertise and style. It applies to the next answers."),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).l, composer, 0, 0, 65534);
            composer.U(1514853368);
            // values() returns the constants in declaration order, so the rows follow that order.
            // Adding a constant adds a row.
            AssistantMode[] modes = AssistantMode.values();
            for (AssistantMode mode : modes) {
                boolean selected;
                // Selection is an identity comparison with the state's current value. If the state
                // holds null, no row is highlighted.
                if (mode == (AssistantMode) ((s0.U_2) extra).getValue()) {
                    selected = true;
                } else {
                    selected = false;
                }
                E0.q_2 rowModifier = androidx.compose.foundation.layout.c_2.e(root, 1.0F);
                // The handler is rebuilt when the mode ordinal, the Context, the language ordinal
                // or the dismiss callback changes. selected is not compared because the handler is
                // not given it.
                boolean modeChanged = composer.d(mode.ordinal());
                Context context = (Context) data;
                boolean inputsChanged = modeChanged | composer.h(context) | composer.d(language.ordinal());
                q5.a_2 onDismiss = (q5.a_2) states;
                boolean anyChanged = inputsChanged | composer.f(onDismiss);
                Object onClick = composer.K();
                // s0.l_2.a is the same marker that f keeps in empty.
                if (anyChanged || onClick == s0.l_2.a) {
                    ModeClickHandler handler = new ModeClickHandler(mode, context, language, onDismiss, 8);
                    composer.e0(handler);
                    onClick = handler;
                }
                // The click object is attached through a_2.e with false, null and 7 as the
                // remaining arguments.
                E0.q_2 clickable = androidx.compose.foundation.a_2.e(rowModifier, false, null, (q5.a_2) onClick, 7);
                long containerColor;
                // The selected row takes the theme's c colour and the others take r. Each choice
                // sits in its own U and p(false) group.
                if (selected) {
                    composer.U(1137202673);
                    containerColor = ((p0.d0_2) composer.k(p0.f0_2.a)).c;
                    composer.p(false);
                } else {
                    composer.U(1137305779);
                    containerColor = ((p0.d0_2) composer.k(p0.f0_2.a)).r;
                    composer.p(false);
                }
                // ModeRowContent receives selected, mode and language. The surface gets its
                // container colour through P0_2.k.
                P0_2.c(clickable, null, P0_2.k(containerColor, composer), null, null, A0.h_2.b(-1835477727, new ModeRowContent(selected, mode, language), composer), composer,
                        196608, 26);
            }
            composer.p(false);
            composer.p(true);
        }
        return c5.u_2.a;
    }

    /**
     * The general constructor takes data, states, language and extra in that order. It differs
     * from the next constructor only in where language sits, and because the other three are
     * Objects, swapping them compiles but fails later in f.
     */
    public AssistantContent(Object data, Object states, Language language, Object extra, int variant) {
        this.variant = variant;
        this.data = data;
        this.states = states;
        this.strings = language;
        this.extra = extra;
    }

    /**
     * The same general constructor with language first. The variant is stored as given and must
     * match what the chosen branch casts data, states and extra to.
     */
    public AssistantContent(Language language, Object data, Object states, Object extra, int variant) {
        this.variant = variant;
        this.strings = language;
        this.data = data;
        this.states = states;
        this.extra = extra;
    }

    /**
     * Fixes variant 1. The text goes into data, the attachment state into states and pickerState
     * into extra, which is the order case 1 reads them in.
     */
    public AssistantContent(String text, s0.U_2 attachmentState, s0.U_2 pickerState, Language language) {
        this.variant = 1;
        this.data = text;
        this.states = attachmentState;
        this.extra = pickerState;
        this.strings = language;
    }
}
