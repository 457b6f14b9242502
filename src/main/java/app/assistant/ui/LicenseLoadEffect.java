package app.assistant.ui;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * LicenseDialog's effect (launched once, keyed on Unit): loads the account's profile into details and then ends
 * loading, through UserProfileLoader (the users document of this device).
 */
public final class LicenseLoadEffect implements Function2<Object, Object, Object> {
    public final MutableState details;
    public final MutableState loading;

    public LicenseLoadEffect(MutableState details, MutableState loading, Continuation continuation) {
        this.details = details;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new UserProfileLoader(details, loading, null).invoke(scope, continuation);
    }
}
