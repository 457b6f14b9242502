// Out of the build. MenuItemContent2's kind 1 (a feature category chip's label: constructed only by
// ItemActionsContentCases, itself out of the build) with its constructor, and its default kind (a two-key check: no
// `new MenuItemContent2(x, 2, y)` anywhere), moved here unchanged; they need FeatureCategory and B5.k_2/B5.b_2, which
// the tree lacks.
package app.assistant.ui;

import app.MessageFormatter;
import app.chat.Language;
import m0.a3_2;

final class MenuItemContent2Cases {
    int kind;
    Object stringResolver;
    Object item;

    /**
     * This constructor always sets kind 1.
     */
    public MenuItemContent2(Language language, FeatureCategory featureCategory) {
        this.kind = 1;
        this.stringResolver = language;
        this.item = featureCategory;
    }

    Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                p0.p_2 composer2 = (p0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    if (composer2.x()) {
                        composer2.L();
                        return X4.u_2.a;
                    }
                }
                FeatureCategory featureCategory = (FeatureCategory) this.item;
                // Title and subtitle are localized separately, then joined with one space.
                String strJoin = MessageFormatter.join(((Language) this.stringResolver).localize(featureCategory.arabicTitle, featureCategory.englishTitle), " ", ((Language) this.stringResolver).localize(featureCategory.arabicSubtitle, featureCategory.englishSubtitle));
                a3_2.b(strJoin, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                return X4.u_2.a;
            default:
                B5.k_2 key = (B5.k_2) obj;
                B5.k_2 key2 = (B5.k_2) obj2;
                // True only when obj matches item and obj2 matches stringResolver. The second
                // check is skipped after a first mismatch.
                return Boolean.valueOf(m5.j_2.a(key, (B5.b_2) this.item) && m5.j_2.a(key2, (B5.b_2) this.stringResolver));
        }
    }
}
