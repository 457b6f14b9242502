/*
 * Looks up trackName in songs with findIndex on the Default dispatcher. If nothing matches, it
 * raises unresolvedState. Otherwise it stores the index and hands it to z_2.i.
 */
package app.assist

import Y.z_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// يبحث عن فهرس المقطع المطلوب خارج الخيط الرئيسي، ويعلّم الإخفاق عند انعدامه.
internal suspend fun LoadIndexCoroutine(
    state: z_2,
    songs: List<String>,
    trackName: String,
    snapshot: Int,
    unresolvedState: MutableState<Boolean>,
    indexState: MutableState<Int?>,
) {
    val idx = withContext(Dispatchers.Default) { findIndex(songs, trackName, snapshot) }
    if (idx == null) {
        unresolvedState.value = true
    } else {
        // The flag is cleared here so an earlier failure does not linger after a later match.
        unresolvedState.value = false
        indexState.value = idx
        z_2.i(state, idx)
    }
}
