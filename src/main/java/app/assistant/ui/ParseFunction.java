package app.assistant.ui;


import app.chat.AssistantViewModel;
import app.chat.AssistantViewModelStepsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * The variant picks one of three operations. In each one the receiver is cast to
 * AssistantViewModel.
 */
public final class ParseFunction extends FunctionReference implements Function3 {
    public final int variant;

    public ParseFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.variant) {
            case 1:
                long longValue = ((Number) first).longValue();
                String reportText = (String) second;
                String reportDetails = (String) third;
                Intrinsics.checkNotNullParameter(reportText, "p1");
                Intrinsics.checkNotNullParameter(reportDetails, "p2");
                AssistantViewModel reportViewModel = (AssistantViewModel) this.receiver;
                reportViewModel.getClass();
                // Launched in the view model's scope, and invoke returns without waiting for the
                // report to be sent.
                AssistantViewModelStepsKt.reportMessage(reportViewModel, longValue, reportText, reportDetails);
                return Unit.INSTANCE;
            default:
                // Variant 0 and the default (never constructed in the tree) are in ParseFunctionCases.java.
                throw new IllegalStateException("variant " + this.variant);
        }
    }
}
