package app.assist

import Y.z_2

// يُبلّغ اختيار المقطع.
internal suspend fun EmitIndexCoroutine(state: z_2, chosen: Int) {
    // Passes chosen through unchanged; no range check happens here.
    z_2.i(state, chosen)
}
