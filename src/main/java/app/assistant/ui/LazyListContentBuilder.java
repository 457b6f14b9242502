/*
 * Fills a lazy list scope with one entry per element of the captured items list. When invoked with
 * the scope, it builds key and content-type lambdas over that list. It also builds an item-content
 * lambda that gets the four Function1 slots, the date format and the Language, then registers all
 * three through a single LazyListScope.items call. The size is read at invoke time, so the
 * registered count matches the list at that moment.
 */
package app.assistant.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.assistant.MapperLambda;
import app.chat.Language;
import app.localmodels.LocalModelsContentLambda;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyListContentBuilder implements Function1 {
    public final Function1 actionContent;
    public final Function1 cardContent;
    public final Language strings;
    public final Function1 footerContent;
    public final SimpleDateFormat dateFormat;
    public final Function1 headerContent;
    public final List items;

    public LazyListContentBuilder(List list, Function1 function1, Function1 function12, Function1 function13, Function1 function14, SimpleDateFormat simpleDateFormat, Language language) {
        this.items = list;
        this.headerContent = function1;
        this.cardContent = function12;
        this.footerContent = function13;
        this.actionContent = function14;
        this.dateFormat = simpleDateFormat;
        this.strings = language;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        MapperLambda keySelector = new MapperLambda(12);
        List items = this.items;
        int size = items.size();
        // Keys, content types and item content all index into the same items list, so they stay
        // aligned with size.
        ListKeyLambda keys = new ListKeyLambda(keySelector, 1, items);
        ListContentTypeLambda contentTypes = new ListContentTypeLambda(1, items);
        LocalModelsContentLambda itemContent = new LocalModelsContentLambda(items, this.headerContent, this.cardContent, this.footerContent, this.actionContent, this.dateFormat, this.strings, 1);
        // The item content is wrapped in a ComposableLambdaImpl with a fixed key and tracking
        // enabled, then cast to the Function4 shape that items expects.
        lazyListScope.items(size, keys, contentTypes, (Function4) (Function4<?, ?, ?, ?, ?>) new ComposableLambdaImpl(-632812321, true, itemContent));
        return Unit.INSTANCE;
    }
}
