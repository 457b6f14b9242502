package app.assistant.ui;

/**
 * The guide's categories (How to use), in the order the guide lists them: each a group of the catalogue's cards
 * (FeatureCatalog) under its name in Arabic and English. The names are the tree's own labels of these features: the
 * input bar's screenshot action and the tools menu's Routines entry.
 */
public enum FeatureCategory {
    SCREEN("\u0644\u0642\u0637\u0629 \u0634\u0627\u0634\u0629", "Screenshot"),
    ROUTINES("\u0627\u0644\u0633\u064a\u0646\u0627\u0631\u064a\u0648\u0647\u0627\u062a", "Routines");

    public final String nameAr;
    public final String nameEn;

    FeatureCategory(String nameAr, String nameEn) {
        this.nameAr = nameAr;
        this.nameEn = nameEn;
    }
}
