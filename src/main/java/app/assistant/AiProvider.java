package app.assistant;

/**
 * AI providers the backend can route a chat to. Declaration order fixes the ordinals that
 * ProviderSettings.modelsFor and the settings screen switch on.
 */
public enum AiProvider {
    GEMINI("Gemini", "gemini-3.5-flash-lite"),
    OPENAI("ChatGPT", "gpt-6-luna"),
    CLAUDE("Claude", "claude-haiku-5-5"),
    DEEPSEEK("DeepSeek", "deepseek-flash"),
    GROQ("Groq", "openai/gpt-oss-120b"),
    OPENROUTER("OpenRouter", "baidu/ernie-5.5-flash-preview:free");

    public final String displayName;
    /** The first model of the provider's list in ProviderSettings.modelsFor. */
    public final String defaultModel;

    AiProvider(String displayName, String defaultModel) {
        this.displayName = displayName;
        this.defaultModel = defaultModel;
    }
}
