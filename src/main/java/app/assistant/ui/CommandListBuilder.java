/*
 * Builds the contents of a lazy column that lists guide cards grouped by category. When the item
 * list is empty it adds one item keyed "empty" that shows a localized label. It then walks every
 * FeatureCategory in enum order, collects the cards of that category, and adds an optional header
 * plus one row per card. Each row is drawn by CommandRowContent, which receives the context,
 * launcher, callbacks and query state held here, so this class only decides grouping and order.
 */
package app.assistant.ui;

import android.content.Context;

import java.util.ArrayList;

import checks.NullChecks;
import commands.KeyLambdas;
import components.ListLambdas;
import composable.ComposableLambda;
import functions.Action;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import launcher.ResultLauncher;
import androidx.compose.foundation.lazy.LazyListScope;
import runtime.MutableState;
import app.chat.Language;
import strings.Strings;

public final class CommandListBuilder implements Function1 {
    public final Action onDelete;
    public final Context context;
    public final ResultLauncher launcher;
    /**
     * Guide cards to list; every element is cast to GuideCard in invoke, so an element of any
     * other type throws ClassCastException there.
     */
    public final ArrayList items;
    public final Action onPlay;
    public final Action onShare;
    public final Language strings;
    public final Function2 onSelect;
    public final MutableState query;
    public final boolean showHeaders;

    public CommandListBuilder(ArrayList arrayList, boolean z, Language language, Context context, ResultLauncher launcher, Function2 function2, Action action, Action action2, Action action3, MutableState mutableState) {
        this.items = arrayList;
        this.showHeaders = z;
        this.strings = language;
        this.context = context;
        this.launcher = launcher;
        this.onSelect = function2;
        this.onPlay = action;
        this.onShare = action2;
        this.onDelete = action3;
        this.query = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        NullChecks.parameterNotNull("$this$LazyColumn", scope);
        final ArrayList arrayList = this.items;
        final Language language = this.strings;
        // The placeholder does not end the method; the loop still runs, but with no items every
        // category sublist stays empty, so nothing else is added.
        if (arrayList.isEmpty()) {
            ComposableLambda emptyContent = new ComposableLambda(-275222117, new LocalizedLabel(language, 4), true);
            scope.item("empty", null, emptyContent);
        }
        // Rows follow the enum's category order, not their order in items. A card whose category
        // matches no constant, such as a null category, is never shown.
        for (final FeatureCategory featureCategory : FeatureCategory.values()) {
            final ArrayList list = new ArrayList<>();
            for (Object item : arrayList) {
                if (((GuideCard) item).category == featureCategory) {
                    list.add(item);
                }
            }
            if (!list.isEmpty()) {
                // Each category is visited once, so the "header_" plus enum-name keys never repeat
                // within one build.
                if (this.showHeaders) {
                    scope.item(Strings.concat("header_", featureCategory.name()), null, new ComposableLambda(-232409036, new CategoryHeader(language, 2, featureCategory), true));
                }
                // Each non-empty category gets its own items block sized to its sublist; the key
                // lambda, the content-type lambda and the row lambda all index that same sublist,
                // so they must stay in step.
                scope.items(list.size(), new ItemKeyLambda(new KeyLambdas(13), 2, list), new ListLambdas(1, list), new ComposableLambda(-632812321, new CommandRowContent(list, language, this.context, this.launcher, this.onSelect, this.onPlay, this.onShare, this.onDelete, this.query), true));
            }
        }
        return Unit.INSTANCE;
    }
}
