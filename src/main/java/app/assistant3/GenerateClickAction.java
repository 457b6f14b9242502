package app.assistant3;

import android.content.SharedPreferences;

/**
 * Mode 0 generates code from the project description; any other mode compiles the existing code.
 */
public final class GenerateClickAction implements l5.a_2 {
    public final int mode;
    public final H6.u_2 scope;
    public final p0.V_2 serverUrl;
    public final boolean isArabic;
    public final p0.V_2 status;
    public final p0.V_2 showSettings;
    public final p0.V_2 primaryText;
    public final SharedPreferences preferences;
    public final String apiKey;
    public final String model;
    public final p0.V_2 boardState;
    public final p0.V_2 secondaryText;
    public final p0.V_2 optionState;
    public final p0.V_2 busy;
    public final p0.V_2 firmware;
    public final p0.V_2 log;
    public final p0.Z_2 progress;
    public final String tab;
    public final p0.a0_2 lastResult;

    public GenerateClickAction(H6.u_2 scope, p0.V_2 serverUrl, boolean isArabic, p0.V_2 status, p0.V_2 showSettings,
            p0.V_2 primaryText, SharedPreferences preferences, String apiKey, String model, p0.V_2 boardState,
            p0.V_2 secondaryText, p0.V_2 optionState, p0.V_2 busy, p0.V_2 firmware, p0.V_2 log, p0.Z_2 progress,
            String tab, p0.a0_2 lastResult, int mode) {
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
    public final Object b() {
        switch (mode) {
            case 0:
                {
                    p0.V_2 serverUrl = this.serverUrl;
                    boolean urlBlank = G6.m_2.u0((String) serverUrl.getValue());
                    boolean isArabic = this.isArabic;
                    p0.V_2 status = this.status;
                    // Only a blank URL also sets showSettings to true. The blank-text check just
                    // sets the status.
                    if (urlBlank) {
                        status.setValue(isArabic
                                ? "\u0623\u062f\u062e\u0644 \u0639\u0646\u0648\u0627\u0646 \u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0623\u0648\u0644\u0627\u064b"
                                : "Enter the server URL first");
                        Boolean show = Boolean.TRUE;
                        showSettings.setValue(show);
                    } else {
                        p0.V_2 primaryText = this.primaryText;
                        if (G6.m_2.u0((String) primaryText.getValue())) {
                            status.setValue(isArabic
                                    ? "\u0627\u0643\u062a\u0628 \u0648\u0635\u0641 \u0627\u0644\u0645\u0634\u0631\u0648\u0639 \u0623\u0648\u0644\u0627\u064b"
                                    : "Describe the project first");
                        } else {
                            p0.V_2 boardState = this.boardState;
                            SharedPreferences preferences = this.preferences;
                            String apiKey = this.apiKey;
                            String model = this.model;
                            p0.V_2 secondaryText = this.secondaryText;
                            p0.V_2 optionState = this.optionState;
                            // Settings are saved before the task starts, so the current inputs are
                            // kept even if generation fails.
                            AssistantHelpers.saveSettings(preferences, apiKey, model, boardState, secondaryText,
                                    primaryText, optionState, serverUrl);
                            // Busy is set and old output cleared (firmware null, log empty,
                            // progress 0) before the task starts. Until the task writes new
                            // firmware, the flash action asks for a compile and the file picker
                            // reports cancelled, so bytes from an earlier run are never used.
                            p0.V_2 busy = this.busy;
                            busy.setValue(Boolean.TRUE);
                            p0.V_2 firmware = this.firmware;
                            firmware.setValue(null);
                            p0.V_2 log = this.log;
                            log.setValue("");
                            AssistantHelpers.writeInt(progress, 0);
                            status.setValue(isArabic
                                    ? "\u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a \u064a\u0643\u062a\u0628 \u0627\u0644\u0643\u0648\u062f..."
                                    : "The AI is writing the code...");
                            GenerateCodeSuspend task = new GenerateCodeSuspend(preferences, null, apiKey, model, tab,
                                    serverUrl, boardState, primaryText, secondaryText, optionState, status, firmware, log,
                                    busy, lastResult, isArabic);
                            H6.x_2.r(this.scope, null, task, 3);
                        }
                    }
                    return X4.u_2.a;
                }
            default:
                {
                    p0.V_2 serverUrl = this.serverUrl;
                    boolean urlBlank = G6.m_2.u0((String) serverUrl.getValue());
                    boolean isArabic = this.isArabic;
                    p0.V_2 status = this.status;
                    if (urlBlank) {
                        status.setValue(isArabic
                                ? "\u0623\u062f\u062e\u0644 \u0639\u0646\u0648\u0627\u0646 \u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0623\u0648\u0644\u0627\u064b"
                                : "Enter the server URL first");
                        Boolean show = Boolean.TRUE;
                        showSettings.setValue(show);
                    } else {
                        p0.V_2 primaryText = this.primaryText;
                        // In this mode primaryText is checked as the code.
                        if (G6.m_2.u0((String) primaryText.getValue())) {
                            status.setValue(isArabic ? "\u0627\u0644\u0643\u0648\u062f \u0641\u0627\u0631\u063a"
                                    : "The code is empty");
                        } else {
                            p0.V_2 boardState = this.boardState;
                            p0.V_2 secondaryText = this.secondaryText;
                            SharedPreferences preferences = this.preferences;
                            String apiKey = this.apiKey;
                            String model = this.model;
                            p0.V_2 optionState = this.optionState;
                            // The two text states go to saveSettings in the opposite order from
                            // mode 0.
                            AssistantHelpers.saveSettings(preferences, apiKey, model, boardState, primaryText,
                                    secondaryText, optionState, serverUrl);
                            p0.V_2 busy = this.busy;
                            busy.setValue(Boolean.TRUE);
                            p0.V_2 firmware = this.firmware;
                            firmware.setValue(null);
                            p0.V_2 log = this.log;
                            log.setValue("");
                            // Unlike mode 0, no status text is set before this task starts; the
                            // task gets status itself.
                            AssistantHelpers.writeInt(progress, 0);
                            CompileCodeSuspend task = new CompileCodeSuspend(preferences, null, apiKey, model, tab,
                                    optionState, status, serverUrl, boardState, primaryText, firmware, log, secondaryText,
                                    busy, lastResult, isArabic);
                            H6.x_2.r(this.scope, null, task, 3);
                        }
                    }
                    return X4.u_2.a;
                }
        }
    }
}
