package app.assistant.ui;

import android.content.Context;

import app.assist.AvatarPrefs;
import app.chat.AssistantViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * This holds every state the menu content needs and forwards them all on each invocation.
 */
public final class ScaffoldContent implements Function2 {
    public final p0.V_2 amountState;
    public final p0.V_2 balanceState;
    public final p0.V_2 countryState;
    public final p0.V_2 couponState;
    public final Context context;
    public final p0.V_2 currencyState;
    public final p0.V_2 emailState;
    public final p0.V_2 errorState;
    public final AvatarPrefs navigator;
    public final Function0 onDismiss;
    public final p0.V_2 orderState;
    public final p0.V_2 phoneState;
    public final p0.V_2 regionState;
    public final p0.V_2 resultState;
    public final p0.V_2 selectedPack;
    public final p0.V_2 textState;
    public final m0.y0_2 scaffoldState;
    public final p0.V_2 isLoading;
    public final p0.V_2 inputState;
    public final p0.V_2 methodState;
    public final p0.V_2 invoiceState;
    public final p0.V_2 receiptState;
    public final AssistantViewModel viewModel;
    public final M6.c_2 scope;
    public final p0.V_2 statusState;
    public final p0.V_2 callbackState;
    public final p0.V_2 fileNameState;
    public final p0.V_2 sourceData;

    /**
     * The parameter order differs from the field order. Callers must match this signature, not the
     * field list.
     */
    public ScaffoldContent(p0.V_2 isLoading, M6.c_2 scope, m0.y0_2 scaffoldState, AssistantViewModel viewModel, p0.V_2 selectedPack, p0.V_2 errorState, p0.V_2 resultState, Context context, Function0 onDismiss, p0.V_2 statusState, p0.V_2 callbackState, p0.V_2 fileNameState, p0.V_2 sourceData, p0.V_2 inputState, p0.V_2 methodState, p0.V_2 amountState, p0.V_2 currencyState, p0.V_2 balanceState, p0.V_2 couponState, p0.V_2 phoneState, p0.V_2 invoiceState, p0.V_2 receiptState, p0.V_2 orderState, p0.V_2 textState, p0.V_2 emailState, p0.V_2 countryState, p0.V_2 regionState, AvatarPrefs navigator) {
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
        p0.p_2 composer = (p0.p_2) composerArg;
        // When the low two bits equal 2 and composer.x() holds, nothing is rebuilt.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            p0.V_2 loading = this.isLoading;
            // The same loading state is shared by the first slot, the third slot and the menu
            // content, so each one sees its changes.
            x0.a_2 firstSlot = x0.f_2.b(1750567700, new StateSlotLambda(loading, 8), composer);
            M6.c_2 coroutineScope = this.scope;
            m0.y0_2 state = this.scaffoldState;
            x0.a_2 thirdSlot = x0.f_2.b(961760022, new ScopedSlotLambda(coroutineScope, state, loading, 1), composer);
            // Each call builds new slot lambdas. The argument order here must match the
            // CharacterMenuContent constructor.
            m0.s_2.b(firstSlot, null, thirdSlot, x0.f_2.b(1126983359, new CharacterMenuContent(this.viewModel, loading, this.selectedPack, this.errorState, this.resultState, this.context, this.onDismiss, this.statusState, this.callbackState, this.fileNameState, this.sourceData, this.inputState, this.methodState, this.amountState, this.currencyState, this.balanceState, this.couponState, this.phoneState, this.invoiceState, this.receiptState, this.orderState, this.textState, this.emailState, this.countryState, this.regionState, this.navigator), composer), 0.0f, null, null, composer, 3462, 242);
        }
        return Unit.INSTANCE;
    }
}
