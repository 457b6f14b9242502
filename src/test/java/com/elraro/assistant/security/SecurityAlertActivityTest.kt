/*
 * A Robolectric test that opens SecurityAlertActivity with a "threats" string list in its intent,
 * checks that the bilingual title and both threats are shown, then taps Continue and expects the
 * activity to be finishing.
 */
package com.elraro.assistant.security

import android.app.Application
import android.content.Intent
import example.ScreenDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityAlertActivityTest {
    @Test
    fun showsTheThreatsItIsGivenAndContinueCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SecurityAlertActivity::class.java)
            .putStringArrayListExtra("threats", arrayListOf("Debugger attached", "Proxy in use"))
        // setup() takes the activity through create, start and resume, so its views exist before
        // the screen is read.
        val activity = Robolectric.buildActivity(SecurityAlertActivity::class.java, intent).setup().get()
        val screen = ScreenDriver(activity)
        screen.settle()
        val texts = screen.texts()
        // The full text list is the failure message, so a miss shows everything that was on
        // screen.
        assertTrue(texts.toString(), "تنبيه أمني / Security alert" in texts)
        // A substring match lets a threat pass even when it is shown inside a longer line.
        assertTrue(texts.toString(), texts.any { it.contains("Debugger attached") })
        assertTrue(texts.toString(), texts.any { it.contains("Proxy in use") })
        screen.click("متابعة / Continue")
        assertTrue(activity.isFinishing)
    }
}
