/*
 * Suspends the caller until the drawer's closing animation has finished.
 */
package app.assistant.ui

import androidx.compose.material3.DrawerState

/**
 * Closes the drawer.
 */
internal suspend fun observeFlow(flow: DrawerState) {
    flow.close()
}
