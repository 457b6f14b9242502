/*
 * Runs one of several screen actions chosen by kind, each working on MutableState holders and
 * other objects captured at construction. Invoke casts first to fourth back to the types its case
 * expects. Most cases only write states synchronously. Kind 0 also launches LoadCatalogueAction on
 * the activity's lifecycle scope. Kind 4 updates the shared SettingsState mode flow, saves the
 * choice to SharedPreferences, shows a toast and then calls the supplied callback. Any kind
 * without its own case falls to the device-selection branch.
 */
package app.localmodels;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwnerKt;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import app.assistant2.DeviceInfo;
import app.assistant2.Provider;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.assistant.PromptMode;
import app.assistant.SettingsState;
import app.chat.Language;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * kind selects the action, and the constructors fill first to fourth in different orders. Read
 * each case against the constructor that builds that kind.
 * (Kinds 1-3 and 7 are in ActionRunnerCases.)
 */
public final class ActionRunner implements Function0 {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object fourth;
    public final Object second;

    /**
     * Stores the four values in order under a caller-chosen kind. The cases below show which type
     * each slot must hold.
     */
    public ActionRunner(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Builds kind 5 with a rotated order: the last argument goes into first, which that case sets
     * true after resetting the other three.
     */
    public ActionRunner(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 5;
        this.second = mutableState;
        this.third = mutableState2;
        this.fourth = mutableState3;
        this.first = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Boolean bool = Boolean.TRUE;
                // The flag in second is set true and third is cleared to null before the launch,
                // so both changes are visible before LoadCatalogueAction starts. That action
                // receives fourth, third and second.
                MutableState mutableState = (MutableState) this.second;
                mutableState.setValue(bool);
                MutableState mutableState2 = (MutableState) this.third;
                mutableState2.setValue(null);
                LocalModelsActivity localModelsActivity = (LocalModelsActivity) this.first;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(localModelsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadCatalogueAction(localModelsActivity, (MutableState) this.fourth, mutableState2, mutableState).invoke(continuation));
                return Unit.INSTANCE;
            }
            case 4: {
                PromptMode promptMode = (PromptMode) this.first;
                Context context = (Context) this.second;
                Language language = (Language) this.third;
                Function0 onSelected = (Function0) this.fourth;
                // Throws if the PromptMode is null, before any state is touched.
                Intrinsics.checkNotNullParameter(promptMode, "persona");
                // The flow is updated first, so observers see the new mode even when prefs is null
                // and nothing is saved.
                MutableStateFlow personaFlow = SettingsState.modeState;
                personaFlow.setValue(promptMode);
                SharedPreferences prefs = SettingsState.prefs;
                // Each step of the preference chain is null-checked, and a missing prefs or editor
                // skips saving without error. The stored value is the enum constant's name, not
                // its label, and apply() writes asynchronously.
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        SharedPreferences.Editor editor2 = editor.putString("selected_persona", promptMode.name());
                        if (editor2 != null) {
                            editor2.apply();
                        }
                    }
                }
                // Length 0 is Toast.LENGTH_SHORT. language.pick chooses between the Arabic and
                // English texts, each followed by the mode's label in that language.
                Toast.makeText(context,
                        language.pick("نمط المساعد: ".concat(promptMode.label(language)),
                        "Assistant mode: ".concat(promptMode.label(language))), 0).show();
                // The callback runs last, after the mode is stored and the toast is shown.
                onSelected.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                ((MutableState) this.second).setValue(null);
                ((MutableState) this.third).setValue("");
                ((MutableState) this.fourth).setValue("");
                ((MutableState) this.first).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            // First must be a Provider, or the cast fails before any state changes.
            case 6: {
                ((MutableState) this.second).setValue((Provider) this.first);
                ((MutableState) this.third).setValue(null);
                ((MutableState) this.fourth).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            // Every kind without its own case lands here. First must be a DeviceInfo, which is
            // stored in second before its id is formatted.
            default: {
                MutableState mutableState = (MutableState) this.second;
                Object[] args = new Object[1];
                DeviceInfo deviceInfo = (DeviceInfo) this.first;
                mutableState.setValue(deviceInfo);
                args[0] = deviceInfo.id;
                // "0x%X" prints the id in upper-case hex, so 255 gives "0xFF", and the id must be
                // an integral type or formatting throws. copyOf(args, 1) returns a copy of the
                // same length, so the single argument is unchanged.
                String hex = String.format("0x%X", Arrays.copyOf(args, 1));
                ((MutableState) this.third).setValue(hex);
                ((MutableState) this.fourth).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
