/*
 * Supplies small composable pieces of UI text and icons from one class, chosen by switchIndex.
 * Most indices read the language from a ChatUiState held in localeState, pass an escaped string
 * and an English string to its localize method, and hand the result to UiCompat.text or
 * ScreenCompat.icon. Index 3 is not composable: it returns the localized string for two string
 * arguments. Index 11 wraps a nested instance with index 12 in a left-to-right layout. That nested
 * instance reaches the default branch and shows the state's value as monospace text, so both of
 * these expect localeState to hold a String.
 */
package app.assistant.ui;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material.icons.filled.MenuKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import app.chat.ChatUiState;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarContent implements Function2 {
    /**
     * Cases 0 to 11 each have their own branch; any other value, such as the 12 created by case
     * 11, falls into the default branch.
     */
    public final int switchIndex;
    /**
     * Holds a ChatUiState for indices 0 to 10 and a String for index 11 and the default branch.
     * Because each branch reads it inside the composable call, a change to the state makes that
     * branch recompose with the new language or text.
     */
    public final MutableState localeState;

    public ToolbarContent(MutableState localeState, int switchIndex) {
        this.switchIndex = switchIndex;
        this.localeState = localeState;
    }

    @Override // l5.n_2
    public final Object invoke(Object first, Object second) {
        Modifier.Companion modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.localeState;
        // The skip test in the composable branches looks at the low two bits of second. For 6, 6 &
        // 3 = 2, so the branch skips if the composer allows it. For 0 or 1 the test fails and the
        // branch always renders.
        switch (this.switchIndex) {
            case 0: {
                Composer composer = (Composer) first;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Index 0 shows the localized Support label. It passes no modifier or style,
                    // so the text call's defaults apply.
                    UiCompat.text(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0627\u0644\u062f\u0639\u0645 \u0627\u0644\u0641\u0646\u064a",
                            "Support"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Index 1 builds the Clear conversation label the same way as index 0.
                    UiCompat.text(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0645\u0633\u062d \u0627\u0644\u0645\u062d\u0627\u062f\u062b\u0629", "Clear conversation"),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Index 2 builds the Create Document/File label the same way.
                    UiCompat.text(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0625\u0646\u0634\u0627\u0621 \u0645\u0633\u062a\u0646\u062f/\u0645\u0644\u0641", "Create Document/File"),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 3: {
                // Index 3 receives two strings rather than a composer and flags, so callers must
                // pass the escaped text first and the English text second. It returns the
                // localized String instead of Unit.
                String ar = (String) first;
                String en = (String) second;
                return ((ChatUiState) mutableState.getValue()).language.localize(ar, en);
            }
            case 4: {
                Composer composer = (Composer) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Index 4 shows a prompt asking what to create, as plain localized text.
                    UiCompat.text(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0645\u0627\u0630\u0627 \u062a\u0631\u064a\u062f \u0623\u0646 \u062a\u0646\u0634\u0626\u061f",
                            "What do you want to create?"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Index 5 shows an example hint, localized the same way as the labels above.
                    UiCompat.text(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0645\u062b\u0627\u0644: \u0633\u064a\u0631\u0629 \u0630\u0627\u062a\u064a\u0629 \u0644\u0645\u0647\u0646\u062f\u0633 \u0628\u0631\u0645\u062c\u064a\u0627\u062a \u0627\u0633\u0645\u0647 \u0623\u062d\u0645\u062f...",
                            "e.g., A CV for a software engineer named Ahmed..."), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Index 6 shows the close icon at size 18 and passes the localized Close file
                    // text as its second argument.
                    ScreenCompat.icon(CloseKt.getClose(Icons.Filled.INSTANCE),
                            ((ChatUiState) mutableState.getValue()).language.localize(
                                    "\u0625\u063a\u0644\u0627\u0642 \u0627\u0644\u0645\u0644\u0641", "Close file"),
                            ScreenCompat.size(modifier, 18), 0L, composer, 384, 8);
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    UiCompat.text(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0645\u062d\u0627\u062f\u062b\u0629 \u0645\u0633\u062a\u0645\u0631\u0629", "Hands-free"),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Index 8 gives the same text for both languages. Unlike the other labels, it
                    // takes the titleLarge style from the current theme typography.
                    UiCompat.text(((ChatUiState) mutableState.getValue()).language.localize("Sample Assistant",
                            "Sample Assistant"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0, 0, 65534);
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Icons.Filled.Menu (the library getter, with its cache, was inlined here).
                    ImageVector menuIcon = MenuKt.getMenu(Icons.Filled.INSTANCE);
                    // Index 9 passes null for the modifier, unlike index 6, which sets size 18.
                    ScreenCompat.icon(menuIcon, ((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0627\u0644\u0642\u0627\u0626\u0645\u0629", "Menu"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Index 10 shows the Local AI Models label.
                    UiCompat.text(((ChatUiState) mutableState.getValue()).language.localize(
                            "\u0645\u0643\u062a\u0628\u0629 \u0627\u0644\u0646\u0645\u0627\u0630\u062c \u0627\u0644\u0645\u062d\u0644\u064a\u0629",
                            "Local AI Models"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            0, 0, 131070);
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Force left-to-right layout for the nested content.
                    CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Ltr),
                            (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(608986307, true, new ToolbarContent(mutableState, 12), composer, 54), composer, 56);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) first;
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The default branch casts the state value to String, so it works only when
                    // localeState holds text, as it does when reached through index 11.
                    String value = (String) mutableState.getValue();
                    GenericFontFamily fontFamily = FontFamily.Companion.getMonospace();
                    long fontSize = TextUnitKt.getSp(11);
                    // Builds an 11 sp monospace style for the text.
                    TextStyle textStyle = ScreenCompat.textStyle(fontSize, fontFamily);
                    UiCompat.text(value,
                            ScrollKt.horizontalScroll(NodeCompat.padding(modifier, 8),
                                    ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            textStyle, composer, 0, 0, 65532);
                }
                return unit;
            }
        }
    }
}
