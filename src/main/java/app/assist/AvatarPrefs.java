package app.assist;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;

/**
 * Holds the selected avatar as observable state, initialised from the "avatar_character"
 * preference.
 */
public final class AvatarPrefs {
    public final SharedPreferences prefs;
    public final MutableState selectedAvatar;

    public AvatarPrefs(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        List list = CharacterCatalog.characters;
        // When nothing is saved this is null, no id equals null, and the loop ends without a
        // match.
        String string = sharedPreferences.getString("avatar_character", null);
        Iterator it = CharacterCatalog.characters.iterator();
        Object obj = null;
        // The first character whose id equals the saved string wins, so a later entry with a
        // duplicate id is never chosen.
        while (it.hasNext()) {
            Object next = it.next();
            if (((AnimeCharacter) next).id.equals(string)) {
                obj = next;
                break;
            }
        }
        AnimeCharacter animeCharacter = (AnimeCharacter) obj;
        // An unknown or missing saved id falls back to a character from the catalog.
        this.selectedAvatar = SnapshotStateKt.mutableStateOf(animeCharacter == null ? (AnimeCharacter) CollectionsKt.last(CharacterCatalog.characters) : animeCharacter, SnapshotStateKt.neverEqualPolicy());
    }

    /** Picks the catalog's next character (the last wraps to the first) and remembers it as the choice. */
    public final void next() {
        List list = CharacterCatalog.characters;
        AnimeCharacter next = (AnimeCharacter) list.get((list.indexOf(this.selectedAvatar.getValue()) + 1) % list.size());
        this.selectedAvatar.setValue(next);
        this.prefs.edit().putString("avatar_character", next.id).apply();
    }
}
