/*
 * A foreground service grabs one screen frame through MediaProjection, either after a fresh
 * consent result or by reusing a projection already held in AssistantUtils. Both paths set up a
 * worker HandlerThread, an ImageReader and a mirroring VirtualDisplay, then wait for the first
 * frame. That frame is turned into a JPEG and posted back to the main thread. From there it is
 * either cached in ChannelLock for the assistant or saved to the album. Every outcome (success,
 * failure, timeout, revoked projection, stop request, destroy) checks and sets `finished` first,
 * so only the first one acts. The first outcome tears the plumbing down and stops the service.
 */
package com.elraro.assistant.service

import app.assistant2.ChannelLock
import app.assistant2.ImageAvailableListener
import app.assistant2.ScreenCaptureTask
import app.assistant2.ScreenCaptureWriter
import app.assistant2.LastMediaStore
import app.assistant2.ScreenSaveResult
import app.chat.Language
import app.assistant.util.AssistantUtils

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A short-lived foreground service that grabs ONE frame of the screen through
 * MediaProjection.
 *
 * Two usage modes:
 *  - **Upload** (default): an oversized frame is downscaled, handed over via
 *    [ChannelLock.cachedBytes], and the assistant is brought to the front.
 *  - **Save-only ([EXTRA_SAVE_ONLY])**: nothing is uploaded; the full-resolution frame is saved
 *    straight to the device album and a notification is posted. Started with [EXTRA_REUSE], the
 *    service captures with the projection held by [AssistantUtils.mediaProjection] without a new
 *    consent request, and a successful shot leaves that projection alive.
 *
 * Lifecycle: it captures one frame, delivers it, and stops itself — releasing the
 * VirtualDisplay/ImageReader. A timeout guarantees the service can't hang if no frame ever arrives.
 */
class ScreenCaptureService : Service() {

    /**
     * Main-looper handler for the delayed capture start, the frame timeout and result delivery, so
     * succeed, fail and release always run on the main thread. release() removes every callback
     * queued on it.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The service's own handle to the projection in use; release() only drops it, while
     * releaseAll() stops the shared one.
     */
    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null
    /**
     * Looper for the ImageReader and projection callbacks; it is quit in release() and replaced on
     * every capture.
     */
    private var workThread: HandlerThread? = null
    /**
     * Volatile because the frame callback reads it on the worker thread; whichever path sets it
     * first wins, and every later success, failure or timeout becomes a no-op.
     */
    @JvmField
    @Volatile var finished = false
    // Reusable mode: save the full-resolution frame to the album instead of uploading it.
    @Volatile private var saveOnly = false
    // Content URI of the album file the last save-only shot was written to (null until a save
    // succeeds, and on Android versions before 10). Used by the saved notification so a tap
    // opens the image straight in the gallery.
    private var savedUri: android.net.Uri? = null

    /**
     * Start-only service; nothing binds to it.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Three kinds of start are handled: a stop request, a reuse request, or a fresh consent
     * result. Every branch returns START_NOT_STICKY so the system never restarts the service with
     * a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A request to end the reusable projection. Checked before the reuse path so it wins
        // over a stale reuse extra, and works even once the projection is dead.
        if (intent?.getBooleanExtra(EXTRA_STOP_REUSABLE, false) == true) {
            // Setting the flag before tearing down turns any frame callback, queued capture or
            // later onDestroy into a no-op.
            finished = true
            // This also clears every pending main-handler post, so a capture queued by an earlier
            // start never runs.
            releaseAll()
            stopSelf()
            return START_NOT_STICKY
        }
        // Reusable one-tap fast path: a previously granted projection is still held by
        // AssistantUtils — capture straight away, NO system dialog.
        if (intent?.getBooleanExtra(EXTRA_REUSE, false) == true) {
            val mp = AssistantUtils.mediaProjection
            // No held projection means there is nothing to capture with, so the service stops
            // silently without a toast or foreground notification.
            if (mp == null) { stopSelf(); return START_NOT_STICKY }
            // Re-read on every start because one live instance can receive several start commands.
            saveOnly = intent.getBooleanExtra(EXTRA_SAVE_ONLY, false)
            // Tear down an earlier run's plumbing and queued capture before this run sets up its own.
            release()
            // Cleared so an instance that already finished a shot can take another while it is
            // still alive.
            finished = false
            try {
                // The media-projection foreground type must be active before the projection is
                // used. If it fails, fail() also stops the held projection.
                ServiceCompat.startForeground(
                    this, NOTIFICATION_ID, buildNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                )
            } catch (e: Exception) {
                fail(); return START_NOT_STICKY
            }
            // Short delay before capturing with the held projection.
            mainHandler.postDelayed({ captureWithProjection(mp) }, 150)
            return START_NOT_STICKY
        }
        // A missing extra becomes 0, which is not Activity.RESULT_OK (-1), so it takes the early
        // exit below.
        val resultCode = intent?.getIntExtra(EXTRA_RESULT_CODE, 0) ?: 0
        // API 33 added the typed getParcelableExtra, and the untyped one is deprecated there.
        @Suppress("DEPRECATION")
        val data: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent?.getParcelableExtra(EXTRA_DATA, Intent::class.java)
        else intent?.getParcelableExtra(EXTRA_DATA)
        saveOnly = intent?.getBooleanExtra(EXTRA_SAVE_ONLY, false) ?: false

        // A denied consent or missing token stops the service without a toast, because no
        // projection exists yet to release.
        if (data == null || resultCode != Activity.RESULT_OK) {
            stopSelf()
            return START_NOT_STICKY
        }
        try {
            ServiceCompat.startForeground(
                this, NOTIFICATION_ID, buildNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            )
        } catch (e: Exception) {
            // A failed foreground start ends here with the failure toast.
            fail(); return START_NOT_STICKY
        }
        // The projection must be obtained AFTER startForeground succeeds.
        mainHandler.postDelayed({ capture(resultCode, data) }, CAPTURE_DELAY_MS)
        return START_NOT_STICKY
    }

    /**
     * Makes sure the channel exists before building, because the builder posts to CHANNEL_ID.
     */
    private fun buildNotification(): Notification {
        ensureChannel()
        val lang = currentLang()
        // Stop action — ends the reusable projection on demand. Routed back through this
        // service so the projection is torn down inside the (live) process; see the
        // EXTRA_STOP_REUSABLE branch in onStartCommand.
        val stopIntent = android.app.PendingIntent.getService(
            this, 1,
            Intent(this, ScreenCaptureService::class.java).putExtra(EXTRA_STOP_REUSABLE, true),
            android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT
        )
        // This notification is ongoing and low priority, and it is removed by stopForeground in
        // release().
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_menu_view)
            .setContentTitle(lang.pick("Quillmark Assistant", "Quillmark Assistant"))
            .setContentText(lang.pick("جارٍ التقاط الشاشة…", "Capturing the screen…"))
            .addAction(0, lang.pick("إيقاف الوصول للشاشة", "Stop screen access"), stopIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .build()
    }

    /**
     * The consent path, running CAPTURE_DELAY_MS after startForeground.
     */
    private fun capture(resultCode: Int, data: Intent) {
        // A stop request or failure that arrived during the delay has already finished the run.
        if (finished) return
        try {
            // A dedicated looper for the ImageReader callback — never the main thread.
            val thread = HandlerThread("screen-capture").apply { start() }
            // Stored so release() can quit it.
            workThread = thread
            val bgHandler = Handler(thread.looper)

            val pm = getSystemService(MediaProjectionManager::class.java)!!
            // Turns the consent result into a live projection; any exception here lands in fail().
            val mp = pm.getMediaProjection(resultCode, data)
            projection = mp
            // Keep it so later captures can reuse it without re-prompting.
            AssistantUtils.mediaProjection = mp
            // Stop early if the projection is revoked while waiting for a frame.
            mp.registerCallback(app.assistant2.ProjectionStopCallback(this, 0), bgHandler)

            // Capture at the device's native resolution; only a frame above MAX_SIDE is
            // scaled down.
            val activeSize = screenSize()
            // Save-only keeps the FULL native resolution.
            val outScale = if (saveOnly) 1f
                           else minOf(1f, MAX_SIDE.toFloat() / maxOf(activeSize.first, activeSize.second))
            // Sizes are rounded down to even numbers, with a minimum of 2. For example, a
            // 1440x3200 screen in upload mode gives a scale of 1600/3200 = 0.5, so the output is
            // 720x1600. A 720x1280 screen keeps scale 1, and an odd 1081 width becomes 1080.
            val outWidth = maxOf(2, (activeSize.first * outScale).toInt() / 2 * 2)
            val outHeight = maxOf(2, (activeSize.second * outScale).toInt() / 2 * 2)
            // The virtual display uses the real density so the mirrored layout matches the screen.
            val displayDensity = resources.displayMetrics.densityDpi

            // With two buffers, acquireLatestImage can drop an older frame and return the newest.
            val reader = ImageReader.newInstance(
                outWidth, outHeight, PixelFormat.RGBA_8888, 2
            )
            imageReader = reader
            // The listener runs on the worker looper and may fire for several frames; the
            // `finished` check in captureFrame ignores the ones after the first.
            reader.setOnImageAvailableListener(ImageAvailableListener(this, 0), bgHandler)

            // AUTO_MIRROR makes the virtual display mirror the screen's content into the reader's
            // surface, scaled to outWidth x outHeight.
            virtualDisplay = mp.createVirtualDisplay(
                "va-screenshot",
                outWidth, outHeight, displayDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                reader.surface, null, bgHandler
            )

            // Safety net: never hang the service if no frame ever arrives.
            mainHandler.postDelayed(ScreenCaptureTask(this, 1), FRAME_TIMEOUT_MS)
        } catch (e: Exception) {
            // Any setup exception, for example in getMediaProjection or createVirtualDisplay, ends
            // the run through fail().
            fail()
        }
    }

    /**
     * The reuse path: the same setup as capture(), but with the held projection, so no consent
     * token is used and AssistantUtils is not reassigned.
     */
    private fun captureWithProjection(mp: MediaProjection) {
        if (finished) { return }
        try {
            val thread = HandlerThread("screen-capture").apply { start() }
            workThread = thread
            val bgHandler = Handler(thread.looper)
            // Only the local reference is set; the shared one in AssistantUtils already points to
            // mp.
            projection = mp

            val activeSize = screenSize()
            // Save-only keeps the FULL native resolution.
            val outScale = if (saveOnly) 1f
                           else minOf(1f, MAX_SIDE.toFloat() / maxOf(activeSize.first, activeSize.second))
            val outWidth = maxOf(2, (activeSize.first * outScale).toInt() / 2 * 2)
            val outHeight = maxOf(2, (activeSize.second * outScale).toInt() / 2 * 2)
            val displayDensity = resources.displayMetrics.densityDpi

            val reader = ImageReader.newInstance(
                outWidth, outHeight, PixelFormat.RGBA_8888, 2
            )
            imageReader = reader
            reader.setOnImageAvailableListener(ImageAvailableListener(this, 1), bgHandler)

            virtualDisplay = mp.createVirtualDisplay(
                "va-screenshot",
                outWidth, outHeight, displayDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                reader.surface, null, bgHandler
            )

            // No stop callback is registered here, so a frame that never arrives is ended by this
            // timeout.
            mainHandler.postDelayed(ScreenCaptureTask(this, 0), FRAME_TIMEOUT_MS)
        } catch (e: Exception) { fail() }
    }

    /**
     * Registered with the worker handler, so onStop arrives on that thread and hops to the main
     * thread before touching state.
     */
    private inner class ProjectionStopCallback : MediaProjection.Callback() {
        override fun onStop() {
            // Khi projection bị revoke (về foreground, user thu hồi, system kill), capture đang
            // chờ frame sẽ không bao giờ có frame nên dừng sớm thay vì đợi hết FRAME_TIMEOUT_MS.
            mainHandler.post {
                // After a normal finish the projection may still stop later; the flag keeps that
                // from showing a failure toast.
                if (!finished) fail()
            }
        }
    }

    /** The device screen's size, in pixels. */
    private fun screenSize(): Pair<Int, Int> {
        // Returns the full display bounds in pixels, with width first.
        val wm = getSystemService(WindowManager::class.java)!!
        // From API 30, maximumWindowMetrics gives the whole display area. The older displayMetrics
        // values can be smaller on some devices.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = wm.maximumWindowMetrics.bounds
            bounds.width() to bounds.height()
        } else {
            val dm = resources.displayMetrics
            dm.widthPixels to dm.heightPixels
        }
    }

    /**
     * Runs on the main thread with the first frame's JPEG.
     */
    private fun succeed(bytes: ByteArray) {
        if (finished) return
        // Tiện ích lưu: ghi file rồi kết thúc (toast tự hiện trong saveAndFinish). Không đẩy
        // vào hội thoại, không mở app.
        if (saveOnly) { saveAndFinish(bytes); return }
        // Set before caching so no other path can act on this run afterwards.
        finished = true
        // Whatever reads cachedBytes has to take the same ChannelLock.lock to see a complete
        // value.
        synchronized(ChannelLock.lock) { ChannelLock.cachedBytes = bytes }
        // Signal that a new frame is waiting.
        ChannelLock.sharedFlow.tryEmit(Unit)
        // Uses release() rather than releaseAll(), so the projection stored in AssistantUtils
        // stays usable for a later reuse start. This also removes the foreground notification and
        // the pending timeout.
        release()
        // Post a tap-to-open notification so the user can get back to the assistant.
        showResultNotification()
        // Bring the assistant to the front; the notification is the fallback if this is blocked.
        try {
            // The launch may be blocked when the app is in the background; the result notification
            // posted just before it covers that case.
            startActivity(
                Intent(this, com.elraro.assistant.MainActivity::class.java)
                    .addFlags(
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
            )
        } catch (_: Exception) { /* notification fallback already posted */ }
        // The shared projection keeps running after the service stops.
        stopSelf()
    }

    // Called on the main thread after a successful capture.
    private fun showResultNotification() {
        // Any failure while building or posting is swallowed, so a notification problem never
        // turns a successful capture into a failure.
        try {
            ensureChannel()
            val lang = currentLang()
            val openApp = android.content.Intent(this, com.elraro.assistant.MainActivity::class.java)
                .addFlags(
                    android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                )
            // Request code 0 keeps this PendingIntent apart from the stop action and the
            // saved-picture intent, and FLAG_UPDATE_CURRENT refreshes an existing one.
            val pi = android.app.PendingIntent.getActivity(
                this, 0, openApp,
                android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notif = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_view)
                .setContentTitle(lang.pick("تم التقاط الشاشة", "Screen captured"))
                .setContentText(
                    lang.pick(
                        "اضغط للعودة إلى المساعد وتحليل اللقطة.",
                        "Tap to return to the assistant and analyze it."
                    )
                )
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build()
            // Uses a different id from the foreground notification, so removing that one does not
            // take this one away; a newer result replaces an older one.
            getSystemService(android.app.NotificationManager::class.java)!!.notify(RESULT_NOTIFICATION_ID, notif)
        } catch (_: Exception) { /* notification is best-effort */ }
    }

    // ── save-only mode ────────────────────────────────────────────────

    /** Writes a JPEG frame to the device album. Returns false on failure. */
    private fun saveJpeg(jpeg: ByteArray): Boolean {
        // The name has only one-second resolution, so two saves in the same second share a file
        // name. On the pre-Q path the later save overwrites the earlier file.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val fileName = "Quillmark_$stamp.jpg"
        return try {
            // Below Android 10 the file goes to app-specific storage, which the gallery cannot
            // open through a content URI.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Private app pictures dir — no storage permission needed on old Android.
                val dir = java.io.File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Quillmark")
                // mkdirs is a no-op when the folder already exists.
                dir.mkdirs()
                java.io.File(dir, fileName).writeBytes(jpeg)
                // Cleared so the saved notification falls back to opening the assistant.
                savedUri = null
            } else {
                // MediaStore album: visible in the gallery, no storage permission required.
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/Quillmark")
                    // A pending row is hidden from other apps until the bytes are fully written.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
                val resolver = contentResolver
                // A failed insert returns null and the save reports false.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return false
                // If no stream can be opened, the empty row is deleted so no broken entry is left
                // behind.
                val out = resolver.openOutputStream(uri) ?: run {
                    resolver.delete(uri, null, null); return false
                }
                // `use` closes the stream before the row is published.
                out.use { it.write(jpeg) }
                // Only IS_PENDING is sent in the update, so the other columns keep their inserted
                // values.
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                // Setting IS_PENDING to 0 makes the image visible in the gallery.
                resolver.update(uri, values, null, null)
                savedUri = uri
            }
            true
        } catch (_: Exception) { false }
    }

    /**
     * Save-only completion: tear the capture down WITHOUT stopping the reusable projection,
     * persist the frame and toast the outcome — so the next one-tap shot still needs no new
     * system dialog.
     */
    private fun saveAndFinish(jpeg: ByteArray) {
        // Only the first result of a run is saved.
        if (finished) return
        finished = true
        // Teardown runs before the disk write, so the ongoing capture notification is gone while
        // saving.
        release()   // the held AssistantUtils.mediaProjection survives
        val lang = currentLang()
        // The JPEG is written synchronously on the main thread.
        val saved = saveJpeg(jpeg)
        // Record the album path of a saved shot and notify observers of the outcome.
        val events = LastMediaStore.buffer
        // Null on the pre-Q path, so an empty string is stored as the URI.
        val shotUri = savedUri?.toString()
        if (saved) {
            // Only a successful save updates the last-shot record, together with the time it was
            // saved.
            applicationContext.getSharedPreferences("last_media", MODE_PRIVATE).edit()
                .putString("shot_uri", shotUri ?: "")
                .putLong("shot_time", System.currentTimeMillis())
                .apply()
            // Listeners of LastMediaStore.buffer get the outcome whether or not the save worked.
            events.tryEmit(ScreenSaveResult.SCREENSHOT_SAVED)
        } else {
            events.tryEmit(ScreenSaveResult.SCREENSHOT_FAILED)
        }
        val msg = if (saved) lang.pick("تم حفظ لقطة الشاشة في المعرض", "Screenshot saved to your gallery")
                  else lang.pick("تعذّر حفظ لقطة الشاشة", "Could not save the screenshot")
        // The toast appears in both cases; only a successful save also gets a notification.
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_LONG).show()
        // Post a notification that opens the saved picture.
        if (saved) showSavedNotification(msg)
        // The held projection stays alive for the next one-tap shot.
        stopSelf()
    }

    /**
     * Posts a notification after a save-only shot. Tapping it opens the saved image in the
     * gallery when the MediaStore URI is known, otherwise it opens the assistant. Best-effort.
     */
    private fun showSavedNotification(title: String) {
        try {
            ensureChannel()
            val lang = currentLang()
            // When a MediaStore URI exists, the notification opens a viewer with read access to
            // it; otherwise it falls back to the assistant.
            val intent = savedUri?.let {
                Intent(Intent.ACTION_VIEW).setDataAndType(it, "image/jpeg")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } ?: Intent(this, com.elraro.assistant.MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or
                              Intent.FLAG_ACTIVITY_NEW_TASK)
            // Request code 1 with FLAG_UPDATE_CURRENT means the latest saved URI replaces the one
            // in an earlier pending intent.
            val pi = android.app.PendingIntent.getActivity(
                this, 1, intent,
                android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notif = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_view)
                .setContentTitle(title)
                .setContentText(lang.pick("اضغط لفتح الصورة.", "Tap to open the picture."))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build()
            // Shares the result id, so it replaces any earlier result or saved notification.
            getSystemService(android.app.NotificationManager::class.java)!!
                .notify(RESULT_NOTIFICATION_ID, notif)
        } catch (_: Exception) { /* best-effort */ }
    }

    /**
     * Not private because the timeout and stop paths call it through a service reference.
     */
    fun fail() {
        if (finished) return
        finished = true
        // Unlike a success, a failure also stops the shared projection, so the next capture needs
        // consent again.
        releaseAll()
        val lang = currentLang()
        // Always shows a toast, even for a stop caused by a revoked projection.
        android.widget.Toast.makeText(
            this,
            lang.pick("تعذّر التقاط الشاشة.", "Could not capture the screen."),
            android.widget.Toast.LENGTH_LONG
        ).show()
        stopSelf()
    }

    /** Stops the projection and everything it produces. */
    private fun releaseAll() {
        // Stopping a projection that is already stopped may throw; that error is ignored.
        try { AssistantUtils.mediaProjection?.stop() } catch (_: Exception) {}
        // Cleared so a later reuse request finds nothing and stops silently.
        AssistantUtils.mediaProjection = null
        // The local plumbing is torn down after the shared projection is gone.
        release()
    }

    /**
     * Tears down ONLY the capture plumbing (virtual display, reader, thread, the service's own
     * [projection] reference) but deliberately leaves [AssistantUtils.mediaProjection] alive.
     * Save-only completion uses this path so the long-lived projection survives for the next
     * one-tap shot — the whole point of reusable mode is not re-prompting the user.
     */
    private fun release() {
        // Drop any pending timeout before tearing down.
        mainHandler.removeCallbacksAndMessages(null)
        // The display is released before the reader so no frame is written into a closed surface.
        try { virtualDisplay?.release() } catch (_: Exception) {}
        virtualDisplay = null
        // The listener is detached first so a late callback never touches a closed reader.
        try { imageReader?.setOnImageAvailableListener(null, null) } catch (_: Exception) {}
        try { imageReader?.close() } catch (_: Exception) {}
        imageReader = null
        // Only the reference is dropped; the projection itself keeps running.
        projection = null
        // quitSafely lets messages already queued on the worker looper finish before it stops.
        workThread?.quitSafely()
        workThread = null
        // Removes the ongoing capture notification.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /**
     * If the system destroys the service mid-shot, the run ends without a toast, because
     * `finished` is set here directly instead of through fail().
     */
    override fun onDestroy() {
        // If the system kills us mid-shot, don't leave the projection dangling.
        if (!finished) { finished = true; releaseAll() }
        super.onDestroy()
    }

    /** Converts a possibly row-padded RGBA frame into a cropped JPEG [ByteArray]. */
    private fun toJpeg(image: Image): ByteArray {
        // RGBA_8888 images have one plane, holding 4 bytes per pixel.
        val plane = image.planes[0]
        val pixelStride = plane.pixelStride
        // rowStride can be wider than the visible row. For example, a width of 1080 with
        // pixelStride 4 and rowStride 4352 gives a rowPadding of 4352 - 4320 = 32 bytes.
        val rowPadding = plane.rowStride - pixelStride * image.width

        // The padded bitmap is widened by rowPadding / pixelStride pixels (8 in the example
        // above), so the buffer copy lines up row by row.
        val padded = Bitmap.createBitmap(
            image.width + rowPadding / pixelStride, image.height, Bitmap.Config.ARGB_8888
        )
        // Copies the raw plane straight in; this relies on the bitmap's byte size matching the
        // buffer.
        padded.copyPixelsFromBuffer(plane.buffer)
        // Cropping cuts off the padding columns and keeps the real image size.
        val cropped = Bitmap.createBitmap(padded, 0, 0, image.width, image.height)
        // Higher quality when saving to the album, 85 for upload.
        val quality = if (saveOnly) 95 else 85
        val out = ByteArrayOutputStream()
        cropped.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // The identity check keeps a single bitmap from being recycled twice.
        if (cropped !== padded) cropped.recycle()
        padded.recycle()
        // The bytes are taken after both bitmaps are recycled; the stream holds its own copy.
        return out.toByteArray()
    }

    /**
     * Creates the channel only once, so its name stays in whatever language was active when it was
     * first created.
     */
    private fun ensureChannel() {
        val mgr = getSystemService(android.app.NotificationManager::class.java)!!
        if (mgr.getNotificationChannel(CHANNEL_ID) != null) return
        val lang = currentLang()
        mgr.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                lang.pick("لقطة الشاشة", "Screen capture"),
                NotificationManager.IMPORTANCE_LOW
            )
        )
    }

    // The saved UI language, or the default one when none is stored.
    private fun currentLang(): Language {
        // The stored value is compared to the enum names exactly; a missing or unknown code falls
        // back to the default language.
        val code = getSharedPreferences("va_proactive", MODE_PRIVATE).getString("lang", null)
        return Language.values().firstOrNull { it.name == code } ?: Language.defaultLanguage()
    }

    companion object {
        // The frame and timeout steps, static for the runnables and listeners of app.assistant2
        // (ScreenCaptureTask, ScreenCaptureWriter, ImageAvailableListener).
        /**
         * Runs FRAME_TIMEOUT_MS after setup unless release() has already removed it.
         */
        @JvmStatic fun onCaptureTimeout(service: ScreenCaptureService) {
            if (!service.finished) {
                service.fail()
            }
        }

        /**
         * Handles a frame from the freshly granted projection.
         */
        @JvmStatic fun captureFrame(service: ScreenCaptureService, reader: ImageReader) {
            // Runs on the worker thread.
            if (service.finished) return
            var image: Image? = null
            // Acquiring can throw once the reader is closing; that case is treated like no image.
            try { image = reader.acquireLatestImage() } catch (_: Exception) {}
            // With no image yet, it waits for the next callback; the timeout covers frames that never
            // come.
            if (image == null) return
            var bytes: ByteArray? = null
            try {
                bytes = service.toJpeg(image)
            } catch (_: Exception) {
            } finally {
                // Closing in finally returns the buffer to the reader even when the JPEG conversion
                // throws.
                image.close()
            }
            // Null bytes mean the conversion failed; the result is handled on the main thread, where
            // release, toasts and activity launches happen.
            service.mainHandler.post(ScreenCaptureWriter(bytes, service, 0))
        }

        @JvmStatic fun deliverCapture(bytes: ByteArray?, service: ScreenCaptureService) {
            // Success or failure is chosen only by whether JPEG bytes exist.
            if (bytes != null) service.succeed(bytes) else service.fail()
        }

        /**
         * Handles the `onImageAvailable` callback from the reusable projection.
         */
        @JvmStatic fun captureProjectionFrame(service: ScreenCaptureService, reader: ImageReader) {
            // The reuse-path counterpart of captureFrame, running on the worker thread with the same
            // rules.
            if (service.finished) return
            var image: Image? = null
            try { image = reader.acquireLatestImage() } catch (_: Exception) {}
            if (image == null) return
            var bytes: ByteArray? = null
            try {
                bytes = service.toJpeg(image)
            } catch (_: Exception) {
            } finally {
                image.close()
            }
            service.mainHandler.post(ScreenCaptureWriter(bytes, service, 1))
        }

        @JvmStatic fun deliverProjectionResult(bytes: ByteArray?, service: ScreenCaptureService) {
            // Same decision as deliverCapture: bytes mean success, null means failure.
            if (bytes != null) service.succeed(bytes) else service.fail()
        }

        /**
         * The timeout for the reuse path, removed by release() once a frame is delivered.
         */
        @JvmStatic fun onProjectionTimeout(service: ScreenCaptureService) {
            if (!service.finished) {
                service.fail()
            }
        }

        /**
         * Shared by the foreground, result and saved notifications.
         */
        private const val CHANNEL_ID = "va_screen_capture"
        /**
         * Id of the ongoing foreground notification, which stopForeground removes in release().
         */
        private const val NOTIFICATION_ID = 7421
        // Separate id for the result notifications, apart from the foreground one.
        private const val RESULT_NOTIFICATION_ID = 7422
        /**
         * Keys of the consent result passed in on a fresh start.
         */
        const val EXTRA_RESULT_CODE = "result_code"
        private const val EXTRA_DATA = "projection_data"
        /** The consent data's key under the name ScreenshotActivity puts it by. */
        const val EXTRA_RESULT_DATA = EXTRA_DATA
        /** The projection held for reuse (in AssistantUtils); ScreenshotActivity skips the consent while one is held. */
        val mediaProjection: MediaProjection?
            get() = AssistantUtils.mediaProjection
        /** Request a reusable capture from the held long-lived projection (no consent dialog). */
        private const val EXTRA_REUSE = "reuse"
        /** Save the frame to the album instead of uploading it to the chat. */
        private const val EXTRA_SAVE_ONLY = "save_only"
        /** End the reusable projection on request. See [onStartCommand]. */
        private const val EXTRA_STOP_REUSABLE = "stop_reusable"
        /** Short settle delay before the projection is obtained. */
        private const val CAPTURE_DELAY_MS = 1_200L
        /** Give up (and stop) if no frame arrives within this window. */
        private const val FRAME_TIMEOUT_MS = 5_000L
        /** Longest-edge cap for the uploaded image. */
        private const val MAX_SIDE = 1600
    }
}
