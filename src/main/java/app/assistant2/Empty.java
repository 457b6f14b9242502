/*
 * One shared instance stands for message content that carries nothing at all.
 */
package app.assistant2;

public final class Empty extends MessageContent {
    public static final Empty INSTANCE = new Empty();
}
