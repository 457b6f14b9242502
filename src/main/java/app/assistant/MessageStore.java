/*
 * Holds a chat's messages as an immutable list inside a MutableStateFlow and publishes it
 * read-only through messagesFlow. Every change builds a new list and swaps it in with
 * compareAndSet. When another thread changed the list between the read and the swap, the change is
 * retried, so concurrent adds and edits are not lost. Ids come from idCounter, starting at 1.
 * addMessage$default is the shared way in; the other methods add with fixed defaults or rewrite an
 * existing entry by copying it.
 */
package app.assistant;

import app.history.HistoryItem;
import app.model.CodeBlock;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MessageStore {

    public final AtomicLong idCounter = new AtomicLong(1L);
    /** The saved chat these messages are (its id in the history), as the screen last left it; null for a new chat. */
    public Long savedId;
    public final MutableStateFlow<List<HistoryItem>> messages;
    public final StateFlow<List<HistoryItem>> messagesFlow;

    public MessageStore() {
        MutableStateFlow state = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.messages = state;
        this.messagesFlow = FlowKt.asStateFlow(state);
    }

    /**
     * Bits of the mask select defaults: 4 empties the list, and 8, 16, 32 and 64 null the four
     * strings in order; e.g. 48 (16|32) only nulls str3 and str4. The timestamp is the wall-clock
     * time of the call.
     */
    public static HistoryItem addMessage$default(
            MessageStore messageStore,
            String str,
            boolean z,
            List list,
            String str2,
            String str3,
            String str4,
            String str5,
            int i) {
        if ((i & 4) != 0) {
            list = CollectionsKt.emptyList();
        }
        if ((i & 8) != 0) {
            str2 = null;
        }
        if ((i & 16) != 0) {
            str3 = null;
        }
        if ((i & 32) != 0) {
            str4 = null;
        }
        if ((i & 64) != 0) {
            str5 = null;
        }
        HistoryItem message = new HistoryItem(messageStore.idCounter.getAndIncrement(), str, z, System.currentTimeMillis(), list, str2, str3, str4, str5);
        MutableStateFlow atomic;
        Object value;
        do {
            atomic = messageStore.messages;
        } while (!atomic.compareAndSet(value = atomic.getValue(), CollectionsKt.plus((List) value, message)));
        return message;
    }

    public static void addSystemMessage$default(MessageStore messageStore, String text) {
        List list = CollectionsKt.emptyList();
        messageStore.getClass();
        Intrinsics.checkNotNullParameter(text, "text");
        // Passes false for the flag that addTransientMessage sets to true, and mask 48 leaves the
        // explicit empty list in place.
        addMessage$default(messageStore, text, false, list, null, null, null, null, 48);
    }

    public static void updateLastMessage$default(MessageStore messageStore, String text) {
        // It rewrites the last message with empty code, and an empty list stays empty.
        messageStore.updateLastMessage(text, null, CollectionsKt.emptyList());
    }

    public final void addCompletedMessage(String str) {
        // Mask 124 applies every default. The message is published first and marked completed by a
        // second swap, so collectors may briefly see it unmarked.
        HistoryItem message = addMessage$default(this, str, false, null, null, null, null, null, 124);
        // The copy keeps every field but sets the tenth argument to true; updateLastMessage resets
        // that same argument to false.
        HistoryItem historyItemCopy$default = message.copy(message.id, message.text, message.isUser, message.timestamp, message.code, message.imagePath, message.videoUrl, message.audioUrl, message.richText, true, message.hidden);
        MutableStateFlow atomic;
        Object currentValue;
        ArrayList arrayList;
        do {
            atomic = this.messages;
            currentValue = atomic.getValue();
            Iterable iterable = (List) currentValue;
            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            // Replace the freshly added message with its completed copy
            for (HistoryItem item : (Iterable<HistoryItem>) iterable) {
                // Matching by id finds the message even when others were appended after it; if it
                // was already removed, the list is swapped in unchanged.
                if (item.id == message.id) {
                    item = historyItemCopy$default;
                }
                arrayList.add(item);
            }
        } while (!atomic.compareAndSet(currentValue, arrayList));
    }

    public final void addTransientMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        addMessage$default(this, text, true, null, null, null, null, null, 124);
    }

    /**
     * Rewrites only the last message: its id, timestamp, sender flag and media stay, while text
     * and code are replaced. codeId goes where addCompletedMessage passes richText, and the
     * completed flag is reset to false.
     */
    public final void updateLastMessage(String text, String codeId, List<CodeBlock> code) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(code, "code");
        while (true) {
            MutableStateFlow atomic = this.messages;
            Object expect = atomic.getValue();
            List list = (List) expect;
            List newList = list;
            // On an empty list the same list is swapped back, which succeeds unless another writer
            // changed it first, so no entry is ever created here.
            if (!list.isEmpty()) {
                HistoryItem item = (HistoryItem) CollectionsKt.last(list);
                List dropped = CollectionsKt.dropLast(list, 1);
                HistoryItem copy = item.copy(item.id, text, item.isUser, item.timestamp, code, item.imagePath, item.videoUrl, item.audioUrl, codeId, false, item.hidden);
                newList = CollectionsKt.plus(dropped, copy);
            }
            if (atomic.compareAndSet(expect, newList)) {
                return;
            }
        }
    }
}
