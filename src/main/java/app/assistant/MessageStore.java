package app.assistant;

import app.history.HistoryItem;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each update builds a new list from the value it read and retries until the state accepts it
 * against that value.
 */
public final class MessageStore {

    /**
     * Ids start at 1 and rise by one per message.
     */
    public final AtomicLong idCounter = new AtomicLong(1L);
    public final K6.M_2 messages;
    public final K6.w messagesFlow;

    public MessageStore() {
        K6.M_2 state = K6.C_2.c(Y4.u_2.a);
        this.messages = state;
        this.messagesFlow = new K6.w(state);
    }

    /**
     * Bits 4 to 64 of i reset the list and the four strings; text and the flag are always used.
     * Mask 124 resets all five, and 48 resets only str3 and str4.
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
            list = Y4.u_2.a;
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
        HistoryItem message = new HistoryItem(messageStore.idCounter.getAndIncrement(), str, z, 0L, list, str2, str3, str4, str5, 264);
        K6.M_2 atomic;
        Object value;
        do {
            atomic = messageStore.messages;
        } while (!atomic.i(value = atomic.getValue(), Y4.n_2.t0((List) value, message)));
        return message;
    }

    public static void addSystemMessage$default(MessageStore messageStore, String text) {
        Y4.u_2 list = Y4.u_2.a;
        messageStore.getClass();
        m5.j_2.e("text", text);
        addMessage$default(messageStore, text, false, list, null, null, null, null, 48);
    }

    public static void addPlainMessage$default(MessageStore messageStore, String text) {
        // This adds nothing: it rewrites the last message with empty code, and an empty list stays
        // empty.
        messageStore.updateLastMessage(text, null, Y4.u_2.a);
    }

    /**
     * Adding and replacing are two separate updates, so observers may briefly see the message
     * before its copy.
     */
    public final void addCompletedMessage(String str) {
        HistoryItem message = addMessage$default(this, str, false, null, null, null, null, null, 124);
        HistoryItem historyItemCopy$default = HistoryItem.copy$default(message, null, null, true, null, 767);
        K6.M_2 atomic;
        Object currentValue;
        ArrayList arrayList;
        do {
            atomic = this.messages;
            currentValue = atomic.getValue();
            Iterable iterable = (List) currentValue;
            arrayList = new ArrayList<>(Y4.o_2.S(iterable, 10));
            // Replace the freshly added message with its completed copy
            for (HistoryItem item : (Iterable<HistoryItem>) iterable) {
                if (item.id == message.id) {
                    item = historyItemCopy$default;
                }
                arrayList.add(item);
            }
        } while (!atomic.i(currentValue, arrayList));
    }

    public final void addTransientMessage(String text) {
        m5.j_2.e("text", text);
        addMessage$default(this, text, true, null, null, null, null, null, 124);
    }

    /**
     * Replaces the last message by a copy carrying text, code and codeId; an empty list is written
     * back unchanged.
     */
    public final void updateLastMessage(String text, String codeId, List code) {
        m5.j_2.e("text", text);
        m5.j_2.e("code", code);
        while (true) {
            K6.M_2 atomic = this.messages;
            Object expect = atomic.getValue();
            List list = (List) expect;
            List newList = list;
            if (!list.isEmpty()) {
                HistoryItem item = (HistoryItem) Y4.n_2.m0(list);
                List dropped = Y4.n_2.c0(list);
                HistoryItem copy = HistoryItem.copy$default(item, text, code, false, codeId, 237);
                newList = Y4.n_2.t0(dropped, copy);
            }
            if (atomic.i(expect, newList)) {
                return;
            }
        }
    }
}
