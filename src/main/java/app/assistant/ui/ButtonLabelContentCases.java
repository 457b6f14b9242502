// Out of the build. ButtonLabelContent's kinds 0 (Skip), 1 (Get started) and 4 (no-results line), which nothing in
// the tree constructs (no `new ButtonLabelContent(x, 0|1|4)`), moved here unchanged from its switch; their bodies need
// classes the tree lacks (app.graphics.canvas.Color2, material.LocalStyles/TextStyleHolder).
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
 * invoke casts its three untyped arguments to a scope, the composer and the change bitmask. It
 * then emits one localized text label for the chosen kind.
 */
final class ButtonLabelContentCases {
    final int kind = 0;
    final Language strings = null;

    Object invoke(Object scope, Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                ButtonScope tb = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$TextButton", tb);
                // The body is skipped only when ($changed & 17) equals 16 and the composer reports
                // skipping. For example, 16 & 17 = 16 can skip, while 17 & 17 = 17 always emits
                // the text.
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    // The label comes from strings.pick with Arabic and English alternatives,
                    // coloured with Color2.base at 0.75 alpha.
                    Texts.text(strings.pick("تخطي", "Skip"), null, Color2
                            .withAlpha(0.75F, Color2.base),
                            0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null,
                            c, 384, 0, 131066);
                } else {
                    // When skipping, skipToGroupEnd keeps the composer's group structure intact
                    // without re-emitting the text.
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                ButtonScope button = (ButtonScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$Button", button);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    Texts.text(strings.pick("ابدأ الآن", "Get started"), null, 0L,
                            androidx.work.A_2.x(17), FontSpec.Normal, null, 0L, null,
                            0L, 0, false, 0, 0, null, c,
                            199680, 0, 131030);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                ListItemScope item = (ListItemScope) scope;
                UiComposer c = (UiComposer) composerObj;
                int $changed = (Integer) changedObj;
                NullChecks.checkNotNullParameter("$this$item", item);
                if ((($changed & 17) != 16 || !c.isSkipping())) {
                    // This case takes its text style from the composer by consuming
                    // LocalStyles.key, instead of passing colour or size.
                    Texts.text(strings.pick("لا توجد نتائج. جرّب كلمة أخرى أو اضغط «عرض الكل».", "No results. Try another word or tap 'Show all'."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyleHolder) c.consume(LocalStyles.key)).style, c, 0, 0, 65534);
                } else {
                    c.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
        // A kind other than 0, 1 or 4 matches no case and returns null rather than
        // UnitValue.INSTANCE.
        return null;
    }
}
