package app.localmodels;

import X.W_2;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

import p0.M0_2;
import p0.f0_2;

/**
 * Composable body shared by two call sites: classId 0 fills an OutlinedButton and any other id
 * fills a Card.
 */
public final class ModelScreenContent implements l5.o_2 {
    public final int classId;
    public final LocalModelsActivity $activity;

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        X4.u_2 unit = X4.u_2.a;
        LocalModelsActivity localModelsActivity = this.$activity;
        switch (this.classId) {
            case 0:
                W_2 OutlinedButton = (W_2) obj;
                p0.p_2 composer = (p0.p_2) obj2;
                int intValue = ((Number) obj3).intValue();
                m5.j_2.e("$this$OutlinedButton", OutlinedButton);
                // Skip check: with bit 0 clear and bit 4 set, e.g. 16 & 17 = 16, and composer.x()
                // true, composer.L() skips the body; 17 & 17 = 17 always draws.
                if ((intValue & 17) == 16 && composer.x()) {
                    composer.L();
                } else {
                    localModelsActivity.getClass();
                    // localize picks one of the two given strings, so both texts of a pair must be
                    // edited together.
                    String text = LocalModelsActivity.localize("\u0625\u062f\u0627\u0631\u0629 \u0627\u0644\u0645\u062d\u0627\u062f\u062b\u0629",
                            "Manage chat");
                    a3_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            default:
                // Every classId other than 0 lands here and casts the first argument to X.w, so
                // callers must pass a value of that type.
                X.w Card = (X.w) obj;
                p0.p_2 composer2 = (p0.p_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                m5.j_2.e("$this$Card", Card);
                if ((intValue2 & 17) == 16 && composer2.x()) {
                    composer2.L();
                } else {
                    B0.o_2 modifierCompanion = B0.o_2.a;
                    // Padding of 12 is applied once to the column node and covers all three texts
                    // inside it.
                    B0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(modifierCompanion, 12);
                    X.v_2 measurePolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer2, 0);
                    int compositeKeyHash = composer2.P_3;
                    f0_2 localScope = composer2.m();
                    B0.r_2 materialized = B0.a_2.c(paddedModifier, composer2);
                    Z0.j_2.S_3.getClass();
                    Z0.n_2 constructor = Z0.i_2.b;
                    // emit the column layout node
                    composer2.U();
                    if (composer2.O) {
                        composer2.l(constructor);
                    } else {
                        composer2.d0();
                    }
                    p0.d_2.Q(measurePolicy, Z0.i_2.e, composer2);
                    p0.d_2.Q(localScope, Z0.i_2.d, composer2);
                    Z0.h_2 setCompositeKeyHash = Z0.i_2.f;
                    // The key hash is written only on insert or when the stored value differs,
                    // which avoids a redundant write on every recomposition.
                    if (composer2.O || !m5.j_2.a(composer2.G(), compositeKeyHash)) {
                        A.e_2.n(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash);
                    }
                    p0.d_2.Q(materialized, Z0.i_2.c, composer2);
                    localModelsActivity.getClass();
                    String text2 = LocalModelsActivity.localize("\u2705 \u0646\u0645\u0627\u0630\u062c \u0630\u0643\u0627\u0621 \u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0646\u0635\u064a\u0629 \u0645\u062c\u0627\u0646\u064a\u0629 \u0648\u062a\u0639\u0645\u0644 \u0628\u062f\u0648\u0646 \u0625\u0646\u062a\u0631\u0646\u062a",
                            "\u2705 Free text AI models that work offline");
                    M0_2 appStringsLocal2 = j3_2.a;
                    // The two later texts use field l of the same composition-local value, not
                    // field i, so the first line has a different style from the rest.
                    a3_2.b(text2, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer2.k(appStringsLocal2)).i, composer2, 0, 0, 65534);
                    String lang3 = LocalModelsActivity.localize("\u0628\u0639\u062f \u062a\u0646\u0632\u064a\u0644 \u0623\u064a \u0646\u0645\u0648\u0630\u062c \u064a\u0645\u0643\u0646\u0643 \u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0647 \u0644\u0644\u0645\u062d\u0627\u062f\u062b\u0629 \u062f\u0648\u0646 \u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u0648\u0628\u062f\u0648\u0646 \u0623\u064a \u062a\u0643\u0644\u0641\u0629. \u064a\u064f\u0633\u062a\u062e\u062f\u0645 \u0627\u0644\u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0645\u0641\u0639\u0651\u0644 \u062a\u0644\u0642\u0627\u0626\u064a\u0627\u064b \u0644\u0644\u0631\u062f \u0641\u064a \u0627\u0644\u0645\u062d\u0627\u062f\u062b\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 \u0639\u0646\u062f \u0627\u0646\u0642\u0637\u0627\u0639 \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a\u060c \u0648\u062a\u064f\u0643\u062a\u0634\u0641 \u0645\u0644\u0641\u0627\u062a .litertlm \u0627\u0644\u0645\u0648\u062c\u0648\u062f\u0629 \u0641\u064a \u0645\u062c\u0644\u062f voice assistant 2 \u062a\u0644\u0642\u0627\u0626\u064a\u0627\u064b.",
                            "Once downloaded, a model can be used for chat with no internet connection and at no cost. The active model is used automatically for replies in the main chat when the internet is down, and .litertlm files placed in the 'voice assistant 2' folder are detected automatically.");
                    a3_2.b(lang3, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer2.k(appStringsLocal2)).l, composer2, 0, 0, 65534);
                    X.c_2.a(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 4), composer2);
                    String lang5 = LocalModelsActivity.localize("\ud83d\udcca \u0643\u0644\u0645\u0627 \u0643\u0627\u0646 \u062d\u062c\u0645 \u0627\u0644\u0646\u0645\u0648\u0630\u062c \u0623\u0643\u0628\u0631 \u0632\u0627\u062f\u062a \u0642\u062f\u0631\u062a\u0647 \u0639\u0644\u0649 \u0627\u0644\u062a\u062d\u0644\u064a\u0644 \u0648\u0627\u0644\u0628\u0631\u0645\u062c\u0629\u060c \u0644\u0643\u0646 \u064a\u0632\u062f\u0627\u062f \u0627\u0633\u062a\u0647\u0644\u0627\u0643 \u0627\u0644\u0645\u0639\u0627\u0644\u062c \u0648\u0627\u0644\u0630\u0627\u0643\u0631\u0629 (RAM). \u0627\u062e\u062a\u0631 \u0627\u0644\u062d\u062c\u0645 \u0627\u0644\u0645\u0646\u0627\u0633\u0628 \u0644\u0647\u0627\u062a\u0641\u0643.",
                            "\ud83d\udcca The larger the model, the better it is at analysis and coding, but the more CPU and RAM it uses. Choose a size that suits your phone.");
                    a3_2.b(lang5, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer2.k(appStringsLocal2)).l, composer2, 0, 0, 65534);
                    // Closes the column opened above; every child emitted between the open and
                    // here belongs to it, and removing this leaves the node unbalanced.
                    composer2.p(true);
                }
                return unit;
        }
    }

    public ModelScreenContent(LocalModelsActivity localModelsActivity, int i2) {
        this.classId = i2;
        this.$activity = localModelsActivity;
    }
}
