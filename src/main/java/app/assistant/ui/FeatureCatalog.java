package app.assistant.ui;

import java.util.List;

import app.voice.CommandPhrases;
import kotlin.collections.CollectionsKt;

/**
 * The guide's catalogue (How to use): one GuideCard a feature, each with the examples the user can try (sent to the
 * chat as typed). Its texts are the tree's own: the screen card's examples are the speech recognizer's command
 * phrases (CommandPhrases: the same commands in Arabic and English); the routines card is the routine editor's
 * (its commands field's label, and its placeholder's three example commands, one a line). No card has actions or
 * is highlighted (flags 0x180); no example needs an image, the accessibility service or a licence (flags 0x1c).
 */
public final class FeatureCatalog {
    /** The routine editor's example commands (its placeholder, one command a line), Arabic and English. */
    private static final String[] ROUTINE_AR = "\u0634\u063a\u0644 \u0627\u0644\u0648\u0627\u064a \u0641\u0627\u064a\n\u0643\u0645 \u0627\u0644\u0633\u0627\u0639\u0629\n\u0627\u0642\u0631\u0623 \u0627\u0644\u0623\u062e\u0628\u0627\u0631".split("\n");
    private static final String[] ROUTINE_EN = "turn on wifi\nwhat time is it\nsearch the news".split("\n");

    public static final List cards = CollectionsKt.listOf(new GuideCard[]{
            new GuideCard(FeatureCategory.SCREEN, "\ud83d\udcf1",
                    FeatureCategory.SCREEN.nameAr, FeatureCategory.SCREEN.nameEn, "", "",
                    CollectionsKt.listOf(new GuideExample[]{
                            phrase(1, 1), phrase(2, 2), phrase(4, 3), phrase(5, 4), phrase(6, 5),
                    }), null, 0x180),
            new GuideCard(FeatureCategory.ROUTINES, "",
                    FeatureCategory.ROUTINES.nameAr, FeatureCategory.ROUTINES.nameEn,
                    "\u0627\u0644\u0623\u0648\u0627\u0645\u0631: \u0623\u0645\u0631 \u0641\u064a \u0643\u0644 \u0633\u0637\u0631 (\u0627\u062e\u062a\u064a\u0627\u0631\u064a: 08:00 | \u0627\u0644\u0623\u0645\u0631)",
                    "Commands: one per line (optional: 08:00 | command)",
                    CollectionsKt.listOf(new GuideExample[]{
                            new GuideExample(0x1c, ROUTINE_AR[0], ROUTINE_EN[0]),
                            new GuideExample(0x1c, ROUTINE_AR[1], ROUTINE_EN[1]),
                            new GuideExample(0x1c, ROUTINE_AR[2], ROUTINE_EN[2]),
                    }), null, 0x180),
    });

    private FeatureCatalog() {
    }

    /** The command phrase at [ar] of the Arabic list and at [en] of the English one (the same command). */
    private static GuideExample phrase(int ar, int en) {
        return new GuideExample(0x1c, (String) CommandPhrases.arabicPhrases.get(ar), (String) CommandPhrases.englishPhrases.get(en));
    }
}
