/*
 * Runs one of seven bodies chosen by kind, and each reads the instance's item and localeState
 * fields, which every kind casts to its own types. The composable kinds take the composer as the
 * first argument and the changed flags as the second. Kinds 0, 1 and 2 and the default call only
 * L() when the flags' low two bits equal 2 and x() holds. Kind 4 is the one plain callback: it
 * forwards two strings together with a history item's id. Every branch returns the shared unit
 * value.
 */
package app.assistant.ui;

import checkview.CheckResultViewKt;
import history.HistoryItem;
import m0.a3_2;
import portrait.CharacterPortraitKt;
import theme.TypeKt;

/*
 * Cases moved unchanged out of ContentLambda (kinds 0-5 and the default). No caller in the tree constructs these kinds
 * (only kind 6, the restart of PackDialogs.packDialog, is made), and they need classes missing from the tree
 * (avatar, portrait, checkview, history, theme.TypeKt); this file stays out of the build.
 */
final class ContentLambdaCases {
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                p0.p_2 composer = (p0.p_2) first;
                // Flags 6 give 6 & 3 = 2, so when x() is true only L() runs; flags 3 give 3, and
                // the body runs.
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The language comes from the current ChatUiState held in localeState, so
                    // switching the language changes which of the character's two names localize
                    // passes on to b.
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
                        composer.Q(1234389179);
                        O0.e_2 imageVector = a3.a_2.c;
                        // The vector is built once and stored in the static a3.a_2.c field; later
                        // calls and other rows reuse it instead of building the seven path nodes
                        // again.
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
                        // Each branch calls Q with its own key, and both then reach the same
                        // p(false) call.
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
                    // The localized text and the English text both end with workingFile, so only
                    // the prefix depends on the language.
                    a3_2.b(language2.localize("\u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u062d\u0627\u0644\u064a: "
                            + workingFile, "Working on: " + workingFile), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 1, 0, null, composer, 0, 3072, 122878);
                }
                return unit;
            }
            case 3: {
                p0.p_2 composer = (p0.p_2) first;
                int changed = p0.d_2.T(49);
                CharacterPortraitKt.CharacterPortrait((AnimeCharacter) item, (B0.r_2) localeState, composer, changed);
                return unit;
            }
            case 4: {
                String name = (String) first;
                String arStr = (String) second;
                // The id comes from the HistoryItem in localeState, not from the arguments, so g
                // receives the id of the item this instance was built with alongside the two
                // strings.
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
            default: {
                p0.p_2 composer = (p0.p_2) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    m0.K0_2.a((m0.e0_2) ((m5.u_2) item).a, null, TypeKt.Typography, (x0.a_2) localeState, composer,
                            384, 2);
                }
                return unit;
            }
        }
    }
}
