/*
 * Supplies the content of a top app bar. It forwards many screen states into three remembered slot
 * lambdas and passes them to ScreenCompat.topAppBar. The loading flag goes to all three slots. The
 * coroutine scope and drawer state go only to the second slot, and everything else goes only to
 * CharacterMenuContent. The bar is built only when the change flags do not allow a skip.
 */
package app.assistant.ui;

import android.content.Context;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.assist.AvatarPrefs;
import app.chat.AssistantViewModel;
import app.screens.ScreenCompat;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {
    /**
     * Apart from isLoading, scope and scaffoldState, every field is read only to build the
     * CharacterMenuContent slot. Adding state for that menu means adding a field, a constructor
     * parameter and an argument there.
     */
    public final MutableState amountState;
    public final MutableState balanceState;
    public final MutableState countryState;
    public final MutableState couponState;
    public final Context context;
    public final MutableState currencyState;
    public final MutableState emailState;
    public final MutableState errorState;
    public final AvatarPrefs navigator;
    public final Function0 onDismiss;
    public final MutableState orderState;
    public final MutableState phoneState;
    public final MutableState regionState;
    public final MutableState resultState;
    public final MutableState selectedPack;
    public final MutableState textState;
    /**
     * Passed with the scope to ScopedSlotLambda, so the drawer can be driven from a coroutine
     * started by that slot.
     */
    public final DrawerState scaffoldState;
    public final MutableState isLoading;
    public final MutableState inputState;
    public final MutableState methodState;
    public final MutableState invoiceState;
    public final MutableState receiptState;
    public final AssistantViewModel viewModel;
    public final CoroutineScope scope;
    public final MutableState statusState;
    public final MutableState callbackState;
    public final MutableState fileNameState;
    public final MutableState sourceData;

    /**
     * The parameter order differs from the field order, so callers must match this signature
     * exactly. Every argument is stored unchanged.
     */
    public ScaffoldContent(MutableState isLoading, CoroutineScope scope, DrawerState scaffoldState, AssistantViewModel viewModel, MutableState selectedPack, MutableState errorState, MutableState resultState, Context context, Function0 onDismiss, MutableState statusState, MutableState callbackState, MutableState fileNameState, MutableState sourceData, MutableState inputState, MutableState methodState, MutableState amountState, MutableState currencyState, MutableState balanceState, MutableState couponState, MutableState phoneState, MutableState invoiceState, MutableState receiptState, MutableState orderState, MutableState textState, MutableState emailState, MutableState countryState, MutableState regionState, AvatarPrefs navigator) {
        this.isLoading = isLoading;
        this.scope = scope;
        this.scaffoldState = scaffoldState;
        this.viewModel = viewModel;
        this.selectedPack = selectedPack;
        this.errorState = errorState;
        this.resultState = resultState;
        this.context = context;
        this.onDismiss = onDismiss;
        this.statusState = statusState;
        this.callbackState = callbackState;
        this.fileNameState = fileNameState;
        this.sourceData = sourceData;
        this.inputState = inputState;
        this.methodState = methodState;
        this.amountState = amountState;
        this.currencyState = currencyState;
        this.balanceState = balanceState;
        this.couponState = couponState;
        this.phoneState = phoneState;
        this.invoiceState = invoiceState;
        this.receiptState = receiptState;
        this.orderState = orderState;
        this.textState = textState;
        this.emailState = emailState;
        this.countryState = countryState;
        this.regionState = regionState;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The body is skipped only when (changed & 3) == 2 and the composer can skip. For example,
        // changed=2 skips, while 3 or 0 rebuild the bar.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MutableState loading = this.isLoading;
            // Each slot is remembered under a fixed key, so the same lambda instance is reused
            // across recompositions instead of being rebuilt every time.
            ComposableLambda firstSlot = ComposableLambdaKt.rememberComposableLambda(1750567700, true, new ToolbarContent(loading, 8), composer, 54);
            CoroutineScope coroutineScope = this.scope;
            DrawerState state = this.scaffoldState;
            ComposableLambda thirdSlot = ComposableLambdaKt.rememberComposableLambda(961760022, true, new ScopedSlotLambda(coroutineScope, state, loading, 1), composer, 54);
            // The slots go in the first, third and fourth positions, and the second is null. The
            // 3462 and 242 arguments are the changed and default bitmasks for this call.
            ScreenCompat.topAppBar(firstSlot, null, thirdSlot, ComposableLambdaKt.rememberComposableLambda(1126983359, true, new CharacterMenuContent(this.viewModel, loading, this.selectedPack, this.errorState, this.resultState, this.context, this.onDismiss, this.statusState, this.callbackState, this.fileNameState, this.sourceData, this.inputState, this.methodState, this.amountState, this.currencyState, this.balanceState, this.couponState, this.phoneState, this.invoiceState, this.receiptState, this.orderState, this.textState, this.emailState, this.countryState, this.regionState, this.navigator), composer, 54), 0.0f, null, null, composer, 3462, 242);
        }
        return Unit.INSTANCE;
    }
}
