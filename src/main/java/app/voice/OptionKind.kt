package app.voice

/**
 * Named options looked up by key (ApiClient.optionFor). No caller in the tree names an option, so no constant is
 * known and optionFor finds none.
 */
enum class OptionKind(val key: String)
