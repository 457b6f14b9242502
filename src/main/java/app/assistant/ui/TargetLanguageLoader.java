/*
 * A coroutine body that, once per process, reads the stored target-language code from shared
 * preferences and publishes it into LanguageConfig's observable state. The work runs inside a lock
 * on the LanguageConfig singleton and never suspends. The initialized flag set at the end makes
 * every later run return at once.
 */
package app.assistant.ui;

import android.content.Context;
import app.assistant.LanguageConfig;
import app.assistant.LanguageOption;
import java.util.Iterator;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/** Loads the saved target language into LanguageConfig once. */
public final class TargetLanguageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public TargetLanguageLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TargetLanguageLoader(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create and runs its body to completion,
        // resuming it with Unit.
        return ((TargetLanguageLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body has a single state and no suspension point, so the incoming result is only
        // checked for a failure, which is rethrown.
        ResultKt.throwOnFailure(obj);
        LanguageConfig languageConfig = LanguageConfig.INSTANCE;
        Context context = this.context;
        // Holding the singleton's lock makes the initialized check and its setting one step, so
        // two concurrent loaders cannot both read the preferences.
        synchronized (languageConfig) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (!LanguageConfig.initialized) {
                MutableState languageOption = LanguageConfig.AUTO_LANGUAGE_OPTION;
                // The read goes through the application context; a missing key gives "auto", and a
                // stored null is mapped to "auto" just below.
                String string = context.getApplicationContext().getSharedPreferences("elraro_translator", 0).getString("target_language", "auto");
                if (string == null) {
                    string = "auto";
                }
                // Unknown stored codes fall back to "auto".
                Iterator it = LanguageConfig.LANGUAGES.iterator();
                // The loop reuses obj: it ends holding the first option whose code exactly equals
                // the stored string, or null once the list runs out. For example, a stored "xx"
                // that no option has leaves null.
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (((LanguageOption) obj).code.equals(string)) {
                        break;
                    }
                }
                LanguageOption languageOption2 = (LanguageOption) obj;
                // The state receives the matched option's code string, not the LanguageOption
                // itself.
                languageOption.setValue(languageOption2 != null ? languageOption2.code : "auto");
                LanguageConfig.initialized = true;
            }
        }
        return Unit.INSTANCE;
    }
}
