/*
 * Immutable value holder for one guide card, with paired text in two languages, optional example
 * and action lists, and a highlight flag. Equality, hashing and the string form all cover every
 * field, so two cards built from equal inputs compare equal.
 */
package app.assistant.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GuideCard {

    /**
     * Compared by reference in equals, unlike the string and list fields.
     */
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
        // The char '@' is 64. Bit 0x40 replaces examples with an empty list, bit 0x80 (128) does
        // the same for actions, and bit 0x100 (256) sets highlight to false; with that bit clear
        // highlight is true, since no highlight argument is taken. Example: n of 448 gives two
        // empty lists and false, while n of 0 keeps both lists and gives true.
        if ((n & '@') != 0) {
            list_3 = CollectionsKt.emptyList();
        }
        List list_4 = list2;
        if ((n & '\u0080') != 0) {
            list_4 = CollectionsKt.emptyList();
        }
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
        // When its bit is set, the list passed in is dropped and not merged with anything.
        this.examples = list_3;
        this.actions = list_4;
        this.highlight = highlight_;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) return true;
        if (object instanceof GuideCard) {
            final GuideCard guideCard = (GuideCard) object;
            // category uses != by reference, while every other non-boolean field goes through the
            // null-tolerant Intrinsics.areEqual.
            if (category != guideCard.category) return false;
            if (!Intrinsics.areEqual(emoji, guideCard.emoji)) return false;
            if (!Intrinsics.areEqual(titleAr, guideCard.titleAr)) return false;
            if (!Intrinsics.areEqual(titleEn, guideCard.titleEn)) return false;
            if (!Intrinsics.areEqual(bodyAr, guideCard.bodyAr)) return false;
            if (!Intrinsics.areEqual(bodyEn, guideCard.bodyEn)) return false;
            if (!Intrinsics.areEqual(examples, guideCard.examples)) return false;
            if (!Intrinsics.areEqual(actions, guideCard.actions)) return false;
            if (highlight != guideCard.highlight) return false;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over all nine fields in declaration order. Each field's hashCode
        // is called directly, so a null field throws NullPointerException here even though equals
        // accepts it.
        int n = category.hashCode() * 31;
        int combine = (n + emoji.hashCode()) * 31;
        int combine2 = (combine + titleAr.hashCode()) * 31;
        int combine3 = (combine2 + titleEn.hashCode()) * 31;
        int combine4 = (combine3 + bodyAr.hashCode()) * 31;
        int combine5 = (combine4 + bodyEn.hashCode()) * 31;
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
