/*
 * Supplies the content lambda for buttons. An instance is built with a Language and an integer
 * kind, and Compose invokes it with a row-scope receiver, the current Composer and a change mask.
 * It then emits one label chosen by kind. invoke switches on kind, casts the three untyped
 * arguments and null-checks the receiver. It then either draws text, with a leading filled icon
 * for kinds 2 and 3, or tells the composer to skip the group. Every label comes from strings.pick
 * given an Arabic and an English literal, so the Language instance decides which language shows,
 * and any kind without its own case falls through to the Reload label.
 */
package app.assistant.ui;

import app.chat.Language;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.FaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.jvm.functions.Function3;
import material.Texts;
import core.UnitValue;
import checks.NullChecks;

/**
 * Implements the raw three-argument function type, so callers pass plain Objects and get an Object
 * back. invoke relies on them being a RowScope, a Composer and a boxed Integer. A wrong type fails
 * with ClassCastException at the casts, and a null third argument fails with NullPointerException
 * when it is unboxed.
 */
public final class ButtonLabelContent implements Function3 {
    /**
     * Fixed at construction and read only by the switch in invoke, so one instance draws the same
     * label on every invocation. Values 0, 1, 4, negatives and anything above 28 have no case of
     * their own and render Reload.
     */
    public final int kind;

    /**
     * Source of localized text. Every case hands pick an Arabic literal first and an English
     * literal second, and draws whatever pick returns.
     */
    public final Language strings;

    /**
     * Takes strings before kind, the reverse of the field order. Nothing is validated here, so an
     * unlisted kind is accepted and only shows up later as the default Reload label.
     */
    public ButtonLabelContent(Language strings, int kind) {
        this.kind = kind;
        this.strings = strings;
    }

    // Each kind renders one localized label; when the change mask is 16 and the composer can skip, nothing is redrawn.
    @Override
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        // Each case repeats the same four steps on its own locals: cast, null-check, test the
        // mask, then draw or skip. A change to the skip test or the receiver check has to be made
        // in every case, default included.
        switch (kind) {
            case 2: {
                // Kind 2 is the only case that draws its label through UiCompat.text rather than
                // Texts.text. Together with kind 3 it is also one of only two cases that put an
                // icon before the label.
                RowScope button = (RowScope) scope;
                Composer c = (Composer) composerObj;
                // The mask arrives boxed. And-ing with 17 keeps only the 1 and 16 bits. For a mask
                // of 16 or 18 the result is 16, so the group may be skipped; for 17 or 0 the
                // result is 17 or 0, so the label is drawn even while the composer is skipping.
                int $changed = (Integer) changedObj;
                // Fails fast, reporting the given receiver name, if Compose passes a null scope;
                // nothing else in the case reads the scope.
                NullChecks.checkNotNullParameter("$this$Button", button);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // The filled Add icon is emitted before the text, so the row places it first.
                    // The 8 passed as the first padding value on the text then keeps a gap between
                    // icon and label.
                    ScreenCompat.icon(AddKt.getAdd(Icons.Filled.INSTANCE), null, null, 0L, c, 48, 12);
                    UiCompat.text(strings.pick("محادثة جديدة", "New chat"), ScreenCompat.padding(Modifier.Companion, 8, 0.0F, 0.0F, 0.0F), 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, c, 48, 0, 131068);
                } else {
                    // Ends the current group without emitting anything, so the icon and text
                    // composed earlier stay as they were.
                    c.skipToGroupEnd();
                }
                // Every branch returns the shared Unit instance, which is what a Unit-returning
                // function type expects back.
                return UnitValue.INSTANCE;
            }
            case 3: {
                RowScope outlinedButton = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                // The OutlinedButton receiver name only appears in the error raised when the scope
                // is null.
                NullChecks.checkNotNullParameter("$this$OutlinedButton", outlinedButton);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Mirrors kind 2 but shows the Face icon and draws the label with Texts.text.
                    // The same padded modifier keeps the label clear of the icon.
                    ScreenCompat.icon(FaceKt.getFace(Icons.Filled.INSTANCE), null, null, 0L, c, 48, 12);
                    Texts.text(strings.pick("نماذج الذكاء الاصطناعي",
                                    "AI models"), ScreenCompat.padding(Modifier.Companion, 8, 0.0F, 0.0F, 0.0F), 0L, 0L,
                            null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, c, 48, 0, 131068);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                // From kind 5 on, no case draws an icon, and the label is passed with no modifier,
                // so it gets no extra padding.
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 5 shows Submit report, distinct from the shorter Report label of kind
                    // 15.
                    Texts.text(strings.pick("إرسال البلاغ", "Submit report"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                RowScope button = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$Button", button);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kinds 6 and 9 produce the same Play label on a Button receiver, so editing
                    // one does not change the other.
                    Texts.text(strings.pick("تشغيل", "Play"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                RowScope outlinedButton = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$OutlinedButton", outlinedButton);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 7 is one of three Save cases, 7, 10 and 12. Kinds 7 and 10 match
                    // exactly, while 12 differs only in the receiver name it checks.
                    Texts.text(strings.pick("حفظ", "Save"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 8 is the only label that mentions an image save; its text call is
                    // identical to the other plain cases apart from the strings.
                    Texts.text(strings.pick("حفظ الصورة", "Save image"), null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 9: {
                RowScope button = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$Button", button);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Same output as kind 6. Both branches must be kept in step if the Play text
                    // changes.
                    Texts.text(strings.pick("تشغيل", "Play"), null, 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 10: {
                RowScope outlinedButton = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$OutlinedButton", outlinedButton);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Exact duplicate of kind 7, down to the OutlinedButton receiver name.
                    Texts.text(strings.pick("حفظ", "Save"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 11: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 11 shows Preview, which is separate from the Run & preview label of
                    // kind 27.
                    Texts.text(strings.pick("معاينة", "Preview"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 12: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Save again, but checked as a TextButton receiver rather than an
                    // OutlinedButton.
                    Texts.text(strings.pick("حفظ", "Save"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 13: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 13 shows Check. Its arguments are only wrapped differently; the values
                    // match the other plain text cases.
                    Texts.text(strings.pick("فحص", "Check"), null, 0L,
                            0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, c, 0, 0,
                            131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 14: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 14 shows Copy.
                    Texts.text(strings.pick("نسخ", "Copy"), null, 0L,
                            0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, c, 0, 0,
                            131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 15: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 15 shows the short Report label.
                    Texts.text(strings.pick("إبلاغ", "Report"), null, 0L,
                            0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, c, 0, 0,
                            131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 16: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 16 shows Cancel, the same text as kind 24.
                    Texts.text(strings.pick("إلغاء", "Cancel"), null, 0L,
                            0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, c, 0, 0,
                            131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 17: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 17 shows Remove. Kinds 19 and 22 draw the identical label.
                    Texts.text(strings.pick("إزالة", "Remove"), null, 0L,
                            0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, c, 0, 0,
                            131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 18: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 18 carries the longest label, a request to generate music from the
                    // description.
                    Texts.text(strings.pick("توليد موسيقى بهذا الوصف", "Generate music from this description"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 19: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    Texts.text(strings.pick("إزالة", "Remove"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 20: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 20 shows the prompt to upload a video for editing.
                    Texts.text(strings.pick("رفع فيديو للتعديل", "Upload a video to edit"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 21: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 21 shows the prompt to add an image to the video.
                    Texts.text(strings.pick("إضافة صورة للفيديو", "Add an image to the video"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 22: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 22 repeats the Remove label of kinds 17 and 19.
                    Texts.text(strings.pick("إزالة", "Remove"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 23: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 23 shows the prompt to add audio to the video.
                    Texts.text(strings.pick("إضافة صوت للفيديو", "Add audio to the video"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 24: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 24 repeats the Cancel label of kind 16.
                    Texts.text(strings.pick("إلغاء", "Cancel"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 25: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 25 shows Generate.
                    Texts.text(strings.pick("توليد", "Generate"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 26: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 26 shows Back.
                    Texts.text(strings.pick("رجوع", "Back"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 27: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 27 shows Run & preview; the ampersand appears only in the English
                    // literal.
                    Texts.text(strings.pick("تشغيل ومعاينة", "Run & preview"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 28: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Kind 28 shows Close and is the highest kind with its own case.
                    Texts.text(strings.pick("إغلاق", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            // Catches every kind not matched above, including 0, 1, 4, negatives and values over
            // 28. A kind added to callers without a new case therefore silently shows Reload.
            default: {
                RowScope tb = (RowScope) scope;
                Composer c = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.getSkipping())) {
                    // Reload is drawn through the same plain text call as the other TextButton
                    // cases, with no modifier.
                    Texts.text(strings.pick("تحديث", "Reload"), null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    // As in every other case, skipping keeps the previously composed label when
                    // the masked change bits equal 16 and the composer allows it.
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
