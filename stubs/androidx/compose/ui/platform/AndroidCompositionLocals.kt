// Stand-in for compose-ui's Android composition locals as Kotlin sees them (LocalContext, LocalConfiguration,
// LocalView); they are the ones AndroidCompositionLocals_androidKt holds.
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal

val LocalConfiguration: ProvidableCompositionLocal<Configuration>
    get() = AndroidCompositionLocals_androidKt.getLocalConfiguration()

val LocalContext: ProvidableCompositionLocal<Context>
    get() = AndroidCompositionLocals_androidKt.getLocalContext()

val LocalView: ProvidableCompositionLocal<View>
    get() = AndroidCompositionLocals_androidKt.getLocalView()
