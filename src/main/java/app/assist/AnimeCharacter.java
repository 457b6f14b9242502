package app.assist;

import app.screens.ScreenCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value type for one selectable character: an id, both names, hair style, accessory, and seven
 * colours stored as longs.
 */
public final class AnimeCharacter {
    public final long accent;
    public final CharacterAccessory accessory;
    public final long aura;
    public final long eye;
    public final long hair;
    public final long hairShade;
    public final HairStyle hairStyle;
    public final String id;
    public final String nameAr;
    public final String nameEn;
    public final long outfit;
    public final long skin;

    /**
     * Colour arguments follow the order hair, hairShade, eye, skin, outfit, accent, aura. Swapping
     * two long arguments still compiles but changes the look.
     */
    public AnimeCharacter(String str, String str2, String str3, HairStyle hairStyle, CharacterAccessory appCandidate, long j, long j2, long j3, long j4, long j5, long j6, long j7) {
        this.id = str;
        this.nameAr = str2;
        this.nameEn = str3;
        this.hairStyle = hairStyle;
        this.accessory = appCandidate;
        this.hair = j;
        this.hairShade = j2;
        this.eye = j3;
        this.skin = j4;
        this.outfit = j5;
        this.accent = j6;
        this.aura = j7;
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
        // Colours are compared through I0.u_2.c, enums by identity and strings through m5.j_2.a.
        // Every field takes part, so two entries that differ only in aura are unequal.
        return Intrinsics.areEqual(this.id, animeCharacter.id) && Intrinsics.areEqual(this.nameAr, animeCharacter.nameAr) && Intrinsics.areEqual(this.nameEn, animeCharacter.nameEn) && this.hairStyle == animeCharacter.hairStyle && this.accessory == animeCharacter.accessory && this.hair == animeCharacter.hair && this.hairShade == animeCharacter.hairShade && this.eye == animeCharacter.eye && this.skin == animeCharacter.skin && this.outfit == animeCharacter.outfit && this.accent == animeCharacter.accent && this.aura == animeCharacter.aura;
    }

    @Override
    public final int hashCode() {
        // Must use the same fields as equals. id, hairStyle and accessory are dereferenced
        // directly here, so a null in any of them throws on hashing.
        int idHash = this.id.hashCode() * 31;
        int nameArHash = (this.nameAr.hashCode() + idHash) * 31;
        int nameEnHash = (this.nameEn.hashCode() + nameArHash) * 31;
        int hairStyleHash = (this.hairStyle.hashCode() + nameEnHash) * 31;
        int accessoryHash = (this.accessory.hashCode() + hairStyleHash) * 31;
        int colorsHash = (((((((((((accessoryHash + Long.hashCode(this.hair)) * 31) + Long.hashCode(this.hairShade)) * 31) + Long.hashCode(this.eye)) * 31) + Long.hashCode(this.skin)) * 31) + Long.hashCode(this.outfit)) * 31) + Long.hashCode(this.accent)) * 31;
        // aura is added last without the 31 multiplier, which closes the chain.
        return Long.hashCode(this.aura) + colorsHash;
    }

    @Override
    public final String toString() {
        // Colours are printed through I0.u_2.i rather than as raw longs.
        String hairText = ScreenCompat.colorText(this.hair);
        String hairShadeText = ScreenCompat.colorText(this.hairShade);
        String eyeText = ScreenCompat.colorText(this.eye);
        String skinText = ScreenCompat.colorText(this.skin);
        String outfitText = ScreenCompat.colorText(this.outfit);
        String accentText = ScreenCompat.colorText(this.accent);
        String auraText = ScreenCompat.colorText(this.aura);
        StringBuilder sb = new StringBuilder("AnimeCharacter(id=");
        sb.append(this.id);
        sb.append(", nameAr=");
        sb.append(this.nameAr);
        sb.append(", nameEn=");
        sb.append(this.nameEn);
        sb.append(", hairStyle=");
        sb.append(this.hairStyle);
        sb.append(", accessory=");
        sb.append(this.accessory);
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
