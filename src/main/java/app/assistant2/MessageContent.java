package app.assistant2;

/**
 * What another app shared with the assistant: {@link Text}, an {@link Attachment} or {@link Empty}
 * when nothing could be read.
 */
public abstract class MessageContent {
}
