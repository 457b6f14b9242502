package app.assist;

import app.voice.VoiceInfo;

/**
 * Picking the voice already held in current runs action instead of forwarding. Any other voice
 * goes to next. Both type values behave the same.
 */
public final class VoiceFilterAction implements l5.k_2 {
    public final int type;
    public final l5.a_2 action;
    public final l5.k_2 next;
    public final p0.V_2 current;

    public VoiceFilterAction(l5.a_2 action, l5.k_2 next, p0.V_2 current, int i) {
        this.type = i;
        this.action = action;
        this.next = next;
        this.current = current;
    }

    @Override
    public final Object i(Object obj) {
        VoiceInfo voice = (VoiceInfo) obj;
        switch (this.type) {
            case 0:
                m5.j_2.e("voice", voice);
                if (m5.j_2.a((String) this.current.getValue(), voice.id)) {
                    this.action.b();
                } else {
                    this.next.i(voice);
                }
                return X4.u_2.a;
            default:
                m5.j_2.e("voice", voice);
                if (m5.j_2.a((String) this.current.getValue(), voice.id)) {
                    this.action.b();
                } else {
                    this.next.i(voice);
                }
                return X4.u_2.a;
        }
    }
}
