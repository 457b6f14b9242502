/*
 * Draws a guide category header as a three-argument lazy-list item. invoke accepts only kind 2 and
 * hands the language and category to GuideCardBodyKt.GuideCategoryHeader unless the composer may
 * skip.
 */
package app.assistant.ui;

import androidx.compose.runtime.Composer;

import app.chat.Language;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A lazy list item: kind 2 is the guide's category header (CommandListBuilder), the category's name in the language. */
public final class CategoryHeader implements Function3 {
    public final Language language;
    public final int kind;
    public final FeatureCategory category;

    public CategoryHeader(Language language, int kind, FeatureCategory category) {
        this.language = language;
        this.kind = kind;
        this.category = category;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        // Any other kind fails at once with an IllegalStateException that names it; for example,
        // kind 1 gives the message "kind 1".
        if (kind != 2) throw new IllegalStateException("kind " + kind);
        Composer composer = (Composer) composerArg;
        // A changed value of 16 or 18 masks to 16 and may skip when the composer is skipping,
        // while 17 masks to 17 and always draws.
        if ((((Integer) changed).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            GuideCardBodyKt.GuideCategoryHeader(language, category, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
