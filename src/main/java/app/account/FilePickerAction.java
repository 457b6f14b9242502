package app.account;

public final class FilePickerAction implements q5.a_2 {
    public final int mode;
    public final d.h_2 launcher;
    public final s0.U_2 acceptState;
    public FilePickerAction(d.h_2 h, s0.U_2 a, int i) {
        mode = i;
        launcher = h;
        acceptState = a;
    }
    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                // Mode 0 hides through OnboardingUi; the other modes set acceptState directly, and
                // every mode clears the state before calling the launcher.
                OnboardingUi.setDialogVisible(acceptState, false);
                String[] mimeType = {"*/*"};
                launcher.a(mimeType);
                return c5.u_2.a;
            case 1:
                acceptState.setValue(false);
                mimeType = new String[]{"*/*"};
                launcher.a(mimeType);
                return c5.u_2.a;
            default:
                acceptState.setValue(false);
                mimeType = new String[]{"*/*"};
                launcher.a(mimeType);
                return c5.u_2.a;
        }
    }
}
