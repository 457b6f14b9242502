/*
 * Packs many no-argument callbacks over a single MutableState into one Function0 class, chosen by
 * classId. Some branches read the state and return a value derived from it, and some invoke a
 * Function0 stored in it. Most write a fixed Boolean or an empty string, or go through
 * OnboardingScreensKt.setEnabled. The field name does not fix the state's type: each id expects
 * its own kind of value.
 */
package app.localmodels;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.ChatUiState;

import app.assistant.ui.OnboardingScreensKt;

public final class ModelStateUpdater implements Function0 {
    /**
     * The one state every branch uses. Depending on classId it must hold a Number, a Function0 or
     * a ChatUiState, or it receives Booleans and a string.
     */
    public final MutableState $lang$delegate;
    public final int classId;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.$lang$delegate;
        switch (this.classId) {
            case 0:
                // Divides the stored integer by 100 as a float and returns it boxed; for example,
                // 250 gives 2.5 and 7 gives 0.07.
                return ((Number) mutableState.getValue()).intValue() / 100.0f;
            // Ids 1 to 3 run the Function0 held in the state, and the cast fails if the state
            // holds anything else.
            case 1:
                ((Function0) mutableState.getValue()).invoke();
                return unit;
            case 2:
                ((Function0) mutableState.getValue()).invoke();
                return unit;
            case 3:
                ((Function0) mutableState.getValue()).invoke();
                return unit;
            case 4:
                // Returns the language field of the held ChatUiState without changing the state.
                return ((ChatUiState) mutableState.getValue()).language;
            // Ids 5 to 16, 19 and 24 to 26 all store FALSE.
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 9:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 17:
                // Returns the messages field of the held ChatUiState.
                return ((ChatUiState) mutableState.getValue()).messages;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                // Ids 20 and 21 go through setEnabled, with true and false respectively.
                OnboardingScreensKt.setEnabled(mutableState, true);
                return unit;
            case 21:
                OnboardingScreensKt.setEnabled(mutableState, false);
                return unit;
            case 22:
                // Clears the state to the empty string.
                mutableState.setValue("");
                return unit;
            case 23:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 24:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 28:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            default:
                // Any classId without its own case, negatives included, stores TRUE, as ids 18,
                // 23, 27 and 28 do.
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }

    /**
     * State first, then id; the id fixes which branch every call runs.
     */
    public ModelStateUpdater(MutableState mutableState, int i2) {
        this.classId = i2;
        this.$lang$delegate = mutableState;
    }
}
