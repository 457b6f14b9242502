/*
 * Supplies composable bodies for a provider settings dialog, chosen by kind. Kind 3 shows a
 * localized model label followed by the captured model name. Kind 4 lists each model of the
 * captured provider as a dropdown menu item. Kind 5 shows one option, prefixed with a check mark
 * when it equals the value held in a MutableState. Each branch first checks the changed flags and
 * skips its group when nothing changed, and any other kind draws nothing.
 */
package app.assistant.ui;

import app.assistant.AiProvider;
import app.assistant.ProviderSettings;
import app.chat.Language;
import app.ui.UiCompat;
import androidx.compose.material3.SkikoMenu_skikoKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;
import java.util.Objects;

public final class SettingsDialogLambda implements Function3 {
    /**
     * Its meaning depends on kind: a Language for 3, an AiProvider for 4, and the option string
     * for 5.
     */
    public final Object captured1;
    /**
     * The model name for kind 3; for kinds 4 and 5, the MutableState holding the selected model.
     */
    public final Object captured2;
    public final int kind;

    public SettingsDialogLambda(Object obj, int i, Object obj2) {
        this.kind = i;
        this.captured1 = obj;
        this.captured2 = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // This sentinel is what rememberedValue returns when nothing has been stored yet; case 4
        // compares against it to decide whether to build a click handler.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object captured1 = this.captured1;
        Object captured2 = this.captured2;
        switch (this.kind) {
            case 3: {
                Composer composer = (Composer) obj2;
                int changedFlags = (Integer) obj3;
                // Mask 0x11 keeps bits 0 and 4, and exactly 16 with a skipping composer means
                // skip. For example, flags 0x12 & 0x11 = 0x10.
                if ((changedFlags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    UiCompat.text(((Language) captured1).text("\u0627\u0644\u0646\u0645\u0648\u0630\u062c: ", "Model: ") + (String) captured2,
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium(), composer, 0, 0, 65534);
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj2;
                int changedFlags = (Integer) obj3;
                if ((changedFlags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AiProvider provider = (AiProvider) captured1;
                    // Emits one menu item per model, so an empty list emits no items.
                    for (String model : (List<String>) ProviderSettings.modelsFor(provider)) {
                        Object label = ComposableLambdaKt.rememberComposableLambda(1999927248, true, new InfoTextLambda(model, 1), composer, 54);
                        // Using | instead of || makes both change checks run every time, even when
                        // the first one already reports a change.
                        boolean changed = composer.changed(provider.ordinal()) | composer.changedInstance(model);
                        Object onClick = composer.rememberedValue();
                        // The handler is rebuilt only on first composition or when the provider
                        // ordinal or the model changed; otherwise the remembered handler is
                        // reused.
                        if (changed || onClick == empty) {
                            onClick = new ClickActionRunnable(provider, model, (MutableState) captured2, 7);
                            composer.updateRememberedValue(onClick);
                        }
                        SkikoMenu_skikoKt.DropdownMenuItem((Function2) label, (Function0) onClick, null, null, null, false, null, null, null, composer, 6, 508);
                    }
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) obj2;
                int changedFlags = (Integer) obj3;
                if ((changedFlags & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reading the selection through getValue ties this body to the state, so it is
                    // redrawn when the selection changes.
                    String selected = (String) ((MutableState) captured2).getValue();
                    String option = (String) captured1;
                    // Marks the currently selected option with a check mark
                    UiCompat.text(Objects.equals(selected, option) ? "\u2713 " + option : option, null, 0L, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
        }
        return unit;
    }
}
