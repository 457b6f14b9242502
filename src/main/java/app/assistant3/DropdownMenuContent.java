package app.assistant3;

import app.assistant2.DeviceInfo;
import app.assistant2.Provider;
import app.localmodels.ActionRunner;

/**
 * Dropdown body. Mode 0 has one item per Provider entry and any other mode one per DeviceInfo
 * entry, in the order of entries. Each click runs an ActionRunner with that entry and the status,
 * copy and active states.
 */
public final class DropdownMenuContent implements l5.o_2 {
    public final int mode;
    public final p0.V_2 status;
    public final p0.V_2 copy;
    public final p0.V_2 active;

    public DropdownMenuContent(p0.V_2 status, p0.V_2 copy, p0.V_2 active, int mode) {
        this.mode = mode;
        this.status = status;
        this.copy = copy;
        this.active = active;
    }

    @Override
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
            default:
                m5.j_2.e("$this$DropdownMenu", columnScope);
                if ((changed & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    for (DeviceInfo deviceInfo : (Iterable<DeviceInfo>) DeviceInfo.entries) {
                        x0.a_2 label = x0.f_2.b(-1394725678, new G6.u_2(12, deviceInfo), composer);
                        boolean deviceChanged = composer.d(deviceInfo.ordinal());
                        Object onClick = composer.G();
                        if (deviceChanged || onClick == p0.l_2.a) {
                            p0.V_2 active = this.active;
                            p0.V_2 status = this.status;
                            p0.V_2 copy = this.copy;
                            onClick = new ActionRunner((Object) deviceInfo, (Object) status, (Object) copy, (Object) active, 8);
                            composer.a0(onClick);
                        }
                        m0.k_2.b(label, (l5.a_2) onClick, null, null, null, false, null, null, composer, 6, 508);
                    }
                }
                return X4.u_2.a;
        }
    }
}
