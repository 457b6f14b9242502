// Out of the build. Kinds 0 to 5 of TaskRunnable.run, moved here unchanged: library code copied into the tree (the
// CameraX TextureView surface release, WorkManager's reschedule after cancelling, camera2 session close and capture
// callbacks) that no app job calls; nothing in the tree builds a TaskRunnable of these kinds. They need the library's
// internals under invented names (TextureViewHost, ExecutionListener, WorkDatabase, CameraManager2, CaptureCallbackWrapper...).
package app.tasks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import androidx.work.impl.WorkDatabase
import camera.CameraManager2
import camera.CaptureCallbackWrapper
import camera.CaptureRequestKey
import app.messaging.TaskDispatcher
import futures.Completable
import futures.TaskChain
import logging.Logger2
import pending.SurfaceListener
import preview.RenderListener
import scheduling.ExecutionListener
import scheduling.WorkDatabaseUtil
import app.util2.SupportUtils
import app.CaptureSessionHandle
import app.esp.flash.DataHolder

/**
 * Runs one of six jobs picked by kind and casts the four untyped arguments to the types that
 * branch needs, so a caller must match them to the kind or run throws ClassCastException.
 */
internal class TaskRunnableLibrary(
    val primary: Any,
    val secondary: Any,
    val tertiary: Any,
    val quaternary: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        // A kind outside 0 to 5 matches no branch, and run returns without touching its arguments.
        when (kind) {
            0 -> {
                val view = primary as TextureViewHost
                Logger2.log("TextureViewImpl", "Safe to release surface.")
                // The unused callback is called at most once here: clearing it afterwards keeps a
                // later run on the same view from calling it again.
                val unusedCallback = view.unusedCallback
                if (unusedCallback != null) {
                    unusedCallback.onSurfaceUnused()
                    view.unusedCallback = null
                }
                val surface = secondary as Surface
                surface.release()
                val listener = tertiary as SurfaceListener
                // The listener is cleared only if the view still holds this very instance, so a
                // newer listener set in the meantime is kept.
                if (view.surfaceListener === listener) {
                    view.surfaceListener = null
                }
                val renderListener = quaternary as RenderListener
                if (view.renderListener === renderListener) {
                    view.renderListener = null
                }
            }
            1 -> {
                // The unchecked cast is not verified at runtime; a list holding another element
                // type fails only when an element is used in the loop.
                val listeners = primary as List<ExecutionListener>
                val executionInfo = secondary as DataHolder
                // Every listener cancels the work spec id first; the schedule call runs only after
                // the loop, so the cancellations come before it.
                for (listener in listeners) {
                    listener.cancel(executionInfo.workSpecId)
                }
                val config = tertiary as androidx.work.a_2
                val db = quaternary as WorkDatabase
                WorkDatabaseUtil.schedule(config, db, listeners)
            }
            2 -> {
                val manager = primary as CameraManager2
                val session = secondary as CaptureRequestKey
                // Removing the key from closingSessions comes before releaseSession.
                manager.closingSessions.remove(session)
                val captureOperation = manager.releaseSession(session)
                val closeCapture = tertiary as CaptureSessionHandle
                closeCapture.close()
                // The chain waits on both the release operation and the close handle's termination
                // result; the dispatcher is notified through addListener on the default executor.
                val completable = Completable.wrap(closeCapture.terminationResult)
                val sequence = listOf(captureOperation, completable)
                val chain = TaskChain(ArrayList(sequence), false, SupportUtils.getDefaultInstance())
                val executor = SupportUtils.getDefaultInstance()
                val callback = quaternary as TaskDispatcher
                chain.addListener(callback, executor)
            }
            3 -> {
                // Kinds 3, 4 and 5 pass the session, request and result or failure unchanged to
                // the wrapped callback, which must be a CameraCaptureSession.CaptureCallback.
                val captureCallback = primary as CaptureCallbackWrapper
                (captureCallback.wrapped as CameraCaptureSession.CaptureCallback).onCaptureCompleted(secondary as CameraCaptureSession, tertiary as CaptureRequest, quaternary as TotalCaptureResult)
            }
            4 -> {
                val captureCallback = primary as CaptureCallbackWrapper
                (captureCallback.wrapped as CameraCaptureSession.CaptureCallback).onCaptureProgressed(secondary as CameraCaptureSession, tertiary as CaptureRequest, quaternary as CaptureResult)
            }
            5 -> {
                val captureCallback = primary as CaptureCallbackWrapper
                (captureCallback.wrapped as CameraCaptureSession.CaptureCallback).onCaptureFailed(secondary as CameraCaptureSession, tertiary as CaptureRequest, quaternary as CaptureFailure)
            }
        }
    }
}
