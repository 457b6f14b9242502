/*
 * Content with no fields; EMPTY is one shared instance to reuse.
 */
package app.voice;

public final class EmptyContent extends Content {
    public static final EmptyContent EMPTY = new EmptyContent();
}
