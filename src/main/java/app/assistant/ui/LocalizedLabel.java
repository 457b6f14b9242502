package app.assistant.ui;

import androidx.compose.runtime.Composer;

import app.chat.Language;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A lazy list item's label in the language. Kind 4 is the guide's row for a list with no card (CommandListBuilder's
 * "empty" item): its text is nowhere in the tree, so it draws nothing (the catalogue always has cards).
 */
public final class LocalizedLabel implements Function3 {
    public final Language language;
    public final int kind;

    public LocalizedLabel(Language language, int kind) {
        this.language = language;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        if (kind != 4) throw new IllegalStateException("kind " + kind);
        Composer composer = (Composer) composerArg;
        if ((((Integer) changed).intValue() & 17) == 16 && composer.getSkipping()) composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
