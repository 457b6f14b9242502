/*
 * Draws one row of a lazy list in one of two forms, picked by the variant stored in index: a chat
 * message bubble or a filter category chip. Both forms compute dirty flags from the item scope and
 * the row position, may skip drawing, and then fetch the row from rows by position. The four
 * Object fields hold different types in each variant. So query, selectedState, lastTimestamp and
 * resolver must be built to match the variant passed in.
 */
package app.account;

import java.util.List;

public final class ItemRowContent extends r5.k_2 implements q5.p_2 {
    public final List rows;
    public final Object query;
    public final Object selectedState;
    public final Object lastTimestamp;
    public final Object resolver;

    /**
     * Variant selector; inside j a local int also named index holds the row position and hides
     * this field.
     */
    public final int index;
    public ItemRowContent(List list, Object query, Object selected, Object ts, Object resolver, int variant) {
        super(4);
        index = variant;
        rows = list;
        this.query = query;
        selectedState = selected;
        lastTimestamp = ts;
        this.resolver = resolver;
    }
    @Override
    public final Object j(Object o, Object obj2, Object obj3, Object obj4) {
        s0.o_2 composer;
        s0.U_2 state;
        Object key;
        Object next;
        if (index == 0) {
            b0.c_2 itemScope = (b0.c_2) o;
            int index = ((Number) obj2).intValue();
            composer = (s0.o_2) obj3;
            int flags = ((Number) obj4).intValue();
            int dirty = flags;

            // When the caller's flags have bits 6 clear, f decides: 4 if it returns true, 2 if
            // not; bits 48 are handled the same way for the position, with 32 or 16.
            if ((flags & 6) == 0) {
                boolean success = composer.f((Object) itemScope);

                dirty = flags | (success ? 4 : 2);
            }
            if ((flags & 48) == 0) {
                boolean success = composer.d(index);

                dirty |= (success) ? 32 : 16;
            }
            // Skip when neither the scope nor the index changed
            if ((dirty & 0x93) == 0x92 && composer.B()) {
                composer.P();
                return c5.u_2.a;
            }

            app.messages.ChatMessage message = (app.messages.ChatMessage) this.rows.get(index);
            composer.U(-115048252);
            s0.K0_2 languageState = (s0.K0_2) this.resolver;

            // In this variant resolver is a state holding the Language, read again on every draw.
            app.chat.handler.Language language = (app.chat.handler.Language) languageState.getValue();
            q5.o_2 messageAction = (q5.o_2) (x5.f_2) this.query;
            key = this.selectedState;
            app.chat.handler.ChatViewModel viewModel = (app.chat.handler.ChatViewModel) key;
            boolean reportChanged = composer.h(viewModel);
            next = composer.K();

            s0.O_2 empty = s0.l_2.a;
            // Both callbacks bind methods of viewModel and are rebuilt only when h returns true
            // for it or the slot is empty.
            if (reportChanged || next == empty) {
                next = new BoundCallback(3, viewModel, app.chat.handler.ChatViewModel.class, "reportMessage", "reportMessage(JLjava/lang/String;Ljava/lang/String;)V", 0, 1);

                composer.e0(next);
            }

            q5.o_2 errorCallback = (q5.o_2) next;

            boolean copyChanged = composer.h(viewModel);
            next = composer.K();
            if (copyChanged || next == empty) {
                next = new app.lists.BoundTextCallback(1, viewModel, app.chat.handler.ChatViewModel.class, "copyTextForManualPaste", "copyTextForManualPaste(Ljava/lang/String;)V", 0, 7);
                composer.e0(next);
            }

            q5.k_2 copyCallback = (q5.k_2) next;
            long mid = message.id;
            Long num = (Long) this.lastTimestamp;

            // The highlight flag is true only when lastTimestamp is a non-null Long equal to
            // message.id.
            app.screens.ChatScreens.MessageBubble(message, null, language, messageAction, errorCallback, copyCallback, num != null && mid == num.longValue(), composer, 0);
            composer.p(false);
        }
        else {
            b0.c_2 itemScope = (b0.c_2) o;
            int index = ((Number) obj2).intValue();
            composer = (s0.o_2) obj3;
            int flags = ((Number) obj4).intValue();
                int dirty = flags;

                if ((flags & 6) == 0) {
                    boolean success = composer.f((Object) itemScope);

                    dirty = flags | (success ? 4 : 2);
                }
                if ((flags & 48) == 0) {
                    boolean success = composer.d(index);

                    dirty |= (success) ? 32 : 16;
                }
                // Worked case: with flags 128 and both checks returning false, dirty is 128|2|16 =
                // 146 = 0x92 and the skip can happen; if f returns true, dirty becomes 132 and the
                // row is drawn.
                if ((dirty & 0x93) == 0x92 && composer.B()) {
                    composer.P();
                    return c5.u_2.a;
                }

                FilterCategory context = (FilterCategory) this.rows.get(index);
                composer.U(-1754950846);
                state = (s0.U_2) this.selectedState;

                // This is an identity comparison: the row counts as selected only when the state
                // holds this very category. expanded also needs an empty query, so a selected row
                // with query "ab" stays collapsed.
                boolean isSelected = state.getValue() == context;
                final boolean expanded = isSelected && ((String) this.query).length() == 0;

                // The category is compared by ordinal, so the select action is rebuilt only when
                // this row shows a different category.
                boolean categoryChanged = composer.d(context.ordinal());
                next = composer.K();

                key = s0.l_2.a;
                if (categoryChanged || next == key) {
                    next = new app.selection.SelectCategoryAction(context, state, (s0.U_2) this.lastTimestamp, 5);

                    composer.e0(next);
                }

                q5.a_2 onExpandToggle = (q5.a_2) next;
                p0.b0_2.b(expanded, onExpandToggle, A0.h_2.b(231793219, new CategoryLabel((app.chat.handler.Language) this.resolver, context), composer), null, false, null, null, null, null, composer, 384);
                composer.p(false);
        }

        return c5.u_2.a;
    }

}
