/*
 * Bundles the values captured by several small UI callbacks into one no-argument function, and
 * kind picks the action that invoke runs. Each constructor fills target, first, second, third and
 * extra with different types, so each case of invoke casts them back to the types its constructor
 * stored. The MutableState holders are read and written at once, and cases 0 and 2 then hand the
 * remaining work to a coroutine launched on a scope. A kind that is paired with the wrong
 * constructor arguments fails with ClassCastException only when invoke runs.
 */
package app.localmodels;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwnerKt;

import app.assistant.MapperLambda;
import app.assistant.Routine;
import app.chat.Language;
import app.history.HistoryItem;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import app.assist.OpenFileCoroutineKt;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ActionCallback implements Function0 {
    public final int kind;
    public final Object target;
    public final MutableState first;
    public final Object third;
    public final Object extra;
    public final MutableState second;

    /**
     * Builds kind 2. Target is the scope the file-opening coroutine is launched on, and first is
     * the flag set true before the launch. Third holds the Context and extra the Language that
     * OpenFileCoroutine receives.
     */
    public ActionCallback(CoroutineScope scope, MutableState mutableState, Context context, Language language, MutableState mutableState2) {
        this.kind = 2;
        this.target = scope;
        this.first = mutableState;
        this.third = context;
        this.extra = language;
        this.second = mutableState2;
    }

    /**
     * General form with a caller-chosen kind. Kind 0 expects the activity in target and a File in
     * extra, kind 3 a Routine in target, and kinds 4 upward a three-argument callback in target.
     * In those kinds third is cast to MutableState, and for kind 3 and above extra is too.
     */
    public ActionCallback(Object obj, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
        this.extra = obj2;
    }

    /**
     * Builds kind 1. The callback gets the history item's id with the current text of first and
     * second, and third is the flag reset to false afterwards.
     */
    public ActionCallback(Function3 callback, HistoryItem item, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 1;
        this.target = callback;
        this.extra = item;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState2 = this.second;
        MutableState mutableState3 = this.first;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj = this.extra;
        Object obj2 = this.target;
        Object obj3 = this.third;
        switch (this.kind) {
            case 0:
                // The prompt is read before first is cleared below, so the launched work still
                // gets the text that was typed.
                String str = (String) mutableState3.getValue();
                mutableState3.setValue("");
                Boolean bool = Boolean.TRUE;
                // Second becomes true and third is emptied before the coroutine starts, so the UI
                // shows both changes at once. RunModelAction then receives both holders.
                mutableState2.setValue(bool);
                MutableState mutableState = (MutableState) obj3;
                mutableState.setValue("");
                LocalModelsActivity localModelsActivity = (LocalModelsActivity) obj2;
                CoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(localModelsActivity);
                File file = (File) obj;
                // The coroutine runs on the activity's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RunModelAction(localModelsActivity, file, str, mutableState, mutableState2).invoke(continuation));
                return unit;
            case 1:
                // The values of first and second are read at invoke time, not at construction, so
                // the callback always gets their latest text. Third is set false only after the
                // callback returns.
                Long id = ((HistoryItem) obj).id;
                String str1 = (String) mutableState3.getValue();
                String str2 = (String) mutableState2.getValue();
                ((Function3) obj2).invoke(id, str1, str2);
                ((MutableState) obj3).setValue(Boolean.FALSE);
                return unit;
            case 2:
                // The flag in first is set true before the launch, and then OpenFileCoroutine gets
                // both first and second as holders it can write.
                mutableState3.setValue(Boolean.TRUE);
                Function2 openFileCoroutine = (scope, continuation) -> OpenFileCoroutineKt.OpenFileCoroutine((Context) obj3, (Language) obj, mutableState2, mutableState3, (Continuation) continuation);
                BuildersKt.launch((CoroutineScope) obj2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, openFileCoroutine);
                return unit;
            case 3:
                Routine routine = (Routine) obj2;
                mutableState3.setValue(routine.name);
                mutableState2.setValue(routine.name);
                // Each step is mapped by MapperLambda(21), and the results are joined with a
                // newline and no prefix or postfix. Limit -1 means no truncation, so the "..."
                // marker is never used. Two steps give their two mapped texts on two lines, and an
                // empty step list gives an empty string.
                String strK0 = CollectionsKt.joinToString(routine.steps, "\n", "", "", -1, "...", new MapperLambda(21));
                ((MutableState) obj3).setValue(strK0);
                ((MutableState) obj).setValue(Boolean.TRUE);
                return unit;
            default:
                // Every kind other than 0 to 3 lands here. The callback gets the text of first and
                // second and third's text split into lines, and then extra is set false.
                String str3 = (String) mutableState3.getValue();
                String str4 = (String) mutableState2.getValue();
                // lines() splits on \n, \r\n or \r. "a\nb" gives [a, b], and an empty string gives
                // a list with one empty string, never an empty list.
                List listZ0 = StringsKt.lines((String) ((MutableState) obj3).getValue());
                ((Function3) obj2).invoke(str3, str4, listZ0);
                ((MutableState) obj).setValue(Boolean.FALSE);
                return unit;
        }
    }
}
