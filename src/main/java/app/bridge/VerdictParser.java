/*
 * Pulls a brace-delimited span out of a reply, parses it as JSON and forces its fields into
 * allowed values before building an Origin; unknown verdict or recommend values fall back to
 * defaults, and the result is null when no JSON can be read.
 */
package app.bridge;

import java.io.IOException;
import java.util.Set;

import org.json.JSONObject;

/** Parses and validates a verdict JSON object embedded in a text reply. */
public abstract class VerdictParser {

    public static final Set MALWARE_VERDICTS = d5.l_2.B0(new String[]{"malicious", "suspicious", "benign"});
    public static final Set RECOMMENDED_ACTIONS = d5.l_2.B0(new String[]{"uninstall", "review", "ignore"});

    /**
     * Returns null when start is negative, end is not after start, or the span fails to parse; for
     * example, a reply containing {"verdict":"bad"} yields verdict "suspicious", recommend
     * "review" and an empty reason.
     */
    public static Origin parseVerdict(String str) {
        int start = L6.l_2.x0(str, '{', 0, 6);
        int end = L6.l_2.C0(str, '}', 0, 6);
        if (start < 0 || end <= start) {
            return null;
        }
        try {
            String json = str.substring(start, end + 1);
            r5.j_2.d("substring(...)", json);
            JSONObject jsonObject = new JSONObject(json);
            String verdict = jsonObject.optString("verdict", "suspicious");
            String recommend = jsonObject.optString("recommend", "review");
            String validVerdict = MALWARE_VERDICTS.contains(verdict) ? verdict : "suspicious";
            r5.j_2.b(validVerdict);
            int confidence = B.p_2.r(jsonObject.optInt("confidence", 50), 0, 100);
            String explanation = jsonObject.optString("explanation", "");
            r5.j_2.d("optString(...)", explanation);
            String reason = sanitize(280, explanation);
            if (!RECOMMENDED_ACTIONS.contains(recommend)) {
                recommend = "review";
            }
            r5.j_2.b(recommend);
            // Arguments go in the order confidence, verdict, reason, recommendation.
            return new Origin(confidence, validVerdict, reason, recommend);
        } catch (Exception e) {
            return null;
        }
    }

    /** Drops control characters and cuts the text to {@code maxLength}. */
    public static String sanitize(int maxLength, String surrogateString) throws IOException {
        r5.j_2.e("s", surrogateString);
        StringBuilder sb = new StringBuilder();
        int length = surrogateString.length();
        // Each char is tested alone, so the two halves of a surrogate pair are kept or dropped
        // separately.
        for (int i = 0; i < length; i++) {
            char ch = surrogateString.charAt(i);
            if (r5.j_2.g(ch, 32) >= 0) {
                sb.append(ch);
            }
        }
        return L6.l_2.T0(maxLength, sb.toString());
    }
}
