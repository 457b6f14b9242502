/*
 * Saves one chat session. It serializes the message list to JSON, writes it atomically to that
 * session's own file, and rebuilds the session index so this session sits first with its title and
 * a fresh save time. It then republishes the full session list on the view model's sessions flow.
 * The file write and the index rewrite run inside a lock on the history store, so saves made
 * through this class do not interleave their read-modify-write of the index. The timestamp passed
 * in doubles as the session id.
 */
package app.chat;

import android.content.SharedPreferences;

import app.shared.MultiRoleHolder;

import app.assistant.LicenseManager2;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

@SuppressWarnings({"PMD.ExcessiveImports", "PMD.ExcessiveMethodLength", "PMD.ExcessivePublicCount"})  public final class SaveEntrySuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    // Used as the session id and the file key, not as the stored time; the index entry records the
    // current clock instead.
    public final long timestamp;
    public final AssistantViewModel repository;
    public final String title;

    public SaveEntrySuspend(AssistantViewModel viewModel, String title, List items, long timestamp, Continuation continuation) {
        super(2, continuation);
        this.repository = viewModel;
        this.title = title;
        this.items = items;
        this.timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object thiz, Continuation continuation) {
        String titleValue = this.title;
        List itemList = this.items;
        long timestampValue = this.timestamp;
        return new SaveEntrySuspend(this.repository, titleValue, itemList, timestampValue, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveEntrySuspend) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            MultiRoleHolder store = this.repository.getHistoryStore();
            String sessionTitle = this.title;
            List items2 = this.items;
            long ts = this.timestamp;
            Long timestamp = Long.valueOf(ts);
            // The message file and index updates happen under the store's monitor; loading and
            // publishing the session list afterwards run outside it.
            synchronized (store) {
                // A null title throws here, before any file is touched.
                Intrinsics.checkNotNullParameter(sessionTitle, "title");
                long id = timestamp.longValue();
                File file = store.sessionFile(id);
                JSONArray messages = LicenseManager2.chatsToJson(items2);
                String textData = messages.toString();
                Intrinsics.checkNotNullExpressionValue(textData, "toString(...)");
                // The message file is written before the index is changed, so the new index entry
                // follows a completed file write.
                store.writeFileAtomically(file, textData);
                JSONArray entries = store.loadSessionIndex();
                JSONArray nextArray = new JSONArray();
                // The index timestamp is the save time, not the id; for example, a session with id
                // 1000 that is saved at clock 5000 records timestamp 5000.
                long createdAt = System.currentTimeMillis();
                int length = entries.length();
                boolean pinnedSession = false;
                int result = 0;
                // Keep the pinned flag of an existing entry with the same id.
                while (true) {

                    // The scan stops at the first match, so if the index holds duplicates, the
                    // pinned flag of the earliest one is kept.
                    if (result >= length) {
                        break;
                    }

                    JSONObject entryObj = entries.optJSONObject(result);
                    if (entryObj != null && entryObj.optLong("id") == id) {
                        pinnedSession = entryObj.optBoolean("pinned", false);
                        break;
                    }

                    result++;
                }
                // The new entry goes first in the rebuilt array; for example, an index [A, B, C]
                // where B has this id becomes [B', A, C].
                JSONObject updated = new JSONObject().put("id", id).put("title", sessionTitle).put("timestamp", createdAt).put("pinned", pinnedSession);
                nextArray.put(updated);
                int itemCount = entries.length();
                int itemResult = 0;
                while (true) {

                    if (itemResult >= itemCount) {
                        break;
                    }

                    JSONObject entryObj = entries.optJSONObject(itemResult);
                    // Null slots and every other entry with this id are dropped, so duplicates of
                    // the id collapse into the single new entry.
                    if (entryObj != null && entryObj.optLong("id") != id) {
                        nextArray.put(entryObj);
                    }

                    itemResult++;
                }
                // store.first is cast to SharedPreferences; apply updates the in-memory value at
                // once and writes to disk in the background.
                SharedPreferences.Editor editor = ((SharedPreferences) store.first).edit();
                editor.putString("index", nextArray.toString()).apply();
            }
            AssistantViewModel viewModel = this.repository;
            MutableStateFlow mutableStateFlow = viewModel.getSessionsFlow();
            // The published list is read back through loadSessions instead of being built from
            // nextArray.
            List routines = viewModel.getHistoryStore().loadSessions();
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(routines);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
