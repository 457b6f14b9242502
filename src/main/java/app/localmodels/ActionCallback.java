package app.localmodels;

import android.content.Context;

import androidx.lifecycle.W_2;

import app.assist.OpenFileCoroutine;
import app.assistant.MapperLambda;
import app.assistant.Routine;
import app.chat.Language;
import app.history.HistoryItem;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.io.File;
import java.util.List;

import p0.V_2;

/**
 * kind selects the action, and each constructor places its arguments in different fields. The
 * switch below must read them in the same order.
 */
public final class ActionCallback implements l5.a_2 {
    public final int kind;
    public final Object target;
    public final V_2 first;
    public final Object third;
    public final Object extra;
    public final V_2 second;

    /**
     * Always builds kind 2: target is the scope, third is the context and extra is the language.
     */
    public ActionCallback(M6.c_2 scope, V_2 mutableState, Context context, Language language, V_2 mutableState2) {
        this.kind = 2;
        this.target = scope;
        this.first = mutableState;
        this.third = context;
        this.extra = language;
        this.second = mutableState2;
    }

    /**
     * Here second and third are both states, and extra holds the fifth argument.
     */
    public ActionCallback(Object obj, V_2 mutableState, V_2 mutableState2, V_2 mutableState3, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
        this.extra = obj2;
    }

    /**
     * Always builds kind 1, with the history item stored in extra.
     */
    public ActionCallback(l5.o_2 callback, HistoryItem item, V_2 mutableState, V_2 mutableState2, V_2 mutableState3) {
        this.kind = 1;
        this.target = callback;
        this.extra = item;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    @Override
    public final Object b() {
        V_2 mutableState2 = this.second;
        V_2 mutableState3 = this.first;
        X4.u_2 unit = X4.u_2.a;
        Object obj = this.extra;
        Object obj2 = this.target;
        Object obj3 = this.third;
        switch (this.kind) {
            case 0:
                // The text is read before the state is cleared, so the question survives the
                // reset.
                String str = (String) mutableState3.getValue();
                mutableState3.setValue("");
                Boolean bool = Boolean.TRUE;
                mutableState2.setValue(bool);
                V_2 mutableState = (V_2) obj3;
                mutableState.setValue("");
                LocalModelsActivity localModelsActivity = (LocalModelsActivity) obj2;
                androidx.lifecycle.r_2 lifecycleScope = W_2.f(localModelsActivity);
                File file = (File) obj;
                // The busy flag and the cleared states are set before the launch, so the coroutine
                // starts from them.
                H6.x_2.r(lifecycleScope, null, new AskModelAction(localModelsActivity, file, str, mutableState, mutableState2, null), 3);
                return unit;
            case 1:
                // The item id and the two edited values go to the callback. The dialog flag is
                // then set to FALSE.
                Long id = ((HistoryItem) obj).id;
                String str1 = (String) mutableState3.getValue();
                String str2 = (String) mutableState2.getValue();
                ((l5.o_2) obj2).g(id, str1, str2);
                ((V_2) obj3).setValue(Boolean.FALSE);
                return unit;
            case 2:
                // The flag is raised before the coroutine is launched.
                mutableState3.setValue(Boolean.TRUE);
                OpenFileCoroutine openFileCoroutine = new OpenFileCoroutine((Context) obj3, (Language) obj, mutableState2, mutableState3, null);
                H6.x_2.r((M6.c_2) obj2, null, openFileCoroutine, 3);
                return unit;
            case 3:
                Routine routine = (Routine) obj2;
                mutableState3.setValue(routine.name);
                mutableState2.setValue(routine.name);
                // Each step is mapped by MapperLambda(21) and the results are joined with
                // newlines.
                String strK0 = Y4.n_2.k0(routine.steps, "\n", null, null, new MapperLambda(21), 30);
                ((V_2) obj3).setValue(strK0);
                ((V_2) obj).setValue(Boolean.TRUE);
                return unit;
            default:
                String str3 = (String) mutableState3.getValue();
                String str4 = (String) mutableState2.getValue();
                // The text of the third state is turned into a list by G6.m_2.z0 before it is
                // handed to the callback.
                List listZ0 = G6.m_2.z0((String) ((V_2) obj3).getValue());
                ((l5.o_2) obj2).g(str3, str4, listZ0);
                ((V_2) obj).setValue(Boolean.FALSE);
                return unit;
        }
    }
}
