/*
 * Provides three composable content lambdas chosen by which constructor built the object. Kind 0
 * labels a compile button from a busy flag and a stored binary. Kind 1 labels a flash button from
 * a busy flag and the selected mode's flash method. Kind 2 lays out a selectable card row for a
 * chat role in a given language. The fields are reused across kinds, so state, source and the
 * boolean hold different things depending on kind. Each branch skips all work when the change
 * flags and the composer allow it.
 */
package app.bridge;

import app.chat.handler.Language;
import app.ai.ChatRole;
import app.voice.FlashMode;
import app.voice.ModeOption;
import p0.a2_2;
import p0.a3_2;
import p0.i3_2;
import p0.j3_2;

public final class LabelledUiContent implements q5.o_2 {
    /**
     * Fixed by the constructor: 0 for compile, 1 for flash, 2 for the chat-role card. invoke casts
     * state and source according to this value.
     */
    public final int kind;
    /**
     * Holds the busy state for kinds 0 and 1 and a ChatRole for kind 2. A mismatched cast fails at
     * run time.
     */
    public final java.lang.Object state;
    public final java.lang.Object source;
    /**
     * For kind 2 this holds the selected flag rather than a language choice, and it is passed
     * first to a2_2.a.
     */
    public final boolean arabic;

    public LabelledUiContent(s0.U_2 busyState, s0.U_2 binaryState, boolean arabic) {
        this.kind = 0;
        this.state = busyState;
        this.source = binaryState;
        this.arabic = arabic;
    }

    public LabelledUiContent(s0.U_2 busyState, boolean arabic, s0.U_2 modeState) {
        this.kind = 1;
        this.state = busyState;
        this.arabic = arabic;
        this.source = modeState;
    }

    public LabelledUiContent(boolean selected, ChatRole chatRole, Language language) {
        this.kind = 2;
        this.arabic = selected;
        this.state = chatRole;
        this.source = language;
    }

    @Override // q5.o_2
    public final java.lang.Object f(java.lang.Object receiver, java.lang.Object composerArg, java.lang.Object flagsArg) {
        int kind = this.kind;
        boolean arabic = this.arabic;
        switch (kind) {
            case 0: {
                a0.V_2 rowScope = (a0.V_2) receiver;
                s0.o_2 composer = (s0.o_2) composerArg;
                int changed = ((java.lang.Number) flagsArg).intValue();
                r5.j_2.e("$this$Button", rowScope);
                // Bit 4 set with bit 0 clear, while composer.B() holds, means the label is skipped
                // and P() is called instead.
                if ((changed & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    java.lang.String label;
                    // Working is shown only while busy and no binary is stored yet. Busy true with
                    // a non-null byte array still reads Compile, and so does not busy with any
                    // binary.
                    if (((java.lang.Boolean) ((s0.U_2) this.state).getValue()).booleanValue() && ((byte[]) ((s0.U_2) this.source).getValue()) == null) {
                        label = arabic ? "جارٍ العمل..." : "Working...";
                    } else {
                        label = arabic ? "ترجمة" : "Compile";
                    }
                    a3_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return c5.u_2.a;
            }
            case 1: {
                a0.V_2 rowScope = (a0.V_2) receiver;
                s0.o_2 composer = (s0.o_2) composerArg;
                int changed = ((java.lang.Number) flagsArg).intValue();
                r5.j_2.e("$this$Button", rowScope);
                if ((changed & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    java.lang.String label;
                    // Busy takes priority over the mode. Only when not busy does the mode's flash
                    // method pick the wording.
                    if (((java.lang.Boolean) ((s0.U_2) this.state).getValue()).booleanValue()) {
                        label = arabic ? "جارٍ العمل..." : "Working...";
                    } else if (((ModeOption) ((s0.U_2) this.source).getValue()).flashMode == FlashMode.UF2) {
                        label = arabic ? "نسخ إلى Pico" : "Copy to Pico";
                    } else {
                        label = arabic ? "برمجة اللوحة" : "Flash board";
                    }
                    a3_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return c5.u_2.a;
            }
            default: {
                a0.v_2 cardScope = (a0.v_2) receiver;
                s0.o_2 composer = (s0.o_2) composerArg;
                int changed = ((java.lang.Number) flagsArg).intValue();
                r5.j_2.e("$this$Card", cardScope);
                if ((changed & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // Row: selection control, title, then a column with two text lines
                    E0.n_2 modifierBase = E0.n_2.a;
                    E0.q_2 rowModifier = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 12);
                    E0.h_2 verticalAlignment = E0.b_2.T;
                    a0.U_2 rowPolicy = a0.T_2.a(a0.k_2.a, verticalAlignment, composer, 48);
                    // The group hash is read before the row's content is emitted; it is compared
                    // below to decide whether setHash runs.
                    int rowHash = composer.P;
                    s0.e0_2 rowLocals = composer.m();
                    E0.q_2 rowMaterialized = E0.a_2.c(rowModifier, composer);
                    // The getClass call only forces d1.j_2.W to be loaded; its result is unused.
                    d1.j_2.W.getClass();
                    d1.n_2 nodeFactory = d1.i_2.b;
                    composer.Y();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    d1.h_2 setPolicy = d1.i_2.e;
                    s0.d_2.T(rowPolicy, setPolicy, composer);
                    d1.h_2 setLocals = d1.i_2.d;
                    s0.d_2.T(rowLocals, setLocals, composer);
                    d1.h_2 setHash = d1.i_2.f;
                    // setHash runs only when composer.O holds or r5.j_2.a does not accept the K()
                    // value against rowHash. Otherwise the stored hash is left as it is.
                    if (composer.O || !r5.j_2.a(composer.K(), java.lang.Integer.valueOf(rowHash))) {
                        A.e_2.q(rowHash, composer, rowHash, setHash);
                    }
                    d1.h_2 setModifier = d1.i_2.c;
                    s0.d_2.T(rowMaterialized, setModifier, composer);
                    a2_2.a(arabic, null, null, false, null, composer, 48, 60);
                    ChatRole chatRole = (ChatRole) this.state;
                    java.lang.String title = chatRole.title;
                    E0.q_2 titleModifier = androidx.compose.foundation.layout.b_2.k(modifierBase, 10, 0.0f, 2);
                    s0.L0_2 typographyLocal = j3_2.a;
                    a3_2.b(title, titleModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typographyLocal)).f, composer, 48, 0, 65532);
                    E0.q_2 columnModifier = a0.V_2.a();
                    // The column repeats the row's sequence with its own policy, hash, locals and
                    // modifier, reusing nodeFactory and the same setter objects.
                    a0.u_2 columnPolicy = a0.s_2.a(a0.k_2.c, E0.b_2.Y, composer, 0);
                    int columnHash = composer.P;
                    s0.e0_2 columnLocals = composer.m();
                    E0.q_2 columnMaterialized = E0.a_2.c(columnModifier, composer);
                    composer.Y();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    s0.d_2.T(columnPolicy, setPolicy, composer);
                    s0.d_2.T(columnLocals, setLocals, composer);
                    if (composer.O || !r5.j_2.a(composer.K(), java.lang.Integer.valueOf(columnHash))) {
                        A.e_2.q(columnHash, composer, columnHash, setHash);
                    }
                    s0.d_2.T(columnMaterialized, setModifier, composer);
                    Language language = (Language) this.source;
                    // The subtitle depends on the language, and the detail line below it is built
                    // by the language from the role's two detail fields. Each line takes a
                    // different field of the typography object.
                    a3_2.b(chatRole.subtitle(language), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typographyLocal)).h, composer, 0, 0, 65534);
                    a3_2.b(language.format(chatRole.primaryDetail, chatRole.secondaryDetail), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typographyLocal)).l, composer, 0, 0, 65534);
                    // These two calls follow the column's and the row's content, in reverse order
                    // of how those two groups were started above.
                    composer.p(true);
                    composer.p(true);
                }
                return c5.u_2.a;
            }
        }
    }
}
