package app.assistant;

import java.util.List;

public final class LanguageConfig {

    public static volatile boolean initialized;

    public static final LanguageConfig INSTANCE = new LanguageConfig();
    /**
     * "auto" comes first. Every other entry pairs a language-region tag with the language's own
     * name.
     */
    public static final List LANGUAGES = R0.c_2.D(new LanguageOption[]{new LanguageOption("auto", "تلقائي"), new LanguageOption("ar-SA", "العربية"), new LanguageOption("en-US", "English"), new LanguageOption("fr-FR", "Français"), new LanguageOption("es-ES", "Español"), new LanguageOption("tr-TR", "Türkçe"), new LanguageOption("de-DE", "Deutsch")});
    /**
     * Kind 0, so the 100 limits the entry count, not bytes.
     */
    public static final ByteArrayCache BYTE_CACHE = new ByteArrayCache(100, 0);
    public static final p0.c0_2 AUTO_LANGUAGE_OPTION = p0.d_2.J("auto", p0.P_2.q);
}
