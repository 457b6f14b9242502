package app.assistant3

import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException

/**
 * Writes [data] to the document at [uri] (the code studio's saved sketch, [WriteUriCoroutine]), replacing what it
 * held; a provider that opens no stream for it is an error.
 */
fun writeUriBytes(context: Context, uri: Uri, data: ByteArray) {
    val out = context.contentResolver.openOutputStream(uri, "wt") ?: throw FileNotFoundException(uri.toString())
    out.use { it.write(data) }
}
