// Out of the build. Kinds 0, 2 and the default (the speak icon) of ControlBarContent.invoke(), which nothing in
// the tree constructs (the media composer constructs 3, 4 and 5, the code check dialog 6, the report dialog 1, the Wi-Fi dialog 7), moved here unchanged: they need the invented
// names below (material.*, runtime.*, components.*, controls.*, icons.*...), which the tree does not have.
package app.assistant.ui;

import androidx.compose.foundation.layout.SizeModifiers;
import androidx.work.StopIcons;
import com.google.android.gms.internal.play_billing.RecordIcons;

import app.assistant2.RecordingState;
import components.StateActions;
import components.StateSetters;
import composable.ComposableLambdas;
import controls.StateToggles;
import functions.Action;
import functions.Function1;
import functions.Function2;
import graphics.Color;
import icons.IconSet;
import lang.Unit;
import material.Buttons;
import material.ColorScheme;
import material.ColorSchemes;
import material.ContentColor;
import material.Icons;
import material.TextFields;
import material.Texts;
import modifier.Modifier;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.MutableState;
import runtime.State;
import app.chat.Language;
import textinput.TextFieldOptions;
import vector.ImageVector;

/**
 * Chooses the body by kind. Every branch takes the composer as the first argument and the changed
 * flags as the second, and skips to the group end when the flags' low two bits equal 2 and the
 * composer is skipping.
 */
final class ControlBarContentCases {
    final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MutableState state = this.state;
                    // A non-empty text shows the icon button. For example "" has length 0 and
                    // takes the empty group, which has a different key, so the two layouts never
                    // share a group.
                    if (((String) state.getValue()).length() > 0) {
                        composer.startReplaceableGroup(-1832060760);
                        Object remembered = composer.rememberedValue();
                        Object empty = ComposerCompanion.Empty;
                        // The action is created on the first composition and stored with
                        // updateRememberedValue; later recompositions get the same StateActions
                        // instance, so the button's action argument stays stable.
                        if (remembered == empty) {
                            remembered = new StateActions(state, 22);
                            composer.updateRememberedValue(remembered);
                        }
                        Buttons.iconButton((Action) remembered, null, false, null, ComposableLambdas.rememberLambda(1866307755, new ChatUiContentLambda(this.strings, 5), composer), composer, 196614, 30);
                    } else {
                        composer.startReplaceableGroup(-1843329601);
                    }
                    // Both branches start a replaceable group, so this one end call closes
                    // whichever group was started.
                    composer.endReplaceableGroup(false);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    State state3 = this.state;
                    // The state is read again for the icon, the label and the tint, and each
                    // choice depends only on whether it equals IDLE. Any recording state other
                    // than IDLE therefore shows the stop icon, the stop label and the error color.
                    ImageVector icon = ((RecordingState) state3.getValue()) == RecordingState.IDLE ? RecordIcons.recordIcon() : StopIcons.stopIcon();
                    RecordingState recordingState = (RecordingState) state3.getValue();
                    Language strings = this.strings;
                    String label = recordingState == RecordingState.IDLE ? strings.localize("\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0634\u0627\u0634\u0629 \u0628\u0627\u0644\u0641\u064a\u062f\u064a\u0648", "Record screen") : strings.localize("\u0625\u064a\u0642\u0627\u0641 \u0627\u0644\u062a\u0633\u062c\u064a\u0644", "Stop recording");
                    long tint;
                    if (((RecordingState) state3.getValue()) == RecordingState.IDLE) {
                        composer3.startReplaceableGroup(692211681);
                        // Each tint is read inside its own replaceable group with a distinct key,
                        // so the branch taken decides which composition local is consumed.
                        tint = ((Color) composer3.consume(ContentColor.LOCAL)).value;
                        composer3.endReplaceableGroup(false);
                    } else {
                        composer3.startReplaceableGroup(692316182);
                        tint = ((ColorScheme) composer3.consume(ColorSchemes.LOCAL)).error;
                        composer3.endReplaceableGroup(false);
                    }
                    Icons.icon(icon, label, null, tint, composer3, 0, 4);
                }
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer9.isSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    ImageVector speakIcon = IconSet.speakIcon();
                    String speakLabel = this.strings.localize("\u062a\u062d\u062f\u062b", "Speak");
                    // Here the state holds a Boolean: true draws the 40-unit speak icon in the
                    // highlight color, and false draws it in the muted color.
                    Icons.icon(speakIcon, speakLabel, SizeModifiers.size(Modifier.Companion, 40), ((Boolean) this.state.getValue()).booleanValue() ? Color.HIGHLIGHT : Color.MUTED, composer9, 384, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
