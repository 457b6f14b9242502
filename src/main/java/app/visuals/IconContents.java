/*
 * Compose content lambda that draws a small icon chosen by kind, with value holding that kind's
 * data. invoke receives the Composer and an Int flag word, skips when allowed, and otherwise
 * dispatches on kind. Only kind 4 draws anything: the filled Face icon tinted with the
 * AnimeCharacter's hairColor.
 */
package app.visuals;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FaceKt;
import androidx.compose.runtime.Composer;

import app.assist.AnimeCharacter;
import app.screens.ScreenCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Small icon contents; kind 4 is a character's mark in the tools menu's character list: a face in the
 * character's hair colour.
 */
public final class IconContents implements Function2 {
    public final int kind;
    public final Object value;

    public IconContents(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // When the flag word's low two bits are 2 and the composer is skipping, the earlier output
        // is kept and nothing is drawn.
        if ((((Integer) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (this.kind) {
            case 4:
                AnimeCharacter character = (AnimeCharacter) this.value;
                ScreenCompat.icon(FaceKt.getFace(Icons.Filled.INSTANCE), null, null, character.hairColor, composer, 48, 4);
                return Unit.INSTANCE;
            default:
                // Any other kind throws an exception rather than drawing nothing.
                throw new IllegalStateException("No icon content " + this.kind);
        }
    }
}
