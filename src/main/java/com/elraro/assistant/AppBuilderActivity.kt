package com.elraro.assistant

import app.bridge.AppBuilderContentLambda
import androidx.activity.ComponentActivity
import A0.c_2
import android.os.Bundle
import android.view.WindowManager
import d.e_2

class AppBuilderActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen from dimming or locking for as long as this activity's window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        e_2.a(this, c_2(82773398, AppBuilderContentLambda(this, 0), true))
    }
}
