package com.elraro.assistant

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.elraro.assistant.service.ElraroFirebaseMessagingService
import example.DeviceSetup
import example.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** Issue 10 jobs 5-7 and issue 11 jobs 2-3: attachments, generated media, push messages, images and thinking. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MediaTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    private fun chatScreen(): ScreenDriver {
        val app = RuntimeEnvironment.getApplication()
        DeviceSetup.online(app)
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        return ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }
    }

    /** Android's part of a push: Firebase starts the messaging service with the message's data as extras. */
    private fun push(vararg data: Pair<String, String>) {
        val intent = Intent(RuntimeEnvironment.getApplication(), ElraroFirebaseMessagingService::class.java)
        for ((k, v) in data) intent.putExtra(k, v)
        Robolectric.buildService(ElraroFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aVideoReadyPushPostsTheVideoToTheChatAndARefundedErrorIsNotified() {
        val screen = chatScreen()
        // The chat list shows once the user has said something (before that the character greets).
        screen.type("what is 2 + 3")
        screen.click("Send")
        screen.waitMs(3000)
        push("type" to "video_ready", "url" to "https://media.example/v/sunset.mp4", "prompt" to "a sunset")
        push("type" to "music_error", "refunded" to "true", "title" to "Elraro AI")
        screen.settle()
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Your video is ready!") && it.contains("a sunset") })
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications
        assertEquals(2, shown.size)
        assertTrue(shown.all { it.channelId == "elraro_push" })
        assertTrue(shown.any { it.extras.getCharSequence("android.text").toString() == "فشل التوليد، وتم إرجاع النقاط إلى رصيدك." })
    }
}
