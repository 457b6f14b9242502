package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

/*
 * ScreenAction's kind 4 (the top app bar around the kind 2 title), moved here unchanged: nothing in the tree builds a
 * ScreenAction of kind 4 (ModelScreenLayout names a ScreenContent of kind 4, a class the tree lacks), and its body
 * calls material3's TopAppBar under its obfuscated name. LocalModelsActivity's Content shows the kind 2 title in its
 * own top bar. Not built.
 */
final class ScreenActionCases {
    public final int kind;
    public final LocalModelsActivity activity;

    ScreenActionCases(LocalModelsActivity localModelsActivity, int i, byte b) {
        this.kind = i;
        this.activity = localModelsActivity;
    }

    public final Object invoke(Object obj, Object obj2) {
        X4.u_2 unit = X4.u_2.a;
        LocalModelsActivity localModelsActivity = this.activity;
        switch (this.kind) {
            case 4:
                p0.p_2 composer4 = (p0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.x()) {
                    // Builds a nested kind 2 action through the byte overload, so kind 2 is kept.
                    m0.s_2.b(x0.f_2.b(-1811980994, new ScreenAction(localModelsActivity, 2, (byte) 0), composer4), null, null, null, 0.0f, null, null, composer4, 6, 254);
                } else {
                    composer4.L();
                }
                return unit;
        }
        return unit;
    }
}
