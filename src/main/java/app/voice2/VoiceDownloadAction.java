/*
 * Handles the choice of a voice. It cancels the downloader's current work, records the chosen
 * voice id, marks loading, and starts a download from the stored source with callbacks that
 * receive the shared states.
 */
package app.voice2;

import app.speech.Voice;
import app.speech.VoiceDownloader;
import app.voiceui.VoiceResultAction;

public final class VoiceDownloadAction implements q5.k_2 {
    public final VoiceDownloader downloader;
    public final String source;
    public final s0.U_2 activeState;

    public final s0.U_2 voiceIdState;

    public final s0.U_2 loadingState;

    public VoiceDownloadAction(VoiceDownloader downloader, String source, s0.U_2 activeState, s0.U_2 voiceIdState, s0.U_2 loadingState) {
        this.downloader = downloader;
        this.source = source;
        this.activeState = activeState;
        this.voiceIdState = voiceIdState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object h(Object obj) {
        Voice voice = (Voice) obj;
        r5.j_2.e("voice", voice);
        VoiceDownloader downloader = this.downloader;
        // The cancel comes before the state writes, so the new id and loading flag are set only
        // after the previous work was told to stop.
        downloader.cancel();
        s0.U_2 activeState = this.activeState;
        activeState.setValue(Boolean.FALSE);
        String voiceId = voice.id;
        s0.U_2 voiceIdState = this.voiceIdState;
        voiceIdState.setValue(voiceId);
        s0.U_2 loadingState = this.loadingState;
        loadingState.setValue(Boolean.TRUE);
        StateUpdateAction startAction = new StateUpdateAction(loadingState, 22);
        VoiceResultAction resultAction = new VoiceResultAction(voice, loadingState, voiceIdState, activeState, 4);
        // The third argument is passed as false. Both callbacks hold loadingState, and the result
        // callback also holds the voice, the id state and the active state.
        downloader.download(this.source, voiceId, false, startAction, resultAction);
        return c5.u_2.a;
    }
}
