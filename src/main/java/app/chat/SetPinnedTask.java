/*
 * Sets or clears the pinned flag of one saved session and pushes the change into the view model's
 * state. The session index in SharedPreferences is rewritten under the history store's lock, then
 * the sessions flow is reloaded from the store, then the search results flow is updated by
 * swapping in new SessionHit objects for the matching session. Exceptions from the JSON calls
 * leave through rethrow with their original type.
 */
package app.chat;

import app.assistant.SavedSession;
import app.assistant.SessionHit;
import app.shared.MultiRoleHolder;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SetPinnedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long messageId;
    public final boolean pinned;
    public final AssistantViewModel viewModel;

    public SetPinnedTask(AssistantViewModel chatViewModel, long j, boolean z,
                  Continuation obj) {
        super(2, obj);
        viewModel=chatViewModel;
        messageId=j;
        pinned=z;
    }

    @Override
    public final Object invokeSuspend(Object settledValue) {
        try {
            CoroutineSingletons coroutineSingletons=CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(settledValue);
            MultiRoleHolder multiRoleHolder=viewModel.getHistoryStore();
            long j=messageId;
            boolean z=pinned;
            synchronized(multiRoleHolder) {
                JSONArray jSONArrayLoadSessionIndex=multiRoleHolder.loadSessionIndex();
                JSONArray jSONArray=new JSONArray();
                int length=jSONArrayLoadSessionIndex.length();
                // Keeps every entry in its original order; only those whose id equals messageId
                // get the new pinned value, and elements that are not JSON objects are dropped.
                for(int i=0; i < length; ++i) {
                    JSONObject jSONObjectOptJSONObject=jSONArrayLoadSessionIndex.optJSONObject(i);
                    if(jSONObjectOptJSONObject != null) {
                        if(jSONObjectOptJSONObject.optLong("id") == j) {
                            // put changes the loaded object itself, which is then written back
                            // through the new array.
                            jSONObjectOptJSONObject.put("pinned", z);
                        }
                        jSONArray.put(jSONObjectOptJSONObject);
                    }
                }
                ((SharedPreferences) multiRoleHolder.first).edit().putString("index", jSONArray.toString()).apply();
            }
            // Reloads the whole session list after the index write, so the sessions flow carries
            // the new flag.
            viewModel.getSessionsFlow().setValue(viewModel.getHistoryStore().loadSessions());
            MutableStateFlow mutableStateFlow=viewModel.getSearchResultsFlow();
            long j2=messageId;
            boolean z2=pinned;
            Object value;
            ArrayList arrayList;
            // Compare-and-set loop: builds a new list from the current value and retries if
            // another writer replaced that value in between, so a concurrent update to the search
            // results is not overwritten.
            do {
                Object value2=value=mutableStateFlow.getValue();
                List list=(List) value2;
                // Sized to the current list, since collectionSizeOrDefault returns the real size
                // for a collection.
                arrayList=new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it=list.iterator();
                while(it.hasNext()) {
                    SessionHit sessionHit=(SessionHit) it.next();
                    if(sessionHit.session.id == j2) {
                        // The SavedSession is rebuilt with the same id, title and timestamp plus
                        // the new flag, and the snippet is carried over; hits for other sessions
                        // are reused unchanged.
                        sessionHit=new SessionHit(new SavedSession(sessionHit.session.id, sessionHit.session.title,
                                                                   sessionHit.session.timestamp, z2), sessionHit.snippet);
                    }
                    arrayList.add(sessionHit);
                }
            } while(!mutableStateFlow.compareAndSet(value, arrayList));
            return Unit.INSTANCE;
        } catch(Throwable thrown) {
            // Catches every throwable only so rethrow can pass it on unchanged without wrapping
            // it.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions such as JSONException propagate without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        long j=messageId;
        boolean z=pinned;
        return new SetPinnedTask(viewModel, j, z, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetPinnedTask setPinnedTask=(SetPinnedTask) create((CoroutineScope) obj,
                                                           (Continuation) obj2);
        Unit unit=Unit.INSTANCE;
        // The body's result is discarded and Unit is returned.
        setPinnedTask.invokeSuspend(unit);
        return unit;
    }
}
