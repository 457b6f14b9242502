package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import p0.V_2;

/**
 * Builds the LazyColumn rows from the models list filtered by the current query.
 */
public final class ModelListContent implements l5.k_2 {
    public final LocalModelsActivity $activity;
    public final V_2 $chat$delegate;
    public final V_2 $error$delegate;
    public final V_2 $models$delegate;
    public final V_2 $progress$delegate;
    public final V_2 $query$delegate;
    public final V_2 $selected$delegate;
    public final V_2 $sizes$delegate;

    @Override
    public final Object i(Object obj) {
        Y.i_2 LazyColumn = (Y.i_2) obj;
        m5.j_2.e("$this$LazyColumn", LazyColumn);
        // The models state must be non-null here; list.iterator() throws on null, and
        // ModelLoadCoroutine sets that state to null while a load runs.
        List list = (List) this.$models$delegate.getValue();
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        // keep the models whose name or repo contains the query, ignoring case
        while (true) {
            if (!it.hasNext()) {
                // Item count and row content both come from the filtered list, so a row index
                // refers to a filtered position, not to the full models list.
                LazyColumn.b(arrayList.size(), null, new IndexedActionLambda(0, arrayList), new x0.a_2(-632812321, new LocalModelsContentLambda(arrayList, this.$activity, this.$chat$delegate, this.$sizes$delegate, this.$progress$delegate, this.$error$delegate, this.$selected$delegate, 0), true));
                return X4.u_2.a;
            }
            Object next = it.next();
            ModelInfo modelInfo = (ModelInfo) next;
            String str2 = modelInfo.name;
            // The name is tested first and the repo only when the name misses, so each model is
            // added at most once and the list order is kept.
            if (!G6.m_2.l0(str2, (String) this.$query$delegate.getValue(), true)) {
                String str3 = modelInfo.repo;
                if (G6.m_2.l0(str3, (String) this.$query$delegate.getValue(), true)) {
                    arrayList.add(next);
                }
            } else {
                arrayList.add(next);
            }
        }
    }

    public ModelListContent(V_2 mutableState, V_2 mutableState2, LocalModelsActivity localModelsActivity, V_2 mutableState3, V_2 mutableState4, V_2 mutableState5, V_2 mutableState6, V_2 mutableState7) {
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
