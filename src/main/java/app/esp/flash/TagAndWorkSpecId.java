/*
 * Holds a tag paired with a work spec id in final fields, passing each to Checks.checkParam before
 * storing it.
 */
package app.esp.flash;

import lang.Checks;

public final class TagAndWorkSpecId {
    public final String tag;
    public final String workSpecId;

    public TagAndWorkSpecId(String tag, String workSpecId) {
        Checks.checkParam("tag", tag);
        Checks.checkParam("workSpecId", workSpecId);
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
