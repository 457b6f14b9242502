/*
 * Keeps a fixed table of JavaScript libraries and caches them under the app's files directory. Any
 * library that a project's sources reference under libs/ and that is not yet cached is fetched
 * from the jsDelivr npm CDN. findCachedLibrary is the single lookup both for serving files and for
 * skipping downloads. downloadMissingLibraries returns the names it could not provide.
 */
package app.bridge

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

object LibraryDownloader {
    // File name under libs/ -> (npm package@version, path inside the package, description)
    @JvmField
    val libraries: LinkedHashMap<String, Triple<String, String, String>> = linkedMapOf(
        "phaser.min.js" to Triple("phaser@3.80.1", "dist/phaser.min.js", "Phaser 3 (2D game framework: scenes, sprites, arcade physics, tweens, input; global Phaser)"),
        "three.min.js" to Triple("three@0.149.0", "build/three.min.js", "Three.js r149 (3D graphics; global THREE)"),
        "chart.min.js" to Triple("chart.js@3.9.1", "dist/chart.min.js", "Chart.js 3 (charts on a canvas; global Chart)"),
        "matter.min.js" to Triple("matter-js@0.19.0", "build/matter.min.js", "Matter.js (2D rigid-body physics; global Matter)")
    )

    /** The table, for the Java callers that read it through the object. */
    fun getLibraries(): LinkedHashMap<String, Triple<String, String, String>> = libraries

    /** The cached file of library [name] (findCachedLibrary), for the page's libs/ requests. */
    @JvmStatic
    fun libraryFile(context: Context, name: String): File? = findCachedLibrary(context, name)

    fun findCachedLibrary(context: Context, name: String): File? {
        if (!libraries.containsKey(name)) return null
        // mkdirs runs on every lookup and does nothing when the directory already exists.
        val dir = File(context.filesDir, "appbuilder_libs").apply { mkdirs() }
        val file = File(dir, name)
        // Names outside the table never resolve; a file of 5000 bytes or less counts as missing
        // and is fetched again.
        return if (file.isFile && file.length() > 5000L) file else null
    }

    @JvmStatic
    fun downloadMissingLibraries(context: Context, files: Map<String, String>): ArrayList<String> {
        val names = LinkedHashSet<String>()
        // Matches libs/NAME.js only when no letter, digit, underscore, dot, slash or hyphen
        // precedes it. For example, src="libs/three.min.js" yields three.min.js, while x/libs/a.js
        // is skipped. The set drops duplicates and keeps first-seen order.
        val pattern = Regex("(?<![A-Za-z0-9_./-])libs/([A-Za-z0-9._-]+\\.js)")
        files.values.forEach { src ->
            pattern.findAll(src).forEach { match -> names.add(match.groupValues[1]) }
        }
        val failed = ArrayList<String>()
        names.forEach { name ->
            if (findCachedLibrary(context, name) != null) return@forEach
            // Names missing from the table get no request and are reported as failed.
            val lib = libraries[name]
            var ok = false
            if (lib != null) {
                var conn: HttpURLConnection? = null
                try {
                    val url = URL("https://cdn.jsdelivr.net/npm/" + lib.first + "/" + lib.second)
                    conn = url.openConnection() as HttpURLConnection
                    conn.connectTimeout = 20000
                    conn.readTimeout = 60000
                    if (conn.responseCode in 200..299) {
                        val bytes = conn.inputStream.use { it.readBytes() }
                        // Bodies under 5000 bytes are not saved, so ok stays false.
                        if (bytes.size >= 5000) {
                            val dir = File(context.filesDir, "appbuilder_libs").apply { mkdirs() }
                            val dest = File(dir, name)
                            // The bytes go to a .tmp file that is renamed into place. If the
                            // rename fails, they are written directly to the destination and the
                            // temp file is deleted.
                            val tmp = File(dir, "$name.tmp")
                            tmp.writeBytes(bytes)
                            if (!tmp.renameTo(dest)) { dest.writeBytes(bytes); tmp.delete() }
                            ok = true
                        }
                    }
                } catch (_: Throwable) {
                } finally {
                    try {
                        conn?.disconnect()
                    } catch (_: Throwable) {
                    }
                }
            }
            // An exception, a non-2xx status, a short body or an unknown name all leave ok false
            // here.
            if (!ok) failed.add(name)
        }
        return failed
    }
}
