package com.elraro.assistant

import android.content.Context
import example.DeviceSetup
import example.ScreenDriver
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ChatTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    private var activity: ActivityController<MainActivity>? = null

    private fun chatScreen(): ScreenDriver {
        val app = RuntimeEnvironment.getApplication()
        DeviceSetup.online(app)
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        return ScreenDriver(activity!!.get()).also { it.settle() }
    }

    private fun ScreenDriver.ask(question: String) {
        type(question)
        click("Send")
        waitMs(3000)
    }

    @Test
    fun aTypedQuestionGetsTheServersAnswerInItsLanguage() {
        val screen = chatScreen()
        screen.ask("what is 2 + 3")
        assertTrue(screen.texts().toString(), "what is 2 + 3" in screen.texts())
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("2 + 3 = 5") })

        // A question sent while an answer is pending stays in the field, and is sent once the answer is in.
        BackendServer.delayNext("/api/ai/chat", 2000)
        screen.type("what is 1 + 1")
        screen.click("Send")
        screen.waitMs(300)
        screen.ask("what is 7 + 7")
        screen.click("Send")
        screen.waitMs(3000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("7 + 7 = 14") })

        screen.ask("كم يساوي ٤ ضرب ٥")
        // The Arabic question's answer is in Arabic.
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("4 × 5 = 20") && it.any { c -> c in '\u0600'..'\u06FF' } })
        // and the request asked the AI for it.
        assertTrue("أجب بالعربية" in org.json.JSONObject(String(BackendServer.lastRequest("/api/ai/chat")!!.toByteArray(Charsets.ISO_8859_1))).getString("systemPrompt"))
        // with web search on (the default) for a question without attachments
        assertTrue(org.json.JSONObject(BackendServer.lastRequest("/api/ai/chat")!!).getBoolean("webSearch"))
        // a question of spaces is not sent: it stays in the field
        screen.type("   ")
        screen.click("Send")
        assertTrue(screen.texts().toString(), "[field:    ]" in screen.texts())
    }

    @Test
    fun aNewOrClearedChatDropsTheAnswerThePreviousChatWaitedFor() {
        val screen = chatScreen()
        // The first chat has an answered question too.
        screen.ask("what is 9 + 1")
        for ((entry, old, new) in listOf(
            Triple("New chat", "what is 7 times 8", "what is 10 minus 3"),
            Triple("Clear conversation", "what is 6 times 7", "what is 2 + 2"),
        )) {
            BackendServer.delayNext("/api/ai/chat", 6000)
            screen.type(old)
            screen.click("Send")
            screen.waitMs(300)
            screen.click("Settings")
            screen.click(entry)
            screen.ask(new)
            screen.waitMs(6000)
            assertTrue(screen.texts().toString(), screen.texts().none { old in it || "×" in it })
            assertTrue(screen.texts().toString(), screen.texts().any { it.contains(" = ") })
            // The AI is told nothing of the earlier chat's questions.
            assertTrue(screen.texts().toString(), screen.texts().none { "Before that you asked" in it })
        }
        // The chat left by New chat is in the saved chats.
        screen.click("Menu")
        screen.waitMs(800)
        assertTrue(screen.texts().toString(), "what is 9 + 1" in screen.texts())
    }

    @Test
    fun aServerErrorShowsTheTextForItsStatus() {
        val screen = chatScreen()
        for ((status, text) in listOf(429 to "Too many requests", 402 to "Insufficient credits", 403 to "The AI key is not valid.")) {
            BackendServer.failNext(status)
            screen.ask("tell me a story")
            assertTrue(screen.texts().toString(), screen.texts().any { it.contains(text) })
        }
        // Another status names itself in the detail below the reply; a gateway's keeps its body alone.
        for ((status, detail) in listOf(500 to "[HTTP 500: {", 503 to "[{")) {
            BackendServer.failNext(status)
            screen.ask("tell me a poem")
            val texts = screen.texts()
            val reply = texts.lastIndexOf("Something went wrong while contacting the AI.")
            assertTrue(texts.toString(), reply > 0 && texts[reply + 1].startsWith(detail))
        }
    }

    @Test
    fun aServerThatGoesAwayGetsTheNetworkReplyWithItsCause() {
        val screen = chatScreen()
        BackendServer.dropping("/api/ai/chat", true)
        try {
            screen.ask("tell me a story")
        } finally {
            BackendServer.dropping("/api/ai/chat", false)
        }
        val texts = screen.texts()
        val reply = texts.indexOf("I couldn't reach the internet.")
        // The transport error's text follows in brackets.
        assertTrue(texts.toString(), reply > 0 && texts[reply + 1].startsWith("[java.io.IOException"))
        // The app is free again: the next question is answered.
        screen.ask("what is 1 + 2")
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("1 + 2 = 3") })
    }

    @Test
    fun theChatIsInTheSavedChatsAfterTheActivityRestarts() {
        chatScreen().ask("write kotlin code that prints AAA")
        activity!!.pause().stop().destroy()
        // Opened again in the same process, the app's open chat is the same saved chat.
        chatScreen().run { click("Type a message..."); ask("what is 5 + 5") }
        activity!!.pause().stop().destroy()
        // As after the process restarts: the app's open chat is empty again and its message ids start from 1
        (RuntimeEnvironment.getApplication() as VoiceAssistantApp).conversationRepository.run {
            messages.value = emptyList()
            idCounter.set(1)
            savedId = null
        }
        val again = chatScreen()
        again.ask("write python code that prints BBB")
        again.click("Menu")
        again.waitMs(800)
        assertTrue(again.texts().toString(), again.texts().count { it == "write kotlin code that prints AAA" } == 1)
        // Opened again, the chat goes on: the new messages follow its saved ones; its code card shows its own code
        // (the open chat's messages had the same ids)
        // the drawer's search finds it by its code
        again.click("Search chats")
        again.type("println")
        again.waitMs(1500)
        assertTrue(again.texts().toString(), "write kotlin code that prints AAA" in again.texts())
        again.click("Clear")
        again.click("write kotlin code that prints AAA")
        again.waitMs(800)
        assertTrue(again.texts().toString(), again.texts().any { "println(\"AAA\")" in it } && again.texts().none { "BBB" in it })
        again.click("Type a message...")
        again.ask("what is 3 + 3")
        assertTrue(again.texts().toString(), again.texts().any { it.contains("3 + 3 = 6") })
        // and the AI is told of its earlier question; its own messages stay.
        assertTrue(again.texts().toString(), again.texts().any { it.contains("Before that you asked: \"what is 5 + 5\"") })
        assertTrue(again.texts().toString(), again.texts().any { it.contains("5 + 5 = 10") })
        // Tapped in the drawer while it is open, the chat stays as it is, with the answer it waits for
        BackendServer.delayNext("/api/ai/chat", 4000)
        again.click("Type a message...")
        again.type("what is 4 + 4")
        again.click("Send")
        again.waitMs(300)
        again.click("Menu")
        again.waitMs(800)
        again.click("write kotlin code that prints AAA")
        again.waitMs(5000)
        assertTrue(again.texts().toString(), again.texts().any { it.contains("3 + 3 = 6") } && again.texts().any { it.contains("4 + 4 = 8") })
    }

    @Test
    fun theChatGoneBackToAfterTheActivityEndedGoesOnFromItsLastTurns() {
        val first = chatScreen()
        first.ask("what is 2 + 3")
        // A question the AI did not answer, or that the device answered itself, is not told to it as the AI's turn
        first.type("tell me a story")
        BackendServer.failNext(500)
        first.click("Send")
        first.waitMs(3000)
        first.ask("thanks")
        // Back ends the activity; the app, opened again in the same process, shows the same chat
        activity!!.pause().stop().destroy()
        val again = chatScreen()
        again.click("Type a message...")
        again.ask("what is 4 + 4")
        // and the AI is told of its earlier answered question, as when the chat is opened from the drawer.
        assertTrue(again.texts().toString(), again.texts().any { it.contains("4 + 4 = 8") && it.contains("Before that you asked: \"what is 2 + 3\"") })
    }

    @Test
    fun aChatKeptByAnOlderVersionIsMovedAndFoundByItsArabicSpelling() {
        // An older version kept the chats, with their messages, in one preference.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("chat_history", Context.MODE_PRIVATE)
        val messages = """[{"id":1,"text":"اكتب قصة قصيرة","isUser":true,"timestamp":1}]"""
        prefs.edit().putString("sessions", org.json.JSONArray().put(org.json.JSONObject().put("id", 7).put("title", "كتابة قصة").put("timestamp", 1).put("messagesJson", messages)).toString()).commit()
        val screen = chatScreen()
        assertTrue(prefs.getString("sessions", null) == null) // moved once
        screen.click("Menu")
        screen.waitMs(800)
        // Searched with ه for its ة, it is found, and opens with its message.
        screen.click("Search chats")
        assertTrue(screen.texts().toString(), "[Clear]" !in screen.texts()) // nothing to clear yet
        // (its title alone holding the words is enough: its message says اكتب, not كتابة)
        screen.type("كتابه")
        screen.waitMs(1500)
        assertTrue(screen.texts().toString(), "كتابة قصة" in screen.texts())
        screen.click("Clear")
        screen.click("Search chats")
        screen.type("قصه")
        screen.waitMs(1500)
        screen.click("كتابة قصة")
        screen.waitMs(800)
        assertTrue(screen.texts().toString(), "اكتب قصة قصيرة" in screen.texts() && "Search chats" !in screen.texts())
    }

    @Test
    fun theSavedChatsArePinnedFirstSearchedOpenedAndDeleted() {
        val screen = chatScreen()
        // The drawer slides in and out: each tap waits for it.
        fun tapAndWait(text: String) = screen.click(text).also { screen.waitMs(800) }
        // With no chat saved yet the drawer says so.
        tapAndWait("Menu")
        assertTrue(screen.texts().toString(), "No previous chats." in screen.texts())
        screen.back()
        screen.waitMs(800)
        screen.ask("what is 6 + 1")
        // Back closes the open drawer, not the app
        tapAndWait("Menu")
        screen.back()
        screen.waitMs(800)
        assertTrue(screen.texts().toString(), !activity!!.get().isFinishing && "New chat" !in screen.texts())
        tapAndWait("Menu")
        tapAndWait("New chat")
        screen.ask("what is 2 + 2")
        tapAndWait("Menu")
        tapAndWait("New chat")
        tapAndWait("Menu")
        fun listed() = screen.texts().filter { it == "what is 6 + 1" || it == "what is 2 + 2" }
        assertEquals(listOf("what is 2 + 2", "what is 6 + 1"), listed())
        // each dated today, in the drawer's format
        val today = java.text.SimpleDateFormat("d MMM yyyy, ", java.util.Locale.ENGLISH).format(java.util.Date())
        assertEquals(screen.texts().toString(), 2, screen.texts().count { it.startsWith(today) })

        // Pinning the older chat puts it first.
        val pins = screen.nodes().filter { "Pin" in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) }
        screen.tap(pins[1].boundsInWindow.center)
        screen.waitMs(500)
        assertEquals(listOf("what is 6 + 1", "what is 2 + 2"), listed())
        assertTrue(screen.texts().toString(), "[Unpin]" in screen.texts())

        // The search keeps the chats whose messages hold the words, in any case.
        screen.click("Search chats")
        screen.type("IS 2 + 2")
        screen.waitMs(1500)
        assertEquals(setOf("what is 2 + 2"), listed().toSet())
        // Pinned from its hit, the hit shows it pinned (and is unpinned again).
        screen.click("Pin")
        screen.waitMs(500)
        assertTrue(screen.texts().toString(), "[Unpin]" in screen.texts())
        screen.click("Unpin")
        screen.waitMs(500)
        // An answer alone holding them is enough.
        screen.click("Clear")
        screen.click("Search chats")
        screen.type("= 4")
        screen.waitMs(1500)
        assertEquals(setOf("what is 2 + 2"), listed().toSet())
        // Its hit shows the words in their message.
        assertTrue(screen.texts().toString(), "2 + 2 = 4." in screen.texts())
        screen.click("Clear")

        // The pinned chat, opened and left, stays pinned.
        tapAndWait("what is 6 + 1")
        tapAndWait("Menu")
        // A chat opens with its messages; the pinned one, deleted, leaves the list (the open chat's question stays above).
        tapAndWait("what is 2 + 2")
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("2 + 2 = 4") })
        screen.ask("what is 3 + 3")
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Before that you asked: \"what is 2 + 2\"") })
        tapAndWait("Menu")
        assertTrue(screen.texts().toString(), "[Unpin]" in screen.texts())
        tapAndWait("Delete")
        assertEquals(listOf("what is 2 + 2", "what is 2 + 2"), listed())

        // A chat deleted from the search's hits leaves them.
        screen.click("Search chats")
        screen.type("2 + 2")
        screen.waitMs(1500)
        tapAndWait("Delete")
        assertTrue(screen.texts().toString(), "No matching chats." in screen.texts())
        // Both deleted chats' session files are gone from the app's storage.
        assertEquals(emptyList<String>(), java.io.File(RuntimeEnvironment.getApplication().filesDir, "chat_sessions").list()!!.toList())
        // They stay gone once the open chat is saved.
        screen.click("Clear")
        tapAndWait("New chat")
        tapAndWait("Menu")
        assertTrue(screen.texts().toString(), "what is 6 + 1" !in screen.texts())
        // The drawer shows the tokens used.
        assertTrue(screen.texts().toString(), "Tokens used: 0" in screen.texts())
        // AI models opens the local models screen
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        tapAndWait("AI models")
        assertEquals(com.elraro.assistant.localmodels.LocalModelsActivity::class.java.name, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }
}
