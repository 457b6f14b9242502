package app.voice;

import java.util.Objects;

/**
 * One online voice of VoiceCatalog: its id as the speech server knows it, its gender, and display
 * name and description in Arabic and English.
 */
public final class VoiceInfo {
    public final String id;
    public final Gender gender;
    public final String nameAr;
    public final String nameEn;
    public final String descriptionAr;
    public final String descriptionEn;

    public VoiceInfo(String id, Gender gender, String nameAr, String nameEn, String descriptionAr, String descriptionEn) {
        this.id = id;
        this.gender = gender;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.descriptionAr = descriptionAr;
        this.descriptionEn = descriptionEn;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VoiceInfo)) return false;
        VoiceInfo o = (VoiceInfo) other;
        return id.equals(o.id) && gender == o.gender && nameAr.equals(o.nameAr) && nameEn.equals(o.nameEn)
                && descriptionAr.equals(o.descriptionAr) && descriptionEn.equals(o.descriptionEn);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, gender, nameAr, nameEn, descriptionAr, descriptionEn);
    }

    @Override
    public String toString() {
        return "VoiceInfo(id=" + id + ", gender=" + gender + ", nameAr=" + nameAr + ", nameEn=" + nameEn
                + ", descriptionAr=" + descriptionAr + ", descriptionEn=" + descriptionEn + ")";
    }
}
