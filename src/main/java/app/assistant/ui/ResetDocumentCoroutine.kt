package app.assistant.ui

import androidx.compose.material3.DrawerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** A drawer entry that opens a panel on the chat screen (ClickActionRunnable kind 4): closes the drawer first. */
class ResetDocumentCoroutine(
    private val drawerState: DrawerState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { drawerState.close() }).startCoroutineUninterceptedOrReturn(completion)
}
