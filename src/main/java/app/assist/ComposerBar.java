package app.assist;

import app.MessageFormatter;
import app.assistant.ui.ButtonLabelContent;
import app.assistant.ui.ClickActionRunnable;
import app.assistant.ui.ControlBarContent;
import app.chat.Language;
import app.localmodels.ValueSetter;
import m0.N1_2;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/**
 * Builds the composer column: the text field, then either a pending-label row or the attach,
 * image, audio and send controls. The column opened by composer.U() is closed by the final
 * composer.p(true).
 */
public final class ComposerBar implements l5.n_2 {

    public final d.i_2 attachLauncher;

    public final d.i_2 imageLauncher;

    public final d.i_2 audioLauncher;

    public final l5.n_2 onSend;

    public final p0.V_2 inputText;

    public final Language language;

    public final p0.V_2 pendingLabel;

    public final p0.V_2 imageName;

    public final p0.V_2 audioName;

    public final p0.V_2 sendState;

    public ComposerBar(d.i_2 attachLauncher, d.i_2 imageLauncher, d.i_2 audioLauncher, l5.n_2 onSend, p0.V_2 inputText, Language language, p0.V_2 pendingLabel, p0.V_2 imageName, p0.V_2 audioName, p0.V_2 sendState) {
        this.attachLauncher = attachLauncher;
        this.imageLauncher = imageLauncher;
        this.audioLauncher = audioLauncher;
        this.onSend = onSend;
        this.inputText = inputText;
        this.language = language;
        this.pendingLabel = pendingLabel;
        this.imageName = imageName;
        this.audioName = audioName;
        this.sendState = sendState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.p_2 composer = (p0.p_2) obj;
        // When the low two bits of the flag word equal 2 and composer.x() holds, only composer.L()
        // runs and nothing below is emitted.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            X.b_2 arrangement = X.k_2.a;
            X.h_2 spacing = new X.h_2(8);
            B0.o_2 modifier = B0.o_2.a;
            X.v_2 columnPolicy = X.t_2.a(spacing, B0.b_2.Y, composer, 6);
            // keyHash and localMap are read before composer.U(). They are then written into the
            // new node along with the policy and modifier.
            int keyHash = composer.P_3;
            p0.f0_2 localMap = composer.m();
            B0.r_2 columnModifier = B0.a_2.c(modifier, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 nodeFactory = Z0.i_2.b;
            composer.U();
            // composer.O picks between composer.l(nodeFactory) and composer.d0(). Each row block
            // below repeats this same sequence, and the order must be kept.
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            Z0.h_2 setMeasurePolicy = Z0.i_2.e;
            p0.d_2.Q(columnPolicy, setMeasurePolicy, composer);
            Z0.h_2 setLocalMap = Z0.i_2.d;
            p0.d_2.Q(localMap, setLocalMap, composer);
            Z0.h_2 setKeyHash = Z0.i_2.f;
            // The key hash is written only when composer.O holds or the stored value differs from
            // keyHash.
            if (composer.O || !m5.j_2.a(composer.G(), keyHash)) {
                MessageFormatter.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            Z0.h_2 setModifier = Z0.i_2.c;
            p0.d_2.Q(columnModifier, setModifier, composer);
            p0.V_2 inputText = this.inputText;
            String text = (String) inputText.getValue();
            Object onValueChange = composer.G();
            p0.P_2 empty = p0.l_2.a;
            // Callbacks are remembered in the composition and only rebuilt when their inputs change.
            if (onValueChange == empty) {
                onValueChange = new ValueSetter(inputText, 8);
                composer.a0(onValueChange);
            }
            l5.k_2 onTextChange = (l5.k_2) onValueChange;
            B0.r_2 fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F);
            Language language = this.language;
            p0.V_2 pendingLabel = this.pendingLabel;
            x0.a_2 placeholder = x0.f_2.b(-1552667665, new ControlBarContent(language, pendingLabel, 3), composer);
            // This is the same state object as inputText. Send reads it again below, for the
            // enabled check and for the click action.
            p0.L0_2 inputState = inputText;
            N1_2.a(text, onTextChange, fieldModifier, false, null, null, placeholder, null, null, false, null, null, null, false, 5, 0, null, null,
                    composer, 12583344, 100663296, 8126328);
            String pending = (String) pendingLabel.getValue();
            B0.h_2 verticalAlignment = B0.b_2.T;
            // A non-null pending label replaces every button with the label and its clear button.
            // Attach, image, audio and send exist only while the label is null.
            if (pending == null) {
                // Each branch opens with its own numeric key and closes with composer.p(false).
                // Keys must stay distinct between the alternatives of one choice.
                composer.Q(-71463988);
                d.i_2 attachLauncher = this.attachLauncher;
                // Launcher callbacks are rebuilt when composer.h reports that the launcher
                // changed. Clear callbacks capture only a state holder and are built once.
                boolean attachChanged = composer.h(attachLauncher);
                Object onAttachClick = composer.G();
                if (attachChanged || onAttachClick == empty) {
                    onAttachClick = new FilePickerAction(attachLauncher, 3);
                    composer.a0(onAttachClick);
                }
                m0.R0_2.j((l5.a_2) onAttachClick, null, false, null, null, null, x0.f_2.b(-1697083890, new ButtonLabelContent(language, 20), composer), composer,
                        805306368, 510);
                p0.V_2 imageName = this.imageName;
                String image = (String) imageName.getValue();
                // Image and audio each show a picker button while their name is null, and a name
                // row with a clear button once it is set.
                if (image == null) {
                    composer.Q(-71239858);
                    d.i_2 imageLauncher = this.imageLauncher;
                    boolean imageChanged = composer.h(imageLauncher);
                    Object onImageClick = composer.G();
                    if (imageChanged || onImageClick == empty) {
                        onImageClick = new FilePickerAction(imageLauncher, 4);
                        composer.a0(onImageClick);
                    }
                    m0.R0_2.j((l5.a_2) onImageClick, null, false, null, null, null, x0.f_2.b(656474089, new ButtonLabelContent(language, 21), composer),
                            composer, 805306368, 510);
                    composer.p(false);
                } else {
                    composer.Q(-70963865);
                    // Row blocks close twice: composer.p(true) for the row node, then
                    // composer.p(false) for the branch key.
                    X.V_2 rowPolicy = X.U_2.a(X.k_2.a, verticalAlignment, composer, 48);
                    int rowKeyHash = composer.P_3;
                    p0.f0_2 rowLocalMap = composer.m();
                    B0.r_2 rowModifier = B0.a_2.c(modifier, composer);
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(rowPolicy, setMeasurePolicy, composer);
                    p0.d_2.Q(rowLocalMap, setLocalMap, composer);
                    if (composer.O || !m5.j_2.a(composer.G(), rowKeyHash)) {
                        MessageFormatter.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    p0.d_2.Q(rowModifier, setModifier, composer);
                    a3_2.b("\ud83d\uddbc\ufe0f ".concat(image), X.W_2.a(), 0L, 0L, null, null, 0L, null, 0L, 0, false,
                            1, 0, ((i3_2) composer.k(j3_2.a)).l, composer, 0, 3072, 57340);
                    Object onImageClear = composer.G();
                    if (onImageClear == empty) {
                        onImageClear = new TranslateWorker(imageName, 9);
                        composer.a0(onImageClear);
                    }
                    m0.R0_2.j((l5.a_2) onImageClear, null, false, null, null, null, x0.f_2.b(949556054, new ButtonLabelContent(language, 22), composer),
                            composer, 805306374, 510);
                    composer.p(true);
                    composer.p(false);
                }
                p0.V_2 audioName = this.audioName;
                String audio = (String) audioName.getValue();
                if (audio == null) {
                    composer.Q(-70042638);
                    d.i_2 audioLauncher = this.audioLauncher;
                    boolean audioChanged = composer.h(audioLauncher);
                    Object onAudioClick = composer.G();
                    if (audioChanged || onAudioClick == empty) {
                        onAudioClick = new FilePickerAction(audioLauncher, 5);
                        composer.a0(onAudioClick);
                    }
                    m0.R0_2.j((l5.a_2) onAudioClick, null, false, null, null, null, x0.f_2.b(-649400608, new ButtonLabelContent(language, 23), composer),
                            composer, 805306368, 510);
                    composer.p(false);
                } else {
                    composer.Q(-69770520);
                    X.V_2 rowPolicy = X.U_2.a(X.k_2.a, verticalAlignment, composer, 48);
                    int rowKeyHash = composer.P_3;
                    p0.f0_2 rowLocalMap = composer.m();
                    B0.r_2 rowModifier = B0.a_2.c(modifier, composer);
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(rowPolicy, setMeasurePolicy, composer);
                    p0.d_2.Q(rowLocalMap, setLocalMap, composer);
                    if (composer.O || !m5.j_2.a(composer.G(), rowKeyHash)) {
                        MessageFormatter.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    p0.d_2.Q(rowModifier, setModifier, composer);
                    a3_2.b("\ud83c\udfb5 ".concat(audio), X.W_2.a(), 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                            ((i3_2) composer.k(j3_2.a)).l, composer, 0, 3072, 57340);
                    Object onAudioClear = composer.G();
                    if (onAudioClear == empty) {
                        onAudioClear = new TranslateWorker(audioName, 6);
                        composer.a0(onAudioClear);
                    }
                    m0.R0_2.j((l5.a_2) onAudioClear, null, false, null, null, null, x0.f_2.b(1829493517, new ButtonLabelContent(language, 17), composer),
                            composer, 805306374, 510);
                    composer.p(true);
                    composer.p(false);
                }
                // Send is enabled only while G6.m_2.u0 returns false for the current input.
                boolean enabled = !G6.m_2.u0((String) inputState.getValue());
                l5.n_2 onSend = this.onSend;
                // The click action is rebuilt when composer.f reports that onSend changed.
                // inputState and sendState go into it alongside onSend.
                boolean sendChanged = composer.f(onSend);
                Object onSendClick = composer.G();
                if (sendChanged || onSendClick == empty) {
                    ClickActionRunnable clickAction = new ClickActionRunnable(onSend, inputState, this.sendState, 10, false);
                    composer.a0(clickAction);
                    onSendClick = clickAction;
                }
                m0.R0_2.j((l5.a_2) onSendClick, null, enabled, null, null, null, x0.f_2.b(1029146565, new ButtonLabelContent(language, 18), composer), composer,
                        805306368, 506);
                composer.p(false);
            } else {
                // Shows the pending label as is, with no prefix, beside one clear button built
                // from pendingLabel.
                composer.Q(-68329423);
                X.V_2 rowPolicy = X.U_2.a(X.k_2.a, verticalAlignment, composer, 48);
                int rowKeyHash = composer.P_3;
                p0.f0_2 rowLocalMap = composer.m();
                B0.r_2 rowModifier = B0.a_2.c(modifier, composer);
                composer.U();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.d0();
                }
                p0.d_2.Q(rowPolicy, setMeasurePolicy, composer);
                p0.d_2.Q(rowLocalMap, setLocalMap, composer);
                if (composer.O || !m5.j_2.a(composer.G(), rowKeyHash)) {
                    MessageFormatter.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                }
                p0.d_2.Q(rowModifier, setModifier, composer);
                a3_2.b(pending, X.W_2.a(), 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, ((i3_2) composer.k(j3_2.a)).l, composer,
                        0, 3072, 57340);
                Object onPendingClear = composer.G();
                if (onPendingClear == empty) {
                    onPendingClear = new TranslateWorker(pendingLabel, 7);
                    composer.a0(onPendingClear);
                }
                m0.R0_2.j((l5.a_2) onPendingClear, null, false, null, null, null, x0.f_2.b(920688059, new ButtonLabelContent(language, 19), composer), composer,
                        805306374, 510);
                composer.p(true);
                composer.p(false);
            }
            // Closes the column node opened before the text field.
            composer.p(true);
        }
        return X4.u_2.a;
    }
}
