/*
 * Click action that removes one entry from a list held in state. It copies each AttachedFile whose
 * position differs from index into a new ArrayList and stores that list back in files. Example:
 * [a, b, c] with index 1 becomes [a, c]; an index outside the list keeps every entry.
 */
package app.assist;

import app.assistant.AttachedFile;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class CopyTask implements Function0<Object> {

    public final MutableState files;

    public final int index;

    public CopyTask(MutableState files, int index) {
        this.files = files;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.files;
        List<AttachedFile> list = (List) mutableState.getValue();
        ArrayList arrayList = new ArrayList();
        int position = 0;
        for (AttachedFile attachedFile : list) {
            int next = position + 1;
            // position only becomes negative if the counter overflows past Int.MAX_VALUE, and then
            // an exception is thrown.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            AttachedFile attachedFile2 = attachedFile;
            if (position != this.index) {
                arrayList.add(attachedFile2);
            }
            position = next;
        }
        mutableState.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
