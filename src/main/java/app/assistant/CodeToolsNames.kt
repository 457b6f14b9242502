// The code check's helpers under the top-level names SyntaxCheck.kt imports (app.assistant.codeExtensions, ...):
// each hands on to CodeTools, the built Java holder of these sets and functions.
package app.assistant

import app.chat.Language
import kotlin.jvm.internal.Ref

val codeExtensions: Set<String> get() = CodeTools.codeExtensions

val htmlExtensions: Set<String> get() = CodeTools.htmlExtensions

val xmlExtensions: Set<String> get() = CodeTools.xmlExtensions

val voidTags: Set<String> get() = CodeTools.voidTags

val implicitCloseTags: Set<String> get() = CodeTools.implicitCloseTags

fun countNewlines(end: Int, str: String, intRef: Ref.IntRef, i: Int, i2: Int) = CodeTools.countNewlines(end, str, intRef, i, i2)

@Suppress("UNCHECKED_CAST")
fun findSyntaxIssues(source: String, extension: String, language: Language, lineOffset: Int, prefix: String): List<CheckIssue> =
    CodeTools.findSyntaxIssues(source, extension, language, lineOffset, prefix) as List<CheckIssue>
