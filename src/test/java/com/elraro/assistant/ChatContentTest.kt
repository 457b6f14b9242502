package com.elraro.assistant

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.use
import app.assist.MarkdownKt
import app.assist.SyntaxPalette
import app.assist.AnimeCharacter
import app.assist.CharacterCatalog
import app.assistant.CodeBlockFiles
import app.assistant.LicenseManager
import app.assistant.NamedBytes
import app.model.CodeBlock
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import java.text.DateFormat
import java.util.Date
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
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
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** What the chat draws around its replies: the report form, the tools menu's entries, the saved chats, the code card's header (Copy, Save, Check, Preview). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ChatContentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun chatScreen(): ScreenDriver {
        DeviceSetup.online(app)
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        return ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }
    }

    private fun ScreenDriver.ask(question: String) {
        type(question)
        click("Send")
        waitMs(3000)
    }

    @Test
    fun aReportedReplyGoesToTheServerWithTheChosenReason() {
        val screen = chatScreen()
        screen.ask("what is 2 + 3")
        val before = BackendServer.reports().size
        screen.click("Report")
        assertTrue(screen.texts().toString(), "Report this response" in screen.texts() && "Additional details (optional)" in screen.texts())
        // Cancel closes the dialog and sends nothing
        screen.click("Cancel")
        assertTrue(screen.texts().toString(), "Report this response" !in screen.texts())
        screen.click("Report")
        // the preset reason is checked; another one is chosen and details typed
        assertTrue(screen.texts().toString(), "✓ محتوى ضار" in screen.texts())
        // the six reasons, in order
        assertEquals(listOf("✓ محتوى ضار", "معلومات خاطئة", "محتوى جنسي", "عنف", "احتيال", "أخرى"), screen.texts().dropWhile { it != "✓ محتوى ضار" }.take(6))
        screen.click("معلومات خاطئة")
        assertTrue(screen.texts().toString(), "✓ معلومات خاطئة" in screen.texts())
        screen.click("Additional details (optional)")
        screen.type("the sum is wrong")
        screen.click("Submit report")
        screen.waitMs(1500)
        val reports = BackendServer.reports()
        assertEquals(before + 1, reports.size)
        assertEquals("معلومات خاطئة", reports.last()["reason"])
        assertEquals("the sum is wrong", reports.last()["details"])
        // sent for the device, with no licence as the points mode
        assertEquals("POINTS_MODE", reports.last()["licenseKey"])
        // the report names the reported reply by its id (the first Report tapped is the greeting's)
        assertEquals((app as VoiceAssistantApp).conversationRepository.messages.value.first { !it.isUser }.id, (reports.last()["messageId"] as Number).toLong())
        assertTrue(screen.texts().toString(), "Additional details (optional)" !in screen.texts())
    }

    @Test
    fun theChatIsExportedAsAPdfAndShared() {
        val screen = chatScreen()
        screen.ask("what is 4 + 4")
        while (shadowOf(app).nextStartedActivity != null) Unit // what the start asked of Android before
        screen.click("Settings")
        // the share sheet started for the export: a one-page PDF sent from the app's storage
        fun assertSharedPdf() {
            screen.waitMs(2000)
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(screen.texts().toString(), Intent.ACTION_CHOOSER, chooser?.action)
            @Suppress("DEPRECATION")
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertEquals("application/pdf", share.type)
            @Suppress("DEPRECATION")
            val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            val text = String(app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }, Charsets.ISO_8859_1)
            assertTrue(text, text.startsWith("%PDF-") && "/Count 1" in text && "(what is 4 + 4)" in text && "4 + 4 = 8" in text)
            // titled by the question, the header counts the chat's three messages; the question under its sender's name
            assertTrue(text, " Td\n(what is 4 + 4) '" in text && " · 3 messages) '" in text && text.substringBeforeLast("\n(what is 4 + 4)").substringAfterLast("\n(").startsWith("You · "))
            // its one page numbered in the footer
            assertTrue(text, "\n(Brightpad · 1) '" in text)
        }
        screen.click("Export chat as PDF")
        assertSharedPdf()

        // a saved chat that is not open is exported from the drawer, read back from the store
        screen.click("Settings")
        screen.click("New chat")
        screen.click("Menu")
        screen.waitMs(800)
        screen.click("Export PDF")
        assertSharedPdf()
    }

    @Test
    fun createDocumentSavesTheDocumentTheBackendWritesToDownloads() {
        Robolectric.setupContentProvider(example.MediaStoreProvider::class.java, android.provider.MediaStore.AUTHORITY)
        val screen = chatScreen()
        screen.click("Settings")
        screen.click("Create Document/File")
        // Generate waits for a description
        assertTrue(SemanticsProperties.Disabled in screen.find("Generate")!!.parent!!.config)
        screen.click("Describe the document")
        screen.type("a note about <cats>")
        screen.click("Generate")
        screen.waitMs(3000)
        assertEquals("Document saved to Downloads", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val downloads = java.io.File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_DOWNLOADS)
        val html = downloads.listFiles()!!.filter { it.name.endsWith(".html") }.maxByOrNull { it.lastModified() }!!.readText()
        // the backend's page, its request escaped, with the charset the app adds
        assertTrue(html, "<meta charset=\"UTF-8\">" in html && "<h1>a note about &lt;cats&gt;</h1>" in html)
        // the saved document's dialog has closed
        assertTrue(screen.texts().toString(), "Generate" !in screen.texts())
        // and the chat takes the next question
        screen.ask("what is 1 + 2")
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("1 + 2 = 3") })
        // opened again, titled in the chat's language; Cancel closes it, and so does Back
        screen.click("Settings")
        screen.click("Create Document/File")
        assertTrue(screen.texts().toString(), "Create Document/File" in screen.texts())
        screen.click("Cancel")
        assertTrue(screen.texts().toString(), "Describe the document" !in screen.texts())
        screen.click("Settings")
        screen.click("Create Document/File")
        screen.back()
        assertTrue(screen.texts().toString(), "Describe the document" !in screen.texts())
    }

    @Test
    fun aCodeRequestShowsTheReplysCodeInTheCardsEditor() {
        val screen = chatScreen()
        screen.ask("write kotlin code that prints hello there")
        // the fenced block of the reply is the code card's editor: the code editable, its line numbers beside it
        assertTrue(screen.texts().toString(), "[field: fun main() {\n    println(\"hello there\")\n}]" in screen.texts())
        assertTrue(screen.texts().toString(), "kotlin" in screen.texts() && "1\n2\n3" in screen.texts())
        // laid out left to right, in a monospace font: the numbers left of the code
        assertTrue(screen.find("1\n2\n3")!!.boundsInWindow.right <= screen.find("fun main()")!!.boundsInWindow.left)
        assertEquals(FontFamily.Monospace, screen.layoutOf("fun main()").layoutInput.style.fontFamily)
        // the words above it drawn without their bold and code marks
        assertTrue(screen.texts().toString(), "This kotlin program prints hello there:" in screen.texts())
        // keywords and strings coloured as the block's language
        val field = screen.find("fun main()")!!
        val code = field.config[SemanticsProperties.EditableText]
        val coloured = code.spanStyles.map { code.text.substring(it.start, it.end) }
        assertTrue(coloured.toString(), "fun" in coloured && "\"hello there\"" in coloured)
        // a keyword and a string in colours of their own
        assertTrue(code.spanStyles.toString(), code.spanStyles[coloured.indexOf("fun")].item.color != code.spanStyles[coloured.indexOf("\"hello there\"")].item.color)
        // an edit numbers its new line and is the code the card's Copy then takes
        screen.tap(field.boundsInWindow.center)
        screen.type("\n// edited")
        assertTrue(screen.texts().toString(), "1\n2\n3\n4" in screen.texts())
        val edited = screen.find("// edited")!!.config[SemanticsProperties.EditableText].text
        // the added "//" starts a comment, in the dark card's comment colour
        assertEquals(Color(SyntaxPalette.Dark.comment.toULong()), screen.find("// edited")!!.config[SemanticsProperties.EditableText]
            .spanStyles.single { it.start == edited.indexOf("//") }.item.color)
        screen.tap(screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Copy" }
            .last { it.boundsInWindow.bottom <= field.boundsInWindow.top }.boundsInWindow.center)
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals(edited, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun copyPutsTheCodeBlocksCodeOnTheClipboard() {
        val screen = chatScreen()
        screen.ask("write kotlin code that prints hello there")
        // the code card's Copy, in its header above the code (the reply's own Copy is under the reply), takes the block's code
        val code = screen.find("fun main()")!!
        val copy = screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Copy" }
            .last { it.boundsInWindow.bottom <= code.boundsInWindow.top }
        screen.tap(copy.boundsInWindow.center)
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals("fun main() {\n    println(\"hello there\")\n}", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(screen.texts().toString(), "Copied" in screen.texts())
        // the reply's own Copy, under the code, copies the reply's words and says they are to be pasted by hand
        screen.tap(screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Copy" }
            .first { it.boundsInWindow.top >= screen.find("fun main()")!!.boundsInWindow.bottom }.boundsInWindow.center)
        assertEquals("نُسخ النص. الصقه بنفسك في التطبيق المطلوب.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString(), clipboard.primaryClip!!.getItemAt(0).text.startsWith("The program\nThis kotlin program prints hello there"))
    }

    @Test
    fun saveWritesTheCardsCodeToTheDocumentTheUserPicks() {
        val screen = chatScreen()
        screen.ask("write kotlin code that prints hello there")
        // the code as edited in the card is what is saved
        screen.tap(screen.find("fun main()")!!.boundsInWindow.center)
        screen.type("\n// edited")
        val edited = screen.find("// edited")!!.config[SemanticsProperties.EditableText].text
        // the card's header: the block's language as its title, then Copy, Save and Check
        assertTrue(screen.texts().toString(), listOf("Copy", "Save", "Check").all { it in screen.texts() })
        screen.click("Save")
        // Save asks Android for a new document, named after the block's language
        val asked = shadowOf(screen.activity).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.action)
        assertEquals("code.kt", asked.getStringExtra(Intent.EXTRA_TITLE))
        // as no text type, so the picker adds no extension of its own
        assertEquals("application/octet-stream", asked.type)
        // the picker cancelled: nothing is saved, nothing said
        val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
        screen.step("pick:")
        assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount())
        screen.click("Save")
        screen.step("pick:/tmp/hello.kt")
        val saved = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "hello.kt")
        assertEquals(edited, saved.readText())
        assertEquals("File saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(screen.texts().toString(), "Upload to board" !in screen.texts()) // a Kotlin block is no sketch
        // nor is a Python block holding a loop() without a setup()
        screen.click("Type a message...")
        screen.ask("write python code that prints void loop()")
        assertTrue(screen.texts().toString(), "Upload to board" !in screen.texts() && "print(\"void loop()\")" in screen.texts().joinToString())
    }

    @Test
    fun theExportButtonSavesTheRepliesCodeBlocksAsOneZip() {
        val screen = chatScreen()
        screen.ask("write kotlin code that prints hello there")
        screen.click("Export ZIP (1)")
        val asked = shadowOf(screen.activity).peekNextStartedActivityForResult().intent
        assertEquals("application/zip", asked.type)
        assertTrue(asked.getStringExtra(Intent.EXTRA_TITLE)!!.endsWith(".zip"))
        screen.step("pick:/tmp/code.zip")
        val saved = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "code.zip")
        java.util.zip.ZipInputStream(saved.inputStream()).use { zip ->
            val entry = zip.nextEntry!!
            assertTrue(entry.name, entry.name.endsWith(".kt"))
            assertEquals("fun main() {\n    println(\"hello there\")\n}", zip.readBytes().toString(Charsets.UTF_8).trimEnd())
        }
        // Unnamed blocks: html is index.html, a repeated name gets _2, another language keeps its letters; a named
        // block keeps its path, cleaned.
        val blocks = listOf(CodeBlock("python", "a"), CodeBlock("Python", "b"), CodeBlock("html", "c"), CodeBlock("Objective-C", "d"),
            CodeBlock("js", "e", filePath = "src/../a:b.js"))
        assertEquals(listOf("code.py", "code_2.py", "index.html", "code.objectivec", "src/a_b.js"),
            CodeBlockFiles.buildZipEntries(blocks).map { (it as NamedBytes).name })
        // and says so
        assertEquals("File saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // on the Arabic screen the button is worded in Arabic
        screen.click("العربية")
        assertTrue(screen.texts().toString(), "تصدير ZIP (1)" in screen.texts())
    }

    @Test
    fun twoFilesTheAnswerPutInOneBlockAreZippedUnderTheNamesTheirCardsShow() {
        val screen = chatScreen()
        screen.ask("write a web page with the files index.html and css/style.css in one block")
        // the block is split into a card per file, each headed by its file's name
        assertTrue(screen.texts().toString(), "index.html" in screen.texts() && "css/style.css" in screen.texts())
        screen.click("Export ZIP (2)")
        screen.step("pick:/tmp/site.zip")
        val saved = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "site.zip")
        val names = java.util.zip.ZipInputStream(saved.inputStream()).use { zip -> generateSequence { zip.nextEntry?.name }.toList() }
        // the page's link to css/style.css finds its file in the ZIP
        assertEquals(listOf("index.html", "css/style.css"), names)
    }

    @Test
    fun aSketchsUploadWithNoBoardAttachedSaysSo() {
        val screen = chatScreen()
        screen.ask("write c++ code that prints hi board")
        // coloured as C++: the #include line as a preprocessor line, the 0 as a number
        assertEquals(listOf(SyntaxPalette.Dark.meta, SyntaxPalette.Dark.number).map { Color(it.toULong()) },
            listOf(screen.colourOf("#include", "#include <iostream>"), screen.colourOf("#include", "0")))
        // a C++ block may be an Arduino sketch: its card offers the upload over USB serial
        screen.click("Upload to board")
        screen.waitMs(1500)
        assertEquals("No USB board connected", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // the upload has ended, so the button is offered again
        assertTrue(screen.texts().toString(), "Upload to board" in screen.texts())
        // and it is saved as a C++ file
        screen.click("Save")
        assertEquals("code.cpp", shadowOf(screen.activity).peekNextStartedActivityForResult().intent.getStringExtra(Intent.EXTRA_TITLE))
    }

    @Test
    fun checkRunsAnHtmlBlockAsAPageWithItsConsole() {
        val screen = chatScreen()
        screen.ask("write html code that prints hello page")
        screen.click("Check")
        // the check's report: the page's tags and its script are fine
        assertTrue(screen.texts().toString(), "Code check" in screen.texts())
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("✅ No syntax problems found") })
        // Run shows the page: the code loaded into a WebView, and the console below it
        screen.click("Run & preview")
        assertTrue(screen.texts().toString(), "Preview & run" in screen.texts() && "Console (no errors so far):" in screen.texts())
        val webView = example.PageBridge.webViewsOf(screen.activity).single()
        val page = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("https://preview.local/", page.baseUrl)
        assertTrue(page.data, page.data.startsWith("<!DOCTYPE html>") && "<p>hello page</p>" in page.data)
        // a link in the page does not take the preview elsewhere
        val link = object : android.webkit.WebResourceRequest { override fun getUrl() = android.net.Uri.parse("https://elsewhere.example/"); override fun isForMainFrame() = true
            override fun isRedirect() = false; override fun hasGesture() = true; override fun getMethod() = "GET"; override fun getRequestHeaders() = emptyMap<String, String>() }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        // an error the page logs is counted and listed below it
        shadowOf(webView).webChromeClient!!.onConsoleMessage(android.webkit.ConsoleMessage("boom", "", 3, android.webkit.ConsoleMessage.MessageLevel.ERROR))
        screen.settle()
        assertTrue(screen.texts().toString(), "❌ Console errors: 1" in screen.texts() && "[ERROR] boom (3)" in screen.texts())
        // Check goes back to the report
        screen.click("Check")
        assertTrue(screen.texts().toString(), "Code check" in screen.texts() && "Preview & run" !in screen.texts())
        screen.click("Close")
        assertTrue(screen.texts().toString(), "Preview & run" !in screen.texts())
        assertTrue(shadowOf(webView).wasDestroyCalled()) // the page is not left running
        // the page's script runs with its storage, and it reaches no local file
        assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled && !webView.settings.allowFileAccess)
    }

    @Test
    fun previewShowsAnHtmlBlockAsALivePageUntilClosed() {
        val screen = chatScreen()
        screen.ask("write html code that prints hello there")
        // coloured as html: a tag in the keyword colour, the script as JavaScript (console no selector)
        assertEquals(Color(SyntaxPalette.Dark.keyword.toULong()), screen.colourOf("<!DOCTYPE html>", "<p"))
        assertEquals(null, screen.colourOf("<!DOCTYPE html>", "console"))
        screen.click("Preview")
        // the preview dialog: its title names the file type, the page is loaded into its WebView as it stands
        assertTrue(screen.texts().toString(), "Live preview · HTML" in screen.texts() && "Reload" in screen.texts())
        val webView = example.PageBridge.webViewsOf(screen.activity).single()
        val page = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("https://preview.local/", page.baseUrl)
        assertTrue(page.data, page.data.startsWith("<!DOCTYPE html>") && "<p>hello there</p>" in page.data)
        assertEquals("text/html", page.mimeType)
        assertEquals("UTF-8", page.encoding)
        // the page's alert is answered by the preview and shown in its console; a link within the page is followed, one off it is not
        var answered = false
        assertTrue(shadowOf(webView).webChromeClient.onJsAlert(webView, page.baseUrl, "hi", android.webkit.JsResult(android.webkit.JsResult.ResultReceiver { answered = true })))
        screen.settle()
        assertTrue(screen.texts().toString(), answered && "[ALERT] hi" in screen.texts())
        fun follows(url: String) = !shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : android.webkit.WebResourceRequest {
            override fun getUrl() = Uri.parse(url); override fun isForMainFrame() = true; override fun isRedirect() = false
            override fun hasGesture() = true; override fun getMethod() = "GET"; override fun getRequestHeaders() = emptyMap<String, String>() })
        assertTrue(follows("https://preview.local/#top") && !follows("https://elsewhere.example/"))
        // Reload loads the page again
        screen.click("Reload")
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL !== page && shadowOf(webView).lastLoadDataWithBaseURL.data == page.data)
        screen.click("Close")
        assertTrue(screen.texts().toString(), "Live preview · HTML" !in screen.texts())
        assertTrue(example.PageBridge.webViewsOf(screen.activity).isEmpty())
        // the page's script runs, and it reaches no local file
        assertTrue(webView.settings.javaScriptEnabled && !webView.settings.allowFileAccess)
        // the next preview shows the code as edited in the card
        val field = screen.find("<!DOCTYPE html>")!!.boundsInWindow
        screen.tap(androidx.compose.ui.geometry.Offset(field.right - 2, field.bottom - 2))
        screen.type("\n<!-- edited -->")
        screen.click("Preview")
        val shown = example.PageBridge.webViewsOf(screen.activity).single()
        assertTrue("<!-- edited -->" in shadowOf(shown).lastLoadDataWithBaseURL.data)
        // an unnamed html block is saved as index.html
        screen.click("Close")
        screen.click("Save")
        assertEquals("index.html", shadowOf(screen.activity).peekNextStartedActivityForResult().intent.getStringExtra(Intent.EXTRA_TITLE))
    }

    @Test
    fun theCheckNamesATagLeftOpenInsideAnother() {
        val screen = chatScreen()
        screen.ask("write html code that prints <b>bold")
        screen.click("Check")
        // <p> may close itself, <b> may not: it is reported at its line, before the </p> that ends it
        assertTrue(screen.texts().toString(), "⚠️ Found 1 problem(s):" in screen.texts())
        assertTrue(screen.texts().toString(), "Line 4: <b> is not closed before </p> (line 4)" in screen.texts())
        // The report closed, lines typed at the end of the block's code are checked again.
        fun checkWithAdded(lines: String) {
            screen.click("Close")
            val field = screen.find("<!DOCTYPE html>")!!.boundsInWindow
            screen.tap(androidx.compose.ui.geometry.Offset(field.right - 2, field.bottom - 2))
            screen.type(lines)
            screen.click("Check")
        }
        // one left open on an added line is reported at its own line, not its closer's
        checkWithAdded("\n<div><p><i>\n</div>")
        assertTrue(screen.texts().toString(), "Line 8: <i> is not closed before </div> (line 9)" in screen.texts())
        // a script's own problems are reported at the page's line where they start
        checkWithAdded("\n<script>f(\"a\n[1]</script><!--\n--><ul><li><div/>")
        // the closed [1], the <p> and <li> that close themselves and the self-closed <div/> are no problem
        assertTrue(screen.texts().toString(), "⚠️ Found 5 problem(s):" in screen.texts())
        assertTrue(screen.texts().toString(), "Line 12: <ul> is never closed" in screen.texts())
        assertTrue(screen.texts().toString(), "Line 10: JS: Unterminated string (missing closing quote)" in screen.texts())
        assertTrue(screen.texts().toString(), "Line 10: JS: «(» is opened but never closed" in screen.texts())
    }

    @Test
    fun theCheckOfACodeBlockNamesItsLinesAndAShellScriptHasNone() {
        val screen = chatScreen()
        // a shell script has no local check, and the report says so rather than "no problems"
        screen.ask("write bash code that prints hi")
        screen.click("Check")
        assertTrue(screen.texts().toString(), "There is no local check for this file type." in screen.texts())
        screen.click("Close")
        // in a new chat, a code file's bracket left open on an added fourth line is reported at that line
        screen.click("Settings")
        screen.click("New chat")
        screen.ask("write kotlin code that prints hello there")
        val field = screen.find("fun main()")!!.boundsInWindow
        screen.tap(androidx.compose.ui.geometry.Offset(field.right - 2, field.bottom - 2))
        screen.type("\nf(")
        screen.click("Check")
        assertTrue(screen.texts().toString(), "Line 4: «(» is opened but never closed" in screen.texts())
    }

    @Test
    fun previewRunsAJavascriptBlockInsideAPage() {
        val screen = chatScreen()
        screen.ask("write javascript code that prints hello there")
        screen.click("Preview")
        val webView = example.PageBridge.webViewsOf(screen.activity).single()
        val page = shadowOf(webView).lastLoadDataWithBaseURL
        assertTrue(page.data, page.data.startsWith("<!DOCTYPE html>") && "<body><script>console.log(\"hello there\");\n</script></body>" in page.data)
        // the note under the title says when a script shows anything
        assertTrue(screen.texts().toString(), "JavaScript output is visible only if it changes the page or logs to the console below." in screen.texts())
        // what the page logs is listed under it, an error in a colour of its own
        shadowOf(webView).webChromeClient.onConsoleMessage(android.webkit.ConsoleMessage("hi", "", 1, android.webkit.ConsoleMessage.MessageLevel.LOG))
        shadowOf(webView).webChromeClient.onConsoleMessage(android.webkit.ConsoleMessage("boom", "", 2, android.webkit.ConsoleMessage.MessageLevel.ERROR))
        assertTrue(screen.layoutOf("[ERROR] boom (2)").layoutInput.style.color != screen.layoutOf("[LOG] hi (1)").layoutInput.style.color)
    }

    /** The colour of the span that is exactly [part] in the code field showing [text], or null when none is. */
    private fun ScreenDriver.colourOf(text: String, part: String) = find(text)!!.config[SemanticsProperties.EditableText]
        .let { code -> code.spanStyles.singleOrNull { code.text.substring(it.start, it.end) == part }?.item?.color }

    @Test
    fun aListReplyIsDrawnAsMarkdown() {
        val screen = chatScreen()
        screen.ask("list of apples, pears and plums")
        val texts = screen.texts()
        // the heading, each item after its own number, the quote and the table's cells are texts of their own
        for (t in listOf("The list", "1.", "apples", "3.", "plums", "3 items.", "Item", "Letters", "pears", "5"))
            assertTrue("$t: $texts", t in texts)
        // the heading is bold and larger than the items; the first item is bold
        fun style(text: String) = screen.find(text)!!.let { node ->
            val results = ArrayList<androidx.compose.ui.text.TextLayoutResult>()
            node.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
            results.first().layoutInput
        }
        val heading = style("The list")
        val item = style("plums")
        assertEquals(FontWeight.Bold, heading.style.fontWeight)
        assertTrue("${heading.style.fontSize} ${item.style.fontSize}", heading.style.fontSize.value > item.style.fontSize.value)
        assertTrue(style("apples").text.spanStyles.any { it.item.fontWeight == FontWeight.Bold })
        // the table's header is bold, its "--:" column aligned to its end
        assertEquals(FontWeight.Bold, style("Item").style.fontWeight)
        assertEquals(androidx.compose.ui.text.style.TextAlign.End, style("5").style.textAlign)
        // its header cell aligned as its column; the body not bold; the quote in italics
        assertEquals(TextAlign.End, style("Letters").style.textAlign)
        assertTrue(style("5").style.fontWeight != FontWeight.Bold && style("3 items.").style.fontStyle == FontStyle.Italic)
        // a tapped link opens its address
        screen.ask("list of https://example.com/page and pears")
        screen.click("https://example.com/page")
        assertEquals(Intent.ACTION_VIEW to "https://example.com/page", shadowOf(app).nextStartedActivity.let { it.action to it.dataString })
    }

    /** The texts renderMarkdown draws for [markdown], in order. */
    private fun rendered(markdown: String): List<String> = laidOut(markdown).map { it.text.text }

    /** The same texts as laid out, with their styles. */
    private fun laidOut(markdown: String): List<TextLayoutInput> = ImageComposeScene(600, 1600, content = {
        MaterialTheme { MarkdownKt.renderMarkdown(markdown, Modifier, Color.Black.value.toLong(), Color.Blue.value.toLong(), currentComposer, 0) }
    }).use { scene ->
        scene.render()
        val out = ArrayList<androidx.compose.ui.text.TextLayoutResult>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult)?.action?.invoke(out)
            node.children.forEach { walk(it) }
        }
        scene.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        out.map { it.layoutInput }
    }

    @Test
    fun headingsRulesAndTablesAreBlocksOfTheirOwn() {
        val texts = rendered(
            "###### six\n####### seven\n- - -\n#tag\n\n| a | b |\n|:--|--:|\n| 1 | 2 |\n| 3 |\ntail"
        )
        // six hashes are a heading; seven, and a hash without a space, stay paragraph text; "- - -" is a rule (no
        // text); the table's cells are texts of their own, a short row padded with an empty cell; the line after
        // the table is a paragraph again
        assertEquals(listOf("six", "####### seven", "#tag", "a", "b", "1", "2", "3", "tail"), texts.filter { it.isNotEmpty() })
        // the one empty text is the short row's padding: "tail" is no row of the table
        assertEquals(texts.toString(), 1, texts.count { it.isEmpty() })
    }

    @Test
    fun bulletsAreMarkedByTheirDepth() {
        // an item indented by two spaces is nested, with the next depth's mark, five spaces the third's; "[x] " is a
        // checked box, "[ ] " an empty one; an indented line after an item goes on in it
        assertEquals(listOf("•", "a", "◦", "b", "▪", "d", "•", "☑ c", "•", "☐ e\nmore"),
            rendered("- a\n  - b\n     - d\n* [x] c\n- [ ] e\n  more").filter { it.isNotEmpty() })
        // a capital X checks the box too
        assertEquals(listOf("•", "☑ c"), rendered("- [X] c").filter { it.isNotEmpty() })
    }

    @Test
    fun linesAndInlineMarksAreDrawnAsWritten() {
        // a paragraph's and a quote's lines stay lines; an escape, a link, <br> and a double-tick code span leave
        // their text; a ":--:" column is centred
        val laid = laidOut("one\ntwo\n\n> q1\n> q2\n\n2 \\* 3 [site](https://a.b)<br>*it* ``a`b``\n\n| mid |\n|:--:|")
        assertEquals(listOf("one\ntwo", "q1\nq2", "2 * 3 site\nit a`b", "mid"), laid.map { it.text.text })
        assertTrue(laid[2].text.spanStyles.toString(), laid[2].text.spanStyles.any { it.item.fontStyle == FontStyle.Italic })
        // the code span in a monospace font, a little smaller than its line's text
        assertTrue(laid[2].text.spanStyles.toString(), laid[2].text.spanStyles.any { it.item.fontFamily == FontFamily.Monospace && it.item.fontSize == androidx.compose.ui.unit.TextUnit(0.92f, androidx.compose.ui.unit.TextUnitType.Em) })
        // on a shaded background of its own
        assertTrue(laid[2].text.spanStyles.toString(), laid[2].text.spanStyles.any { it.item.fontFamily == FontFamily.Monospace && it.item.background.alpha > 0f })
        assertEquals(TextAlign.Center, laid[3].style.textAlign)
        // the link's label carries its address and is underlined
        val link = laid[2].text.getStringAnnotations("URL", 0, laid[2].text.length).single()
        assertEquals(listOf("https://a.b", "site"), listOf(link.item, laid[2].text.text.substring(link.start, link.end)))
        assertTrue(laid[2].text.spanStyles.toString(), laid[2].text.spanStyles.any { it.start == link.start && it.item.textDecoration == androidx.compose.ui.text.style.TextDecoration.Underline })
        // "~~" strikes its words through; a bare address is a link without its closing full stop
        val struck = laidOut("~~gone~~ kept").single().text
        assertTrue(struck.spanStyles.toString(), struck.spanStyles.single().let { it.item.textDecoration == androidx.compose.ui.text.style.TextDecoration.LineThrough && struck.text.substring(it.start, it.end) == "gone" })
        assertEquals("https://example.com/x", laidOut("see https://example.com/x.").single().text.getStringAnnotations("URL", 0, 30).single().item)
        // a fenced block is a card: its language above it, dimmed, and its code in a monospace font
        val block = laidOut("```kotlin\nval a = 1\n```")
        assertEquals(listOf("kotlin", "val a = 1"), block.map { it.text.text })
        assertEquals(0.6f, block[0].style.color.alpha, 0.01f)
        assertEquals(FontFamily.Monospace, block[1].style.fontFamily)
    }

    @Test
    fun myAccountShowsTheUnpaidLicenceAndTheAccountsLogins() {
        val screen = chatScreen()
        // an account made a day before this login
        FirebaseFirestore.getInstance().collection("users").document(LicenseManager.deviceId)
            .set(mapOf("createdAt" to Timestamp(Date(System.currentTimeMillis() - 86_400_000))), SetOptions.merge())
        // a later start logs in again, which keeps that date
        LicenseManager.INSTANCE.initialize(app as VoiceAssistantApp)
        screen.click("Settings")
        screen.click("My account")
        screen.waitMs(1000)
        val texts = screen.texts()
        // nothing paid: no licence; the device's users document gives the logins, the server has no licence state
        assertTrue(texts.toString(), "My account" in texts && "License" in texts && "No license" in texts)
        assertTrue(texts.toString(), "First login" in texts && "Last login" in texts && "License (server)" !in texts)
        // beside each label, the date of the device's users document in the dialog's format
        val user = FirebaseFirestore.getInstance().collection("users").document(LicenseManager.deviceId).get().result
        fun shown(field: String) = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(user.getTimestamp(field)!!.seconds * 1000))
        assertEquals(listOf("First login", shown("createdAt"), "Last login", shown("lastLogin")), texts.subList(texts.indexOf("First login"), texts.indexOf("First login") + 4))
        assertTrue(texts.toString(), shown("createdAt") != shown("lastLogin"))
        screen.click("Close")
        assertTrue(screen.texts().toString(), "No license" !in screen.texts())
    }

    @Test
    fun theMainScreenDrawsTheChosenCharacterAndATapSwitchesIt() {
        val screen = chatScreen()
        // the character canvas (200 dp square) stands 12 dp above its label; the face at (0.5, 0.58) of it is skin; at rest the
        // hair bars over both ears (y 0.51) are hair, both pupils beside their dark centre the eye colour, the smile's low point
        // brown, and the body at (0.2, 0.95) the outfit's colour
        fun colours(): Pair<String, List<Int>> {
            val label = screen.find("tap to switch")!!
            val name = label.config[SemanticsProperties.Text].first().text.substringBefore(" —")
            val density = app.resources.displayMetrics.density
            val side = 200 * density
            val top = label.boundsInRoot.top - 12 * density - side
            val image = ImageIO.read(screen.render("character"))
            return name to listOf(0.5f to 0.58f, 0.225f to 0.51f, 0.775f to 0.51f, 0.347f to 0.525f, 0.653f to 0.525f, 0.5f to 0.695f, 0.2f to 0.95f)
                .map { (x, y) -> image.getRGB((label.boundsInRoot.center.x + (x - 0.5f) * side).toInt(), (top + y * side).toInt()) or 0xFF000000.toInt() }
        }
        fun coloursOf(name: String) = CharacterCatalog.characters.map { it as AnimeCharacter }.first { it.nameEn == name }
            .let { c -> listOf(c.skinColor, c.hairColor, c.hairColor, c.eyeColor, c.eyeColor).map { Color(it.toULong()).toArgb() } + 0xFF2B2233.toInt() + Color(c.outfitColor.toULong()).toArgb() }
        // the face exactly, the rest near (edges and the pupil's shading blend)
        fun assertDrawn(name: String, shown: List<Int>) {
            assertEquals(coloursOf(name)[0], shown[0])
            assertTrue(shown.map { Integer.toHexString(it) }.toString(), coloursOf(name).zip(shown).all { (a, b) -> (0..16 step 8).all { Math.abs((a shr it and 255) - (b shr it and 255)) <= 24 } })
        }
        val (first, firstColours) = colours()
        assertDrawn(first, firstColours)
        // at the first start Momo, her hair in her light green (#7FDCC8), not in its darker shade
        assertEquals("Momo", first)
        assertTrue(Integer.toHexString(firstColours[1]), (0..16 step 8).all { Math.abs((0xFF7FDCC8.toInt() shr it and 255) - (firstColours[1] shr it and 255)) <= 24 })
        screen.click("tap to switch")
        val (second, secondColours) = colours()
        assertTrue(second != first)
        // the catalogue's next: Momo, its last, wraps to its first
        assertEquals("Hikari", second)
        assertDrawn(second, secondColours)
        // the new choice is kept for the next start
        assertEquals(CharacterCatalog.characters.map { it as AnimeCharacter }.first { it.nameEn == second }.id,
            app.getSharedPreferences("avatar_prefs", Context.MODE_PRIVATE).getString("avatar_character", null))
        // and drawn at the next start
        assertEquals(second, chatScreen().find("tap to switch")!!.config[SemanticsProperties.Text].first().text.substringBefore(" —"))
    }
}
