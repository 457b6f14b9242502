package app.assistant.ui;

import app.memory.ChatSession;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The delete button of one memory sheet row (Checkpoint case 0): hands the row's entry to the sheet's delete callback.
 * kind 0 is a memory row, 1 a project row; both do the same.
 */
public final class MemoryEntryClick implements Function0 {
    public final Function1 onDelete;
    public final ChatSession entry;
    public final int kind;

    public MemoryEntryClick(Function1 onDelete, ChatSession entry, int kind) {
        this.onDelete = onDelete;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.onDelete.invoke(this.entry);
    }
}
