package app.assist;

public final class ChooseFileAction implements l5.a_2 {

    public final int kind;

    public final d.i_2 launcher;

    public final p0.V_2 visibleState;

    public ChooseFileAction(d.i_2 launcher, p0.V_2 visibleState, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.visibleState = visibleState;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                this.launcher.a(new String[]{"*/*"});
                return X4.u_2.a;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.launcher.a(new String[]{"*/*"});
                return X4.u_2.a;
        }
    }
}
