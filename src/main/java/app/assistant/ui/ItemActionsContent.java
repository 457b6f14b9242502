package app.assistant.ui;

import app.chat.AssistantViewModel;
import app.chat.Language;
import app.history.HistoryItem;
import app.localmodels.LocalModelTask;
import app.util.AppUtils;
import java.util.List;

/**
 * Lazy-list item content: kind 0 draws a history message bubble, any other kind draws a category filter chip.
 */
public final class ItemActionsContent extends m5.k_2 implements l5.p_2 {
    public final int kind;
    public final List items;
    public final Object reporter;
    public final Object viewModel;
    public final Object selectedId;
    public final Object state;

    /**
     * The fields mean different things per kind. For kind 0: items holds HistoryItems, reporter
     * the image callback, viewModel the AssistantViewModel, selectedId a Long that may be null,
     * and state the language state. For other kinds: items holds FeatureCategories, reporter the
     * search text, viewModel the selected-category state, selectedId a second state, and state the
     * Language.
     */
    public ItemActionsContent(List items, Object reporter, Object viewModel, Object selectedId, Object state, int kind) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.reporter = reporter;
        this.viewModel = viewModel;
        this.selectedId = selectedId;
        this.state = state;
    }

    @Override
    public final Object j(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                Y.c_2 itemScope = (Y.c_2) obj;
                int intValue = ((Number) obj2).intValue();
                p0.p_2 composer = (p0.p_2) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // Bit 2 or 4 is filled in only when the caller left both clear. It is 4 when
                // composer.f(itemScope) is true, else 2. Bits 16 and 32 follow the same rule for
                // the index.
                if ((intValue2 & 6) == 0) {
                    intValue2 = (composer.f(itemScope) ? 4 : 2) | intValue2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }
                // Nothing changed and the composer may skip: leave the group as it is.
                if ((intValue2 & 147) == 146) {
                    // 146 is 128+16+2. Masking with 147 also requires bit 1 to be clear.
                    if (composer.x()) {
                        composer.L();
                        return X4.u_2.a;
                    }
                }
                // An index outside items throws IndexOutOfBoundsException.
                HistoryItem historyItem = (HistoryItem) this.items.get(intValue);
                composer.Q(-115048252);
                Language language = (Language) ((p0.L0_2) this.state).getValue();
                l5.o_2 onImageDisplayed = (l5.o_2) (s5.f_2) this.reporter;
                AssistantViewModel assistantViewModel = (AssistantViewModel) this.viewModel;
                boolean changed = composer.h(assistantViewModel);
                Object rememberedValue = composer.G();
                p0.P_2 composerKey = p0.l_2.a;
                // Rebuilt only when the view model changed or nothing is stored yet. Otherwise the
                // stored callback instance is reused.
                if (changed || rememberedValue == composerKey) {
                    rememberedValue = new ParseFunction(3, assistantViewModel, AssistantViewModel.class, "reportMessage", "reportMessage(JLjava/lang/String;Ljava/lang/String;)V", 0, 1);
                    composer.a0(rememberedValue);
                }
                boolean changed2 = composer.h(assistantViewModel);
                Object rememberedValue2 = composer.G();
                if (changed2 || rememberedValue2 == composerKey) {
                    rememberedValue2 = new ActionHandler(1, assistantViewModel, AssistantViewModel.class, "copyTextForManualPaste", "copyTextForManualPaste(Ljava/lang/String;)V", 0, 6);
                    composer.a0(rememberedValue2);
                }
                Long selected = (Long) this.selectedId;
                // Highlighted only when a selection exists and its id equals this item's id. A
                // null selection highlights nothing.
                AppUtils.MessageBubble(historyItem, null, language, onImageDisplayed, (l5.o_2) rememberedValue, (l5.k_2) rememberedValue2, selected != null && historyItem.id == selected.longValue(), composer, 0);
                composer.p(false);
                return X4.u_2.a;
            default:
                Y.c_2 itemScope2 = (Y.c_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                p0.p_2 composer2 = (p0.p_2) obj3;
                int intValue4 = ((Number) obj4).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 = (composer2.f(itemScope2) ? 4 : 2) | intValue4;
                }
                if ((intValue4 & 48) == 0) {
                    intValue4 |= composer2.d(intValue3) ? 32 : 16;
                }
                if ((intValue4 & 147) == 146) {
                    if (composer2.x()) {
                        composer2.L();
                        return X4.u_2.a;
                    }
                }
                FeatureCategory featureCategory = (FeatureCategory) this.items.get(intValue3);
                composer2.Q(-1754950846);
                p0.V_2 mutableState = (p0.V_2) this.viewModel;
                // Selected only while no search text is entered.
                boolean z = ((FeatureCategory) mutableState.getValue()) == featureCategory && ((String) this.reporter).length() == 0;
                // Keyed on the category's ordinal, so the click action is rebuilt only when this
                // slot shows a different category.
                boolean changed3 = composer2.d(featureCategory.ordinal());
                Object rememberedValue3 = composer2.G();
                if (changed3 || rememberedValue3 == p0.l_2.a) {
                    rememberedValue3 = new LocalModelTask(featureCategory, mutableState, (p0.V_2) this.selectedId, 4);
                    composer2.a0(rememberedValue3);
                }
                m0.c0_2.b(z, (l5.a_2) rememberedValue3, x0.f_2.b(231793219, new MenuItemContent2((Language) this.state, featureCategory), composer2), null, false, null, null, null, null, composer2, 384);
                composer2.p(false);
                return X4.u_2.a;
        }
    }
}
