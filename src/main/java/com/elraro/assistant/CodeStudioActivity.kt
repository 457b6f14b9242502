/*
 * Keeps the screen on while it shows a Compose code screen, passing it the code and board intent
 * extras, either of which is null when missing.
 */
package com.elraro.assistant

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.assistant3.CodeStudioScreen

class CodeStudioActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val path = intent.getStringExtra("code")
        val name = intent.getStringExtra("board")

        setContent {
            CodeStudioScreen(path, name)
        }
    }
}
