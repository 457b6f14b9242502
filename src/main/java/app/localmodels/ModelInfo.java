/*
 * Describes one downloadable model file as an immutable value: its repository, display name, file
 * path and download count. Its id is built from the repository and the file.
 */
package app.localmodels;

import kotlin.jvm.internal.Intrinsics;

public final class ModelInfo {
    public final String repo;
    public final String name;
    public final String file;
    public final long downloads;
    /** The file's path in its repository, under the name the list rows read it by. */
    public final String fileName;

    public ModelInfo(String str, String str2, String str3, long j) {
        this.repo = str;
        this.name = str2;
        this.file = str3;
        this.downloads = j;
        this.fileName = str3;
    }

    /**
     * Joins repo and file with one slash, so repo "org/model" and file "q4.gguf" give
     * "org/model/q4.gguf". Name and download count are left out, so two entries that differ only
     * in those share a key.
     */
    public final String key() {
        return this.repo + "/" + this.file;
    }

    /** The entry's id: its {@link #key()}, which keys the cache of known download sizes. */
    public final String getId() {
        return key();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ModelInfo)) return false;
        ModelInfo modelInfo = (ModelInfo) obj;
        if (!Intrinsics.areEqual(this.repo, modelInfo.repo)) return false;
        if (!Intrinsics.areEqual(this.name, modelInfo.name)) return false;
        if (!Intrinsics.areEqual(this.file, modelInfo.file)) return false;
        // fileName is not compared, but the constructor always sets it equal to file.
        return this.downloads == modelInfo.downloads;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.repo.hashCode();
        // Folds the fields as ((repo*31 + name)*31 + file)*31 + hash(downloads), which covers the
        // same fields equals compares.
        return Long.hashCode(this.downloads) + (this.file.hashCode() + (this.name.hashCode() + hashCode * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // The text starts with Model rather than ModelInfo and leaves out fileName.
        return "Model(repo=" + this.repo + ", name=" + this.name + ", file=" + this.file + ", downloads=" + this.downloads + ")";
    }
}
