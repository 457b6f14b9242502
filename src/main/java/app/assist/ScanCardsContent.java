/*
 * Draws the body of a scan card in one of two layouts chosen by kind: kind 0 lists Bluetooth
 * devices and kind 1 lists Wi-Fi networks. Each layout is a padded column. Its first child is a
 * header row with an icon, a title and a progress indicator while the scanning state is true. A
 * scan button, an empty-list message, one row per entry of the devices state and text buttons
 * wired to the given callbacks follow. The scanning, devices and, for Wi-Fi, selected-network
 * states are read during composition, so changing them recomposes the card.
 */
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

import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each constructor fixes kind and stores query and onDevice with different types. invoke casts
 * them back according to kind, so the kind must match the constructor that built the instance.
 */
public final class ScanCardsContent implements Function3 {
    /**
     * Set to 1 by the first constructor, which selects the Wi-Fi layout in the default branch, and
     * to 0 by the second, which selects Bluetooth.
     */
    public final int kind;
    public final Function0 onScan;
    /**
     * In the Wi-Fi layout, a MutableState holding the selected SSID; in the Bluetooth layout, a
     * Function0 used as the outlined button's click action.
     */
    public final Object query;
    public final Language strings;
    public final Function1 onSelect;
    /**
     * Boolean state: true shows the progress indicator, disables the scan button and picks the
     * searching message.
     */
    public final MutableState scanning;
    /**
     * List state whose elements are cast to BtDevice for kind 0 and to WifiNet for kind 1.
     */
    public final MutableState devices;

    /**
     * Wi-Fi form: query is the selected-SSID state and onDevice takes one argument.
     */
    public ScanCardsContent(Function0 onScan, Language strings, Function1 onSelect, MutableState scanning, MutableState devices, MutableState query, Function1 onDevice) {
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
     * Bluetooth form: query is a click action and onDevice takes two arguments.
     */
    public ScanCardsContent(Function0 onScan, Function0 query, Language strings, Function1 onSelect, MutableState scanning, MutableState devices, Function2 onDevice) {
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
     * Function2 for Bluetooth and Function1 for Wi-Fi; each row wraps it with its entry in an
     * ItemClick that becomes that row's click action.
     */
    public final kotlin.Function onDevice;

    @Override
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        ColumnScope cardScope = (ColumnScope) scope;
        Composer composer = (Composer) composerObj;
        // Only the bits worth 1 and 16 of these flags are inspected below.
        int changedFlags = ((Integer) changedObj).intValue();
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                // The body is skipped only when bit 16 is set, bit 1 is clear and the composer
                // allows skipping. Flags 16 can skip, while 17 or 0 always compose again.
                if ((changedFlags & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion modifier = Modifier.Companion;
                    // The outer column gets a padding of 16, a spacing of 8 between children and
                    // start alignment.
                    Modifier padded = NodeCompat.padding(modifier, 16);
                    Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(8), Alignment.Companion.getStart(), composer, 6);
                    int columnHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Opens the column's layout node. A new node is created while inserting,
                    // otherwise the existing one is reused. The endNode at the end of the branch
                    // closes it, so every start needs that matching end.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Measure policy, resolved composition locals, key hash and modifier are
                    // applied to the opened node in this order.
                    NodeCompat.set(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written on insertion or when it differs from the remembered
                    // value, so an unchanged hash causes no update on recomposition.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnHash))) {
                        NodeCompat.setKeyHash(columnHash, composer, setHash);
                    }
                    NodeCompat.set(columnModifier, ComposeUiNode.Companion.getSetModifier(), composer);
                    // Header row, centered vertically and opened the same way as the column. The
                    // first endNode below closes it, so the buttons and list that follow go into
                    // the column, not the row.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
                    int rowHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowHash))) {
                        NodeCompat.setKeyHash(rowHash, composer, setHash);
                    }
                    NodeCompat.set(rowModifier, ComposeUiNode.Companion.getSetModifier(), composer);
                    // Bluetooth icon from ScanIcons, drawn with no content description.
                    ScreenCompat.icon(ScanIcons.bluetooth(), null, null, 0L, composer, 48, 12);
                    long unspecified = 0;
                    // The title gets weight 1 with fill, so it takes the row's leftover width and
                    // pushes the progress indicator to the row's end. Each localized call receives
                    // an escaped variant and an English variant.
                    UiCompat.text(this.strings.localized("\u0627\u0644\u0628\u0644\u0648\u062a\u0648\u062b", "Bluetooth"), ScreenCompat.padding(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 8, 0.0f), unspecified, unspecified, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleMedium(), composer, 0, 0, 65532);
                    // While scanning, ScreenCompat.circularProgress is drawn at size 20. The other
                    // branch opens an empty group with its own key, so the composer can tell the
                    // two shapes apart between recompositions.
                    if (((Boolean) this.scanning.getValue()).booleanValue()) {
                        composer.startReplaceGroup(-2142251750);
                        ScreenCompat.circularProgress(ScreenCompat.size(modifier, 20), 0L, 2, 0L, 0, composer, 390, 26);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(2144095872);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                    // The scan button is disabled while scanning, so onScan cannot be triggered
                    // again until the scanning state turns false.
                    boolean enabled = !((Boolean) this.scanning.getValue()).booleanValue();
                    // Button label lambdas are remembered under fixed keys, so the same instance
                    // is reused across recompositions.
                    ButtonKt.Button(this.onScan, SizeKt.fillMaxWidth(modifier, 1.0f), enabled, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1160445646, true, new ActionButtonContent(this.strings, 12), composer, 54), composer, 805306416, 504);
                    // The outlined button is passed enabled = false, so it is shown but ignores
                    // taps; its click action is the query function.
                    ButtonKt.OutlinedButton((Function0) this.query, SizeKt.fillMaxWidth(modifier, 1.0f), false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(250088144, true, new ActionButtonContent(this.strings, 13), composer, 54), composer, 805306416, 508);
                    // The message appears only when the list is empty: the "Searching…" variant
                    // while scanning, otherwise the hint to tap Scan and make the other device
                    // visible.
                    if (((List) this.devices.getValue()).isEmpty()) {
                        composer.startReplaceGroup(869578927);
                        UiCompat.text(((Boolean) this.scanning.getValue()).booleanValue() ? this.strings.localized("\u062c\u0627\u0631\u064d \u0627\u0644\u0628\u062d\u062b\u2026", "Searching\u2026") : this.strings.localized("\u0644\u0627 \u062a\u0648\u062c\u062f \u0623\u062c\u0647\u0632\u0629 \u0628\u0639\u062f. \u0627\u0636\u063a\u0637 \u00ab\u0627\u0644\u062a\u0642\u0627\u0637\u00bb \u0648\u062a\u0623\u0643\u062f \u0623\u0646 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u0622\u062e\u0631 \u0645\u0631\u0626\u064a.", "No devices yet. Tap Scan and make sure the other device is visible."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall(), composer, 0, 0, 65534);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(859713828);
                        composer.endReplaceGroup();
                    }
                    // The whole loop sits in one group, so the number of rows can change between
                    // compositions without shifting the slots that come after it.
                    composer.startReplaceGroup(2106281705);
                    Iterator it = ((List) this.devices.getValue()).iterator();
                    while (it.hasNext()) {
                        BtDevice btDevice = (BtDevice) it.next();
                        Language language = this.strings;
                        Function2 callback = (Function2) this.onDevice;
                        // The non-short-circuit | makes both changed calls run for every row, so
                        // the composer's slot reads stay in the same order each time. With ||, the
                        // second call would be skipped whenever the first reported a change.
                        boolean changed = composer.changed(callback) | composer.changed(btDevice);
                        Object onClick = composer.rememberedValue();
                        // The ItemClick is rebuilt only when the callback or the device changed,
                        // or the slot is still empty on first composition; otherwise the
                        // remembered instance is reused.
                        if (changed || (Composer.Companion.getEmpty() == onClick)) {
                            onClick = new ItemClick(callback, 13, btDevice);
                            composer.updateRememberedValue(onClick);
                        }
                        // Each Bluetooth row receives its device, the strings and its remembered
                        // click action.
                        ScanRowsKt.BtDeviceRow(btDevice, language, (Function0) onClick, composer, 0);
                    }
                    composer.endReplaceGroup();
                    // The select action is remembered as a ButtonClick around onSelect and rebuilt
                    // only when onSelect changes.
                    Function1 select = this.onSelect;
                    boolean selectChanged = composer.changed(select);
                    Object onSelectClick = composer.rememberedValue();
                    if (selectChanged || (Composer.Companion.getEmpty() == onSelectClick)) {
                        onSelectClick = new ButtonClick(select, 2);
                        composer.updateRememberedValue(onSelectClick);
                    }
                    ButtonKt.TextButton((Function0) onSelectClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(424855259, true, new ActionButtonContent(this.strings, 14), composer, 54), composer, 805306368, 510);
                    // Closes the column node opened at the top of this branch.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            // Wi-Fi layout, reached for kind 1; its column and header row are built exactly as in
            // the Bluetooth branch.
            default:
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                if ((changedFlags & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion modifier = Modifier.Companion;
                    Modifier padded = NodeCompat.padding(modifier, 16);
                    Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(8), Alignment.Companion.getStart(), composer, 6);
                    int columnHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnHash))) {
                        NodeCompat.setKeyHash(columnHash, composer, setHash);
                    }
                    NodeCompat.set(columnModifier, ComposeUiNode.Companion.getSetModifier(), composer);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
                    int rowHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowHash))) {
                        NodeCompat.setKeyHash(rowHash, composer, setHash);
                    }
                    NodeCompat.set(rowModifier, ComposeUiNode.Companion.getSetModifier(), composer);
                    // Builds the Filled.Wifi vector icon once and caches it.
                    ImageVector wifiIcon = ScanIcons.wifi;
                    // ScanIcons.wifi is a shared static, so the icon is built by the first Wi-Fi
                    // card drawn and reused by every later one.
                    if (wifiIcon == null) {
                        ImageVector.Builder iconBuilder = ScreenCompat.iconBuilder("Filled.Wifi", false);
                        int fillType = ScreenCompat.NON_ZERO;
                        SolidColor fill = ScreenCompat.solidColor(ScreenCompat.BLACK);
                        androidx.compose.ui.graphics.vector.PathBuilder path = new androidx.compose.ui.graphics.vector.PathBuilder();
                        // Three closed subpaths are traced, starting at (1,9), (9,17) and (5,13);
                        // each ends with close.
                        path.moveTo(1.0f, 9.0f);
                        path.lineToRelative(2.0f, 2.0f);
                        path.curveToRelative(4.97f, -4.97f, 13.03f, -4.97f, 18.0f, 0.0f);
                        path.lineToRelative(2.0f, -2.0f);
                        path.curveTo(16.93f, 2.93f, 7.08f, 2.93f, 1.0f, 9.0f);
                        path.close();
                        path.moveTo(9.0f, 17.0f);
                        path.lineToRelative(3.0f, 3.0f);
                        path.lineToRelative(3.0f, -3.0f);
                        path.curveToRelative(-1.65f, -1.66f, -4.34f, -1.66f, -6.0f, 0.0f);
                        path.close();
                        path.moveTo(5.0f, 13.0f);
                        path.lineToRelative(2.0f, 2.0f);
                        path.curveToRelative(2.76f, -2.76f, 7.24f, -2.76f, 10.0f, 0.0f);
                        path.lineToRelative(2.0f, -2.0f);
                        path.curveTo(15.14f, 9.14f, 8.87f, 9.14f, 5.0f, 13.0f);
                        path.close();
                        // All three subpaths are added to the builder as a single path with a
                        // solid black fill.
                        ScreenCompat.addPath(iconBuilder, path.getNodes(), fill);
                        wifiIcon = iconBuilder.build();
                        ScanIcons.wifi = wifiIcon;
                    }
                    // Drawn through ScreenCompat.icon with the same arguments as the Bluetooth
                    // icon apart from the image.
                    ScreenCompat.icon(wifiIcon, null, null, 0L, composer, 48, 12);
                    long unspecified = 0;
                    UiCompat.text(this.strings.localized("\u0627\u0644\u0648\u0627\u064a \u0641\u0627\u064a", "Wi-Fi"), ScreenCompat.padding(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 8, 0.0f), unspecified, unspecified, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleMedium(), composer, 0, 0, 65532);
                    // Same progress indicator as the Bluetooth header, under different group keys.
                    if (((Boolean) this.scanning.getValue()).booleanValue()) {
                        composer.startReplaceGroup(-1448626237);
                        ScreenCompat.circularProgress(ScreenCompat.size(modifier, 20), 0L, 2, 0L, 0, composer, 390, 26);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1460483799);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                    // As in the Bluetooth layout, the scan button is unavailable while the
                    // scanning flag is true.
                    boolean enabled = !((Boolean) this.scanning.getValue()).booleanValue();
                    ButtonKt.Button(this.onScan, SizeKt.fillMaxWidth(modifier, 1.0f), enabled, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(51511941, true, new ActionButtonContent(this.strings, 9), composer, 54), composer, 805306416, 504);
                    // The empty-list hint here only tells the user to tap Scan; while scanning,
                    // the same "Searching…" text is used.
                    if (((List) this.devices.getValue()).isEmpty()) {
                        composer.startReplaceGroup(1141102980);
                        UiCompat.text(((Boolean) this.scanning.getValue()).booleanValue() ? this.strings.localized("\u062c\u0627\u0631\u064d \u0627\u0644\u0628\u062d\u062b\u2026", "Searching\u2026") : this.strings.localized("\u0644\u0627 \u062a\u0648\u062c\u062f \u0634\u0628\u0643\u0627\u062a \u0628\u0639\u062f. \u0627\u0636\u063a\u0637 \u00ab\u0627\u0644\u062a\u0642\u0627\u0637\u00bb.", "No networks yet. Tap Scan."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall(), composer, 0, 0, 65534);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1128481485);
                        composer.endReplaceGroup();
                    }
                    composer.startReplaceGroup(591014408);
                    Iterator it = ((List) this.devices.getValue()).iterator();
                    while (it.hasNext()) {
                        final WifiNet wifiNet = (WifiNet) it.next();
                        Language language = this.strings;
                        // Wi-Fi rows use a one-argument callback, unlike the two-argument callback
                        // of Bluetooth rows.
                        final Function1 callback = (Function1) this.onDevice;
                        // A row is marked selected when its ssid equals the query state's value.
                        // areEqual treats two nulls as equal, so a null ssid matches a null query.
                        // For example, a query of "Home" selects only rows whose ssid is "Home".
                        boolean isSelected = Intrinsics.areEqual(wifiNet.ssid, (String) ((MutableState) this.query).getValue());
                        // Both changed calls run on every row for the same slot-order reason as in
                        // the Bluetooth loop.
                        boolean changed = composer.changed(callback) | composer.changed(wifiNet);
                        Object onClick = composer.rememberedValue();
                        if (changed || (Composer.Companion.getEmpty() == onClick)) {
                            onClick = new ItemClick(callback, 12, wifiNet);
                            composer.updateRememberedValue(onClick);
                        }
                        // Each Wi-Fi row gets its network, its selected flag, the strings and its
                        // remembered click action.
                        ScanRowsKt.WifiNetRow(wifiNet, isSelected, language, (Function0) onClick, composer, 0);
                    }
                    composer.endReplaceGroup();
                    // The extra text button appears only while NetScanner.boundNetwork is
                    // non-null. Its action is a DefaultMapFactory remembered once with no keys, so
                    // it is not replaced while that slot exists.
                    if (NetScanner.boundNetwork != null) {
                        composer.startReplaceGroup(1141929812);
                        Object connectionClick = composer.rememberedValue();
                        if (Composer.Companion.getEmpty() == connectionClick) {
                            connectionClick = new DefaultMapFactory(11);
                            composer.updateRememberedValue(connectionClick);
                        }
                        ButtonKt.TextButton((Function0) connectionClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1397958492, true, new ActionButtonContent(this.strings, 10), composer, 54), composer, 805306374, 510);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1128481485);
                        composer.endReplaceGroup();
                    }
                    // Same select wiring as in the Bluetooth layout, but the ButtonClick is built
                    // with 1 instead of 2.
                    Function1 select = this.onSelect;
                    boolean selectChanged = composer.changed(select);
                    Object onSelectClick = composer.rememberedValue();
                    if (selectChanged || (Composer.Companion.getEmpty() == onSelectClick)) {
                        onSelectClick = new ButtonClick(select, 1);
                        composer.updateRememberedValue(onSelectClick);
                    }
                    ButtonKt.TextButton((Function0) onSelectClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1818753874, true, new ActionButtonContent(this.strings, 11), composer, 54), composer, 805306368, 510);
                    // Closes the Wi-Fi column node opened at the top of this branch.
                    composer.endNode();
                }
                return Unit.INSTANCE;
        }
    }
}
