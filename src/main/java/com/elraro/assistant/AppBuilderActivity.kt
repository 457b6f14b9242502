/*
 * Shows a Compose screen whose content comes from AppBuilderContentLambda, given this activity and
 * 0, and keeps the display awake while the screen is visible.
 */
package com.elraro.assistant

import app.bridge.AppBuilderContentLambda
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import android.os.Bundle
import android.view.WindowManager

class AppBuilderActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag applies only while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The cast makes the wrapped lambda fit the content type setContent expects.
        setContent(content = composableLambdaInstance(82773398, true, AppBuilderContentLambda(this, 0)) as @Composable () -> Unit)
    }
}
