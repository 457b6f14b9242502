/*
 * Groups several one-argument lambdas, with mode choosing which one runs. Modes 0 to 2 draw logo
 * shapes into a draw scope. Mode 3 formats a RoutineStep as text. Mode 4 makes only the r5.j_2.e
 * call on a semantics receiver. Mode 5 narrows an element to M6.q_2 or null. Any other mode frames
 * a pair of strings as a text block. The drawing modes scale every coordinate by the scope's
 * width, height or a radius, so the shapes follow the cell's size.
 */
package app.voice2;

import java.util.Iterator;
import java.util.List;

import app.ai.RoutineStep;

public final class ViewerLambdas implements q5.k_2 {
    public final int mode;

    public ViewerLambdas(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object h(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    // Twelve rays of alternating length around the centre
                    N0.d_2 drawScope = (N0.d_2) obj;
                    r5.j_2.e("$this$LogoCell", drawScope);
                    long size = drawScope.T();
                    // Half of K0.f_2.c of the draw size; if that value is 100, radius is 50.
                    float radius = K0.f_2.c(drawScope.d()) / 2.0f;
                    int i = 0;
                    while (i < 12) {
                        // Rays sit 30 degrees apart: i = 3 gives π/2.
                        double angle = (((double) i) * 2.0d * Math.PI) / ((double) 12);
                        // Even rays reach 0.98 of the radius and odd ones 0.78; with radius 50
                        // that is 49 and 39.
                        float length = ((float) (i % 2 == 0 ? 0.98f : 0.78f)) * radius;
                        long color = L0.L_2.d(4292441943L);
                        // Each ray starts 0.18 of the radius out from the point given by size (9
                        // for radius 50) and is drawn with width 0.17 of the radius (8.5).
                        long start = d7.d_2.d(K0.c_2.d(size) + (float) (Math.cos(angle) * radius * 0.18f),
                                K0.c_2.e(size) + (float) (Math.sin(angle) * radius * 0.18f));
                        long end = d7.d_2.d(K0.c_2.d(size) + (float) (Math.cos(angle) * length),
                                K0.c_2.e(size) + (float) (Math.sin(angle) * length));
                        N0.d_2.u0(drawScope, color, start, end, radius * 0.17f, 1, 480);
                        i++;
                    }
                    return c5.u_2.a;
                }
            case 1:
                {
                    N0.d_2 drawScope = (N0.d_2) obj;
                    r5.j_2.e("$this$LogoCell", drawScope);
                    float width = K0.f_2.d(drawScope.d());
                    float height = K0.f_2.b(drawScope.d());
                    long color = L0.L_2.d(4283263998L);
                    // All coordinates are fractions of width and height; with width 100, the shape
                    // starts at x 8 and the triangle's tip reaches x 97.
                    N0.d_2.u(drawScope, color, d7.d_2.d(width * 0.08f, height * 0.28f),
                            g3.d_2.h(width * 0.72f, height * 0.5f), null, 120);
                    // Closed three-point path starting at (0.72w, 0.5h), the same pair given to
                    // the preceding call.
                    L0.j_2 path = L0.L_2.h();
                    path.e(width * 0.72f, height * 0.5f);
                    path.d(0.97f * width, height * 0.22f);
                    path.d(width * 0.9f, height * 0.62f);
                    path.a.close();
                    N0.d_2.J(drawScope, path, color, null, 60);
                    // Drawn in L0.u_2.d with size 0.06 of width at (0.28w, 0.45h), so for width
                    // 100 the value is 6.
                    N0.d_2.p0(drawScope, L0.u_2.d, width * 0.06f, d7.d_2.d(width * 0.28f, height * 0.45f), null, 120);
                    return c5.u_2.a;
                }
            case 2:
                {
                    // Two crossing curves with arrow heads
                    N0.d_2 drawScope = (N0.d_2) obj;
                    r5.j_2.e("$this$LogoCell", drawScope);
                    float width = K0.f_2.d(drawScope.d());
                    float height = K0.f_2.b(drawScope.d());
                    long color = L0.L_2.d(4285226215L);
                    // Stroke width is 0.11 of the width, shared by both curves.
                    N0.h_2 stroke = new N0.h_2(width * 0.11f, 0.0f, 1, 0, 26);
                    L0.j_2 path = L0.L_2.h();
                    path.e(width * 0.05f, height * 0.72f);
                    // The curves mirror each other: this one runs from height 0.72 to 0.28 and the
                    // next from 0.28 to 0.72, both ending at x 0.88w.
                    path.a.cubicTo(width * 0.45f, height * 0.72f, width * 0.5f, height * 0.28f, width * 0.88f, height * 0.28f);
                    L0.j_2 path2 = L0.L_2.h();
                    path2.e(width * 0.05f, height * 0.28f);
                    path2.a.cubicTo(width * 0.45f, height * 0.28f, width * 0.5f, height * 0.72f, width * 0.88f, height * 0.72f);
                    N0.d_2.J(drawScope, path, color, stroke, 52);
                    N0.d_2.J(drawScope, path2, color, stroke, 52);
                    // One arrow for each curve end height; with height 100 and 0.28, the head
                    // spans y 14 to 42 with its tip at 28.
                    Iterator it = ((List) B.p_2.L(new Float[]{0.28f, 0.72f})).iterator();
                    while (it.hasNext()) {
                        float floatValue = ((Number) it.next()).floatValue();
                        L0.j_2 arrow = L0.L_2.h();
                        arrow.e(width * 0.78f, (floatValue - 0.14f) * height);
                        // The tip sits at 0.98w, ahead of the curve ends at 0.88w, and the base
                        // sits at 0.78w.
                        arrow.d(width * 0.98f, floatValue * height);
                        arrow.d(width * 0.78f, (floatValue + 0.14f) * height);
                        arrow.a.close();
                        N0.d_2.J(drawScope, arrow, color, null, 60);
                    }
                    return c5.u_2.a;
                }
            case 3:
                {
                    RoutineStep routineStep = (RoutineStep) obj;
                    r5.j_2.e("it", routineStep);
                    String command = routineStep.command;
                    String time = routineStep.time;
                    // A step without a time yields the command alone; time "t" and command "c"
                    // yield "t | c".
                    if (time == null) {
                        return command;
                    }
                    return time + " | " + command;
                }
            case 4:
                r5.j_2.e("$this$clearAndSetSemantics", (k1.i_2) obj);
                return c5.u_2.a;
            case 5:
                {
                    g5.f_2 element = (g5.f_2) obj;
                    // Returns the element cast to M6.q_2, or null for any other type.
                    if (element instanceof M6.q_2) {
                        return (M6.q_2) element;
                    }
                    return null;
                }
            default:
                {
                    // Both parts must be Strings or the casts throw; tag "A" and text "B" give
                    // "----- A -----\nB\n----- end of A -----".
                    c5.i_2 logCatResult = (c5.i_2) obj;
                    String tag = (String) logCatResult.a;
                    String response = (String) logCatResult.b;
                    return "----- " + tag + " -----\n" + response + "\n----- end of " + tag + " -----";
                }
        }
    }
}
