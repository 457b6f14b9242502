/*
 * Fills a Compose dropdown menu with one item per enum entry: mode 0 lists every Provider, and any
 * other mode lists every DeviceInfo. Each item gets a remembered label lambda and a remembered
 * ActionRunner click handler built from the entry and the three shared states. Choosing an item
 * therefore hands that entry and those states to the runner.
 */
package app.assistant3;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SkikoMenu_skikoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.assistant2.DeviceInfo;
import app.assistant2.Provider;
import app.localmodels.ActionRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DropdownMenuContent implements Function3 {
    /**
     * 0 selects the Provider menu; any other value selects the DeviceInfo menu.
     */
    public final int mode;
    /**
     * The three states are never read here; they are only passed into each ActionRunner.
     */
    public final MutableState status;
    public final MutableState copy;
    public final MutableState active;

    public DropdownMenuContent(MutableState status, MutableState copy, MutableState active, int mode) {
        this.mode = mode;
        this.status = status;
        this.copy = copy;
        this.active = active;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int mode = this.mode;
        ColumnScope columnScope = (ColumnScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(columnScope, "$this$DropdownMenu");
                // Skips recomposition when the masked change flags equal 16 and the composer
                // permits it.
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    for (Provider provider : (Iterable<Provider>) Provider.entries) {
                        // The label lambda is remembered under a fixed key and shows the provider
                        // through ProviderLabel.
                        ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(-618031908, true, new ProviderLabel(provider), composer, 54);
                        // Records the ordinal at this slot and reports true if it differs from the
                        // value the previous composition stored there.
                        boolean providerChanged = composer.changed(provider.ordinal());
                        Object onClick = composer.rememberedValue();
                        // The click action is remembered per entry and rebuilt only when the entry changes.
                        if (providerChanged || onClick == Composer.Companion.getEmpty()) {
                            MutableState active = this.active;
                            MutableState status = this.status;
                            MutableState copy = this.copy;
                            // The last argument chooses the ActionRunner behaviour; the Provider
                            // menu passes 6 and the DeviceInfo menu passes 8.
                            onClick = new ActionRunner((Object) provider, (Object) status, (Object) copy, (Object) active, 6);
                            composer.updateRememberedValue(onClick);
                        }
                        // Emits one menu item per entry, in enum declaration order.
                        SkikoMenu_skikoKt.DropdownMenuItem((Function2) (Function2<?, ?, ?>) label, (Function0) onClick, null, null, null, false, null, null, null, composer, 6, 508);
                    }
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(columnScope, "$this$DropdownMenu");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Mirrors the Provider loop, iterating DeviceInfo entries in declaration order
                    // and using DeviceInfoLabel for the text.
                    for (DeviceInfo deviceInfo : (Iterable<DeviceInfo>) DeviceInfo.entries) {
                        ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(-1394725678, true, new DeviceInfoLabel(deviceInfo), composer, 54);
                        boolean deviceChanged = composer.changed(deviceInfo.ordinal());
                        Object onClick = composer.rememberedValue();
                        // Uses the same remember rule as the Provider loop.
                        if (deviceChanged || onClick == Composer.Companion.getEmpty()) {
                            MutableState active = this.active;
                            MutableState status = this.status;
                            MutableState copy = this.copy;
                            onClick = new ActionRunner((Object) deviceInfo, (Object) status, (Object) copy, (Object) active, 8);
                            composer.updateRememberedValue(onClick);
                        }
                        SkikoMenu_skikoKt.DropdownMenuItem((Function2) (Function2<?, ?, ?>) label, (Function0) onClick, null, null, null, false, null, null, null, composer, 6, 508);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
