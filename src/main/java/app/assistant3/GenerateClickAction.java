/*
 * Validates the settings and input text for the generate or compile action, saves the settings to
 * SharedPreferences through AssistantHelpers, resets the shared output states and launches the
 * matching coroutine on scope. Both branches stop at the first failed check, write the reason to
 * status and launch nothing; a blank server URL also opens the settings by setting showSettings.
 * Once the checks pass, the order is fixed: save the settings, mark busy, clear the firmware and
 * the log, zero the progress, then launch. This way the UI shows a clean, busy state before the
 * task starts.
 */
package app.assistant3;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Mode 0 generates code from the project description; any other mode compiles the existing code.
 */
public final class GenerateClickAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    /**
     * Read as a String; a blank value means no server is configured.
     */
    public final MutableState serverUrl;
    public final boolean isArabic;
    public final MutableState status;
    /**
     * Set to true when the server URL is blank, to open the settings.
     */
    public final MutableState showSettings;
    /**
     * The text each branch checks before running: the project description in mode 0 and the code
     * otherwise, judging by the messages each branch writes.
     */
    public final MutableState primaryText;
    public final SharedPreferences preferences;
    public final String apiKey;
    public final String model;
    /**
     * Saved with the settings and passed to the task, but not read here.
     */
    public final MutableState boardState;
    /**
     * The other text state; it is saved with the settings and passed to the task, but never
     * checked for blank.
     */
    public final MutableState secondaryText;
    /**
     * Saved and passed to the task; it is not read here.
     */
    public final MutableState optionState;
    public final MutableState busy;
    public final MutableState firmware;
    public final MutableState log;
    public final MutableIntState progress;
    /**
     * Passed through unchanged to the coroutine.
     */
    public final String tab;
    /**
     * Given to the coroutine; it is not read here.
     */
    public final MutableLongState lastResult;

    public GenerateClickAction(CoroutineScope scope, MutableState serverUrl, boolean isArabic, MutableState status, MutableState showSettings,
            MutableState primaryText, SharedPreferences preferences, String apiKey, String model, MutableState boardState,
            MutableState secondaryText, MutableState optionState, MutableState busy, MutableState firmware, MutableState log, MutableIntState progress,
            String tab, MutableLongState lastResult, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.serverUrl = serverUrl;
        this.isArabic = isArabic;
        this.status = status;
        this.showSettings = showSettings;
        this.primaryText = primaryText;
        this.preferences = preferences;
        this.apiKey = apiKey;
        this.model = model;
        this.boardState = boardState;
        this.secondaryText = secondaryText;
        this.optionState = optionState;
        this.busy = busy;
        this.firmware = firmware;
        this.log = log;
        this.progress = progress;
        this.tab = tab;
        this.lastResult = lastResult;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    MutableState serverUrl = this.serverUrl;
                    // StringsKt.isBlank treats empty and whitespace-only text as blank, so a URL
                    // made only of spaces counts as missing.
                    boolean urlBlank = StringsKt.isBlank((String) serverUrl.getValue());
                    boolean isArabic = this.isArabic;
                    MutableState status = this.status;
                    if (urlBlank) {
                        status.setValue(isArabic
                                ? "\u0623\u062f\u062e\u0644 \u0639\u0646\u0648\u0627\u0646 \u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0623\u0648\u0644\u0627\u064b"
                                : "Enter the server URL first");
                        Boolean show = Boolean.TRUE;
                        // Opens the settings so the URL can be entered; no work is launched.
                        showSettings.setValue(show);
                    } else {
                        MutableState primaryText = this.primaryText;
                        // Checked only after the URL, so a blank URL is reported first even when
                        // this text is also blank.
                        if (StringsKt.isBlank((String) primaryText.getValue())) {
                            status.setValue(isArabic
                                    ? "\u0627\u0643\u062a\u0628 \u0648\u0635\u0641 \u0627\u0644\u0645\u0634\u0631\u0648\u0639 \u0623\u0648\u0644\u0627\u064b"
                                    : "Describe the project first");
                        } else {
                            MutableState boardState = this.boardState;
                            SharedPreferences preferences = this.preferences;
                            String apiKey = this.apiKey;
                            String model = this.model;
                            MutableState secondaryText = this.secondaryText;
                            MutableState optionState = this.optionState;
                            // Settings are saved before launch, so the inputs are stored even if
                            // the generation later fails.
                            AssistantHelpers.saveSettings(preferences, apiKey, model, boardState, secondaryText,
                                    primaryText, optionState, serverUrl);
                            MutableState busy = this.busy;
                            busy.setValue(Boolean.TRUE);
                            MutableState firmware = this.firmware;
                            // Earlier firmware bytes are dropped so no older build remains while
                            // this run is in progress. With busy true, a ButtonLabelContent in
                            // mode 0 given these states shows its working text.
                            firmware.setValue(null);
                            MutableState log = this.log;
                            // The log is reset to an empty string, not to null.
                            log.setValue("");
                            // Progress returns to 0 through AssistantHelpers.writeInt, so a new
                            // run starts from zero.
                            AssistantHelpers.writeInt(progress, 0);
                            status.setValue(isArabic
                                    ? "\u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a \u064a\u0643\u062a\u0628 \u0627\u0644\u0643\u0648\u062f..."
                                    : "The AI is writing the code...");
                            GenerateCodeSuspend task = new GenerateCodeSuspend(preferences, null, apiKey, model, tab,
                                    serverUrl, boardState, primaryText, secondaryText, optionState, status, firmware, log,
                                    busy, lastResult, isArabic);
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState serverUrl = this.serverUrl;
                    boolean urlBlank = StringsKt.isBlank((String) serverUrl.getValue());
                    boolean isArabic = this.isArabic;
                    MutableState status = this.status;
                    if (urlBlank) {
                        status.setValue(isArabic
                                ? "\u0623\u062f\u062e\u0644 \u0639\u0646\u0648\u0627\u0646 \u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0623\u0648\u0644\u0627\u064b"
                                : "Enter the server URL first");
                        Boolean show = Boolean.TRUE;
                        showSettings.setValue(show);
                    } else {
                        MutableState primaryText = this.primaryText;
                        // Uses the same blank test as mode 0, with a message about empty code.
                        if (StringsKt.isBlank((String) primaryText.getValue())) {
                            status.setValue(isArabic ? "\u0627\u0644\u0643\u0648\u062f \u0641\u0627\u0631\u063a"
                                    : "The code is empty");
                        } else {
                            MutableState boardState = this.boardState;
                            MutableState secondaryText = this.secondaryText;
                            SharedPreferences preferences = this.preferences;
                            String apiKey = this.apiKey;
                            String model = this.model;
                            MutableState optionState = this.optionState;
                            // Here primaryText is passed before secondaryText, the reverse of mode
                            // 0, so saveSettings receives the two text states in swapped slots
                            // compared with that branch.
                            AssistantHelpers.saveSettings(preferences, apiKey, model, boardState, primaryText,
                                    secondaryText, optionState, serverUrl);
                            MutableState busy = this.busy;
                            busy.setValue(Boolean.TRUE);
                            MutableState firmware = this.firmware;
                            firmware.setValue(null);
                            MutableState log = this.log;
                            log.setValue("");
                            AssistantHelpers.writeInt(progress, 0);
                            // Unlike mode 0, no status message is set before this launch; the
                            // status keeps its previous text until the task writes one.
                            CompileCodeSuspend task = new CompileCodeSuspend(preferences, null, apiKey, model, tab,
                                    optionState, status, serverUrl, boardState, primaryText, firmware, log, secondaryText,
                                    busy, lastResult, isArabic);
                            // launch returns at once, so invoke ends with busy true and the task
                            // running on scope.
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
