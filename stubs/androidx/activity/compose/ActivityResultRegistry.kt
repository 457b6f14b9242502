// Stand-in for androidx.activity:activity-compose rememberLauncherForActivityResult: a launcher registered with
// the composition's activity for as long as the call site stays composed; the newest onResult gets the result. Its
// key is saved, so the activity made again after a turn of the screen hands a result to the same call site.
package androidx.activity.compose

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import java.util.UUID

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ActivityResultLauncher<I> {
    val currentOnResult = rememberUpdatedState(onResult)
    val context = LocalContext.current
    val activity = remember(context) {
        var c: Context? = context
        while (c != null && c !is ComponentActivity) c = (c as? ContextWrapper)?.baseContext
        c as? ComponentActivity
            ?: throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
    }
    val currentContract = rememberUpdatedState(contract)
    // the launcher's key is kept with the saved state, as Android's registry keys are
    val key = rememberSaveable { UUID.randomUUID().toString() }
    val launcher = remember(activity) {
        val latest = object : ActivityResultContract<I, O>() {
            override fun createIntent(context: Context, input: I) = currentContract.value.createIntent(context, input)

            override fun parseResult(resultCode: Int, intent: Intent?) = currentContract.value.parseResult(resultCode, intent)

            override fun getSynchronousResult(context: Context, input: I) =
                currentContract.value.getSynchronousResult(context, input)
        }
        activity.registerForActivityResult(key, latest) { currentOnResult.value(it) }
    }
    DisposableEffect(launcher) {
        onDispose { launcher.unregister() }
    }
    return launcher
}
