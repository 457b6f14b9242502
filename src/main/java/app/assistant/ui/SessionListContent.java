/*
 * Composes a text button whose click runs a FileSaveAction. That action is built from the view
 * model, a coroutine scope, a context and four state holders. The button is enabled only when the
 * query is not blank and nothing is loading. Two constructors set mode and fill the same
 * Object-typed fields with different kinds of values, so invoke casts each field according to
 * mode.
 */
package app.assistant.ui;

import android.content.Context;

import app.chat.AssistantViewModel;
import app.chat.Language;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class SessionListContent implements Function2 {

    /**
     * Set by the constructor that was used: 0 for the view-model form and 1 for the callback form.
     */
    public final int mode;
    /**
     * Holds a CoroutineScope in mode 0 and a Function2 in mode 1. context and viewModel are typed
     * Object for the same reason.
     */
    public final Object session;

    public final Object context;
    public final MutableState titleState;
    public final MutableState queryState;
    public final MutableState isLoadingState;
    public final MutableState selectedState;

    public SessionListContent(AssistantViewModel assistantViewModel, CoroutineScope chatSession, Context context, MutableState titleState, MutableState queryState, MutableState isLoadingState, MutableState selectedState) {
        this.mode = 0;
        this.session = chatSession;
        this.viewModel = assistantViewModel;
        this.context = context;
        this.titleState = titleState;
        this.queryState = queryState;
        this.isLoadingState = isLoadingState;
        this.selectedState = selectedState;
    }

    public final Object viewModel;

    /**
     * In this form, viewModel holds extraState and context holds the Language, so casting them to
     * AssistantViewModel or Context would fail.
     */
    public SessionListContent(Function2 callback, MutableState titleState, MutableState queryState, MutableState isLoadingState, MutableState selectedState, MutableState extraState, Language language) {
        this.mode = 1;
        this.session = callback;
        this.titleState = titleState;
        this.queryState = queryState;
        this.isLoadingState = isLoadingState;
        this.selectedState = selectedState;
        this.viewModel = extraState;
        this.context = language;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int currentMode = this.mode;
        Composer composer = (Composer) obj;
        switch (currentMode) {
            case 0:
                if ((((Integer) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                MutableState query = this.queryState;
                // Blank means empty or whitespace only. A query of "  " therefore gives false, and
                // "hi" gives false while isLoadingState is true.
                boolean enabled = (kotlin.text.StringsKt.isBlank((String) query.getValue()) || ((Boolean) this.isLoadingState.getValue()).booleanValue()) ? false : true;
                CoroutineScope chatSession = (CoroutineScope) this.session;
                AssistantViewModel assistantViewModel = (AssistantViewModel) this.viewModel;
                // The click handler is rebuilt when the scope, the view model or the context
                // changes, or when a different title state instance arrives. isLoadingState, query
                // and selectedState are captured without being part of this check.
                boolean sessionChanged = composer.changed(chatSession) | composer.changed(assistantViewModel);
                Context context = (Context) this.context;
                boolean contextChanged = sessionChanged | composer.changed(context);
                MutableState title = this.titleState;
                boolean anyChanged = contextChanged | composer.changedInstance(title);
                Object onClick = composer.rememberedValue();
                if (anyChanged || onClick == Composer.Companion.getEmpty()) {
                    Object fileSaveAction = new FileSaveAction(assistantViewModel, chatSession, context, this.isLoadingState, query, this.selectedState, title);
                    composer.updateRememberedValue(fileSaveAction);
                    onClick = fileSaveAction;
                }
                // The label comes from ButtonLabels over the title state with 1. The trailing
                // integers are passed unchanged.
                ButtonKt.TextButton((Function0) onClick, null, enabled, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-961863208, true, new ButtonLabels(title, 1), composer, 54), composer, 805306368, 506);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
