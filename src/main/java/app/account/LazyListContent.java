/*
 * Fills a lazy column with one history row per list entry. h counts the items and hands b the
 * total, a key function, an ItemIndexLambda and an A0.c_2 wrapping HistoryRowContent. The same
 * list object goes to each of them, so they all index the same entries.
 */
package app.account;

import java.text.SimpleDateFormat;
import java.util.List;

public final class LazyListContent implements q5.k_2 {
    /**
     * Every function built in h indexes this list by position, so positions must stay below the
     * size passed as total.
     */
    public final List items;
    public final q5.k_2 onFirstAction;
    public final q5.k_2 onSecondAction;
    public final q5.k_2 onThirdAction;
    public final q5.k_2 onFourthAction;
    public final SimpleDateFormat dateFormat;
    public final app.chat.handler.Language resolver;
    public LazyListContent(List items, q5.k_2 onFirstAction, q5.k_2 onSecondAction, q5.k_2 onThirdAction, q5.k_2 onFourthAction, SimpleDateFormat dateFormat, app.chat.handler.Language resolver) {
        this.items = items;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.dateFormat = dateFormat;
        this.resolver = resolver;
    }

    @Override
    public final Object h(Object obj) {
        b0.h_2 lazyColumn = (b0.h_2) obj;

        app.ui.ItemKeyFunction key = new app.ui.ItemKeyFunction(19);
        List list = items;

        c5.u_2 unit = c5.u_2.a;
        int total = list.size();
        app.lists.IndexedKeyLambda listItems = new app.lists.IndexedKeyLambda(key, 5, list);

        ItemIndexLambda indexLambda = new ItemIndexLambda(1, list);

        SimpleDateFormat dateFormat1 = this.dateFormat;
        app.chat.handler.Language resolver = this.resolver;
        q5.k_2 firstCallback = this.onFirstAction;
        q5.k_2 secondCallback = this.onSecondAction;
        q5.k_2 thirdCallback = this.onThirdAction;
        q5.k_2 fourthCallback = this.onFourthAction;

        // Variant 1 of HistoryRowContent receives the four callbacks, then the date format and the
        // language, in that order.
        app.history.HistoryRowContent itemContent = new app.history.HistoryRowContent(list, firstCallback, secondCallback, thirdCallback, fourthCallback, dateFormat1, resolver, 1);

        lazyColumn.b(total, listItems, indexLambda, new A0.c_2(-632812321, itemContent, true));
        return unit;
    }
}
