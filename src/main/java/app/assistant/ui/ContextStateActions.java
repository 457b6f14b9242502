/*
 * Runs one of five actions chosen by kind: start or stop screen recording, open the circuit,
 * mechanics or robot studio activity, or open the privacy policy link in a browser. Every branch
 * first sets the boolean in recordingState to false and then performs its action. The uiState
 * field is read as a RecordingState when kind is 0 and as a ChatUiState for every other kind, so
 * the caller must pass state that matches the kind it chooses.
 */
package app.assistant.ui;

import functions.Action;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.chat.ChatUiState;
import app.chat.Language;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.screens.ChatScreens;
import kotlin.jvm.functions.Function0;

import com.elraro.assistant.CircuitSimulatorActivity;
import com.elraro.assistant.MechSimulatorActivity;
import com.elraro.assistant.RobotStudioActivity;
import com.elraro.assistant.service.ScreenRecordService;

import app.MessageFormatter;

import app.assistant2.RecordingState;
import app.assistant2.ScreenRecordUtils;
import text.search.StringUtils;
import common.VoidValue;


public final class ContextStateActions implements Action {
    public final int kind;
    public final Context context;
    public final MutableState recordingState;
    public final State uiState;

    /**
     * The second argument is stored in recordingState, the third in uiState, and the kind comes
     * last.
     */
    public ContextStateActions(Context context, MutableState mutableState, State mutableState2, int i) {
        this.kind = i;
        this.context = context;
        this.recordingState = mutableState;
        this.uiState = mutableState2;
    }

    @Override
    public Object invoke() {
        boolean arabic = false;
        int i = this.kind;
        Context context = this.context;
        State mutableState = this.uiState;
        MutableState mutableState2 = this.recordingState;
        // Kinds 0 to 3 select specific actions; any other value, including negatives, falls to the
        // privacy link branch.
        switch (i) {
            case 0:
                // The boolean is cleared before the action, so it is already false if the launch
                // that follows throws.
                StateHelpers.setBoolean(mutableState2, false) ;
                // IDLE starts a new recording; any other recording state stops the one in
                // progress.
                if (((RecordingState) mutableState.getValue()) == RecordingState.IDLE) {
                    ScreenRecordUtils.launchRecordActivity(context);
                } else {
                    int flags = ScreenRecordService.DEFAULT_FLAGS;
                    ChatScreens.stopRecording(context);
                }
                return VoidValue.INSTANCE;
            case 1:
                StateHelpers.setBoolean(mutableState2, false) ;
                Intent intent = new Intent(context, CircuitSimulatorActivity.class);
                // The "ar" extra is true only for ARABIC; any other language sends false.
                if (((ChatUiState) mutableState.getValue()).language == Language.ARABIC) {
                    arabic = true;
                }
                context.startActivity(intent.putExtra("ar", arabic));
                return VoidValue.INSTANCE;
            case 2:
                StateHelpers.setBoolean(mutableState2, false) ;
                Intent intent2 = new Intent(context, MechSimulatorActivity.class);
                if (((ChatUiState) mutableState.getValue()).language == Language.ARABIC) {
                    arabic = true;
                }
                context.startActivity(intent2.putExtra("ar", arabic));
                return VoidValue.INSTANCE;
            case 3:
                StateHelpers.setBoolean(mutableState2, false) ;
                Intent intent3 = new Intent(context, RobotStudioActivity.class);
                if (((ChatUiState) mutableState.getValue()).language == Language.ARABIC) {
                    arabic = true;
                }
                context.startActivity(intent3.putExtra("ar", arabic));
                return VoidValue.INSTANCE;
            default:
                StateHelpers.setBoolean(mutableState2, false) ;
                String string = "https://assistant.example/privacy";
                // A blank link skips the launch and shows a localized "not configured" message
                // instead.
                if (!StringUtils.isBlank(string)) {
                    try {
                        // startActivity throws when no installed app handles the VIEW intent; the
                        // catch turns that into a message instead of a crash.
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
                    } catch (Exception e) {
                        // The message is given both texts plus the current language, which picks
                        // the Arabic or English one to show.
                        MessageFormatter.showMessage(0, ((ChatUiState) mutableState.getValue()).language, context, "تعذّر فتح الرابط", "Could not open the link");
                    }
                } else {
                    MessageFormatter.showMessage(0, ((ChatUiState) mutableState.getValue()).language, context, "لم يتم إعداد رابط السياسة بعد.", "Privacy policy URL is not configured.");
                }
                return VoidValue.INSTANCE;
        }
    }
}
