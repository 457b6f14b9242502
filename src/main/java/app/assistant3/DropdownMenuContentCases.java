package app.assistant3;

import app.assistant2.DeviceInfo;
import app.assistant2.Provider;
import app.localmodels.ActionRunner;

/*
 * DropdownMenuContent's mode 0 (one item per Provider entry), moved here unchanged: nothing in the tree builds it
 * (the MCU flash screen builds mode 1, the board list), and it needs the Provider boards and the obfuscated label
 * lambda G6.u_2 the build lacks. Not built.
 */
final class DropdownMenuContentCases {
    public final int mode;
    public final p0.V_2 status;
    public final p0.V_2 copy;
    public final p0.V_2 active;

    DropdownMenuContentCases(p0.V_2 status, p0.V_2 copy, p0.V_2 active, int mode) {
        this.mode = mode;
        this.status = status;
        this.copy = copy;
        this.active = active;
    }

    public final Object g(Object scope, Object composerArg, Object changedArg) {
        int mode = this.mode;
        X.w columnScope = (X.w) scope;
        p0.p_2 composer = (p0.p_2) composerArg;
        int changed = (Integer) changedArg;
        switch (mode) {
            case 0:
                m5.j_2.e("$this$DropdownMenu", columnScope);
                if ((changed & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    for (Provider provider : (Iterable<Provider>) Provider.entries) {
                        x0.a_2 label = x0.f_2.b(-618031908, new G6.u_2(11, provider), composer);
                        // The check uses the entry's ordinal. An item keeps its remembered action
                        // across recompositions while the same entry stays at that position.
                        boolean providerChanged = composer.d(provider.ordinal());
                        Object onClick = composer.G();
                        // The click action is remembered per entry and rebuilt only when the entry changes.
                        if (providerChanged || onClick == p0.l_2.a) {
                            p0.V_2 active = this.active;
                            p0.V_2 status = this.status;
                            p0.V_2 copy = this.copy;
                            // The final argument is 6 for Provider entries and 8 for DeviceInfo
                            // entries below; it must match the type of the entry passed.
                            onClick = new ActionRunner((Object) provider, (Object) status, (Object) copy, (Object) active, 6);
                            composer.a0(onClick);
                        }
                        m0.k_2.b(label, (l5.a_2) onClick, null, null, null, false, null, null, composer, 6, 508);
                    }
                }
                return X4.u_2.a;
        }
        return X4.u_2.a;
    }
}
