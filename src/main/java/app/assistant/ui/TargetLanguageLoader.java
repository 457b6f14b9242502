package app.assistant.ui;

import android.content.Context;
import app.assistant.LanguageConfig;
import app.assistant.LanguageOption;
import java.util.Iterator;

/** Loads the saved target language into LanguageConfig once. */
public final class TargetLanguageLoader extends d5.i_2 implements l5.n_2 {
    public final Context context;

    public TargetLanguageLoader(Context context, b5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final b5.c_2 create(Object obj, b5.c_2 continuation) {
        return new TargetLanguageLoader(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create and runs it at once.
        return ((TargetLanguageLoader) create((H6.u_2) obj, (b5.c_2) obj2)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        LanguageConfig languageConfig = LanguageConfig.INSTANCE;
        Context context = this.context;
        // Locking the instance and checking initialized keep the load to at most one run among
        // callers that take this lock.
        synchronized (languageConfig) {
            m5.j_2.e("context", context);
            if (!LanguageConfig.initialized) {
                p0.c0_2 languageOption = LanguageConfig.AUTO_LANGUAGE_OPTION;
                // A missing key yields "auto", and the null check covers a stored null.
                String string = context.getApplicationContext().getSharedPreferences("elraro_translator", 0).getString("target_language", "auto");
                if (string == null) {
                    string = "auto";
                }
                // Unknown stored codes fall back to "auto".
                Iterator it = LanguageConfig.LANGUAGES.iterator();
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
                // Stores the matching option's code, which equals the stored string, or "auto"
                // when nothing matched.
                languageOption.setValue(languageOption2 != null ? languageOption2.code : "auto");
                // Set even after a fallback, so an unknown stored code is not read again later.
                LanguageConfig.initialized = true;
            }
        }
        return X4.u_2.a;
    }
}
