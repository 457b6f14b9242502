/*
 * Pairs a name with a byte array, storing the array reference unchanged.
 */
package app.assistant;

public final class NamedBytes {
    public final String name;
    public final byte[] data;

    public NamedBytes(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
