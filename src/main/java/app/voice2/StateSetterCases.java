// Modes 13, 14 and 16 of StateSetter moved here unchanged, out of the build: nothing in the tree constructs them
// (the constructed modes are 0, 1, 8, 17, 21, 23 and 24), and they need app.ai.ModelFiles, which is not in the build.
package app.voice2;

import app.ai.ModelFiles;
import java.io.File;

final class StateSetterCases {
    final Object b(int mode, s0.U_2 state) {
        c5.u_2 unit = c5.u_2.a;
        switch (mode) {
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
            case 16:
                s0.U_2 cacheState = this.state;
                File cacheFile = ModelFiles.cacheFile;
                if (cacheFile != null) {
                    cacheFile.delete();
                }
                ModelFiles.cacheFile = null;
                cacheState.setValue(null);
                return unit;
        }
        return null;
    }
}
