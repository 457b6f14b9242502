package app.assistant.ui;

import java.util.List;

public final class GuideCard {

    public final FeatureCategory category;


    public final String emoji;


    public final String titleAr;


    public final String titleEn;


    public final String bodyAr;


    public final String bodyEn;


    public final List examples;


    public final List actions;


    public final boolean highlight;

    // Bits of n mark parameters that take their default value.
    public GuideCard(final FeatureCategory category,
            final String emoji,
            final String titleAr,
            final String titleEn,
            final String bodyAr,
            final String bodyEn,
            final List list, final List list2, final int n) {
        List list_3 = list;
        if ((n & '@') != 0) {
            list_3 = Y4.u_2.a;
        }
        List list_4 = list2;
        if ((n & '\u0080') != 0) {
            list_4 = Y4.u_2.a;
        }
        // No argument supplies highlight; it is true unless bit 0x100 is set.
        boolean highlight_ = true;
        if ((n & '\u0100') != 0) {
            highlight_ = false;
        }
        this.category = category;
        this.emoji = emoji;
        this.titleAr = titleAr;
        this.titleEn = titleEn;
        this.bodyAr = bodyAr;
        this.bodyEn = bodyEn;
        this.examples = list_3;
        this.actions = list_4;
        this.highlight = highlight_;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) return true;
        if (object instanceof GuideCard) {
            final GuideCard guideCard = (GuideCard) object;
            if (category != guideCard.category) return false;
            if (!m5.j_2.a(emoji, guideCard.emoji)) return false;
            if (!m5.j_2.a(titleAr, guideCard.titleAr)) return false;
            if (!m5.j_2.a(titleEn, guideCard.titleEn)) return false;
            if (!m5.j_2.a(bodyAr, guideCard.bodyAr)) return false;
            if (!m5.j_2.a(bodyEn, guideCard.bodyEn)) return false;
            if (!m5.j_2.a(examples, guideCard.examples)) return false;
            if (!m5.j_2.a(actions, guideCard.actions)) return false;
            if (highlight != guideCard.highlight) return false;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order equals compares them. A field added to
        // equals must be added here too, or equal cards could hash differently.
        int n = category.hashCode() * 31;
        int combine = S.l0_2.f(emoji, n, 31);
        int combine2 = S.l0_2.f(titleAr, combine, 31);
        int combine3 = S.l0_2.f(titleEn, combine2, 31);
        int combine4 = S.l0_2.f(bodyAr, combine3, 31);
        int combine5 = S.l0_2.f(bodyEn, combine4, 31);
        int hashCode = examples
                .hashCode();
        int n2 = (combine5 + hashCode) * 31;
        int hashCode2 = actions
                .hashCode();
        int n3 = (n2 + hashCode2) * 31;
        int hashCode3 = Boolean.hashCode(highlight);
        int hashCode4 = n3 + hashCode3;
        return hashCode4;
    }

    @Override
    public final String toString() {
        return "GuideCard(category=" + category + ", emoji=" + emoji + ", titleAr=" + titleAr + ", titleEn=" + titleEn
                + ", bodyAr=" + bodyAr + ", bodyEn=" + bodyEn + ", examples=" + examples + ", actions=" + actions
                + ", highlight=" + highlight + ")";
    }
}
