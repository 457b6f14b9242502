// Stand-in for androidx.work (WorkManager): what a worker is given for one run.
package androidx.work

import java.util.UUID

/** [id] is the request's id; [runAttemptCount] counts the earlier runs of the same request. */
class WorkerParameters(val id: UUID, val runAttemptCount: Int)
