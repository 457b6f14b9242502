package app.assistant.ui

import androidx.compose.material3.DrawerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** After the drawer's New chat has cleared the conversation (ClickActionRunnable kind 3): closes the drawer. */
class DeleteDocumentCoroutine(
    private val drawerState: DrawerState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { drawerState.close() }).startCoroutineUninterceptedOrReturn(completion)
}
