// App code moved unchanged out of AssistantApi.kt: nothing in the tree calls it, and the Provider enum it
// reads (an enum with a String key) is found nowhere in the tree. Kept out of the build.
package app.assistant2

object AssistantApi {
    /**
     * Returns null when no entry has the key; if several share it, the first wins.
     */
    fun findProvider(key: String): Provider? = Provider.entries.firstOrNull { it.key == key }

}
