// Out of the build. Kinds of SettingsDialogLambda.invoke that nothing in the tree constructs (the tree constructs 3, 4
// and 5: ModelSelectionUi.modelSelector, ReportFormContent), moved here unchanged: they need LabelLambda, ActionLambda,
// CaptureType and FeatureCategory, which no built code uses.
package app.assistant.ui;

import android.content.Context;

import app.assistant.LanguageConfig;
import app.assistant.LanguageOption;
import app.chat.Language;
import compose.LabelLambda;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

final class SettingsDialogLambdaCases {
    /**
     * Dispatches on kind. Kinds 0, 1, 2 and 6 draw content, with the composer in obj2 and changed
     * flags in obj3. Every other kind, 3 to 5 included, takes the default path on captured1. What
     * captured1 and captured2 hold depends on the kind, and obj is read by no case.
     */
    static Object invoke(int kind, Object captured1, Object captured2, Object obj, Object obj2, Object obj3) {
        // This value is compared with composer.G() to decide whether a click handler has to be
        // created and stored.
        p0.P_2 empty = p0.l_2.a;
        X4.u_2 unit = X4.u_2.a;
        switch (kind) {
            case 0: {
                p0.p_2 composer = (p0.p_2) obj2;
                int changedFlags = (Integer) obj3;
                // Content is skipped only when (flags & 0x11) equals 16 and x() holds. Kinds 1, 2
                // and 6 use the same check.
                if ((changedFlags & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    // One menu item per entry of LanguageConfig.options, in list order. An empty
                    // list draws nothing.
                    for (LanguageOption option : (List<LanguageOption>) LanguageConfig.options) {
                        x0.a_2 label = x0.f_2.b(1838118227, new LabelLambda(6, option), composer);
                        Context context = (Context) captured1;
                        // A new handler is built when the context or the option changed. Each pass
                        // of the loop does its own G() and a0(), so every option gets its own
                        // remembered handler.
                        boolean changed = composer.h(context) | composer.f(option);
                        Object onClick = composer.G();
                        if (changed || onClick == empty) {
                            onClick = new ActionLambda(context, option, (p0.V_2) captured2, 6);
                            composer.a0(onClick);
                        }
                        m0.k_2.b(label, (l5.a_2) onClick, null, null, null, false, null, null, composer, 6, 508);
                    }
                }
                return unit;
            }
            case 1: {
                p0.p_2 composer = (p0.p_2) obj2;
                int changedFlags = (Integer) obj3;
                if ((changedFlags & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    // The label follows the CaptureType ordinal: 0 is the top-up screen, 1 the
                    // default assistant settings, 2 accessibility settings and 3 app permissions.
                    // Any other ordinal throws B3.n_2.
                    int ordinal = ((CaptureType) captured1).ordinal();
                    Language language = (Language) captured2;
                    String text;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    throw new B3.n_2();
                                }
                                text = language.text("\ud83d\udd10 \u0623\u0630\u0648\u0646\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642",
                                        "\ud83d\udd10 App permissions");
                            } else {
                                text = language.text("\u267f \u0625\u0639\u062f\u0627\u062f\u0627\u062a \u062e\u062f\u0645\u0629 \u0627\u0644\u0648\u0635\u0648\u0644",
                                        "\u267f Accessibility settings");
                            }
                        } else {
                            text = language.text("\u2699\ufe0f \u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u0645\u0633\u0627\u0639\u062f \u0627\u0644\u0627\u0641\u062a\u0631\u0627\u0636\u064a",
                                    "\u2699\ufe0f Default assistant settings");
                        }
                    } else {
                        text = language.text("\ud83d\udcb3 \u0627\u0641\u062a\u062d \u0634\u0627\u0634\u0629 \u0627\u0644\u0634\u062d\u0646",
                                "\ud83d\udcb3 Open the top-up screen");
                    }
                    a3_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 2: {
                p0.p_2 composer = (p0.p_2) obj2;
                int changedFlags = (Integer) obj3;
                if ((changedFlags & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    FeatureCategory category = (FeatureCategory) captured2;
                    String titleArabic = category.titleArabic;
                    String titleEnglish = category.titleEnglish;
                    Language language = (Language) captured1;
                    // The title and the description are each picked for the language and joined by
                    // a single space. For example, title "Chat" and description "Talk freely" give
                    // "Chat Talk freely".
                    a3_2.b(language.text(titleArabic, titleEnglish) + " "
                                    + language.text(category.descriptionArabic, category.descriptionEnglish),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            ((i3_2) composer.k(j3_2.a)).g, composer, 0, 0, 65534);
                }
                return unit;
            }
            case 6: {
                p0.p_2 composer = (p0.p_2) obj2;
                int changedFlags = (Integer) obj3;
                if ((changedFlags & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    // The label depends only on how many files the list holds; its contents are
                    // not read.
                    List files = (List) captured1;
                    int size = files.size();
                    Language language = (Language) captured2;
                    String arabic;
                    String english;
                    // Exactly one file gives the plain label. Any other count, zero included,
                    // shows the count: three files give "Save all as ZIP (3 files)".
                    if (size == 1) {
                        arabic = "\u062d\u0641\u0638 \u0643\u0645\u0644\u0641 ZIP";
                        english = "Save as ZIP";
                    } else {
                        arabic = "\u062d\u0641\u0638 \u0627\u0644\u0643\u0644 \u0643\u0645\u0644\u0641 ZIP ("
                                + files.size() + " \u0645\u0644\u0641\u0627\u062a)";
                        english = "Save all as ZIP (" + files.size() + " files)";
                    }
                    a3_2.b(language.text(arabic, english), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070);
                }
                return unit;
            }
            // captured1 must be a P6.c_2 here. The owner is set to null through the updater before
            // e(null) runs, in that order.
            default: {
                // Clears the lock owner and releases the lock
                AtomicReferenceFieldUpdater ownerUpdater = P6.c_2.g;
                P6.c_2 mutex = (P6.c_2) captured1;
                ownerUpdater.set(mutex, null);
                mutex.e(null);
                return unit;
            }
        }
    }
}
