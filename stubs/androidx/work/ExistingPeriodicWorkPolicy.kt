// Stand-in for androidx.work (WorkManager): what to do when unique periodic work of the same name exists.
package androidx.work

enum class ExistingPeriodicWorkPolicy {
    /** Leave the existing work and its schedule alone; the new request is dropped. */
    KEEP,

    /** Cancel the existing work and schedule the new request in its place. */
    CANCEL_AND_REENQUEUE,
}
