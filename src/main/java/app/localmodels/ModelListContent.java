/*
 * Builds the rows of the local models LazyColumn. It reads the loaded model list, keeps the
 * entries whose name or repo contains the current query, and registers one item per kept entry.
 * Each row is drawn by LocalModelsContentLambda, which receives the filtered list, the activity
 * and five of the states. The filter runs again on every invocation of this content function, so
 * the rows follow the current query and models values.
 */
package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Receives the LazyListScope of the column and returns Unit. The activity and the seven states are
 * fixed in the constructor.
 */
public final class ModelListContent implements Function1 {
    public final LocalModelsActivity $activity;
    public final MutableState $chat$delegate;
    public final MutableState $error$delegate;
    public final MutableState $models$delegate;
    public final MutableState $progress$delegate;
    public final MutableState $query$delegate;
    public final MutableState $selected$delegate;
    public final MutableState $sizes$delegate;

    @Override
    public final Object invoke(Object obj) {
        LazyListScope LazyColumn = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        // The models state is null while a load runs (ModelLoadCoroutine sets it so) and after a
        // load that failed: then the list has no rows.
        List list = (List) this.$models$delegate.getValue();
        if (list == null) {
            return Unit.INSTANCE;
        }
        // The filtered list is rebuilt from scratch on every invocation and is not changed after
        // it is handed to items.
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        // keep the models whose name or repo contains the query, ignoring case
        while (true) {
            if (!it.hasNext()) {
                // No key function is given, so rows are keyed by position. IndexedActionLambda
                // fills the content type slot, and the composable lambda, under its fixed hash,
                // draws each row from the filtered list.
                LazyColumn.items(arrayList.size(), null, new IndexedActionLambda(0, arrayList), (Function4) (Function4<?, ?, ?, ?, ?>) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new LocalModelsContentLambda(arrayList, this.$activity, this.$chat$delegate, this.$sizes$delegate, this.$progress$delegate, this.$error$delegate, this.$selected$delegate, 0)));
                return Unit.INSTANCE;
            }
            Object next = it.next();
            ModelInfo modelInfo = (ModelInfo) next;
            String str2 = modelInfo.name;
            // Matching ignores case and tries the name first; the repo is checked only when the
            // name misses, so a model is added at most once. For example, query "gem" keeps a
            // model named "Gemma". An empty query is contained in every string, so it keeps the
            // whole list.
            if (!StringsKt.contains(str2, (String) this.$query$delegate.getValue(), true)) {
                String str3 = modelInfo.repo;
                if (StringsKt.contains(str3, (String) this.$query$delegate.getValue(), true)) {
                    arrayList.add(next);
                }
            } else {
                arrayList.add(next);
            }
        }
    }

    /**
     * Arguments arrive as models, query, activity, chat, sizes, progress, error, selected, and
     * every construction site must pass them in this order.
     */
    public ModelListContent(MutableState mutableState, MutableState mutableState2, LocalModelsActivity localModelsActivity, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.$models$delegate = mutableState;
        this.$query$delegate = mutableState2;
        this.$activity = localModelsActivity;
        this.$chat$delegate = mutableState3;
        this.$sizes$delegate = mutableState4;
        this.$progress$delegate = mutableState5;
        this.$error$delegate = mutableState6;
        this.$selected$delegate = mutableState7;
    }
}
