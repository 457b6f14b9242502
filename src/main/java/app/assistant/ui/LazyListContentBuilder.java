package app.assistant.ui;

import app.assistant.MapperLambda;
import app.chat.Language;
import app.localmodels.LocalModelsContentLambda;

import java.text.SimpleDateFormat;
import java.util.List;

public final class LazyListContentBuilder implements l5.k_2 {
    public final l5.k_2 actionContent;
    public final l5.k_2 cardContent;
    public final Language strings;
    public final l5.k_2 footerContent;
    public final SimpleDateFormat dateFormat;
    public final l5.k_2 headerContent;
    public final List items;

    public LazyListContentBuilder(List list, l5.k_2 function1, l5.k_2 function12, l5.k_2 function13, l5.k_2 function14, SimpleDateFormat simpleDateFormat, Language language) {
        this.items = list;
        this.headerContent = function1;
        this.cardContent = function12;
        this.footerContent = function13;
        this.actionContent = function14;
        this.dateFormat = simpleDateFormat;
        this.strings = language;
    }

    @Override
    public final Object i(Object obj) {
        Y.i_2 lazyListScope = (Y.i_2) obj;
        MapperLambda keySelector = new MapperLambda(12);
        List items = this.items;
        // The size is read once here. The key, content-type and item-content lambdas all get the
        // same list, so they see entries by matching positions.
        int size = items.size();
        ListKeyLambda keys = new ListKeyLambda(keySelector, 1, items);
        ListContentTypeLambda contentTypes = new ListContentTypeLambda(1, items);
        LocalModelsContentLambda itemContent = new LocalModelsContentLambda(items, this.headerContent, this.cardContent, this.footerContent, this.actionContent, this.dateFormat, this.strings, 1);
        // All entries are registered in one call. An empty list registers zero entries.
        lazyListScope.b(size, keys, contentTypes, new x0.a_2(-632812321, itemContent, true));
        return X4.u_2.a;
    }
}
