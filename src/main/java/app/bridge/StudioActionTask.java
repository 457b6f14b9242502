/*
 * Zero-argument action whose kind, fixed at construction, decides how b() updates two state
 * holders. Kinds set paired values such as true/false or null/"", toggle the onboarding dialog and
 * sheet, load a sample sketch, send a pending screenshot, or run a stored action. Every kind
 * returns c5.u_2.a, so the return value never tells the caller which path ran.
 */
package app.bridge;

public final class StudioActionTask implements q5.a_2 {
    public final int kind;
    public final s0.U_2 stateValue;

    public final s0.U_2 stateFlag;

    public StudioActionTask(s0.U_2 sb, s0.U_2 sc, int i) {
        this.kind = i;
        this.stateValue = sb;
        this.stateFlag = sc;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                // Loads an Arduino-style LED blink sketch that defines LED_BUILTIN as pin 2 only
                // when it is not already defined, and clears the second holder to null.
                stateValue.setValue("#ifndef LED_BUILTIN\n#define LED_BUILTIN 2\n#endif\n\nvoid setup() {\n  pinMode(LED_BUILTIN, OUTPUT);\n}\n\nvoid loop() {\n  digitalWrite(LED_BUILTIN, HIGH);\n  delay(500);\n  digitalWrite(LED_BUILTIN, LOW);\n  delay(500);\n}");
                stateFlag.setValue(null);
                return c5.u_2.a;
            case 1:
                // Kinds 1 and 2 set the holders to opposite booleans: kind 1 gives true/false and
                // kind 2 gives false/true.
                stateValue.setValue(true);
                stateFlag.setValue(false);
                return c5.u_2.a;
            case 2:
                stateValue.setValue(false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 3:
                // Kinds 3, 19 and 22 and every unlisted kind reset the first holder to null and
                // the second to an empty string.
                stateValue.setValue(null);
                stateFlag.setValue("");
                return c5.u_2.a;
            case 4:
                // Hides the dialog through the first holder and shows the sheet through the
                // second.
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                app.account.OnboardingUi.setSheetVisible(stateFlag, true);
                return c5.u_2.a;
            case 5:
                // Kinds 5 to 16 all do the same thing: hide the dialog and set the second holder
                // to true.
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 6:
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 7:
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 8:
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 9:
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 10:
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 11:
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 12:
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 13:
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 14:
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 15:
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 16:
                app.account.OnboardingUi.setDialogVisible(stateValue, false);
                stateFlag.setValue(true);
                return c5.u_2.a;
            case 17:
                // Kinds 17 and 18 hide the sheet only while the first holder is false. That holder
                // must contain a Boolean, because a null or any other value throws on the cast or
                // the unboxing.
                if (!((Boolean) stateValue.getValue())) {
                    app.account.OnboardingUi.setSheetVisible(stateFlag, false);
                }
                return c5.u_2.a;
            case 18:
                if (!((Boolean) stateValue.getValue())) {
                    app.account.OnboardingUi.setSheetVisible(stateFlag, false);
                }
                return c5.u_2.a;
            case 19:
                stateValue.setValue(null);
                stateFlag.setValue("");
                return c5.u_2.a;
            case 20:
                byte[] bytes;
                // Reading and clearing pendingBytes inside one synchronized block means two tasks
                // that both run this block cannot take the same capture.
                synchronized (app.voice.PendingCapture.lock) {
                    bytes = app.voice.PendingCapture.pendingBytes;
                    app.voice.PendingCapture.pendingBytes = null;
                }
                // When nothing is pending, the task does nothing.
                if (bytes != null) {
                    app.assistant.ui.AssistantUtils.sendScreenshotRequest(stateValue, stateFlag, bytes);
                }
                return c5.u_2.a;
            case 21:
                // Clears the flag first, then runs the action stored in the second holder, which
                // must be a q5.a_2 or the cast throws.
                stateValue.setValue(false);
                ((q5.a_2) stateFlag.getValue()).b();
                return c5.u_2.a;
            case 22:
                stateValue.setValue(null);
                stateFlag.setValue("");
                return c5.u_2.a;
            default:
                stateValue.setValue(null);
                stateFlag.setValue("");
                return c5.u_2.a;
        }
    }
}
