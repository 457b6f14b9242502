package app.assistant.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import app.chat.Language;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * SettingsCard's content lambda (the card's column scope, the composer and its changed flags): the card drawn by
 * GuideCardBody in the language, with the two callbacks.
 */
public final class GuideCardContent implements Function3 {
    public final Language language;
    public final GuideCard card;
    public final Function1 onExampleClick;
    public final Function1 onCardAction;

    public GuideCardContent(Language language, GuideCard card, Function1 onExampleClick, Function1 onCardAction) {
        this.language = language;
        this.card = card;
        this.onExampleClick = onExampleClick;
        this.onCardAction = onCardAction;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Integer) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            GuideCardBodyKt.GuideCardBody(language, card, onExampleClick, onCardAction, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
