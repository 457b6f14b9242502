/*
 * Immutable value type for one character preset: an id, two display names, a hair style, a
 * headwear choice and seven packed color longs. Equality, hashing and the debug string all walk
 * the same twelve fields in constructor order, so a new field has to be added to the constructor,
 * equals, hashCode and toString together.
 */
package app.assist;

import app.screens.ScreenCompat;
import kotlin.jvm.internal.Intrinsics;

public final class AnimeCharacter {
    public final long accentColor;
    public final AppCandidate headwear;
    public final long glowColor;
    public final long eyeColor;
    public final long hairColor;
    public final long hairShadeColor;
    public final HairStyle hairStyle;
    public final String id;
    public final String nameAr;
    public final String nameEn;
    public final long outfitColor;
    public final long skinColor;

    /**
     * Arguments are positional: id, nameAr, nameEn, hair style, headwear, then the colors in the
     * order hair, hair shade, eye, skin, outfit, accent, glow. Swapping two longs still compiles
     * but silently swaps those colors.
     */
    public AnimeCharacter(String str, String str2, String str3, HairStyle hairStyle, AppCandidate appCandidate, long j, long j2, long j3, long j4, long j5, long j6, long j7) {
        this.id = str;
        this.nameAr = str2;
        this.nameEn = str3;
        this.hairStyle = hairStyle;
        this.headwear = appCandidate;
        this.hairColor = j;
        this.hairShadeColor = j2;
        this.eyeColor = j3;
        this.skinColor = j4;
        this.outfitColor = j5;
        this.accentColor = j6;
        this.glowColor = j7;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeCharacter)) {
            return false;
        }
        AnimeCharacter animeCharacter = (AnimeCharacter) obj;
        // Strings are compared with the null-tolerant Intrinsics.areEqual. hairStyle and headwear
        // are compared by reference, which fits enum-style constants, and the colors are compared
        // as raw longs.
        return Intrinsics.areEqual(this.id, animeCharacter.id) && Intrinsics.areEqual(this.nameAr, animeCharacter.nameAr) && Intrinsics.areEqual(this.nameEn, animeCharacter.nameEn) && this.hairStyle == animeCharacter.hairStyle && this.headwear == animeCharacter.headwear && this.hairColor == animeCharacter.hairColor && this.hairShadeColor == animeCharacter.hairShadeColor && this.eyeColor == animeCharacter.eyeColor && this.skinColor == animeCharacter.skinColor && this.outfitColor == animeCharacter.outfitColor && this.accentColor == animeCharacter.accentColor && this.glowColor == animeCharacter.glowColor;
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier fold in the same field order as equals, so equal objects get
        // equal hashes; an id of "a" (hashCode 97) starts it at 97 * 31 = 3007. Object fields are
        // dereferenced directly, so a null id, name, hairStyle or headwear throws
        // NullPointerException here, even though equals accepts nulls.
        int idHash = this.id.hashCode() * 31;
        int nameArHash = (this.nameAr.hashCode() + idHash) * 31;
        int nameEnHash = (this.nameEn.hashCode() + nameArHash) * 31;
        int hairStyleHash = (this.hairStyle.hashCode() + nameEnHash) * 31;
        int accessoryHash = (this.headwear.hashCode() + hairStyleHash) * 31;
        // Long.hashCode folds each color to an int as its high half XOR its low half, and int
        // overflow simply wraps.
        int colorsHash = (((((((((((accessoryHash + Long.hashCode(this.hairColor)) * 31) + Long.hashCode(this.hairShadeColor)) * 31) + Long.hashCode(this.eyeColor)) * 31) + Long.hashCode(this.skinColor)) * 31) + Long.hashCode(this.outfitColor)) * 31) + Long.hashCode(this.accentColor)) * 31;
        return Long.hashCode(this.glowColor) + colorsHash;
    }

    @Override
    public final String toString() {
        // All seven colors are formatted by ScreenCompat.colorText before the builder starts. The
        // labels differ from the field names: headwear prints as accessory, glowColor prints as
        // aura, and the other colors drop the Color suffix.
        String hairText = ScreenCompat.colorText(this.hairColor);
        String hairShadeText = ScreenCompat.colorText(this.hairShadeColor);
        String eyeText = ScreenCompat.colorText(this.eyeColor);
        String skinText = ScreenCompat.colorText(this.skinColor);
        String outfitText = ScreenCompat.colorText(this.outfitColor);
        String accentText = ScreenCompat.colorText(this.accentColor);
        String auraText = ScreenCompat.colorText(this.glowColor);
        StringBuilder sb = new StringBuilder("AnimeCharacter(id=");
        sb.append(this.id);
        sb.append(", nameAr=");
        sb.append(this.nameAr);
        sb.append(", nameEn=");
        sb.append(this.nameEn);
        sb.append(", hairStyle=");
        sb.append(this.hairStyle);
        sb.append(", accessory=");
        sb.append(this.headwear);
        sb.append(", hair=");
        sb.append(hairText);
        sb.append(", hairShade=");
        sb.append(hairShadeText);
        sb.append(", eye=");
        sb.append(eyeText);
        sb.append(", skin=");
        sb.append(skinText);
        sb.append(", outfit=");
        sb.append(outfitText);
        sb.append(", accent=");
        sb.append(accentText);
        sb.append(", aura=");
        sb.append(auraText);
        sb.append(")");
        return sb.toString();
    }
}
