package app.assistant.ui;

import app.chat.Language;
import app.graphics.canvas.Color2;
import checks.NullChecks;
import core.UnitValue;
import function.TriFunction;
import icons.ActionIcons;
import layout.ButtonScope;
import list.ListItemScope;
import material.IconImage;
import material.LocalStyles;
import material.TextStyleHolder;
import material.Texts;
import runtime.UiComposer;
import text.FontSpec;
import ui.BaseModifier;
import vectors.ModelIcons;

/**
 * Maps a fixed kind number to one button or list-item label, and is invoked with a scope, a
 * composer and a change mask. One instance always renders the same label, because kind is final
 * and set only in the constructor.
 */
public final class ButtonLabelContent implements TriFunction {
    /**
     * Cases 0 to 28 each pick one label. Any other value, including negatives, falls through to
     * the default case and renders the Reload label instead of failing. Renumbering a case changes
     * the label for every caller that passes that number.
     */
    public final int kind;

    /**
     * Every label passes its Arabic text first and its English text second. Keep that order when
     * adding a case so both languages stay matched.
     */
    public final Language strings;

    public ButtonLabelContent(Language strings, int kind) {
        this.kind = kind;
        this.strings = strings;
    }

    // Each kind renders one localized label; when the change mask is 16 and the composer can skip, nothing is redrawn.
    @Override
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        // Some kinds render identical text: 6 and 9, 7, 10 and 12, 16 and 24, and 17, 19 and 22.
        // They are kept as separate numbers, so merging them would shift the labels of other
        // callers.
        switch (kind) {
            case 0: {
                // Every case except 4 casts the scope to ButtonScope. Passing a list-item scope
                // with a button kind, or the reverse, throws ClassCastException here, before
                // anything is drawn.
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                // The change mask arrives boxed. A null value throws NullPointerException while
                // unboxing, and a non-Integer value throws ClassCastException.
                int $changed = (Integer) changedObj;
                // The receiver is checked before the skip test. A null scope therefore fails even
                // on a pass that would otherwise have been skipped.
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                // Only bits 0 and 4 are tested. With a mask of 16, 16 & 17 is 16, so the text is
                // skipped if the composer allows it. With 17 or 0 the result is 17 or 0, and the
                // text is always emitted, whatever isSkipping returns.
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    // This is the only case that passes an explicit color: Color2.base with alpha
                    // 0.75. All other cases pass 0L in that position.
                    Texts.text(strings.pick("تخطي", "Skip"), null, Color2
                            .withAlpha(0.75F, Color2.base),
                            0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null,
                            c, 384, 0, 131066);
                } else {
                    // The skipped branch must still move the composer past this group. Without
                    // this call, the next sibling would be read from inside the skipped content.
                    c.skipToGroupEnd();
                }
                // Both branches return the same unit value. Callers get nothing back to tell a
                // skipped pass from a rendered one.
                return UnitValue.INSTANCE;
            }
            case 1: {
                ButtonScope button = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$Button", button);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    // Unlike the other cases, this one sets a font size and FontSpec.Normal, which
                    // changes the argument mask it passes after the composer.
                    Texts.text(strings.pick("ابدأ الآن", "Get started"), null, 0L,
                            androidx.work.A_2.x(17), FontSpec.Normal, null, 0L, null,
                            0L, 0, false, 0, 0, null, c,
                            199680, 0, 131030);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                ButtonScope button = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$Button", button);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    // The icon is emitted before the text, so it comes first in the button's
                    // content order. Moving this call after the text reverses them.
                    IconImage.draw(ActionIcons.addIcon(), null, null, 0L, c, 48, 12);
                    Texts.text(strings.pick("محادثة جديدة", "New chat"), androidx.compose.foundation.layout.a_2.n(BaseModifier.Companion, 8, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, c, 48, 0, 131068);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                ButtonScope outlinedButton = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$OutlinedButton", outlinedButton);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    // This case follows the same order as case 2: the icon is emitted first, then
                    // the label with the same modifier and masks. Only the icon and the text
                    // differ.
                    IconImage.draw(ModelIcons.aiIcon(), null, null, 0L, c, 48, 12);
                    Texts.text(strings.pick("نماذج الذكاء الاصطناعي",
                                    "AI models"), androidx.compose.foundation.layout.a_2.n(BaseModifier.Companion, 8, 0.0F, 0.0F, 0.0F, 14), 0L, 0L,
                            null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, c, 48, 0, 131068);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                // This is the only kind that expects a ListItemScope receiver. It is used inside a
                // list item, not a button.
                ListItemScope item = (ListItemScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$item", item);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    // The text style is read from the composer only when the text is actually
                    // emitted. The provided value must be a TextStyleHolder, or the cast throws. A
                    // skipped pass never reads it.
                    Texts.text(strings.pick("لا توجد نتائج. جرّب كلمة أخرى أو اضغط «عرض الكل».", "No results. Try another word or tap 'Show all'."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyleHolder) c.consume(LocalStyles.key)).style, c, 0, 0, 65534);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("إرسال البلاغ", "Submit report"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                ButtonScope button = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$Button", button);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    // This case and case 9 produce the same Play label with identical arguments.
                    // Changing one does not change the other.
                    Texts.text(strings.pick("تشغيل", "Play"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                ButtonScope outlinedButton = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$OutlinedButton", outlinedButton);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    // This case, case 10 and case 12 all render Save. Case 12 uses a TextButton
                    // receiver, while this case and case 10 use an OutlinedButton receiver.
                    Texts.text(strings.pick("حفظ", "Save"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("حفظ الصورة", "Save image"), null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 9: {
                ButtonScope button = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$Button", button);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("تشغيل", "Play"), null, 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 10: {
                ButtonScope outlinedButton = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$OutlinedButton", outlinedButton);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("حفظ", "Save"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 11: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("معاينة", "Preview"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 12: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("حفظ", "Save"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 13: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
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
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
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
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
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
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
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
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    // This case, case 19 and case 22 render the same Remove label. Each is kept
                    // separate so existing callers keep their kind numbers.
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
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    // Long labels like this one are passed as a single string. Any wrapping or
                    // truncation is left to the text call, whose arguments match the short labels.
                    Texts.text(strings.pick("توليد موسيقى بهذا الوصف", "Generate music from this description"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 19: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("إزالة", "Remove"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 20: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("رفع فيديو للتعديل", "Upload a video to edit"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 21: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("إضافة صورة للفيديو", "Add an image to the video"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 22: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("إزالة", "Remove"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 23: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("إضافة صوت للفيديو", "Add audio to the video"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 24: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("إلغاء", "Cancel"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 25: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("توليد", "Generate"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 26: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("رجوع", "Back"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 27: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("تشغيل ومعاينة", "Run & preview"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 28: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("إغلاق", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            // The default case also catches every kind beyond 28. A caller that passes an
            // unassigned number gets Reload rather than an error, so new kinds must be added as
            // explicit cases above.
            default: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("تحديث", "Reload"), null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
