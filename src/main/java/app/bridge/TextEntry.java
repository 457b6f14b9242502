/*
 * Pairs a value string with a name, taken from the first and third constructor arguments.
 */
package app.bridge;

public final class TextEntry {

    public final String value;

    public final String name;

    public TextEntry(String str, String str2, String str3) {
        r5.j_2.e("text", str2);
        r5.j_2.e("name", str3);
        this.value = str;
        this.name = str3;
    }
}
