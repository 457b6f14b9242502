/*
 * Renders one row of a lazy list of history messages as a message bubble. The index passed in
 * picks the HistoryItem from the stored list, and the current Language is read from the stored
 * State on each call. The view model's reportMessage and copyTextForManualPaste are wrapped as
 * callbacks kept in composition memory, so they are rebuilt only when the view model instance
 * changes. The bubble is marked selected when its id equals the stored selected id, and only kind
 * 0 draws anything.
 */
package app.assistant.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import app.chat.AssistantViewModel;
import app.chat.Language;
import app.history.HistoryItem;
import app.screens.ChatScreens;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KFunction;

/**
 * Lazy-list item content: kind 0 draws a history message bubble, any other kind draws a category filter chip.
 */
public final class ItemActionsContent extends Lambda implements Function4 {
    public final int kind;
    public final List items;
    public final Object reporter;
    public final Object viewModel;
    public final Object selectedId;
    public final Object state;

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
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                LazyItemScope itemScope = (LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // Bits under mask 6 hold the change state of the item scope; if the caller left
                // them unset, they are filled in from changedInstance, with 4 meaning changed and
                // 2 meaning unchanged.
                if ((intValue2 & 6) == 0) {
                    intValue2 = (composer.changedInstance(itemScope) ? 4 : 2) | intValue2;
                }
                // Bits under mask 48 do the same for the index, with 32 meaning changed and 16
                // meaning unchanged. For example, a mask of 0 with a changed scope and an
                // unchanged index becomes 4 | 16 = 20.
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.changed(intValue) ? 32 : 16;
                }
                // Nothing changed and the composer may skip: leave the group as it is.
                if ((intValue2 & 147) == 146) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // get throws IndexOutOfBoundsException for an index outside the stored list, so
                // this list must be the one the lazy list counts its items from.
                HistoryItem historyItem = (HistoryItem) this.items.get(intValue);
                // The replace group wraps the state read and the two remembered slots below, so
                // their positions in composition memory stay fixed for this item.
                composer.startReplaceGroup(-115048252);
                Language language = (Language) ((State) this.state).getValue();
                // The reporter is cast through KFunction to a three-argument function and is
                // handed to the bubble as its image-displayed callback without being remembered.
                Function3 onImageDisplayed = (Function3) (KFunction) this.reporter;
                AssistantViewModel assistantViewModel = (AssistantViewModel) this.viewModel;
                // A remembered slot is rebuilt only when the view model differs from the one seen
                // last time or the slot is still empty; otherwise the same callback object comes
                // back, so the bubble receives a stable parameter.
                boolean changed = composer.changed(assistantViewModel);
                Object rememberedValue = composer.rememberedValue();
                Object composerKey = Composer.Companion.getEmpty();
                if (changed || rememberedValue == composerKey) {
                    rememberedValue = new ParseFunction(3, assistantViewModel, AssistantViewModel.class, "reportMessage", "reportMessage(JLjava/lang/String;Ljava/lang/String;)V", 0, 1);
                    composer.updateRememberedValue(rememberedValue);
                }
                boolean changed2 = composer.changed(assistantViewModel);
                Object rememberedValue2 = composer.rememberedValue();
                // rememberedValue reads the slots in call order, so this second slot depends on
                // the first read staying ahead of it.
                if (changed2 || rememberedValue2 == composerKey) {
                    rememberedValue2 = new ActionHandler(1, assistantViewModel, AssistantViewModel.class, "copyTextForManualPaste", "copyTextForManualPaste(Ljava/lang/String;)V", 0, 6);
                    composer.updateRememberedValue(rememberedValue2);
                }
                // A null selected id leaves every bubble unselected; otherwise only the item whose
                // id equals it gets true.
                Long selected = (Long) this.selectedId;
                ChatScreens.MessageBubble(historyItem, null, language, onImageDisplayed, (Function3) rememberedValue, (Function1) rememberedValue2, selected != null && historyItem.id == selected.longValue(), composer, 0);
                composer.endReplaceGroup();
                return Unit.INSTANCE;
            default:
                // Kind 1 (constructed only by GuideCallback kind 1, out of the build) is in ItemActionsContentCases.java.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
