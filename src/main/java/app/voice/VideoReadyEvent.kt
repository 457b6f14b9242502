package app.voice

/**
 * A generated video is ready at [url] (https only); [prompt] is the request it answers, "" when
 * none came with it. Emitted on [EventFlows.events] by the push service; [UrlPrompt] is its
 * counterpart for music on [CommandFlows.commands].
 */
data class VideoReadyEvent(@JvmField val url: String, @JvmField val prompt: String)
