/*
 * Holds an immutable pair of a tag and a work spec id, both set once in the constructor.
 */
package app.work;

import runtime.Intrinsics;

public final class WorkTag {
    public final String tag;
    public final String workSpecId;

    public WorkTag(String tag, String workSpecId) {
        Intrinsics.e("tag", tag);
        Intrinsics.e("workSpecId", workSpecId);
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
