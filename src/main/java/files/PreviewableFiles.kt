package files

import app.assistant.HtmlPatterns

/**
 * The extensions of the files the code card offers to preview (CodeBlockCard): the web files the tree's code console
 * shows (HtmlPatterns.webExtensions).
 */
object PreviewableFiles {
    @JvmField
    val extensions: Set<*> = HtmlPatterns.webExtensions
}
