package app.assistant.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;

import java.util.List;

import app.chat.Language;
import functions.Action;
import functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import launcher.ResultLauncher;
import runtime.MutableState;

/**
 * CommandListBuilder's row (a lazy list item at an index): the guide card at that index, drawn by SettingsCard. A
 * tapped example goes to CommandResultHandler with the guide's launcher, its try-example callback ([onSelect]), the
 * guide's closing callback ([onDelete], run once an example was sent) and the waiting example's state ([query]). The
 * cards' actions have no handler in the tree, and the catalogue's cards have none ([onPlay] and [onShare], the
 * guide's other two callbacks, are kept for them).
 */
public final class CommandRowContent implements Function4 {
    private static final Function1 NO_ACTIONS = action -> Unit.INSTANCE;

    public final List items;
    public final Language language;
    public final Context context;
    public final ResultLauncher launcher;
    public final Function2 onSelect;
    public final Action onPlay;
    public final Action onShare;
    public final Action onDelete;
    public final MutableState query;

    public CommandRowContent(List items, Language language, Context context, ResultLauncher launcher, Function2 onSelect,
            Action onPlay, Action onShare, Action onDelete, MutableState query) {
        this.items = items;
        this.language = language;
        this.context = context;
        this.launcher = launcher;
        this.onSelect = onSelect;
        this.onPlay = onPlay;
        this.onShare = onShare;
        this.onDelete = onDelete;
        this.query = query;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if ((changed & 48) == 0) changed |= composer.changed(((Integer) index).intValue()) ? 32 : 16;
        if ((changed & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        GuideCard card = (GuideCard) items.get(((Integer) index).intValue());
        CommandResultHandler onExample = new CommandResultHandler(language, context, launcher.launcher, onSelect, onDelete, query.state);
        OnboardingScreensKt.SettingsCard(card, language, onExample, NO_ACTIONS, composer, 0);
        return Unit.INSTANCE;
    }
}
