/*
 * Delegates to client.process, passing an empty list as its third argument.
 */
package app.ai

internal suspend fun processJob(client: AiService, input: String, strings: Language): AI_Result =
  client.process(input, strings, emptyList())
