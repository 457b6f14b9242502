package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import m0.a3_2;

/**
 * kind picks the content: 0 and 3 show Content, 1, 2 and others above 4 show text labels, and 4
 * wraps the kind 2 label.
 */
public final class ScreenAction implements l5.n_2 {
    public final int kind;
    public final LocalModelsActivity activity;

    // This overload always builds the recompose action (kind 3); the index is ignored.
    public ScreenAction(LocalModelsActivity localModelsActivity, int i) {
        this.kind = 3;
        this.activity = localModelsActivity;
    }

    /**
     * The byte only tells this overload apart; unlike the two-argument one, it keeps the given
     * kind.
     */
    public ScreenAction(LocalModelsActivity localModelsActivity, int i, byte b) {
        this.kind = i;
        this.activity = localModelsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X4.u_2 unit = X4.u_2.a;
        LocalModelsActivity localModelsActivity = this.activity;
        switch (this.kind) {
            case 0:
                p0.p_2 composer = (p0.p_2) obj;
                // Content is emitted unless the low two bits of the second argument equal 2 and
                // composer.x() returns true. In that case composer.L() runs instead. Kinds 1, 2, 4
                // and the default follow the same pattern.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    localModelsActivity.Content(0, composer);
                } else {
                    composer.L();
                }
                return unit;
            case 1:
                p0.p_2 composer2 = (p0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.x()) {
                    String strPickByLanguage = LocalModelsActivity.pickByLanguage("\u0628\u062d\u062b \u0641\u064a \u0627\u0644\u0646\u0645\u0627\u0630\u062c", "Search models");
                    a3_2.b(strPickByLanguage, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.L();
                }
                return unit;
            case 2:
                p0.p_2 composer3 = (p0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.x()) {
                    String strPickByLanguage2 = LocalModelsActivity.pickByLanguage("\u0645\u0643\u062a\u0628\u0629 \u0627\u0644\u0646\u0645\u0627\u0630\u062c \u0627\u0644\u0645\u062d\u0644\u064a\u0629", "Local AI Models");
                    a3_2.b(strPickByLanguage2, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                } else {
                    composer3.L();
                }
                return unit;
            case 3:
                // Kind 3 ignores the second argument and always calls Content.
                localModelsActivity.Content(p0.d_2.T(1), (p0.p_2) obj);
                return unit;
            case 4:
                p0.p_2 composer4 = (p0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.x()) {
                    // Builds a nested kind 2 action through the byte overload, so kind 2 is kept.
                    m0.s_2.b(x0.f_2.b(-1811980994, new ScreenAction(localModelsActivity, 2, (byte) 0), composer4), null, null, null, 0.0f, null, null, composer4, 6, 254);
                } else {
                    composer4.L();
                }
                return unit;
            default:
                p0.p_2 composer5 = (p0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.x()) {
                    String strPickByLanguage3 = LocalModelsActivity.pickByLanguage("\u0627\u0643\u062a\u0628 \u0633\u0624\u0627\u0644\u0643", "Type your question");
                    a3_2.b(strPickByLanguage3, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                } else {
                    composer5.L();
                }
                return unit;
        }
    }
}
