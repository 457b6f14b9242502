package com.elraro.assistant

import android.content.Context
import example.ScreenDriver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SheetsbTest {
    @Test
    fun ipAndDnsSheetShowsTheDeviceNetworkAndChecks() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }
        screen.click("Settings")
        screen.click("IP address & DNS")
        screen.settle()
        val texts = screen.texts()
        println("SHEET: $texts")
        assertTrue(texts.toString(), "Connection" in texts && "DNS servers" in texts && "Copy all" in texts)
        assertTrue(texts.toString(), "Tap Check to see it" in texts)
        screen.render("ip-dns")
        screen.click("Check")
        repeat(60) { if ("Refresh" !in screen.texts()) screen.waitMs(500) }
        val after = screen.texts()
        println("CHECKED: $after")
        assertTrue(after.toString(), "Refresh" in after)
        assertFalse(after.toString(), "Tap Check to see it" in after)
    }
}
