package app.assist;

import android.content.Context;
import app.MessageFormatter;
import app.assistant.ui.ButtonLabelContent;
import app.chat.Language;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

// Card content for a video: a title and a row with two action buttons.
public final class VideoStatusContent implements l5.n_2 {
    public final boolean isReady;
    public final Language strings;
    public final String videoName;
    public final Context context;
    public final p0.V_2 isBusy;
    public final M6.c_2 videoSource;

    public VideoStatusContent(boolean isReady, Language strings, String videoName, Context context, p0.V_2 isBusy, M6.c_2 videoSource) {
        this.isReady = isReady;
        this.strings = strings;
        this.videoName = videoName;
        this.context = context;
        this.isBusy = isBusy;
        this.videoSource = videoSource;
    }

    /**
     * Draws a title and a row with two buttons: one runs ResultWriter, and the other runs
     * SaveMediaAction.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p0.p_2 composer = (p0.p_2) composerArg;
        // The body is skipped only when (changed & 3) equals 2 and composer.x() is true.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            B0.o_2 modifierBase = B0.o_2.a;
            B0.r_2 padded = androidx.compose.foundation.layout.a_2.j(modifierBase, 12);
            X.b_2 startArrangement = X.k_2.a;
            // The same 8 is used for the column's child gap and for the row's button gap.
            float spacing = 8;
            X.v_2 columnMeasure = X.t_2.a(new X.h_2(spacing), B0.b_2.Y, composer, 6);
            int keyHash = composer.P_3;
            p0.f0_2 locals = composer.m();
            B0.r_2 materialized = B0.a_2.c(padded, composer);
            Z0.n_2 nodeFactory = Z0.i_2.b;
            // Emit the column layout node
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            Z0.h_2 setMeasurePolicy = Z0.i_2.e;
            p0.d_2.Q(columnMeasure, setMeasurePolicy, composer);
            Z0.h_2 setLocals = Z0.i_2.d;
            p0.d_2.Q(locals, setLocals, composer);
            Z0.h_2 setKeyHash = Z0.i_2.f;
            if (composer.O || !m5.j_2.a(composer.G(), keyHash)) {
                MessageFormatter.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            Z0.h_2 setModifier = Z0.i_2.c;
            p0.d_2.Q(materialized, setModifier, composer);
            boolean isReady = this.isReady;
            Language strings = this.strings;
            // The title reads "ready" when isReady is true and "uploaded" otherwise.
            a3_2.b(isReady ? strings.pick("🎬 فيديو جاهز", "🎬 Video ready") : strings.pick("🎞️ فيديو مرفوع", "🎞️ Uploaded video"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((i3_2) composer.k(j3_2.a)).i, composer, 0, 0, 65534);
            X.V_2 rowMeasure = X.U_2.a(new X.h_2(spacing), B0.b_2.I, composer, 6);
            int rowKeyHash = composer.P_3;
            p0.f0_2 rowLocals = composer.m();
            B0.r_2 rowModifier = B0.a_2.c(modifierBase, composer);
            // Emit the row layout node
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(rowMeasure, setMeasurePolicy, composer);
            p0.d_2.Q(rowLocals, setLocals, composer);
            if (composer.O || !m5.j_2.a(composer.G(), rowKeyHash)) {
                MessageFormatter.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            p0.d_2.Q(rowModifier, setModifier, composer);
            boolean readyChanged = composer.g(isReady);
            String videoName = this.videoName;
            boolean nameChanged = readyChanged | composer.f(videoName);
            Context context = this.context;
            // The ResultWriter captures isReady, videoName, context and strings. A change in any
            // of them, with strings compared by ordinal, replaces the remembered action.
            boolean writeChanged = nameChanged | composer.h(context) | composer.d(strings.ordinal());
            Object writeAction = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (writeChanged || writeAction == empty) {
                writeAction = new ResultWriter(isReady, videoName, context, strings);
                composer.a0(writeAction);
            }
            m0.R0_2.b((l5.a_2) writeAction, null, false, null, null, null, null, null,
                    x0.f_2.b(-1287539958, new ButtonLabelContent(strings, 9), composer), composer, 805306368, 510);
            p0.V_2 isBusy = this.isBusy;
            // The save button is disabled while isBusy is true. SaveMediaAction receives the same
            // isBusy state.
            boolean enabled = !(Boolean) isBusy.getValue();
            boolean busyChanged = composer.f(isBusy) | composer.h(context) | composer.d(strings.ordinal());
            M6.c_2 videoSource = this.videoSource;
            // Unlike the write action, isReady is not part of the save action's key, since
            // SaveMediaAction does not take it.
            boolean saveChanged = busyChanged | composer.h(videoSource) | composer.f(videoName);
            Object saveAction = composer.G();
            if (saveChanged || saveAction == empty) {
                saveAction = new SaveMediaAction(context, strings, videoSource, isBusy, videoName, 1);
                composer.a0(saveAction);
            }
            m0.R0_2.i((l5.a_2) saveAction, null, enabled, null, null, null, null, x0.f_2.b(-2140502516, new ButtonLabelContent(strings, 10), composer), composer,
                    805306368, 506);
            composer.p(true);
            // The first call ends the button row and the second ends the column.
            composer.p(true);
        }
        return X4.u_2.a;
    }
}
