/*
 * Hosts the LiveVisionComposable screen, giving it this activity, and keeps the display awake
 * while the window is showing.
 */
package com.elraro.assistant

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.assistant3.LiveVisionComposable

class LiveVisionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContent {
            LiveVisionComposable(this)
        }
    }

    companion object {
        /** The class's Compose stability flags (0: stable), read by the content lambdas. */
        const val initialValue = 0
    }
}
