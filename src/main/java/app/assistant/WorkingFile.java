/*
 * Describes a file in the assistant's working set by name, optional uri and optional content, with
 * value equality over all three fields.
 */
package app.assistant;

import kotlin.jvm.internal.Intrinsics;

public final class WorkingFile {
    public final String name;
    public final String uri;
    public final String content;

    public WorkingFile(String name, String uri, String content) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.uri = uri;
        this.content = content;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkingFile)) {
            return false;
        }
        WorkingFile workingFile = (WorkingFile) obj;
        // Intrinsics.areEqual treats two nulls as equal, so files that both lack a uri or content
        // can still match.
        return Intrinsics.areEqual(this.name, workingFile.name) && Intrinsics.areEqual(this.uri, workingFile.uri) && Intrinsics.areEqual(this.content, workingFile.content);
    }

    public final int hashCode() {
        // uri and content may be null and add 0; content is not null-checked in the constructor.
        int hash = this.name.hashCode() * 31;
        String str = this.uri;
        String content = this.content;
        // e.g. name hash 1, uri hash 2 and null content give (31 + 2)·31 + 0 = 1023.
        return (content == null ? 0 : content.hashCode()) + ((hash + (str == null ? 0 : str.hashCode())) * 31);
    }

    public final String toString() {
        // The full content text goes into the string, so large files give long output.
        return new StringBuilder("WorkingFile(name=").append(this.name).append(", uri=").append(this.uri).append(", content=").append(this.content).append(")").toString();
    }

}
