/*
 * Bundles many small no-argument UI callbacks into one Action class. Each instance holds two
 * MutableState objects and a classId, and invoke runs the switch branch that classId picks,
 * writing to or reading those two states and returning Unit. Several ids share an identical
 * branch, so separate instances can behave the same. The field names describe the states only
 * loosely: the branches store nulls, empty strings, Booleans, a source text and a Function0 in
 * them, so what each state must hold depends on the id the instance was built with.
 */
package app.localmodels;

import functions.Action;
import app.assistant.ui.OnboardingScreensKt;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModelActionHandler implements Action {
    /**
     * First state given to the constructor. Depending on the branch it is set to null, a Boolean
     * or a source text, read as a Boolean, or passed to OnboardingScreensKt.setEnabled.
     */
    public final MutableState $busy$delegate;
    /**
     * Second state. Depending on the branch it gets an empty string, a Boolean or null, goes to
     * OnboardingScreensKt.setVisible, or holds the Function0 that case 18 runs.
     */
    public final MutableState $output$delegate;
    /**
     * Selects the switch branch in invoke; it is fixed at construction, so one instance always
     * runs the same branch.
     */
    public final int classId;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            // Ids 0, 16, 19 and 20 clear both states, the first to null and the second to the
            // empty string.
            case 0:
                this.$busy$delegate.setValue(null);
                this.$output$delegate.setValue("");
                return unit;
            // Ids 1 through 12 share this same pair of steps: setEnabled with false on the first
            // state, then TRUE stored in the second.
            case 1:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            case 2:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            case 3:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            case 4:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            case 5:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            case 6:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            case 7:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            case 8:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            case 9:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            case 10:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            case 11:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            case 12:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
            // Like ids 1 to 12, except that the second state goes through setVisible with true
            // instead of a plain write.
            case 13:
                OnboardingScreensKt.setEnabled(this.$busy$delegate, false);
                OnboardingScreensKt.setVisible(this.$output$delegate, true);
                return unit;
            case 14:
                // Hides through setVisible with false only while the first state reads false. The
                // first state must hold a non-null Boolean here, because the cast and unboxing
                // throw otherwise. Id 15 is identical.
                if (!((Boolean) this.$busy$delegate.getValue()).booleanValue()) {
                    OnboardingScreensKt.setVisible(this.$output$delegate, false);
                }
                return unit;
            case 15:
                if (!((Boolean) this.$busy$delegate.getValue()).booleanValue()) {
                    OnboardingScreensKt.setVisible(this.$output$delegate, false);
                }
                return unit;
            case 16:
                this.$busy$delegate.setValue(null);
                this.$output$delegate.setValue("");
                return unit;
            // Case 17 (never constructed in the tree) is in ModelActionHandlerCases.java, out of the build.
            case 18:
                // The first state is set to FALSE before the stored Function0 runs, so that
                // callback already sees FALSE; the second state must hold a Function0 for the cast
                // to succeed.
                this.$busy$delegate.setValue(Boolean.FALSE);
                ((Function0) this.$output$delegate.getValue()).invoke();
                return unit;
            case 19:
                this.$busy$delegate.setValue(null);
                this.$output$delegate.setValue("");
                return unit;
            case 20:
                this.$busy$delegate.setValue(null);
                this.$output$delegate.setValue("");
                return unit;
            case 21:
                // Stores a fixed sketch text in the first state. The sketch defines LED_BUILTIN as
                // 2 when it is not already defined, makes that pin an output in setup, and in loop
                // drives it HIGH then LOW with 500 ms delays. The second state is cleared to null.
                this.$busy$delegate.setValue("#ifndef LED_BUILTIN\n#define LED_BUILTIN 2\n#endif\n\nvoid setup() {\n  pinMode(LED_BUILTIN, OUTPUT);\n}\n\nvoid loop() {\n  digitalWrite(LED_BUILTIN, HIGH);\n  delay(500);\n  digitalWrite(LED_BUILTIN, LOW);\n  delay(500);\n}");
                this.$output$delegate.setValue(null);
                return unit;
            case 22:
                // Stores TRUE in the first state and FALSE in the second, the reverse of the
                // default branch.
                this.$busy$delegate.setValue(Boolean.TRUE);
                this.$output$delegate.setValue(Boolean.FALSE);
                return unit;
            default:
                // Any classId without its own case, negative ones included, lands here and stores
                // FALSE then TRUE.
                this.$busy$delegate.setValue(Boolean.FALSE);
                this.$output$delegate.setValue(Boolean.TRUE);
                return unit;
        }
    }

    /**
     * Arguments come in the order first state, second state, id, and each id always maps to the
     * same branch.
     */
    public ModelActionHandler(MutableState mutableState, MutableState mutableState2, int i2) {
        this.classId = i2;
        this.$busy$delegate = mutableState;
        this.$output$delegate = mutableState2;
    }
}
