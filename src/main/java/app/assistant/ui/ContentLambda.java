package app.assistant.ui;

import app.assist.AnimeCharacter;
import avatar.AvatarPickerKt;
import app.assist.AvatarPrefs;
import app.assistant.CheckResult;
import checkview.CheckResultViewKt;
import history.HistoryItem;

import java.util.ArrayList;

import m0.a3_2;
import portrait.CharacterPortraitKt;
import app.chat.ChatUiState;
import app.chat.Language;
import theme.TypeKt;

/**
 * kind picks the branch and fixes what item and localeState must hold. Kind 0 needs an
 * AnimeCharacter and a state of ChatUiState. Kind 1 needs an AnimeCharacter and AvatarPrefs. Kind
 * 4 needs a three-argument callback and a HistoryItem. Kind 5 needs a CheckResult and a Language.
 */
public final class ContentLambda implements l5.n_2 {
    public final int kind;
    public final Object item;
    public final Object localeState;

    public ContentLambda(Object item, int kind, Object localeState) {
        this.kind = kind;
        this.item = item;
        this.localeState = localeState;
    }

    /**
     * tag is not stored, so an instance made here behaves exactly like one from the other
     * constructor.
     */
    public ContentLambda(Object item, Object localeState, int tag, int kind) {
        this.kind = kind;
        this.item = item;
        this.localeState = localeState;
    }

    @Override // l5.n_2
    public final Object invoke(Object first, Object second) {
        X4.u_2 unit = X4.u_2.a;
        Object localeState = this.localeState;
        Object item = this.item;
        switch (this.kind) {
            case 0: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Language language = ((ChatUiState) ((p0.V_2) localeState).getValue()).language;
                    AnimeCharacter character = (AnimeCharacter) item;
                    a3_2.b(language.localize(character.nameAr, character.nameEn), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Show a check mark on the currently selected avatar.
                    if (((AnimeCharacter) item).id.equals(
                            ((AnimeCharacter) ((AvatarPrefs) localeState).selectedAvatar.getValue()).id)) {
                        // A match is by id via equals, so a separate AnimeCharacter object with
                        // the same id also counts as selected. Each branch opens with its own key,
                        // and both share the single p(false) below. A new branch needs its own
                        // distinct key and must not add a second close.
                        composer.Q(1234389179);
                        O0.e_2 imageVector = a3.a_2.c;
                        if (imageVector == null) {
                            O0.d_2 builder = new O0.d_2("Filled.Check", false);
                            int defaultFillType = O0.A_2.a;
                            I0.T_2 fill = new I0.T_2(I0.u_2.b);
                            ArrayList pathNodes = new ArrayList<>(32);
                            pathNodes.add(new O0.l_2(9.0F, 16.17F));
                            pathNodes.add(new O0.k_2(4.83F, 12.0F));
                            pathNodes.add(new O0.q_2(-1.42F, 1.41F));
                            pathNodes.add(new O0.k_2(9.0F, 19.0F));
                            pathNodes.add(new O0.k_2(21.0F, 7.0F));
                            pathNodes.add(new O0.q_2(-1.41F, -1.41F));
                            pathNodes.add(O0.h_2.b);
                            O0.d_2.a(builder, pathNodes, 0, fill);
                            imageVector = builder.b();
                            a3.a_2.c = imageVector;
                        }
                        m0.G0_2.a(imageVector, null, null, 0L, composer, 48, 12);
                    } else {
                        composer.Q(1179821646);
                    }
                    composer.p(false);
                }
                return unit;
            }
            case 2: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Language language2 = ((ChatUiState) ((p0.V_2) localeState).getValue()).language;
                    String workingFile = (String) item;
                    // The file name is appended in both languages, so it shows unchanged whichever
                    // language is active.
                    a3_2.b(language2.localize("\u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u062d\u0627\u0644\u064a: "
                            + workingFile, "Working on: " + workingFile), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 1, 0, null, composer, 0, 3072, 122878);
                }
                return unit;
            }
            case 3: {
                p0.p_2 composer = (p0.p_2) first;
                // Branches 3, 5 and 6 never read the changed flags passed in. They always call
                // through with a fixed value of their own.
                int changed = p0.d_2.T(49);
                CharacterPortraitKt.CharacterPortrait((AnimeCharacter) item, (B0.r_2) localeState, composer, changed);
                return unit;
            }
            case 4: {
                String name = (String) first;
                String arStr = (String) second;
                // This is not a composable slot. The two strings come from the caller, and the
                // history item's id is added as the third argument.
                String id = ((HistoryItem) localeState).id;
                ((l5.o_2) item).g(name, arStr, id);
                return unit;
            }
            case 5: {
                p0.p_2 composer = (p0.p_2) first;
                int changed = p0.d_2.T(1);
                CheckResultViewKt.CheckResultView((CheckResult) item, (Language) localeState, composer, changed);
                return unit;
            }
            case 6: {
                p0.p_2 composer = (p0.p_2) first;
                int changed = p0.d_2.T(1);
                AvatarPickerKt.AvatarPicker((l5.a_2) item, (l5.k_2) localeState, composer, changed);
                return unit;
            }
            default: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The field a of item must hold an m0.e0_2, and localeState must hold the
                    // content lambda.
                    m0.K0_2.a((m0.e0_2) ((m5.u_2) item).a, null, TypeKt.Typography, (x0.a_2) localeState, composer,
                            384, 2);
                }
                return unit;
            }
        }
    }
}
