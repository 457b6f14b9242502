/*
 * Slot content for a search field. While the query has text, it shows an icon button whose click
 * calls onQueryChange with an empty string; otherwise it emits an empty replace group. The click
 * lambda is cached in the composer and rebuilt only when the callback instance changes.
 */
package app.assistant.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.chat.Language;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A search field's slot content; kind 2 is the chat drawer's trailing slot: while the query is not empty, a button
 * with the Clear icon (ChatUiContentLambda kind 0) that empties the query through onQueryChange; nothing otherwise.
 */
public final class QueryFieldContent implements Function2 {
    public final String query;
    public final Function1 onQueryChange;
    public final Language strings;
    public final int kind;

    public QueryFieldContent(String query, Function1 onQueryChange, Language strings, int kind) {
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.strings = strings;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2, together with getSkipping, mean nothing changed, so the whole
        // slot is skipped.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Each branch opens a replace group under its own key, so the button state and the empty
        // state are kept apart. The shared endReplaceGroup closes whichever group was opened.
        if (this.query.length() > 0) {
            composer.startReplaceGroup(-1205618441);
            Function1 onQueryChange = this.onQueryChange;
            boolean changed = composer.changedInstance(onQueryChange);
            Object clear = composer.rememberedValue();
            // The lambda is rebuilt when the callback instance changed or nothing is remembered
            // yet. This keeps a cached lambda from calling an older onQueryChange.
            if (changed || clear == Composer.Companion.getEmpty()) {
                clear = (Function0) () -> {
                    onQueryChange.invoke("");
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(clear);
            }
            IconButtonKt.IconButton((Function0) clear, null, false, null, null, null,
                    (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-1573540424, true, new ChatUiContentLambda(this.strings, 0), composer, 54),
                    composer, 1572864, 62);
        } else {
            composer.startReplaceGroup(-1205386060);
        }
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
