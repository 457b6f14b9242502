/*
 * Renders one of several small UI pieces, chosen by kind, as a two-argument callback that receives
 * a composer and an integer of change flags. Each constructor fixes kind and places its arguments
 * into arg1 to arg3. invoke casts those slots back to the types its case expects, so what a slot
 * holds depends on kind. Cases that build click handlers store them through e0 and read them back
 * through K. They build a new handler only when a checked argument test returns true or K returned
 * the shared sentinel key. Kinds without their own case, such as 12, fall through to default.
 */
package app.account;

import app.voice2.ShareRecordingAction;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Locale;
import java.util.Set;

import p0.P0_2;
import p0.a3_2;

public final class DispatchLambda implements q5.n_2 {
    /**
     * Selects the switch case in invoke: values 0 to 11 have their own case and every other value
     * goes to default.
     */
    public final int kind;
    /**
     * Untyped slots whose types depend on kind; each case casts them, so storing the wrong type
     * for a kind fails with ClassCastException inside invoke.
     */
    public final Object arg1, arg2, arg3;
    public DispatchLambda(int tag, String first, String second, String third) { kind=9; arg1=first; arg2=second; arg3=third; }
    /**
     * Slots are filled out of parameter order: recording goes to arg1 and language to arg3, which
     * is what the default case reads for kind 12.
     */
    public DispatchLambda(app.chat.handler.Language language, app.voice.LastRecording recording, q5.a_2 action, int tag) { kind=12; arg3=language; arg1=recording; arg2=action; }
    /**
     * Case 6 reads arg2 as the callback and arg1 as the modifier, so the modifier is stored in
     * arg1 here.
     */
    public DispatchLambda(app.chat.handler.Language language, q5.k_2 callback, E0.q_2 modifier, int tag) { kind=6; arg3=language; arg2=callback; arg1=modifier; }
    /**
     * The second parameter in source order goes to arg3 and the c5.c_2 value to arg2; callers pass
     * kind last.
     */
    public DispatchLambda(Object first, Object third, c5.c_2 second, int tag, int kind) { this.kind=kind; arg1=first; arg3=third; arg2=second; }
    public DispatchLambda(Object first, Object second, Object third, int kind) { this.kind=kind; arg1=first; arg2=second; arg3=third; }
    /**
     * Fixes kind 3: arg1 is the text prefix, arg2 the LocalizedText and arg3 the Language.
     */
    public DispatchLambda(String prefix, app.chat.handler.Language language, LocalizedText text) { kind=3; arg1=prefix; arg3=language; arg2=text; }
    @Override
    public final Object invoke(Object p1, Object p2) {
        final s0.o_2 composer = (s0.o_2) p1;
        // p2 carries the change flags; cases 0 to 5 and 11 test its low two bits, while cases 6 to
        // 10 and default never read it.
        final int changed = ((Number) p2).intValue();

        // unit is what every case returns; key is the sentinel compared against K() to detect an
        // empty slot.
        c5.u_2 unit = c5.u_2.a;
        s0.O_2 key = s0.l_2.a;

        switch (this.kind) {
            case 0: {
                // Skip test shared by several cases: only when changed & 3 equals 2 and B() is
                // true does the case call P() and return without drawing; changed 6 gives 2 and
                // may skip, changed 7 gives 3 and always draws.
                if ((changed & 0x3) == 0x2 && composer.B()) {
                    composer.P();
                    return unit;
                }

                final String error = (String) this.arg1;
                // An empty error string draws nothing; each arm calls U with its own constant, and
                // the single p(false) after the if/else runs for both.
                if (error.length() > 0) {
                    composer.U(-1413457338);

                    final q5.k_2 onCopy = (q5.k_2) this.arg2;
                    final app.chat.handler.Language language = (app.chat.handler.Language) this.arg3;
                    boolean copyChanged = composer.f(onCopy);

                    Object next = composer.K();
                    // The copy action is rebuilt only when f returns true for onCopy or the slot
                    // holds the sentinel; otherwise the object K returned is used as it is.
                    if (copyChanged || next == key) {
                        next = new CopyErrorAction(onCopy, 0);

                        composer.e0(next);
                    }

                    q5.a_2 onClick = (q5.a_2) next;
                    P0_2.g(onClick, null, false, null, A0.h_2.b(920970560, new app.ui.TextLambda(language, 2, (byte) 0), composer), composer, 196608, 30);
                }
                else {
                    composer.U(-1482626646);
                }

                composer.p(false);
                return unit;
            }
            case 1: {
                if ((changed & 0x3) == 0x2 && composer.B()) {
                    composer.P();
                    return unit;
                }

                final s0.U_2 isDragging = (s0.U_2) this.arg3;
                // The state is read on every call, so its current Boolean is what reaches the
                // first argument of the material3 call.
                boolean flag = ((Boolean) isDragging.getValue()).booleanValue();
                final q5.a_2 onDismiss = (q5.a_2) this.arg1;
                boolean dismissChanged = composer.f(onDismiss);

                Object target = this.arg2;

                final app.chat.handler.ChatViewModel viewModel = (app.chat.handler.ChatViewModel) target;
                boolean bool = composer.h(viewModel);
                Object next2 = composer.K();
                // Bitwise | makes both f and h run on every pass; with || the h check on viewModel
                // would be skipped whenever f returned true.
                if (dismissChanged | bool || next2 == key) {
                    next2 = new app.features.ToggleHandler(onDismiss, 6, viewModel);

                    composer.e0(next2);
                }

                q5.k_2 onSelected = (q5.k_2) next2;
                androidx.compose.material3.a_2.a(flag, onSelected, null, false, null, composer, 0, 124);
                return unit;
            }
            case 2: {
                if ((changed & 0x3) == 0x2 && composer.B()) {
                    composer.P();
                    return unit;
                }

                final R6.c_2 scope = (R6.c_2) this.arg1;
                final p0.x0_2 snackbarHostState = (p0.x0_2) this.arg2;
                boolean changedScope = composer.h(scope);
                boolean changedHost = composer.f(snackbarHostState);
                Object next3 = composer.K();
                // The snackbar action is rebuilt when either check returns true or the slot is
                // empty; | keeps both checks running each time.
                if (changedScope | changedHost || next3 == key) {
                    next3 = new app.ui.SnackbarAction(scope, 3, snackbarHostState);

                    composer.e0(next3);
                }

                q5.a_2 onClick4 = (q5.a_2) next3;
                P0_2.g(onClick4, null, false, null, A0.h_2.b(-1705117389, new StateContentLambda((s0.U_2) this.arg3, 14), composer), composer, 196608, 30);
                return unit;
            }
            case 3: {
                if ((changed & 0x3) == 0x2 && composer.B()) {
                    composer.P();
                    return unit;
                }

                final LocalizedText code = (LocalizedText) this.arg2;
                String arabic = code.arabicText;
                String constructed = code.englishText;
                app.chat.handler.Language language = (app.chat.handler.Language) this.arg3;

                // The string pick returns from the Arabic and English texts is appended after
                // arg1, so a prefix "Code: " and a result "E42" give "Code: E42".
                String resolved = language.pick(arabic, constructed);
                String text = (String) this.arg1 + resolved;
                a3_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x1fffe);
                return unit;
            }
            case 4: {
                if ((changed & 0x3) == 0x2 && composer.B()) {
                    composer.P();
                    return unit;
                }

                // Inlined column layout: create or reuse the node, then emit the image and the action below it
                E0.n_2 modifier = E0.n_2.a;
                a0.u_2 measurePolicy = a0.s_2.a(a0.k_2.c, E0.b_2.Y, composer, 0);
                int keyHash = composer.P;
                s0.e0_2 localMap = composer.m();
                E0.q_2 materialized = E0.a_2.c(modifier, composer);
                d1.n_2 nodeFactory = d1.i_2.b;
                composer.Y();
                if (composer.O) {
                    composer.l(nodeFactory);
                }
                else {
                    composer.h0();
                }
                s0.d_2.T(measurePolicy, d1.i_2.e, composer);
                s0.d_2.T(localMap, d1.i_2.d, composer);
                d1.h_2 setKeyHash = d1.i_2.f;
                // The key hash is passed to A.e_2.q when O is true or when r5.j_2.a(K(), keyHash)
                // is false, so an equal stored hash is not written again.
                if (composer.O || !r5.j_2.a(composer.K(), keyHash)) {
                    A.e_2.q(keyHash, composer, keyHash, setKeyHash);
                }
                s0.d_2.T(materialized, d1.i_2.c, composer);
                b1.I_2 contentScale = b1.i_2.b;
                E0.q_2 fillModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f);
                E0.i_2 alignment = E0.b_2.h;
                L0.h_2 image = (L0.h_2) this.arg1;

                boolean changedImage = composer.f(image);
                Object next4 = composer.K();
                // The painter is sized from the bitmap's own width and height and gets g set to 1
                // before e0 stores it; it is built only when f returns true for image or the slot
                // is empty.
                if (changedImage || next4 == key) {
                    Bitmap bmp = image.a;

                    long dstSize = x5.E_2.b(bmp.getWidth(), bmp.getHeight());
                    final Q0.a_2 painter = new Q0.a_2(image, dstSize);
                    next4 = painter;
                    painter.g = 1;

                    composer.e0(next4);
                }
                Q0.a_2 painter2 = (Q0.a_2) next4;

                androidx.work.A_2.f(painter2, null, fillModifier, alignment, contentScale, 1.0f, composer, 25008, 0);
                final d.h_2 picker = (d.h_2) this.arg2;
                boolean previewChanged = composer.h(picker);
                Object next5 = composer.K();
                if (previewChanged || next5 == key) {
                    next5 = new app.ui.LauncherAction(picker, 2);

                    composer.e0(next5);
                }

                q5.a_2 onPreview = (q5.a_2) next5;
                P0_2.j(onPreview, null, false, null, null, null, A0.h_2.b(2071483411, new app.ui.ButtonLabelLambda((app.chat.handler.Language) this.arg3, 9), composer), composer, 0x30000000, 510);
                // p(true) follows the Y() call made at the top of this case; the other cases that
                // close with p use p(false).
                composer.p(true);
                return unit;
            }
            case 5: {
                if ((changed & 0x3) == 0x2 && composer.B()) {
                    composer.P();
                    return unit;
                }

                final s0.U_2 iframeeligibility = (s0.U_2) this.arg2;
                // A true state shows the button built with StateToggleAction code 19; false falls
                // through to the extension check below.
                if (((Boolean) iframeeligibility.getValue()).booleanValue()) {
                    composer.U(-1146264952);

                    Object next6 = composer.K();
                    // No argument test guards creation here; the action is built only when the
                    // slot holds the sentinel.
                    if (next6 == key) {
                        next6 = new app.voice2.StateToggleAction(iframeeligibility, 19);
                        composer.e0(next6);
                    }

                    q5.a_2 onClick6 = (q5.a_2) next6;
                    P0_2.j(onClick6, null, false, null, null, null, A0.h_2.b(1058047235, new app.ui.ButtonLabelLambda((app.chat.handler.Language) this.arg3, 27), composer), composer, 0x30000006, 0x1fe);
                    composer.p(false);
                }
                else {
                    final String ext = (String) this.arg1;
                    // A lower-cased extension found in this set shows the second button: "SVG"
                    // becomes "svg" and matches, while "txt" or an empty string shows nothing.
                    // Locale.ROOT keeps the lowering the same whatever the device locale is.
                    final Set extensions = d5.l_2.B0(new String[]{"html", "htm", "js", "svg"});

                    String lower = ext.toLowerCase(Locale.ROOT);
                    boolean forcePreview = extensions.contains(lower);
                    if (forcePreview) {
                        composer.U(-1146118601);

                        Object next7 = composer.K();
                        if (next7 == key) {
                            next7 = new app.voice2.StateToggleAction(iframeeligibility, 18);
                            composer.e0(next7);
                        }

                        q5.a_2 onClick8 = (q5.a_2) next7;
                        P0_2.j(onClick8, null, false, null, null, null, A0.h_2.b(-2048483220, new app.ui.ButtonLabelLambda((app.chat.handler.Language) this.arg3, 28), composer), composer, 0x30000006, 510);
                    }
                    else {
                        composer.U(-1148522217);
                    }
                    composer.p(false);
                }
                return unit;
            }
            case 6: {
                // Cases 6 to 10 and default hand off to another class's show method, passing the
                // flags from W rather than changed; case 10 uses W(0x187) and default W(0x181).
                int updated = s0.d_2.W(1);
                final q5.k_2 block = (q5.k_2) this.arg2;
                E0.q_2 modifier = (E0.q_2) this.arg1;
                app.chat.handler.Language language = (app.chat.handler.Language) this.arg3;

                app.panels.CommandPanel.show(language, block, modifier, composer, updated);
                return unit;
            }
            case 7: {
                int updated = s0.d_2.W(1);
                app.dialogs.VoiceEntryDialog.show((app.voice2.VoiceEntry) this.arg1, (app.chat.handler.Language) this.arg3, (q5.a_2) this.arg2, composer, updated);
                return unit;
            }
            case 8: {
                int updated = s0.d_2.W(1);

                app.cards.EntryCard.show((app.entries.EntryItem) this.arg1, (app.chat.handler.Language) this.arg3, (q5.a_2) this.arg2, composer, updated);
                return unit;
            }
            case 9: {
                int updated = s0.d_2.W(1);

                final String arg3 = (String) this.arg2;
                app.info.InfoCard.show((String) this.arg1, arg3, (String) this.arg3, composer, updated);
                return unit;
            }
            case 10: {
                int updated = s0.d_2.W(0x187);
                Object msg = this.arg1;
                String name = (String) msg;

                // ExitCard.show takes arg3 before arg2, the reverse of slot order.
                app.esp.exit.ExitCard.show(name, (E0.q_2) this.arg3, (( q5.k_2) this.arg2), composer, updated);
                return unit;
            }
            case 11: {

                if ((changed & 0x3) == 0x2 && composer.B()) {
                    composer.P();
                    return unit;
                }

                final Context ctx = (Context) this.arg1;
                boolean changedCtx = composer.h(ctx);
                final app.voice.LastRecording outputFile = (app.voice.LastRecording) this.arg2;
                boolean changedFile = composer.f(outputFile);
                app.chat.handler.Language language = (app.chat.handler.Language) this.arg3;
                int langOrd = language.ordinal();

                // Language is compared by ordinal through d, so the share action is rebuilt when
                // any of the three checks returns true; | keeps all three running.
                boolean changedLang = composer.d(langOrd);
                Object next8 = composer.K();
                if (changedCtx | changedFile | changedLang || next8 == key) {
                    next8 = new ShareRecordingAction(ctx, outputFile, language, 0);
                    composer.e0(next8);
                }

                q5.a_2 onClick9 = (q5.a_2) next8;
                P0_2.j(onClick9, null, false, null, null, null, A0.h_2.b(512430000, new app.voice2.LanguageContentLambda(language, 24), composer), composer, 0x30000000, 510);
                return unit;
            }
            default: {
                // Reached by kind 12 from the four-argument constructor and by any other kind that
                // has no case of its own.
                int updated = s0.d_2.W(0x181);
                app.voice.LastRecording recording = (app.voice.LastRecording) this.arg1;
                q5.a_2 action = (q5.a_2) this.arg2;

                app.recordings.RecordingCard.show((app.chat.handler.Language) this.arg3, recording, action, composer, updated);
                return unit;
            }
        }
    }
}
