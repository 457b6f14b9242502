// The code card's file name, moved unchanged out of AppUtils.kt's CodeBlockCard (an R8-merged facade kept out of the
// build): the block's file name, else index.html, setup.py or code.EXT from the language; with the language's extension.
package app.util

import app.model.CodeBlock
import java.util.Locale

/** The card's file name for [codeBlock] and the extension its language maps to. */
fun codeFileName(codeBlock: CodeBlock): Pair<String, String> {
        val languageName = codeBlock.language
        val locale = Locale.ROOT
        // Matching ignores case through Locale.ROOT, so "Kotlin" and "KOTLIN" both give "kt".
        // Anything unlisted, including an empty language, becomes "txt".
        val normalizedLanguage = languageName.lowercase(locale)
        val extension = when (normalizedLanguage) {
            "gradle" -> "gradle"
            "kotlin" -> "kt"
            "python" -> "py"
            "typescript" -> "ts"
            "c" -> "c"
            "go" -> "go"
            "js" -> "js"
            "kt" -> "kt"
            "md" -> "md"
            "py" -> "py"
            "rs" -> "rs"
            "sh" -> "sh"
            "ts" -> "ts"
            "c++" -> "cpp"
            "bat" -> "bat"
            "cpp" -> "cpp"
            "css" -> "css"
            "ini" -> "ini"
            "kts" -> "kts"
            "php" -> "php"
            "sql" -> "sql"
            "xml" -> "xml"
            "yml" -> "yml"
            "bash" -> "sh"
            "dart" -> "dart"
            "html" -> "html"
            "java" -> "java"
            "json" -> "json"
            "rust" -> "rs"
            "toml" -> "toml"
            "yaml" -> "yml"
            "batch" -> "bat"
            "setup" -> "py"
            "shell" -> "sh"
            "swift" -> "swift"
            "javascript" -> "js"
            "markdown" -> "md"
            else -> "txt"
        }
        val rawLanguage = codeBlock.language
        val code = codeBlock.code
        val fileName = codeBlock.fileName
        val displayName: String
        // A given fileName always wins. Otherwise "html" becomes index.html, and a "setup"
        // language or a py block for which G6.m_2.l0 finds "setup(" becomes setup.py. Anything
        // else is code.<ext>, so "python" with "print(1)" gives code.py.
        if (fileName == null) {
            if (extension == "html") {
                displayName = "index.html"
            } else if (!rawLanguage.equals("setup", ignoreCase = true) &&
                (extension != "py" || !code.contains("setup("))
            ) {
                displayName = "code." + extension
            } else {
                displayName = "setup.py"
            }
        } else {
            displayName = fileName
        }
    return displayName to extension
}

/** The decompiled card's name for the block's code (the model's [CodeBlock.content]). */
private val CodeBlock.code: String get() = content
