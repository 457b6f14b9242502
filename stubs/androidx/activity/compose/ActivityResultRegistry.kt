// Stand-in for androidx.activity:activity-compose rememberLauncherForActivityResult: a launcher registered with
// the composition's activity for as long as the call site stays composed; the newest onResult gets the result.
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
import androidx.compose.ui.platform.LocalContext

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
    val launcher = remember(activity) {
        val latest = object : ActivityResultContract<I, O>() {
            override fun createIntent(context: Context, input: I) = currentContract.value.createIntent(context, input)

            override fun parseResult(resultCode: Int, intent: Intent?) = currentContract.value.parseResult(resultCode, intent)

            override fun getSynchronousResult(context: Context, input: I) =
                currentContract.value.getSynchronousResult(context, input)
        }
        activity.registerForActivityResult(latest) { currentOnResult.value(it) }
    }
    DisposableEffect(launcher) {
        onDispose { launcher.unregister() }
    }
    return launcher
}
