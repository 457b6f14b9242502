/*
 * Holds an immutable pair of strings: a name and a tag.
 */
package app.esp;

public final class WorkNameTag {
    public final String name;
    public final String tag;

    public WorkNameTag(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }
}
