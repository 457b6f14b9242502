/*
 * Process-wide language settings: the fixed list of selectable languages, a small byte cache, and
 * Compose state that starts at "auto".
 */
package app.assistant;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class LanguageConfig {

    public static volatile boolean initialized;

    public static final LanguageConfig INSTANCE = new LanguageConfig();
    /**
     * The first entry, "auto", has no region tag; each other entry pairs a language-region tag
     * with the language's own name.
     */
    public static final List LANGUAGES = CollectionsKt.listOf(new LanguageOption[]{new LanguageOption("auto", "تلقائي"), new LanguageOption("ar-SA", "العربية"), new LanguageOption("en-US", "English"), new LanguageOption("fr-FR", "Français"), new LanguageOption("es-ES", "Español"), new LanguageOption("tr-TR", "Türkçe"), new LanguageOption("de-DE", "Deutsch")});
    /**
     * Kind 0 keeps LruCache's default weight of 1 per entry, so the limit of 100 counts entries,
     * not bytes.
     */
    public static final ByteArrayCache BYTE_CACHE = new ByteArrayCache(100, 0);
    public static final MutableState AUTO_LANGUAGE_OPTION = SnapshotStateKt.mutableStateOf("auto", SnapshotStateKt.structuralEqualityPolicy());
}
