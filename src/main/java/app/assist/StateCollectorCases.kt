// Out of the build. The flow-operator selectors of StateCollector (1 distinct-until-changed, 2 drop-while, 3 an
// undispatched emit in another context, 4 a collect-latest), their two constructors and the companion's emitRef, which
// nothing in the tree constructs (PendingStateSaver constructs selector 0), moved here unchanged: they are
// kotlinx.coroutines flow internals on obfuscated names (M6.a_2, L6.c_2, n0.f_2).
package app.assist

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

public class StateCollectorCases {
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

    suspend fun emit(value: Any?) {
        when (selector) {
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
