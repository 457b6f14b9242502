/*
 * Suspends the caller until the drawer's opening animation has finished.
 */
package app.assistant.ui

import androidx.compose.material3.DrawerState

/**
 * Opens the drawer.
 */
internal suspend fun openDocument(repository: DrawerState) {
    repository.open()
}
