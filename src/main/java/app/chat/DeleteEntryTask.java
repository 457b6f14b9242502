/*
 * Removes one saved session: it rewrites the session index held in SharedPreferences without the
 * entries whose id matches, then deletes that session's file. Both steps run while holding the
 * history store's lock, so another index rewrite that locks the same store cannot interleave with
 * this one and lose its change.
 */
package app.chat;

import app.shared.MultiRoleHolder;
import android.content.SharedPreferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DeleteEntryTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long messageId;
    public final AssistantViewModel owner;
    public DeleteEntryTask(AssistantViewModel chatViewModel, long j, Continuation obj) {
        super(2, obj);
        owner=chatViewModel;
        messageId=j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons=CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MultiRoleHolder multiRoleHolder=owner.getHistoryStore();
        long j=messageId;
        synchronized(multiRoleHolder) {
            JSONArray jSONArrayLoadSessionIndex=multiRoleHolder.loadSessionIndex();
            JSONArray jSONArray=new JSONArray();
            int length=jSONArrayLoadSessionIndex.length();
            // Copies every index entry except those with the target id, so duplicate entries with
            // that id are all removed and an unknown id leaves the index as it was; elements that
            // are not JSON objects are dropped.
            for(int i=0; i < length; ++i) {
                JSONObject jSONObjectOptJSONObject=jSONArrayLoadSessionIndex.optJSONObject(i);
                if(jSONObjectOptJSONObject != null && jSONObjectOptJSONObject.optLong("id") != j) {
                    jSONArray.put(jSONObjectOptJSONObject);
                }
            }
            ((SharedPreferences) multiRoleHolder.first).edit().putString("index", jSONArray.toString()).apply();
            // The file is deleted even when no index entry matched, and the boolean result of
            // delete is not checked.
            multiRoleHolder.sessionFile(j).delete();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteEntryTask(owner, messageId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteEntryTask deleteEntryTask=(DeleteEntryTask) create((CoroutineScope) obj,
                                                                 (Continuation) obj2);
        Unit unit=Unit.INSTANCE;
        // The body's result is discarded and Unit is returned.
        deleteEntryTask.invokeSuspend(unit);
        return unit;
    }
}
