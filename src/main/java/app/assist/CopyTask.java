package app.assist;

import app.assistant.AttachedFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes the file at index by building a new list and storing it, instead of editing the current
 * one.
 */
public final class CopyTask implements l5.a_2 {

    public final p0.V_2 files;

    public final int index;

    public CopyTask(p0.V_2 files, int index) {
        this.files = files;
        this.index = index;
    }

    @Override
    public final Object b() {
        p0.V_2 mutableState = this.files;
        List<AttachedFile> list = (List) mutableState.getValue();
        ArrayList arrayList = new ArrayList();
        int position = 0;
        for (AttachedFile attachedFile : list) {
            int next = position + 1;
            if (position < 0) {
                R0.c_2.P();
                throw null;
            }
            AttachedFile attachedFile2 = attachedFile;
            // An index outside the list keeps every file. For example, [a, b, c] with index 1
            // becomes [a, c].
            if (position != this.index) {
                arrayList.add(attachedFile2);
            }
            position = next;
        }
        mutableState.setValue(arrayList);
        return X4.u_2.a;
    }
}
