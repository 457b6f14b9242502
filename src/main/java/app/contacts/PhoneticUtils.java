/*
 * Supplies two stateless helpers for fuzzy name comparison. phoneticKey reduces Latin or Arabic
 * text to a short consonant code, and similarity rates two strings by normalized edit distance. A
 * caller can feed two keys into similarity: "mhmd" and "mhd" score 0.75.
 */
package app.contacts;

import kotlin.text.StringsKt;

import kotlin.Pair;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class PhoneticUtils {
    /**
     * Rules are applied in list order, each to the output of the one before, before letters are
     * mapped. For example, "ckh" becomes "ck" by the kh rule, then "k" by the ck rule.
     */
    public static final List<Pair> digraphRules = CollectionsKt.listOf(new Pair[]{new Pair("sh", "x"), new Pair("ch", "x"), new Pair("ph", "f"), new Pair("th", "t"), new Pair("kh", "k"), new Pair("gh", "g"), new Pair("ck", "k")});

    // Maps Latin and Arabic letters to a shared consonant skeleton, dropping vowels and repeats.
    public static String phoneticKey(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String lowerCase = text.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        for (Pair rule : digraphRules) {
            lowerCase = StringsKt.replace(lowerCase, (String) rule.getFirst(), (String) rule.getSecond(), false);
        }
        StringBuilder sb = new StringBuilder();
        int length = lowerCase.length();
        char c = 0;
        for (int i = 0; i < length; i++) {
            char charAt = lowerCase.charAt(i);
            // Starts as 'g' so that the g group, whose case sets nothing, keeps it. Every unlisted
            // character is set to null instead.
            Character ch = 'g';
            switch (charAt) {
                case 'b':
                case '\u0628':
                case '\u067e':
                    ch = 'b';
                    break;
                case 'c':
                    ch = 'k';
                    break;
                case 'd':
                case '\u062f':
                case '\u0636':
                    ch = 'd';
                    break;
                case 'f':
                case '\u0641':
                    ch = 'f';
                    break;
                case 'g':
                case '\u063a':
                    break;
                case 'h':
                case '\u0629':
                case '\u062d':
                case '\u0647':
                    ch = 'h';
                    break;
                case 'j':
                case '\u062c':
                    ch = 'j';
                    break;
                case 'k':
                case 'q':
                case '\u062e':
                case '\u0642':
                case '\u0643':
                    ch = 'k';
                    break;
                case 'l':
                case '\u0644':
                    ch = 'l';
                    break;
                case 'm':
                case '\u0645':
                    ch = 'm';
                    break;
                case 'n':
                case '\u0646':
                    ch = 'n';
                    break;
                // p and v join b and f, so "Philip" keys to "flb" once ph has become f.
                case 'p':
                    ch = 'b';
                    break;
                case 'r':
                case '\u0631':
                    ch = 'r';
                    break;
                case 's':
                case '\u062b':
                case '\u0633':
                case '\u0635':
                    ch = 's';
                    break;
                case 't':
                case '\u062a':
                case '\u0637':
                    ch = 't';
                    break;
                case 'v':
                    ch = 'f';
                    break;
                case 'x':
                case '\u0634':
                    ch = 'x';
                    break;
                case 'z':
                case '\u0630':
                case '\u0632':
                case '\u0638':
                    ch = 'z';
                    break;
                default:
                    ch = null;
                    break;
            }
            // Vowels, w, y, digits, spaces and unlisted letters map to null and are skipped
            // without touching c.
            if (ch != null) {
                char charValue = ch.charValue();
                if (charValue != c) {
                    sb.append(charValue);
                }
                // c changes only for emitted codes, so a repeat separated by skipped characters
                // still collapses: "Mohammed" gives "mhmd", and "Bob" gives "b".
                c = charValue;
            }
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Levenshtein similarity in [0, 1], computed with two rolling rows.
    public static double similarity(String first, String second) {
        // An empty side gives 0.0 even when both sides are empty, because this check comes before
        // the equality test.
        if (first.length() == 0 || second.length() == 0) {
            return 0.0;
        }
        if (first.equals(second)) {
            return 1.0;
        }
        // Row 0 is the cost of building each prefix of second from nothing, which is i insertions.
        int[] initialRow = new int[(second.length() + 1)];
        for (int i = 0; i < second.length() + 1; i++) {
            initialRow[i] = i;
        }
        int[] currentRow = new int[(second.length() + 1)];
        int length = first.length();
        int[] previousRow = initialRow;
        for (int i2 = 1; i2 <= length; i2++) {
            currentRow[0] = i2;
            int length2 = second.length();
            for (int i3 = 1; i3 <= length2; i3++) {
                // Takes the minimum of insertion from the left cell, deletion from the cell above,
                // and match or substitution from the diagonal.
                currentRow[i3] = Math.min(currentRow[i3 - 1] + 1, Math.min(previousRow[i3] + 1, previousRow[i3 - 1] + (first.charAt(i2 - 1) == second.charAt(i3 - 1) ? 0 : 1)));
            }
            // Swapping reuses both arrays. Stale values in the new current row do no harm, because
            // each cell is written before it is read.
            int[] swap = currentRow;
            currentRow = previousRow;
            previousRow = swap;
        }
        // previousRow holds the final row. The distance never exceeds the longer length, so the
        // result stays in [0, 1]: "kitten" vs "sitting" gives 1 - 3/7 ≈ 0.571.
        return 1.0 - ((double) previousRow[second.length()]) / ((double) Math.max(first.length(), second.length()));
    }
}
