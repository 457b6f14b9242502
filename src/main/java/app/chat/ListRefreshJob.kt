package app.chat

import app.assistant.SessionHit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Run the off-thread search and publish the result to the UI list. */
internal suspend fun AssistantViewModel.runListRefresh(query: String) {
    searchInProgressFlow.value = true
    // Waits 250 ms with the in-progress flag already set; cancelling during this wait skips the
    // search entirely.
    delay(250)
    // The caller's job is handed to the search that runs on the IO dispatcher.
    val job = currentCoroutineContext()[Job]
    val result = withContext(Dispatchers.IO, SearchSuspend(this, query, job, null) as suspend CoroutineScope.() -> List<SessionHit>)
    searchResultsFlow.value = result
    searchInProgressFlow.value = false
}
