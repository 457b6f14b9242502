package app.assist

import app.assistant.ui.ExportActions
import a1.a0_2
import androidx.compose.runtime.MutableState
import i1.f_2
import T0.E_2
import V.b1

// يربط ExportActions بنطاق الإدخال.
internal suspend fun E_2.CollectCoroutine(
    home: f_2,
    sferra: a0_2,
    indexState: MutableState<Int?>
) {
    // The E_2 receiver is handed on as this; the second argument is null.
    b1.d(this, null) {
        ExportActions(
            home = home,
            sferra = sferra,
            indexState = indexState
        )
    }
}
