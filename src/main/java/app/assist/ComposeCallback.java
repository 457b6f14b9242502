/*
 * Adapts one of three composable renderers to a two-argument callback that takes a composer and an
 * Integer, so that a stored set of arguments can be replayed later. The variant chosen at
 * construction decides which renderer invoke calls and how subject, option and extra are cast. The
 * Integer argument is never used to build the call. Each branch passes on the stored changed flags
 * with the lowest bit set.
 */
package app.assist;

import android.net.Uri;
import app.avatar.CharacterMessageView;
import app.chat.AssistantMessage;
import app.chat.Language;
import app.code.CodeBlock;
import app.codeview.CodeBlockView;

public final /* synthetic */ class ComposeCallback implements l5.Function2 {
    /**
     * Chooses the branch: 0 renders a character message, 1 renders a code block, and any other
     * value makes the third call.
     */
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object subject;
    public final /* synthetic */ Enum option;
    public final /* synthetic */ Object extra;
    public final /* synthetic */ int changed;

    /**
     * The parameter order differs from the field order: the changed flags come fourth and the
     * variant fifth.
     */
    public /* synthetic */ ComposeCallback(Object obj, Enum option, Object obj2, int i, int i2) {
        this.variant = i2;
        this.subject = obj;
        this.option = option;
        this.extra = obj2;
        this.changed = i;
    }

    @Override // l5.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        p0.p_2 composer = (p0.p_2) obj;
        Integer integer = (Integer) obj2;
        switch (variant) {
            case 0: {
                integer.intValue();
                // Bit 0 is always forced on before the flags are handed on; for example, a stored
                // 6 becomes 7.
                int changedFlags = p0.d_2.T(this.changed | 1);
                CharacterMessageView.show((AnimeCharacter) this.subject, (AssistantMessage) this.option, (B0.r_2) this.extra, composer, changedFlags);
                return X4.Unit.a;
            }
            case 1: {
                int changedFlags = p0.d_2.T(this.changed | 1);
                Language language = (Language) this.option;
                l5.Function2 onCopyAction = (l5.Function2) this.extra;
                // In this branch option holds the Language and extra holds the copy callback,
                // unlike the other two branches.
                CodeBlockView.show((CodeBlock) this.subject, language, onCopyAction, composer, changedFlags);
                return X4.Unit.a;
            }
            default: {
                integer.intValue();
                int changedFlags = p0.d_2.T(this.changed | 1);
                androidx.work.A_2.e((Uri) this.subject, (Language) this.option, (l5.Function0) this.extra, composer, changedFlags);
                return X4.Unit.a;
            }
        }
    }
}
