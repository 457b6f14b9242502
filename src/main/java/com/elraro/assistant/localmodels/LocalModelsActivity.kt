package com.elraro.assistant.localmodels

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.Language
import app.localmodels.ModelScreenContent
import app.localmodels.ScreenAction
import app.theme.Theme

/**
 * The local AI models screen (the tools menu's "Local models"): in the app theme, ScreenAction kind 0 shows [Content],
 * a top bar with the screen's title (ScreenAction kind 2) over the card that says what local models are
 * (ModelScreenContent kind 1). The catalogue, downloads and model cards of app/localmodels stay out of the build (see
 * the report of this change); the texts follow the device's language.
 */
class LocalModelsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Theme.appTheme(false) {
                val body = remember { ScreenAction(this, 0, 0.toByte()) }
                body.invoke(currentComposer, 0)
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        val title = remember { ScreenAction(this, 2, 0.toByte()) }
        val intro = remember { ModelScreenContent(this, 1) }
        Scaffold(topBar = { TopAppBar(title = { title.invoke(currentComposer, 0) }) }) { padding ->
            Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
                Card(Modifier.fillMaxWidth()) {
                    intro.invoke(this, currentComposer, 0)
                }
            }
        }
    }

    companion object {
        /** The class's Compose stability flags (0: stable), read by the content lambdas. */
        const val initialValue = 0

        /** [arabic] or [english], as the device's language asks. */
        @JvmStatic
        fun pickByLanguage(arabic: String, english: String): String = Language.systemDefault().pick(arabic, english)

        /** [pickByLanguage] under the name other pieces call it by. */
        @JvmStatic
        fun localize(arabic: String, english: String): String = pickByLanguage(arabic, english)
    }
}
