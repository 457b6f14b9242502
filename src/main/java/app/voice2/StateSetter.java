package app.voice2;

import app.ai.ModelFiles;
import java.io.File;

/**
 * One class serves many small callbacks, and mode selects the action: set true, set false, set
 * null, toggle, or delete a model file.
 */
public final class StateSetter implements q5.a_2 {
    public final int mode;
    public final s0.U_2 state;

    public StateSetter(s0.U_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object b() {
        Boolean trueValue = Boolean.TRUE;
        c5.u_2 unit = c5.u_2.a;
        switch (this.mode) {
            case 0:
                this.state.setValue(trueValue);
                return unit;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                this.state.setValue(trueValue);
                return unit;
            case 5:
                this.state.setValue(trueValue);
                return unit;
            case 6:
                this.state.setValue(trueValue);
                return unit;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 9:
                this.state.setValue(trueValue);
                return unit;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 11:
                this.state.setValue(trueValue);
                return unit;
            case 12:
                this.state.setValue(null);
                return unit;
            case 13:
                s0.U_2 modelState = this.state;
                // Each file case deletes the file, then nulls the ModelFiles field, then clears
                // the state. The result of delete() is ignored, so a failed delete still clears
                // both.
                File file = ModelFiles.modelFile;
                if (file != null) {
                    file.delete();
                }
                ModelFiles.modelFile = null;
                modelState.setValue(null);
                return unit;
            case 14:
                s0.U_2 configState = this.state;
                File configFile = ModelFiles.configFile;
                if (configFile != null) {
                    configFile.delete();
                }
                ModelFiles.configFile = null;
                configState.setValue(null);
                return unit;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 16:
                s0.U_2 cacheState = this.state;
                File cacheFile = ModelFiles.cacheFile;
                if (cacheFile != null) {
                    cacheFile.delete();
                }
                ModelFiles.cacheFile = null;
                cacheState.setValue(null);
                return unit;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                this.state.setValue(trueValue);
                return unit;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                // Toggling needs a non-null Boolean in state; null throws NullPointerException on
                // unboxing.
                this.state.setValue(!(Boolean) this.state.getValue());
                return unit;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                this.state.setValue(null);
                return unit;
            case 24:
                this.state.setValue(!(Boolean) this.state.getValue());
                return unit;
            // Every mode above 24 or below 0 lands here and sets null.
            default:
                this.state.setValue(null);
                return unit;
        }
    }
}
