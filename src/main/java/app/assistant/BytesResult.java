/*
 * Chat result that holds a binary payload; the array reference is stored without copying.
 */
package app.assistant;

/** Бинарный ответ. */
public final class BytesResult extends ChatResult {

    public final byte[] data;

    public BytesResult(byte[] data) {
        this.data = data;
    }

}
