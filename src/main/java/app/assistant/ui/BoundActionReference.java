package app.assistant.ui;

import app.assist.AvatarPrefs;
import app.chat.AssistantViewModel;
import app.chat.AssistantViewModelStepsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

/**
 * A bound no-argument function reference (the Function0 sibling of ActionHandler); caseId picks the bound member.
 * Case 4 is the tools menu's paywall button: the view model's showPaywall; case 5 the avatar's next character, case 6
 * the working file's close button.
 */
public final class BoundActionReference extends FunctionReference implements Function0 {
    public final int caseId;

    public BoundActionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 4:
                ((AssistantViewModel) this.receiver).showPaywall();
                return Unit.INSTANCE;
            case 5:
                ((AvatarPrefs) this.receiver).next();
                return Unit.INSTANCE;
            case 6:
                AssistantViewModelStepsKt.clearWorkingFile((AssistantViewModel) this.receiver);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No bound action " + this.caseId);
        }
    }
}
