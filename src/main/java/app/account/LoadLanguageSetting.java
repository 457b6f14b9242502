/*
 * Coroutine body that reads the stored translator target language from shared preferences and
 * publishes it on TranslatorLanguages.targetLanguage. invoke builds a fresh copy through create
 * and runs invokeSuspend directly, and that method never suspends. The loaded flag is read and set
 * while holding the TranslatorLanguages lock, so the preferences are read at most once.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import app.ai.TranslatorLanguage;
import app.ai.TranslatorLanguages;

/** Loads the saved translator target language once. */
public final class LoadLanguageSetting extends i5.i_2 implements q5.n_2 {
  public final Context $context;

  public LoadLanguageSetting(Context context, g5.c_2 continuation) {
    super(2, continuation);
    this.$context = context;
  }

  @Override
  public final g5.c_2 create(Object obj, g5.c_2 continuation) {
    return new LoadLanguageSetting(this.$context, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    LoadLanguageSetting coroutine = (LoadLanguageSetting) create((M6.u_2) obj, (g5.c_2) obj2);
    c5.u_2 unit = c5.u_2.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    h5.a_2 suspended = h5.a_2.COROUTINE_SUSPENDED;
    y.c_2.H(obj);
    TranslatorLanguages languages = TranslatorLanguages.INSTANCE;
    Context context = this.$context;
    // Holding the singleton's monitor stops two concurrent runs from both reading preferences
    // before loaded is set to true.
    synchronized (languages) {
      r5.j_2.e("context", context);
      if (!TranslatorLanguages.loaded) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("elraro_translator", 0);
        String code = "auto";
        String string = sharedPreferences.getString("target_language", "auto");
        if (string != null) {
          code = string;
        }
        s0.b0_2 target = TranslatorLanguages.targetLanguage;
        Iterator it = TranslatorLanguages.languages.iterator();
        Object next;
        // Linear search for the first language whose code equals the stored code. next stays null
        // when no entry matches.
        while (true) {
          if (!it.hasNext()) {
            next = null;
            break;
          }
          next = it.next();
          if (((TranslatorLanguage) next).code.equals(code)) {
            break;
          }
        }
        TranslatorLanguage match = (TranslatorLanguage) next;
        // A stored code that is missing from the list falls back to "auto", so the target is
        // always a listed code or "auto".
        target.setValue(match != null ? match.code : "auto");
        TranslatorLanguages.loaded = true;
      }
    }
    return c5.u_2.a;
  }
}
