/*
 * Builds nested composable content, with mode choosing the layer. Mode 1 lays out a full-size
 * surface and puts the mode 0 layer inside it. Mode 0 places the mode 2 layer under a
 * left-to-right direction. Any other mode draws the viewer body. Each layer creates the next as a
 * new ViewerContent that shares the same Language, retry callback and state holder. The body reads
 * a ViewerFile from valueState and shows one of three views: X1_2.a in a full-size box while the
 * value is null, a message with an entry wired to onRetry when the file is flagged unsupported, or
 * Command.show otherwise.
 */
package app.voice2;

import androidx.compose.foundation.layout.FillElement;

import app.chat.handler.Language;
import p0.T2_2;
import p0.X1_2;
import p0.a3_2;
import viewer.Command;

public final class ViewerContent implements q5.n_2 {
    /**
     * 1 is the outer surface, 0 the direction wrapper, and any other value the body.
     */
    public final int mode;
    public final Language strings;
    /**
     * Not called here; handed to the unsupported-file entry and to Command.show.
     */
    public final q5.a_2 onRetry;
    /**
     * Expected to hold a ViewerFile or null; read only by the body branch.
     */
    public final s0.U_2 valueState;

    /**
     * Argument order differs from field order: the language, callback and state come first and
     * mode comes last.
     */
    public ViewerContent(Language language, q5.a_2 composeFunction0, s0.U_2 observableState, int mode) {
        this.mode = mode;
        this.strings = language;
        this.onRetry = composeFunction0;
        this.valueState = observableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    // Forces a left-to-right layout direction around the viewer body
                    s0.o_2 composer = (s0.o_2) obj;
                    // The content is skipped only when flags & 3 equals 2 and composer.B() is
                    // true: flags 2 give 2 and may skip, while flags 3 give 3 and always run it.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        s0.h0_2 provided = e1.k0_2.l.a(y1.k_2.Ltr);
                        q5.a_2 onRetry = this.onRetry;
                        s0.U_2 valueState = this.valueState;
                        // The wrapped child is the mode 2 body, and 56 is the flags value passed
                        // with it.
                        s0.d_2.a(provided,
                                A0.h_2.b(-664642179, new ViewerContent(this.strings, onRetry, valueState, 2), composer),
                                composer, 56);
                    }
                    return c5.u_2.a;
                }
            case 1:
                {
                    // Full-size surface in the theme's colours
                    s0.o_2 composer = (s0.o_2) obj;
                    // Same skip rule as mode 0.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        FillElement fill = androidx.compose.foundation.layout.c_2.c;
                        s0.L0_2 colorsKey = p0.f0_2.a;
                        long containerColor = ((p0.d0_2) composer.k(colorsKey)).u;
                        long contentColor = ((p0.d0_2) composer.k(colorsKey)).v;
                        q5.a_2 onRetry = this.onRetry;
                        s0.U_2 valueState = this.valueState;
                        // Content is the mode 0 layer, so the nesting is surface, then direction
                        // wrapper, then body.
                        T2_2.a(fill, null, containerColor, contentColor, 0.0F, 0.0F, null,
                                A0.h_2.b(-1707546435, new ViewerContent(this.strings, onRetry, valueState, 0), composer),
                                composer, 12582918, 114);
                    }
                    return c5.u_2.a;
                }
            default:
                {
                    s0.o_2 composer = (s0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        // The cast means any non-null value other than a ViewerFile throws
                        // ClassCastException.
                        ViewerFile value = (ViewerFile) this.valueState.getValue();
                        if (value == null) {
                            // Nothing loaded yet
                            composer.U(-555844666);
                            FillElement fill = androidx.compose.foundation.layout.c_2.c;
                            b1.F_2 measurePolicy = a0.o_2.e(E0.b_2.h, false);
                            int compositeKey = composer.P;
                            s0.e0_2 localMap = composer.m();
                            E0.q_2 modifier = E0.a_2.c(fill, composer);
                            d1.j_2.W.getClass();
                            d1.n_2 nodeFactory = d1.i_2.b;
                            composer.Y();
                            if (composer.O) {
                                composer.l(nodeFactory);
                            } else {
                                composer.h0();
                            }
                            s0.d_2.T(measurePolicy, d1.i_2.e, composer);
                            s0.d_2.T(localMap, d1.i_2.d, composer);
                            d1.h_2 setCompositeKey = d1.i_2.f;
                            // As in the other layouts, the composite key is written only when
                            // composer.O is true or the stored value differs.
                            if (composer.O || !r5.j_2.a(composer.K(), compositeKey)) {
                                A.e_2.q(compositeKey, composer, compositeKey, setCompositeKey);
                            }
                            s0.d_2.T(modifier, d1.i_2.c, composer);
                            X1_2.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            // p(true) matches the box's composer.Y(), and p(false) then matches
                            // composer.U.
                            composer.p(true);
                            composer.p(false);
                        } else {
                            boolean unsupported = value.unsupported;
                            Language strings = this.strings;
                            q5.a_2 onRetry = this.onRetry;
                            // The unsupported flag is tested first, so a flagged file never
                            // reaches Command.show.
                            if (unsupported) {
                                composer.U(-555615731);
                                // Full-size modifier with padding 24, laid out with a column
                                // policy built using flags 54.
                                E0.q_2 padded = androidx.compose.foundation.layout.b_2.i(
                                        androidx.compose.foundation.layout.c_2.c, 24);
                                a0.u_2 measurePolicy = a0.s_2.a(a0.k_2.e, E0.b_2.Z, composer, 54);
                                int compositeKey = composer.P;
                                s0.e0_2 localMap = composer.m();
                                E0.q_2 modifier = E0.a_2.c(padded, composer);
                                d1.j_2.W.getClass();
                                d1.n_2 nodeFactory = d1.i_2.b;
                                composer.Y();
                                if (composer.O) {
                                    composer.l(nodeFactory);
                                } else {
                                    composer.h0();
                                }
                                s0.d_2.T(measurePolicy, d1.i_2.e, composer);
                                s0.d_2.T(localMap, d1.i_2.d, composer);
                                d1.h_2 setCompositeKey = d1.i_2.f;
                                if (composer.O || !r5.j_2.a(composer.K(), compositeKey)) {
                                    A.e_2.q(compositeKey, composer, compositeKey, setCompositeKey);
                                }
                                s0.d_2.T(modifier, d1.i_2.c, composer);
                                // pick receives the Arabic message first and the English one
                                // second.
                                String string = strings.pick("تعذّر فتح الملف. يدعم العارض الملفات النصية والأكواد فقط.",
                                        "Couldn't open the file. The viewer supports text and code files only.");
                                a3_2.b(string, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                        131070);
                                // onRetry is handed to p0.P0_2.j, and its content comes from
                                // LabelLambdas with index 4.
                                p0.P0_2.j(onRetry, null, false, null, null, null,
                                        A0.h_2.b(-747059340, new LabelLambdas(strings, 4), composer), composer, 805306368,
                                        510);
                                composer.p(true);
                                composer.p(false);
                            } else {
                                composer.U(-554907784);
                                // A readable file goes to Command.show with the same Language and
                                // retry callback.
                                Command.show(value, strings, onRetry, composer, 0);
                                composer.p(false);
                            }
                        }
                    }
                    return c5.u_2.a;
                }
        }
    }
}
