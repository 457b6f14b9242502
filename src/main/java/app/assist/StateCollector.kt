package app.assist

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.assistant2.ChannelLock
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Multi-purpose FlowCollector; `selector` decides what the three values mean:
//   0 = hands cached clipboard image bytes to two states while the lifecycle is resumed
//   1 = distinct-until-changed emitter
//   2 = drop-while emitter
//   3 = emits downstream in another context without dispatching
//   other = cancels the previously launched job and launches a new one for each value
public class StateCollector(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val selector: Int,
) : FlowCollector<Any?> {

    /**
     * Selector 3: stores the context, the value M6.a_2.k derives from it, and a lambda that
     * forwards each value to downstream.emit.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext,
    ) : this(emitContext, M6.a_2.k(emitContext), emitRef(downstream), 3)

    /**
     * Selector 4 goes to the else branch. jobRef must be the same ObjectRef on every emit, because
     * it carries the running job from one value to the next.
     */
    constructor(
        jobRef: ObjectRef<Any?>,
        scope: CoroutineScope,
        block: suspend (Any?) -> Unit,
    ) : this(jobRef, scope, block, 4)

    override suspend fun emit(value: Any?) {
        when (selector) {
            0 -> {
                // if the lifecycle is at least RESUMED, take the cached clipboard bytes
                val lifecycleOwner = first as LifecycleOwner
                // Below RESUMED the value is ignored and the cache is left untouched, so a later
                // emission while resumed can still take it.
                if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    // The read and the clear happen under ChannelLock.lock, so concurrent
                    // collectors hand each cached array over at most once.
                    val bytes = synchronized(ChannelLock.lock) {
                        val cached = ChannelLock.cachedBytes
                        ChannelLock.cachedBytes = null
                        cached
                    }
                    if (bytes != null) {
                        CollectionUtils.assignBytes(
                            second as MutableState<Any?>,
                            third as MutableState<Any?>,
                            bytes,
                        )
                    }
                }
            }
            1 -> {
                // distinct-until-changed emitter
                val holder = second as ObjectRef<Any?>
                // Comparison uses equals, so an equal but distinct object is dropped too.
                if (holder.element === L6.c_2.b || holder.element != value) {
                    holder.element = value
                    (third as FlowCollector<Any?>).emit(value)
                }
            }
            2 -> {
                // drop values while the predicate holds, then pass everything on
                val booleanRef = first as BooleanRef
                val downstream = second as FlowCollector<Any?>
                // Once the flag is set it stays set, and the predicate is never called again.
                if (booleanRef.element) {
                    downstream.emit(value)
                } else {
                    val skip = (third as suspend (Any?) -> Boolean)(value)
                    if (skip) {
                        // still dropping
                    } else {
                        // The flag is set before emitting, so it stays open even if downstream
                        // throws.
                        booleanRef.element = true
                        downstream.emit(value)
                    }
                }
            }
            3 -> {
                // emit downstream in the stored context without dispatching
                L6.c_2.a(
                    first as CoroutineContext,
                    value,
                    second,
                    third as suspend (Any?) -> Unit,
                )
            }
            else -> {
                // cancel the previous job and wait for it, then launch a new one for this value
                val holder = first as ObjectRef<Any?>
                // On the first emit this is null and nothing is cancelled.
                val cancelJob = holder.element as Job?
                if (cancelJob != null) {
                    // join() makes emit wait until the old job has fully finished cancelling, so
                    // two blocks never run at once.
                    cancelJob.cancel(n0.f_2())
                    cancelJob.join()
                }
                val scope = second as CoroutineScope
                val lambda = third as suspend (Any?) -> Unit
                // the new job is stored back into the holder
                val newJob = scope.launch { lambda(value) }
                // Saved so the next emit can cancel this job.
                holder.element = newJob
            }
        }
    }

    private companion object {
        // Wraps the downstream emit as a suspend function for the undispatched context switch.
        fun emitRef(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
