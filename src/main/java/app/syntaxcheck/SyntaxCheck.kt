/*
 * Checks pasted code for syntax problems inside a Compose dialog, and can instead run it in a
 * WebView console. showCodeCheckDialog picks a checker from the lowercased title: a streaming JSON
 * reader, an XML pull parser, a hand-written HTML tag scanner that hands script and style bodies
 * to findSyntaxIssues, or findSyntaxIssues directly for other code extensions. Any other title
 * yields an unsupported result. The result is remembered per title and code, and one boolean state
 * switches the dialog body between showSyntaxReport and showConsoleOutput. At most twelve issues
 * reach the report.
 */
package app.syntaxcheck

import android.util.JsonReader
import android.util.JsonToken
import android.util.Xml
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.assistant.CheckIssue
import app.assistant.CheckResult
import app.assistant.NameCount
import app.assistant.codeExtensions
import app.assistant.countNewlines
import app.assistant.findSyntaxIssues
import app.assistant.htmlExtensions
import app.assistant.implicitCloseTags
import app.assistant.voidTags
import app.assistant.xmlExtensions
import app.chat.Language
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
@Composable
fun showCodeCheckDialog(title: String, code: String, language: Language, onDismiss: () -> Unit) {
    // Keyed on title and code, so the checkers rerun only when one of them changes, not on every
    // recomposition or when the console is toggled.
    val result = remember(title, code) {
        // Blank input is marked supported with one line-1 issue, so the report lists it as a
        // problem instead of saying the type has no check.
        if (code.isBlank()) {
            CheckResult(
                listOf(CheckIssue(1, language.text("الكود فارغ", "The code is empty"))),
                true,
            )
        } else {
            // The title acts as the type selector, so "JSON" and "json" both pick the JSON branch.
            val lang = title.lowercase()
            val issues: List<CheckIssue> = when {
                lang == "json" -> try {
                    val reader = JsonReader(code.reader())
                    // skipValue consumes exactly one top-level value, so peek sees END_DOCUMENT
                    // only when nothing but whitespace follows it.
                    reader.skipValue()
                    val extra = reader.peek() != JsonToken.END_DOCUMENT
                    if (extra) {
                        listOf(
                            CheckIssue(
                                1,
                                language.text("JSON غير صالح: يوجد محتوى بعد نهاية الوثيقة", "Invalid JSON: extra content after the document"),
                            ),
                        )
                    } else emptyList()
                } catch (e: Exception) {
                    val msg = e.message.orEmpty()
                    val line = Regex("line (\\d+)").find(msg)?.groupValues?.get(1)?.toIntOrNull() ?: 1
                    listOf(CheckIssue(line, language.text("JSON غير صالح: ", "Invalid JSON: ") + msg.take(120)))
                }

                lang in xmlExtensions -> try {
                    val parser = Xml.newPullParser()
                    parser.setInput(code.reader())
                    // Reading to the end is enough to surface parse errors.
                    while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    }
                    emptyList<CheckIssue>()
                } catch (e: XmlPullParserException) {
                    // XmlPullParserException reports -1 when the line is unknown, hence the clamp
                    // to 1. The "(position…" suffix is cut because the line is shown separately.
                    listOf(CheckIssue(
                        e.lineNumber.coerceAtLeast(1),
                        (language.text("XML غير صالح: ", "Invalid XML: ")) + e.message.orEmpty().substringBefore(" (position").take(140),
                    ))
                } catch (e: Exception) {
                    listOf(CheckIssue(1, language.text("XML غير صالح: ", "Invalid XML: ") + e.toString().take(120)))
                }

                // A single forward pass jumps from one '<' to the next, keeping a stack of open
                // tags, each with its opening line. The pass stops once twelve issues are
                // collected.
                lang in htmlExtensions -> {
                    val found = mutableListOf<CheckIssue>()
                    val stack = ArrayList<NameCount>()
                    var i = 0
                    val len = code.length
                    // The line counter is handed to countNewlines for each consumed range and read
                    // as the line of the current tag.
                    val lineRef = Ref.IntRef()
                    lineRef.element = 1
                    while (i < len && found.size < 12) {
                        val lt = code.indexOf('<', i)
                        if (lt < 0) break
                        // The gap between the previous position and this '<' is counted first, so
                        // the tag's line is current before it is read.
                        countNewlines(len, code, lineRef, i, lt)
                        // Comments are skipped whole. An unterminated comment ends the scan,
                        // because everything after it is comment text.
                        if (code.startsWith("<!--", lt)) {
                            val end = code.indexOf("-->", lt + 4)
                            if (end < 0) {
                                found.add(
                                    CheckIssue(lineRef.element, language.text("تعليق <!-- غير مغلق", "Unterminated <!-- comment")),
                                )
                                break
                            }
                            i = end + 3
                            countNewlines(len, code, lineRef, lt, i)
                            continue
                        }
                        var j = lt + 1
                        if (j >= len) break
                        val first = code[j]
                        // Doctype and processing-instruction tags are skipped to the first '>',
                        // without quote handling.
                        if (first == '!' || first == '?') {
                            val gt = code.indexOf('>', lt)
                            if (gt < 0) break
                            i = gt + 1
                            countNewlines(len, code, lineRef, lt, i)
                            continue
                        }
                        val isClose = code[j] == '/'
                        if (isClose) j++
                        val nameStart = j
                        // Tag names take letters, digits, '-' and ':'. They are lowercased so that
                        // <DIV> and </div> match.
                        while (j < len && (code[j].isLetterOrDigit() || code[j] == '-' || code[j] == ':')) j++
                        if (j == nameStart) {
                            // No tag name follows the '<'; resume right after it.
                            i = lt + 1
                            continue
                        }
                        val name = code.substring(nameStart, j).lowercase()
                        val tLine = lineRef.element
                        // Scans to the closing '>' while ignoring any '>' inside quoted attribute
                        // values. In <a title="x>y">, the tag ends only at the '>' after the
                        // second quote.
                        var quoteChar: Char? = null
                        var end = j
                        while (end < len) {
                            val ch = code[end]
                            if (quoteChar == null) {
                                if (ch == '"' || ch == '\'') quoteChar = ch
                                else if (ch == '>') break
                            } else if (ch == quoteChar) {
                                quoteChar = null
                            }
                            end++
                        }
                        // An unmatched quote or a missing '>' runs to the end of the input. The
                        // rest cannot be split into tags, so the scan stops.
                        if (end >= len) {
                            found.add(
                                CheckIssue(tLine, language.text("الوسم <$name غير مكتمل (ينقصه >)", "Tag <$name is incomplete (missing >)")),
                            )
                            break
                        }
                        // A '/' right before '>', as in <br/>, marks a self-closed tag that is
                        // never pushed.
                        val selfClose = code[end - 1] == '/'
                        val tagText = code.substring(lt, end + 1)
                        i = end + 1
                        countNewlines(len, code, lineRef, lt, i)
                        if (isClose) {
                            // Searches the stack from the top for the nearest open tag with this
                            // name. With no match, the close is reported as stray, unless the name
                            // is a void or implicit-close tag.
                            var k = stack.lastIndex
                            while (k >= 0 && stack[k].name != name) k--
                            if (k < 0) {
                                if (name !in voidTags && name !in implicitCloseTags) {
                                    found.add(
                                        CheckIssue(
                                            tLine,
                                            language.text(
                                                "إغلاق </$name> بدون وسم فتح",
                                                "Closing </$name> without an opening tag",
                                            ),
                                        ),
                                    )
                                }
                            } else {
                                var m = stack.size - 1
                                while (m > k) {
                                    val open = stack[m]
                                    if (open.name !in implicitCloseTags) {
                                        found.add(
                                            CheckIssue(
                                                open.count,
                                                language.text(
                                                    "الوسم <${open.name}> لم يُغلق قبل </$name> (سطر $tLine)",
                                                    "<${open.name}> is not closed before </$name> (line $tLine)",
                                                ),
                                            ),
                                        )
                                    }
                                    m--
                                }
                                // Pops down to size k, which removes the matched tag as well.
                                while (stack.size > k) stack.removeAt(stack.size - 1)
                            }
                        } else if (name !in voidTags && !selfClose) {
                            // Only non-void, non-self-closed tags are pushed, so <img> or <br/>
                            // never need a closing tag.
                            stack.add(NameCount(name, tLine))
                            // محتوى script/style خام
                            if (name == "script" || name == "style") {
                                // Script and style bodies are raw text, so they are not scanned
                                // for tags; the search jumps straight to the case-insensitive
                                // closing tag.
                                val closeIdx = code.indexOf("</$name", i, ignoreCase = true)
                                if (closeIdx < 0) {
                                    found.add(
                                        CheckIssue(
                                            tLine,
                                            language.text("الوسم <$name> بلا إغلاق", "<$name> has no closing tag"),
                                        ),
                                    )
                                    break
                                }
                                val raw = code.substring(i, closeIdx)
                                // Style is always checked as CSS. Script is checked as JS when its
                                // opening tag has no "type" anywhere, or mentions javascript or
                                // module, so type="text/template" is skipped.
                                val isTypelessOrJs = name == "style" ||
                                    !tagText.contains("type", ignoreCase = true) ||
                                    tagText.contains("javascript", ignoreCase = true) ||
                                    tagText.contains("module", ignoreCase = true)
                                if (isTypelessOrJs && raw.isNotBlank()) {
                                    val subLang = if (name == "style") "css" else "js"
                                    // Passes the number of lines before the body plus a "CSS: " or
                                    // "JS: " prefix; the whole-file call below passes 0 and no
                                    // prefix. Sub-issues are added unbounded, so found can exceed
                                    // twelve here.
                                    val subIssues = findSyntaxIssues(raw, subLang, language, lineRef.element - 1, if (name == "style") "CSS: " else "JS: ")
                                    found.addAll(subIssues)
                                }
                                // Leaves i on the closing tag so the next iteration parses it and
                                // pops the script or style entry.
                                countNewlines(len, code, lineRef, i, closeIdx)
                                i = closeIdx
                            }
                        }
                    }
                    // Whatever is still open at the end is reported at its opening line, except
                    // implicit-close tags, and the twelve-issue cap still applies.
                    for (open in stack) {
                        if (open.name !in implicitCloseTags && found.size < 12) {
                            found.add(
                                CheckIssue(
                                    open.count,
                                    language.text("الوسم <${open.name}> لم يُغلق", "<${open.name}> is never closed"),
                                ),
                            )
                        }
                    }
                    found
                }

                // Other known code extensions are checked wholesale by findSyntaxIssues with no
                // line offset.
                lang in codeExtensions -> findSyntaxIssues(code, lang, language, 0, "")
                else -> return@remember CheckResult(emptyList<CheckIssue>(), false)
            }
            // The final take(12) caps lists that grew past twelve through added script or style
            // issues.
            CheckResult(issues.take(12), true)
        }
    }
    // Not keyed on the inputs; the title and confirm-button composables receive it and toggle the
    // dialog between report and console.
    val showConsole = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CodeCheckConfirmButton(title, showConsole, language) },
        dismissButton = { CodeCheckDismissButton(language, onDismiss) },
        title = { CodeCheckTitle(language, showConsole) },
        text = {
            if (showConsole.value) {
                // The source code is passed as the console's output argument together with the
                // title.
                showConsoleOutput(title, code, language)
            } else {
                showSyntaxReport(result, language)
            }
        },
    )
}

@Composable
fun showConsoleOutput(title: String, output: String, language: Language) {
    // The list is passed to the WebView factory, and because it is snapshot state, each added line
    // recomposes the summary and the list below.
    val consoleLines = remember { SnapshotStateList<String>() }
    val webView = remember { mutableStateOf<WebView?>(null) }
    // Destroys whatever WebView was stored once this composable leaves composition, for example
    // when switching back to the report.
    DisposableEffect(Unit) {
        onDispose { webView.value?.destroy() }
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // The factory runs when the view is first created, so the WebView is built once per
        // console display.
        AndroidView(
            factory = { context -> createConsoleWebView(context, title, output, consoleLines, webView) },
            modifier = Modifier.fillMaxWidth().height(280.dp),
        )
        // Only lines with the "[ERROR]" prefix count as errors, both here and when colouring each
        // line.
        val errors = consoleLines.count { it.startsWith("[ERROR]") }
        val summaryText = if (errors > 0) language.text("❌ أخطاء في الكونسول: $errors", "❌ Console errors: $errors")
        else language.text("الكونسول (لا أخطاء حتى الآن):", "Console (no errors so far):")
        val summaryColor = if (errors > 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
        Text(summaryText, color = summaryColor, style = MaterialTheme.typography.labelMedium)
        // The log is capped at 110dp and scrolls, so a long log does not push the summary or the
        // WebView away.
        Column(Modifier.fillMaxWidth().heightIn(max = 110.dp).verticalScroll(rememberScrollState())) {
            for (line in consoleLines) {
                val lineColor = if (line.startsWith("[ERROR]")) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
                Text(line, color = lineColor, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

@Composable
fun showSyntaxReport(result: CheckResult, language: Language) {
    Column(
        modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Branch order matters: an unsupported type wins, then an empty list means success, and
        // anything else is listed, including the empty-code issue.
        when {
            !result.supported -> Text(language.text("لا يوجد فحص محلي لهذا النوع من الملفات.", "There is no local check for this file type."))
            result.issues.isEmpty() -> Text(
                language.text(
                    "✅ لم أجد أخطاء في الصياغة (الأقواس والنصوص والوسوم سليمة).",
                    "✅ No syntax problems found (brackets, strings and tags look fine).",
                ),
            )
            else -> {
                val issues = result.issues
                Text(
                    language.text("\u26A0\uFE0F وجدت ${issues.size} ملاحظة:", "\u26A0\uFE0F Found ${issues.size} problem(s):"),
                    color = MaterialTheme.colorScheme.error,
                )
                issues.forEach { issue ->
                    val prefix = language.text("سطر ${issue.line}: ", "Line ${issue.line}: ")
                    Text(prefix + issue.message, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        // The disclaimer is shown in all three cases, after the verdict.
        val disclaimer = language.text(
            "هذا فحص أساسي للصياغة فقط، ولا يغني عن الترجمة أو التشغيل الفعلي.",
            "This is a basic syntax check only; it does not replace compiling or running the code.",
        )
        Text(disclaimer, style = MaterialTheme.typography.labelSmall)
    }
}
