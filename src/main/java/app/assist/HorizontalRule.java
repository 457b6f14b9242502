/*
 * Block for a horizontal rule; one shared INSTANCE with no fields.
 */
package app.assist;

public final class HorizontalRule extends Block {

    public static final HorizontalRule INSTANCE = new HorizontalRule();
}
