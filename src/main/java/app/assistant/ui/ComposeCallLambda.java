/*
 * Packs the arguments of one of three render calls so the call can run later through invoke. Each
 * constructor stores its arguments in the shared first, second, third, content and flags fields
 * and fixes kind. invoke switches on kind, casts the fields back and passes them on, along with
 * its first argument, to CharacterState.render, ComposeContent.render or MediaType.render.
 */
package app.assistant.ui;

import app.chat.Language;
import components.MediaType;
import screens.ComposeContent;
import state.ScreenState;

public final class ComposeCallLambda implements l5.n_2 {
    /**
     * A kind of 0 selects CharacterState.render and 1 selects ComposeContent.render; any other
     * value, including the 2 set by the icon constructor, falls to MediaType.render.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final l5.a_2 content;
    public final int flags;

    public ComposeCallLambda(String characterId, String assetPath, String text, l5.a_2 onDismiss, int $changed) {
        this.kind = 0;
        this.first = characterId;
        this.second = assetPath;
        this.third = text;
        this.content = onDismiss;
        this.flags = $changed;
    }

    /**
     * The fields are filled in a different order here: the icon goes into third and the title into
     * first, which matches how the default branch reads them back.
     */
    public ComposeCallLambda(O0.e_2 icon, String title, String subtitle, l5.a_2 onDismiss, int $changed) {
        this.kind = 2;
        this.third = icon;
        this.first = title;
        this.second = subtitle;
        this.content = onDismiss;
        this.flags = $changed;
    }

    /**
     * The fourth argument is stored in third, not in content; case 1 casts third back to l5.a_2
     * for the last callback parameter.
     */
    public ComposeCallLambda(ScreenState state, Language language, l5.a_2 content, l5.a_2 onCancel, int $changed) {
        this.kind = 1;
        this.first = state;
        this.second = language;
        this.content = content;
        this.third = onCancel;
        this.flags = $changed;
    }

    /**
     * The second parameter is never read. The stored flags are ORed with 1 before going through
     * p0.d_2.T, so stored flags of 6 become 7.
     */
    @Override
    public final Object invoke(Object content, Object flags) {
        switch (this.kind) {
            case 0:
                p0.p_2 composer = (p0.p_2) content;
                CharacterState.render((String) this.first, (String) this.second, (String) this.third, this.content, composer, p0.d_2.T(this.flags | 1));
                return X4.u_2.a;
            case 1:
                p0.p_2 composer2 = (p0.p_2) content;
                ComposeContent.render((ScreenState) this.first, (Language) this.second, this.content, (l5.a_2) this.third, composer2, p0.d_2.T(this.flags | 1));
                return X4.u_2.a;
            default:
                p0.p_2 composer3 = (p0.p_2) content;
                MediaType.render((O0.e_2) this.third, (String) this.first, (String) this.second, this.content, composer3, p0.d_2.T(this.flags | 1));
                return X4.u_2.a;
        }
    }
}
