package app.assist;

import app.chat.Language;
import app.events.ItemClick;
import app.network.BtDevice;
import app.network.NetScanner;
import app.network.WifiNet;
import app.ui.ButtonClick;
import app.util.DefaultMapFactory;

import java.util.Iterator;
import java.util.List;

import m0.X1_2;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/**
 * Renders the body of one of two cards, chosen by kind. Kind 0 lists Bluetooth devices and any
 * other kind lists Wi-Fi networks. The constructor used fixes the runtime types of query, onDevice
 * and the items in devices, and g casts them to match.
 */
public final class ScanCardsContent implements l5.o_2 {
    public final int kind;
    public final l5.a_2 onScan;
    /**
     * Typed as Object because kind 0 stores an l5.a_2 action here, while kind 1 stores a p0.V_2
     * whose value is read as a String.
     */
    public final Object query;
    public final Language strings;
    public final l5.k_2 onSelect;
    public final p0.V_2 scanning;
    public final p0.V_2 devices;

    /**
     * Wi-Fi card (kind 1). devices must hold WifiNet items, query's value must be a String or
     * null, and onDevice must be an l5.k_2, or the casts in g throw ClassCastException.
     */
    public ScanCardsContent(l5.a_2 onScan, Language strings, l5.k_2 onSelect, p0.V_2 scanning, p0.V_2 devices, p0.V_2 query, l5.k_2 onDevice) {
        this.kind = 1;
        this.onScan = onScan;
        this.strings = strings;
        this.onSelect = onSelect;
        this.scanning = scanning;
        this.devices = devices;
        this.query = query;
        this.onDevice = onDevice;
    }

    /**
     * Bluetooth card (kind 0). devices must hold BtDevice items and onDevice must be an l5.n_2.
     * query is drawn as a second action under Scan.
     */
    public ScanCardsContent(l5.a_2 onScan, l5.a_2 query, Language strings, l5.k_2 onSelect, p0.V_2 scanning, p0.V_2 devices, l5.n_2 onDevice) {
        this.kind = 0;
        this.onScan = onScan;
        this.query = query;
        this.strings = strings;
        this.onSelect = onSelect;
        this.scanning = scanning;
        this.devices = devices;
        this.onDevice = onDevice;
    }

    /**
     * Both l5.k_2 and l5.n_2 values land here, so the cast in g holds only for the kind set by the
     * matching constructor.
     */
    public final X4.c_2 onDevice;

    /**
     * changedObj must be a non-null Integer or unboxing throws. Both branches build the same
     * header column and row. They differ in icon, title, list item type and trailing actions, so a
     * layout change usually has to be made in both.
     */
    @Override
    public final Object g(Object scope, Object composerObj, Object changedObj) {
        X.w cardScope = (X.w) scope;
        p0.p_2 composer = (p0.p_2) composerObj;
        int changedFlags = ((Integer) changedObj).intValue();
        switch (this.kind) {
            case 0:
                m5.j_2.e("$this$Card", cardScope);
                // 17 masks bits 0 and 4, so the test holds only for values like 16 or 48 (bit 4
                // set, bit 0 clear). Even then, the body goes to composer.L() only when
                // composer.x() is also true. A value of 17 or 0 always draws.
                if ((changedFlags & 17) == 16 && composer.x()) {
                    composer.L();
                } else {
                    B0.o_2 modifier = B0.o_2.a;
                    B0.r_2 padded = androidx.compose.foundation.layout.a_2.j(modifier, 16);
                    X.b_2 arrangement = X.k_2.a;
                    X.v_2 columnPolicy = X.t_2.a(new X.h_2(8), B0.b_2.Y, composer, 6);
                    // The hash is read before the node is opened. The check below runs A.e_2.n
                    // when composer.O is set or composer.G() differs from it.
                    int columnHash = composer.P_3;
                    p0.f0_2 columnLocals = composer.m();
                    B0.r_2 columnModifier = B0.a_2.c(padded, composer);
                    Z0.j_2.S_3.getClass();
                    Z0.n_2 nodeFactory = Z0.i_2.b;
                    // This U() and the one for the row are matched by the two p(true) calls
                    // further down. The first p(true) ends the row and the second ends the column,
                    // so the icon, title and spinner sit in the row and the actions below it do
                    // not.
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(columnPolicy, Z0.i_2.e, composer);
                    p0.d_2.Q(columnLocals, Z0.i_2.d, composer);
                    Z0.h_2 setHash = Z0.i_2.f;
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(columnHash))) {
                        A.e_2.n(columnHash, composer, columnHash, setHash);
                    }
                    p0.d_2.Q(columnModifier, Z0.i_2.c, composer);
                    X.V_2 rowPolicy = X.U_2.a(X.k_2.a, B0.b_2.T, composer, 48);
                    int rowHash = composer.P_3;
                    p0.f0_2 rowLocals = composer.m();
                    B0.r_2 rowModifier = B0.a_2.c(modifier, composer);
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(rowPolicy, Z0.i_2.e, composer);
                    p0.d_2.Q(rowLocals, Z0.i_2.d, composer);
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(rowHash))) {
                        A.e_2.n(rowHash, composer, rowHash, setHash);
                    }
                    p0.d_2.Q(rowModifier, Z0.i_2.c, composer);
                    m0.G0_2.a(Y4.B_2.A(), null, null, 0L, composer, 48, 12);
                    long unspecified = 0;
                    a3_2.b(this.strings.localized("\u0627\u0644\u0628\u0644\u0648\u062a\u0648\u062b", "Bluetooth"), androidx.compose.foundation.layout.a_2.l(X.W_2.a(), 8, 0.0f, 2), unspecified, unspecified, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).h, composer, 0, 0, 65532);
                    // The spinner is added only while scanning is true. Each branch keeps a
                    // Q/p(false) pair with its own key, the else side empty, so both states make
                    // the same call sequence.
                    if (((Boolean) this.scanning.getValue()).booleanValue()) {
                        composer.Q(-2142251750);
                        X1_2.a(androidx.compose.foundation.layout.c_2.k(modifier, 20), 0L, 2, 0L, 0, composer, 390, 26);
                        composer.p(false);
                    } else {
                        composer.Q(2144095872);
                        composer.p(false);
                    }
                    composer.p(true);
                    // While scanning, the Scan action gets false here, so it cannot be fired again
                    // until scanning turns false.
                    boolean enabled = !((Boolean) this.scanning.getValue()).booleanValue();
                    m0.R0_2.b(this.onScan, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), enabled, null, null, null, null, null, x0.f_2.b(1160445646, new PathBuilder(this.strings, 12), composer), composer, 805306416, 504);
                    m0.R0_2.i((l5.a_2) this.query, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), false, null, null, null, null, x0.f_2.b(250088144, new PathBuilder(this.strings, 13), composer), composer, 805306416, 508);
                    // An empty list shows a single text line: the searching message while
                    // scanning, the hint otherwise. The loop below still runs and adds nothing.
                    if (((List) this.devices.getValue()).isEmpty()) {
                        composer.Q(869578927);
                        a3_2.b(((Boolean) this.scanning.getValue()).booleanValue() ? this.strings.localized("\u062c\u0627\u0631\u064d \u0627\u0644\u0628\u062d\u062b\u2026", "Searching\u2026") : this.strings.localized("\u0644\u0627 \u062a\u0648\u062c\u062f \u0623\u062c\u0647\u0632\u0629 \u0628\u0639\u062f. \u0627\u0636\u063a\u0637 \u00ab\u0627\u0644\u062a\u0642\u0627\u0637\u00bb \u0648\u062a\u0623\u0643\u062f \u0623\u0646 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0622\u062e\u0631 \u0645\u0631\u0626\u064a.", "No devices yet. Tap Scan and make sure the other device is visible."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).l, composer, 0, 0, 65534);
                        composer.p(false);
                    } else {
                        composer.Q(859713828);
                        composer.p(false);
                    }
                    composer.Q(2106281705);
                    Iterator it = ((List) this.devices.getValue()).iterator();
                    while (it.hasNext()) {
                        BtDevice btDevice = (BtDevice) it.next();
                        Language language = this.strings;
                        l5.n_2 callback = (l5.n_2) this.onDevice;
                        // Bitwise | instead of || so both composer.f calls always run, even when
                        // the first returns true. A new ItemClick is built only on a change or
                        // when G() returns the p0.l_2.a placeholder; otherwise the earlier object
                        // is reused.
                        boolean changed = composer.f(callback) | composer.f(btDevice);
                        Object onClick = composer.G();
                        if (changed || (p0.l_2.a == onClick)) {
                            onClick = new ItemClick(callback, 13, btDevice);
                            composer.a0(onClick);
                        }
                        o2.r_2.a(btDevice, language, (l5.a_2) onClick, composer, 0);
                    }
                    composer.p(false);
                    l5.k_2 select = this.onSelect;
                    boolean selectChanged = composer.f(select);
                    Object onSelectClick = composer.G();
                    // The ButtonClick is rebuilt only when select changes, so an unchanged
                    // onSelect keeps the same instance across passes.
                    if (selectChanged || (p0.l_2.a == onSelectClick)) {
                        onSelectClick = new ButtonClick(select, 2);
                        composer.a0(onSelectClick);
                    }
                    m0.R0_2.j((l5.a_2) onSelectClick, null, false, null, null, null, x0.f_2.b(424855259, new PathBuilder(this.strings, 14), composer), composer, 805306368, 510);
                    composer.p(true);
                }
                return X4.u_2.a;
            // Wi-Fi card, reached for kind 1 and for any other non-zero kind.
            default:
                m5.j_2.e("$this$Card", cardScope);
                if ((changedFlags & 17) == 16 && composer.x()) {
                    composer.L();
                } else {
                    B0.o_2 modifier = B0.o_2.a;
                    B0.r_2 padded = androidx.compose.foundation.layout.a_2.j(modifier, 16);
                    X.b_2 arrangement = X.k_2.a;
                    X.v_2 columnPolicy = X.t_2.a(new X.h_2(8), B0.b_2.Y, composer, 6);
                    int columnHash = composer.P_3;
                    p0.f0_2 columnLocals = composer.m();
                    B0.r_2 columnModifier = B0.a_2.c(padded, composer);
                    Z0.j_2.S_3.getClass();
                    Z0.n_2 nodeFactory = Z0.i_2.b;
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(columnPolicy, Z0.i_2.e, composer);
                    p0.d_2.Q(columnLocals, Z0.i_2.d, composer);
                    Z0.h_2 setHash = Z0.i_2.f;
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(columnHash))) {
                        A.e_2.n(columnHash, composer, columnHash, setHash);
                    }
                    p0.d_2.Q(columnModifier, Z0.i_2.c, composer);
                    X.V_2 rowPolicy = X.U_2.a(X.k_2.a, B0.b_2.T, composer, 48);
                    int rowHash = composer.P_3;
                    p0.f0_2 rowLocals = composer.m();
                    B0.r_2 rowModifier = B0.a_2.c(modifier, composer);
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(rowPolicy, Z0.i_2.e, composer);
                    p0.d_2.Q(rowLocals, Z0.i_2.d, composer);
                    if (composer.O || !m5.j_2.a(composer.G(), Integer.valueOf(rowHash))) {
                        A.e_2.n(rowHash, composer, rowHash, setHash);
                    }
                    p0.d_2.Q(rowModifier, Z0.i_2.c, composer);
                    // Builds the Filled.Wifi vector icon once and caches it.
                    O0.e_2 wifiIcon = o5.a_2.d;
                    // The icon lives in the static o5.a_2.d and is built only while that field is
                    // null, so every later card reuses the first build. Each of the three subpaths
                    // starts with p() and ends with g().
                    if (wifiIcon == null) {
                        O0.d_2 iconBuilder = new O0.d_2("Filled.Wifi", false);
                        int fillType = O0.A_2.a;
                        I0.T_2 fill = new I0.T_2(I0.u_2.b);
                        A.e0_2 path = new A.e0_2(3, (byte) 0);
                        path.p(1.0f, 9.0f);
                        path.o(2.0f, 2.0f);
                        path.j(4.97f, -4.97f, 13.03f, -4.97f, 18.0f, 0.0f);
                        path.o(2.0f, -2.0f);
                        path.i(16.93f, 2.93f, 7.08f, 2.93f, 1.0f, 9.0f);
                        path.g();
                        path.p(9.0f, 17.0f);
                        path.o(3.0f, 3.0f);
                        path.o(3.0f, -3.0f);
                        path.j(-1.65f, -1.66f, -4.34f, -1.66f, -6.0f, 0.0f);
                        path.g();
                        path.p(5.0f, 13.0f);
                        path.o(2.0f, 2.0f);
                        path.j(2.76f, -2.76f, 7.24f, -2.76f, 10.0f, 0.0f);
                        path.o(2.0f, -2.0f);
                        path.i(15.14f, 9.14f, 8.87f, 9.14f, 5.0f, 13.0f);
                        path.g();
                        O0.d_2.a(iconBuilder, path.b, 0, fill);
                        wifiIcon = iconBuilder.b();
                        o5.a_2.d = wifiIcon;
                    }
                    m0.G0_2.a(wifiIcon, null, null, 0L, composer, 48, 12);
                    long unspecified = 0;
                    a3_2.b(this.strings.localized("\u0627\u0644\u0648\u0627\u064a \u0641\u0627\u064a", "Wi-Fi"), androidx.compose.foundation.layout.a_2.l(X.W_2.a(), 8, 0.0f, 2), unspecified, unspecified, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).h, composer, 0, 0, 65532);
                    if (((Boolean) this.scanning.getValue()).booleanValue()) {
                        composer.Q(-1448626237);
                        X1_2.a(androidx.compose.foundation.layout.c_2.k(modifier, 20), 0L, 2, 0L, 0, composer, 390, 26);
                        composer.p(false);
                    } else {
                        composer.Q(-1460483799);
                        composer.p(false);
                    }
                    composer.p(true);
                    // Same rule as the Bluetooth card: the Scan action gets false while scanning.
                    boolean enabled = !((Boolean) this.scanning.getValue()).booleanValue();
                    m0.R0_2.b(this.onScan, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), enabled, null, null, null, null, null, x0.f_2.b(51511941, new PathBuilder(this.strings, 9), composer), composer, 805306416, 504);
                    if (((List) this.devices.getValue()).isEmpty()) {
                        composer.Q(1141102980);
                        a3_2.b(((Boolean) this.scanning.getValue()).booleanValue() ? this.strings.localized("\u062c\u0627\u0631\u064d \u0627\u0644\u0628\u062d\u062b\u2026", "Searching\u2026") : this.strings.localized("\u0644\u0627 \u062a\u0648\u062c\u062f \u0634\u0628\u0643\u0627\u062a \u0628\u0639\u062f. \u0627\u0636\u063a\u0637 \u00ab\u0627\u0644\u062a\u0642\u0627\u0637\u00bb.", "No networks yet. Tap Scan."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).l, composer, 0, 0, 65534);
                        composer.p(false);
                    } else {
                        composer.Q(1128481485);
                        composer.p(false);
                    }
                    composer.Q(591014408);
                    Iterator it = ((List) this.devices.getValue()).iterator();
                    while (it.hasNext()) {
                        final WifiNet wifiNet = (WifiNet) it.next();
                        Language language = this.strings;
                        final l5.k_2 callback = (l5.k_2) this.onDevice;
                        // Compares each network's ssid with the String held in query. A query
                        // value that is not a String or null makes the cast throw.
                        boolean isSelected = m5.j_2.a(wifiNet.ssid, (String) ((p0.V_2) this.query).getValue());
                        boolean changed = composer.f(wifiNet);
                        Object onClick = composer.G();
                        if (changed || (p0.l_2.a == onClick)) {
                            onClick = new ItemClick(callback, 12, wifiNet);
                            composer.a0(onClick);
                        }
                        o2.r_2.f(wifiNet, isSelected, language, (l5.a_2) onClick, composer, 0);
                    }
                    composer.p(false);
                    // The extra action is shown only while NetScanner.connectedNetwork is
                    // non-null, read from the static field on each pass.
                    if (NetScanner.connectedNetwork != null) {
                        composer.Q(1141929812);
                        Object connectionClick = composer.G();
                        // Nothing to compare here, so the DefaultMapFactory(11) object is made
                        // once, when G() returns the placeholder, and kept afterwards.
                        if (p0.l_2.a == connectionClick) {
                            connectionClick = new DefaultMapFactory(11);
                            composer.a0(connectionClick);
                        }
                        m0.R0_2.j((l5.a_2) connectionClick, null, false, null, null, null, x0.f_2.b(-1397958492, new PathBuilder(this.strings, 10), composer), composer, 805306374, 510);
                        composer.p(false);
                    } else {
                        composer.Q(1128481485);
                        composer.p(false);
                    }
                    l5.k_2 select = this.onSelect;
                    boolean selectChanged = composer.f(select);
                    Object onSelectClick = composer.G();
                    if (selectChanged || (p0.l_2.a == onSelectClick)) {
                        onSelectClick = new ButtonClick(select, 1);
                        composer.a0(onSelectClick);
                    }
                    m0.R0_2.j((l5.a_2) onSelectClick, null, false, null, null, null, x0.f_2.b(1818753874, new PathBuilder(this.strings, 11), composer), composer, 805306368, 510);
                    composer.p(true);
                }
                return X4.u_2.a;
        }
    }
}
