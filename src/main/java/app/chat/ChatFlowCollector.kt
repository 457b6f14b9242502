/*
 * Routes each value from a collected flow to one of four behaviours chosen by kind, casting the
 * four constructor values to the types that kind expects. Kind 0 compares each message list with
 * the size, last id and pending flag kept in mutable refs from the previous emission, and passes a
 * boolean with the view model's syncingFlow. Kind 1 cancels and joins the previously launched
 * child job before launching a new one for the value. Kind 2 keeps three counters and mirrors
 * whether each is positive into a screen state object, and the remaining kinds branch on a boolean
 * value.
 */
package app.chat

import app.history.HistoryItem
import com.google.android.gms.internal.play_billing.M0_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Flow collector whose behaviour is selected by [kind]; the meaning of the captured values
 * depends on the kind (listed per kind 0 | 1 | 2 | other).
 */
class ChatFlowCollector(
    private val state: Any,   // Ref.IntRef | Ref.ObjectRef<Job?> | Ref.IntRef | d0.c0_2
    private val holder: Any,  // Ref.LongRef | CoroutineScope | Ref.IntRef | o1.y_2
    private val flags: Any,   // Ref.BooleanRef | L6.n_2 | Ref.IntRef | h0.l0_2
    private val owner: Any,   // ChatViewModel | FlowCollector | T.H_2 | o1.m_2
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * Every cast throws ClassCastException when a constructor value or the emitted value does not
     * match the types listed for the chosen kind.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val messages = value as List<HistoryItem>
                val last = messages.lastOrNull()
                // The previous snapshot is read here, before the refs are overwritten at the end
                // of this branch; an empty list stores id -1 and pending false.
                val prevSize = (state as Ref.IntRef).element
                val prevPending = (flags as Ref.BooleanRef).element
                val prevLastId = (holder as Ref.LongRef).element
                // A negative stored size, such as a -1 starting value, makes the first emission
                // only record a baseline; an empty list also skips detection.
                if (prevSize >= 0 && last != null) {
                    // Example: previously 3 items with last id 7; a new list of 4 items whose item
                    // at index 2 has id 7 counts as exactly one appended message.
                    val assistantReplyArrived = messages.size == prevSize + 1 &&
                            messages.getOrNull(messages.size - 2)?.id == prevLastId
                    // The count and last id are unchanged, but that last item went from pending to
                    // not pending.
                    val toolChainFinished = messages.size == prevSize &&
                            last.id == prevLastId && prevPending && !last.pending
                    val viewModel = owner as ChatViewModel
                    val lastIsFromUser = last.fromUser
                    // The first matching branch wins: an appended user message passes true, an
                    // appended non-pending message passes false, a finished non-user item passes
                    // false, and anything else sends nothing.
                    when {
                        assistantReplyArrived && lastIsFromUser -> M0_2.B(viewModel.syncingFlow, true)
                        assistantReplyArrived && !last.pending -> M0_2.B(viewModel.syncingFlow, false)
                        toolChainFinished && !lastIsFromUser -> M0_2.B(viewModel.syncingFlow, false)
                    }
                }
                (state as Ref.IntRef).element = messages.size
                (holder as Ref.LongRef).element = last?.id ?: -1L
                (flags as Ref.BooleanRef).element = last != null && last.pending
            }

            1 -> {
                // Cancel and wait for the previous child before starting the next one.
                val previousJob = state as Ref.ObjectRef<Job?>
                // Joining after cancel waits until the old child has fully stopped, so its work
                // cannot overlap the child launched next.
                previousJob.element?.let { existing ->
                    existing.cancel(L6.o_2("Child of the scoped flow was cancelled"))
                    existing.join()
                }
                // The new job is stored so the next emission can cancel it.
                previousJob.element = (holder as CoroutineScope).launch(
                    block = L6.k_2(flags as L6.n_2, owner as FlowCollector<Any?>, value, null)
                            as suspend CoroutineScope.() -> Unit
                )
            }

            2 -> {
                val interaction = value as W.i_2
                // l_2 raises the first counter and m_2 or k_2 lowers it, g_2 and h_2 do the same
                // for the second, and d_2 and e_2 for the third; other types change nothing.
                when (interaction) {
                    is W.l_2 -> { (state as Ref.IntRef).element++ }
                    is W.m_2 -> { (state as Ref.IntRef).element-- }
                    is W.k_2 -> { (state as Ref.IntRef).element-- }
                    is W.g_2 -> { (holder as Ref.IntRef).element++ }
                    is W.h_2 -> { (holder as Ref.IntRef).element-- }
                    is W.d_2 -> { (flags as Ref.IntRef).element++ }
                    is W.e_2 -> { (flags as Ref.IntRef).element-- }
                }
                // Counters are compared with zero, so for example two starts followed by one end
                // still leave the flag true.
                val selectionActive = (state as Ref.IntRef).element > 0
                val syncing = (holder as Ref.IntRef).element > 0
                val recording = (flags as Ref.IntRef).element > 0
                var dirty = false
                val screenState = owner as T.H_2
                if (screenState.b0 != selectionActive) {
                    screenState.b0 = selectionActive
                    dirty = true
                }
                if (screenState.c0 != syncing) {
                    screenState.c0 = syncing
                    dirty = true
                }
                if (screenState.d0 != recording) {
                    screenState.d0 = recording
                    dirty = true
                }
                // The call with screenState is made only when at least one of the three fields
                // actually changed.
                if (dirty) {
                    Z0.f_2.m(screenState)
                }
            }

            else -> {
                val toggleOn = value as Boolean
                val message = state as d0.c0_2
                // A false value, or a true value where message.b() returns false, takes the first
                // path with the message alone; only true with b() true reads the selection and key
                // from source.
                if (!toggleOn || !message.b()) {
                    d0.Z_2.j(message)
                } else {
                    val source = flags as h0.l0_2
                    val selection = source.j()
                    val key = source.b
                    d0.Z_2.n(holder as o1.y_2, message, selection, owner as o1.m_2, key)
                }
            }
        }
    }
}
