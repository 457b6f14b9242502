package app.assistant.ui

import android.content.Context
import app.chat.AssistantViewModel
import app.localmodels.DelegateAction

/**
 * Collects the view model's events with a collector bound to [context].
 */
internal suspend fun showDialog(viewModel: AssistantViewModel, context: Context) {
    // Suspends for as long as the collection runs, handling each event.
    viewModel.eventsView.collect(DelegateAction(1, context))
}
