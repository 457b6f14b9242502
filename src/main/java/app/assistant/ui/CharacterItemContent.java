/*
 * Renders one entry of a character menu as a two-argument composable. Kind 0 shows the character's
 * Arabic or English name, chosen by the language held in the chat state. Every other kind shows a
 * check icon only while the character equals the avatar currently selected in AvatarPrefs. The
 * holder's expected type depends on kind, so a holder of the wrong type fails with
 * ClassCastException inside invoke.
 */
package app.assistant.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.assist.AnimeCharacter;
import app.assist.AvatarPrefs;
import app.chat.ChatUiState;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One row of the tools menu's character list: kind 0 the character's name in the chat's language (holder: the
 * chat state), kind 1 a check mark while it is the selected avatar (holder: the AvatarPrefs).
 */
public final class CharacterItemContent implements Function2 {
    public final AnimeCharacter character;
    public final int kind;
    public final Object holder;

    public CharacterItemContent(AnimeCharacter character, int kind, Object holder) {
        this.character = character;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // The skip test comes first for every kind: a changed value of 2 (2 & 3 = 2) lets a
        // skipping composer jump to the group end, while 0, 1 or 3 always redraw.
        if ((((Integer) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (this.kind) {
            case 0: {
                ChatUiState uiState = (ChatUiState) ((MutableState) this.holder).getValue();
                UiCompat.text(uiState.language.pick(this.character.nameAr, this.character.nameEn), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                break;
            }
            default: {
                AvatarPrefs avatarPrefs = (AvatarPrefs) this.holder;
                // Equality with the selected avatar's current value decides the icon. The two
                // branches open replace groups with different keys, 1 and 2, so the icon and the
                // empty branch stay separate groups when the selection flips.
                if (this.character.equals(avatarPrefs.selectedAvatar.getValue())) {
                    composer.startReplaceGroup(1);
                    ScreenCompat.icon(CheckKt.getCheck(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(2);
                    composer.endReplaceGroup();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
