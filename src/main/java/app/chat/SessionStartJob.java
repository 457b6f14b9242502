package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The tools menu's Scan apps job (ViewModelMenuActions variant 1): puts the request in the chat as the user's (so the chat
 * list, not the welcome character, shows the answer), scans the installed apps in the chat's current language and
 * answers in the chat without speaking (the menu is not a voice request).
 */
public final class SessionStartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AssistantViewModel viewModel;
    public int label;

    public SessionStartJob(AssistantViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Language language = this.viewModel.getUiState().getValue().language;
                this.viewModel.getConversation().addTransientMessage(language.pick("\u0641\u062d\u0635 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a", "Scan apps"));
                if (this.viewModel.scanApps(language, false, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionStartJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionStartJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
