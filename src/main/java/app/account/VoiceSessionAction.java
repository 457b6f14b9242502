/*
 * Applies one voice-chat command to a ChatViewModel, chosen by mode. The commands turn continuous
 * mode on or off, dismiss, confirm, retry, cancel a request, start listening or interrupt speech.
 * Modes 2, 3, 5, 8 and 10 all lead to the same dismiss call.
 */
package app.account;

import app.chat.handler.ChatState;
import app.chat.handler.ChatStateKind;

public final class VoiceSessionAction implements q5.a_2 {
    public final int mode;
    public final app.chat.handler.ChatViewModel session;
    public VoiceSessionAction(app.chat.handler.ChatViewModel s, int m) {
        mode = m;
        session = s;
    }
    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                session.continuousMode = true;
                break;
            case 1: {
                session.continuousMode = false;
                // Leaving continuous mode stops the auto-listen timer and calls f(null) on
                // pendingJob when one exists; the UI state is reset only if it is LISTENING.
                session.autoListenTimer.stop();
                M6.b0_2 job = session.pendingJob;
                if (job != null) {
                    job.f(null);
                }
                if (((ChatState) session.uiState.getValue()).status == ChatStateKind.LISTENING) {
                    session.speechRecognizer.stop();
                    P6.M_2 stateFlow = session.uiState;
                    // Compare-and-set until the state is reset to idle
                    while (true) {
                        // Each pass rereads the current state and builds the IDLE copy from it,
                        // looping until i accepts that pair, so a change made between the read and
                        // i is not overwritten by a stale copy.
                        Object current = stateFlow.getValue();
                        ChatState next = ChatState.copy((ChatState) current, null, ChatStateKind.IDLE, "", null, null, null, false, null, null, null, false, 0x7f9);
                        if (stateFlow.i(current, next)) {
                            break;
                        }
                    }
                }
                break;
            }
            case 2:
                session.dismiss();
                break;
            case 3:
                session.dismiss();
                break;
            case 4:
                session.confirm();
                break;
            case 5:
                session.dismiss();
                break;
            case 6:
                session.cancelRequest();
                break;
            case 7:
                session.retry();
                break;
            case 8:
                session.dismiss();
                break;
            case 9:
                session.startListening(true);
                break;
            case 10:
                session.dismiss();
                break;
            default:
                // Interrupting applies only while SPEAKING; any other status leaves the session
                // untouched. speechCancelled and the chunk index are set before the job and player
                // are stopped, and listening then resumes.
                if (((ChatState) session.uiState.getValue()).status == ChatStateKind.SPEAKING) {
                    session.speechCancelled = true;
                    session.speechChunkIndex = 0;
                    M6.b0_2 speakingJob = session.pendingJob;
                    if (speakingJob != null) {
                        speakingJob.f(null);
                    }
                    session.speechPlayer.stop();
                    B.p_2.V(session.speechContext(), false);
                    session.resumeListening();
                }
                break;
        }
        return c5.u_2.a;
    }
}
