package com.elraro.assistant.security

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Shows the threats MainActivity found at start (extra "threats"); the user closes it to go on. */
class SecurityAlertActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val threats = intent.getStringArrayListExtra("threats").orEmpty()
        setContent {
            MaterialTheme {
                Surface(Modifier.fillMaxSize()) {
                    Column(Modifier.padding(24.dp)) {
                        Text("تنبيه أمني / Security alert", style = MaterialTheme.typography.headlineSmall)
                        threats.forEach { Text("• $it", Modifier.padding(top = 12.dp)) }
                        Button(onClick = { finish() }, Modifier.padding(top = 24.dp)) { Text("متابعة / Continue") }
                    }
                }
            }
        }
    }
}
