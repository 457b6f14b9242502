/*
 * Value pair of a language code and its display label; equality, hashing and text form all use
 * both fields.
 */
package app.assistant;

public final class LanguageOption {
    public final String code;
    public final String label;

    public LanguageOption(String str, String str2) {
        this.code = str;
        this.label = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageOption)) {
            return false;
        }
        LanguageOption languageOption = (LanguageOption) obj;
        // areEqual tolerates null fields, so two options with null codes compare equal here.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.code, languageOption.code)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.label, languageOption.label);
    }

    @Override
    public final int hashCode() {
        // Uses 31 as the multiplier: ("en-US","English") and ("en-US","Anglais") are unequal and
        // usually hash apart; a null field makes hashCode throw.
        return this.label.hashCode() + (this.code.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LanguageOption(code=");
        builder.append(this.code);
        builder.append(", label=");
        return builder.append(this.label).append(")").toString();
    }
}
