package apk.editor

import android.content.Context
import app.bridge.AppListing
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * BuildScreen's LaunchedEffect block: fills [apps] with the apps saved on this device ([loadFileList]). The third
 * argument is the completion slot of the launch-block form; the effect starts the block itself, so it is not kept.
 */
class LoadAppsTask(
    private val apps: MutableList<AppListing>,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadFileList(apps, context)
}
