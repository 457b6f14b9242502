/*
 * Renders one routine as a card row: a text column with the routine's name and a step count in the
 * chosen language, then three p0.P0_2.g entries for copy, details and run. The card is built from
 * two callbacks, the routine, a Language and four state holders, and f is then called with a
 * column scope, a composer and Integer change flags. The copy and run entries call their callback
 * with the routine's name through InvokeWithCommand. The details entry gets a RoutineTaskAction
 * built from the routine and the four holders. Each handler object is cached through composer.K
 * and composer.e0 and rebuilt only when its inputs change.
 */
package app.voice2;

import java.util.List;

import app.ai.Routine;
import app.bridge.BridgeLambda;
import app.chat.handler.Language;
import app.localmodels.tasks2.RoutineTaskAction;
import p0.a3_2;
import p0.i3_2;
import p0.j3_2;

public final class CommandCard implements q5.o_2 {
    /**
     * Receives routine.name from the copy entry; a new reference here makes the copy handler be
     * rebuilt.
     */
    public final q5.k_2 onCopy;
    /**
     * Supplies the shown name and step count; a change of it rebuilds all three handlers.
     */
    public final Routine command;
    public final q5.k_2 onRun;
    public final Language strings;
    /**
     * detailsState through visibleState are never read in this class; they are passed in this
     * order to RoutineTaskAction.
     */
    public final s0.U_2 detailsState;
    public final s0.U_2 expandedState;
    public final s0.U_2 copiedState;
    public final s0.U_2 visibleState;

    /**
     * Parameters map one to one onto the fields, so the four state holders must arrive in the
     * order RoutineTaskAction expects them.
     */
    public CommandCard(q5.k_2 onCopy, Routine routine, q5.k_2 onRun, Language language, s0.U_2 observableState, s0.U_2 observableState2, s0.U_2 observableState3, s0.U_2 observableState4) {
        this.onCopy = onCopy;
        this.command = routine;
        this.onRun = onRun;
        this.strings = language;
        this.detailsState = observableState;
        this.expandedState = observableState2;
        this.copiedState = observableState3;
        this.visibleState = observableState4;
    }

    /**
     * Always returns c5.u_2.a, whether the body runs or not.
     */
    @Override
    public final Object f(Object object, Object object2, Object object3) {
        a0.v_2 columnScope = (a0.v_2) object;
        s0.o_2 composer = (s0.o_2) object2;
        int changed = (Integer) object3;
        r5.j_2.e("$this$Card", columnScope);
        // The body is skipped only when flags & 0x11 equals 16 and composer.B() is true: flags 16
        // give 16 and may skip, while flags 17 give 17 and always run the body.
        if ((changed & 0x11) == 16 && composer.B()) {
            composer.P();
        } else {
            // Row modifier: fraction 1.0 applied to E0.n_2.a, then b_2.l adds the values 16, 4, 4,
            // 4.
            E0.q_2 fillWidth = androidx.compose.foundation.layout.c_2.e(E0.n_2.a, 1.0F);
            float padding = 4;
            E0.q_2 rowModifier = androidx.compose.foundation.layout.b_2.l(fillWidth, 16, padding, padding, padding);
            E0.h_2 verticalAlignment = E0.b_2.T;
            a0.U_2 rowMeasurePolicy = a0.T_2.a(a0.k_2.a, verticalAlignment, composer, 48);
            // Key and locals are read before composer.Y() so the setters below can store them once
            // the node is set up.
            int rowKey = composer.P;
            s0.e0_2 rowLocals = composer.m();
            E0.q_2 rowMaterialized = E0.a_2.c(rowModifier, composer);
            d1.j_2.W.getClass();
            d1.n_2 nodeFactory = d1.i_2.b;
            composer.Y();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.h0();
            }
            d1.h_2 setMeasurePolicy = d1.i_2.e;
            s0.d_2.T(rowMeasurePolicy, setMeasurePolicy, composer);
            d1.h_2 setLocals = d1.i_2.d;
            s0.d_2.T(rowLocals, setLocals, composer);
            d1.h_2 setCompositeKey = d1.i_2.f;
            // The composite key is written only when composer.O is true or the stored value
            // differs from rowKey; the other setters run every time.
            if (composer.O || !r5.j_2.a(composer.K(), rowKey)) {
                A.e_2.q(rowKey, composer, rowKey, setCompositeKey);
            }
            d1.h_2 setModifier = d1.i_2.c;
            s0.d_2.T(rowMaterialized, setModifier, composer);
            // The column repeats the row's sequence, reusing nodeFactory and the three setters
            // obtained above.
            E0.q_2 columnModifier = a0.V_2.a();
            a0.u_2 columnMeasurePolicy = a0.s_2.a(a0.k_2.c, E0.b_2.Y, composer, 0);
            int columnKey = composer.P;
            s0.e0_2 columnLocals = composer.m();
            E0.q_2 columnMaterialized = E0.a_2.c(columnModifier, composer);
            composer.Y();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.h0();
            }
            s0.d_2.T(columnMeasurePolicy, setMeasurePolicy, composer);
            s0.d_2.T(columnLocals, setLocals, composer);
            if (composer.O || !r5.j_2.a(composer.K(), columnKey)) {
                A.e_2.q(columnKey, composer, columnKey, setCompositeKey);
            }
            s0.d_2.T(columnMaterialized, setModifier, composer);
            Routine routine = this.command;
            String name = routine.name;
            s0.L0_2 typographyKey = j3_2.a;
            a3_2.b(name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typographyKey)).h,
                    composer, 0, 0, 65534);
            List steps = routine.steps;
            // Both forms are built and pick gets the Arabic one first; with three steps the
            // English form is "3 commands".
            String arabicCount = steps.size() + " أوامر";
            String englishCount = steps.size() + " commands";
            Language strings = this.strings;
            String string = strings.pick(arabicCount, englishCount);
            m1.H_2 bodyStyle = ((i3_2) composer.k(typographyKey)).l;
            a3_2.b(string, null, ((p0.d0_2) composer.k(p0.f0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    bodyStyle, composer, 0, 0, 65530);
            // Matches the column's composer.Y(), so the three entries below follow the text column
            // inside the row.
            composer.p(true);
            // Click handlers are remembered and only recreated when their inputs change
            q5.k_2 onCopy = this.onCopy;
            // | rather than || makes sure composer.f and composer.h are both evaluated on every
            // pass.
            boolean copyChanged = composer.f(onCopy) | composer.h(routine);
            Object copyAction = composer.K();
            s0.O_2 empty = s0.l_2.a;
            // The cached object is also replaced when composer.K returns the s0.l_2.a marker.
            if (copyChanged || copyAction == empty) {
                // Mode 0 selects the first branch of InvokeWithCommand, which hands routine.name
                // to onCopy.
                copyAction = new InvokeWithCommand(onCopy, routine, 0);
                composer.e0(copyAction);
            }
            p0.P0_2.g((q5.a_2) copyAction, null, false, null,
                    A0.h_2.b(-1385328603, new BridgeLambda(strings, 26, (byte) 0), composer), composer, 196608, 30);
            // Keyed on routine alone; the four state fields are not part of the check.
            boolean routineChanged = composer.h(routine);
            Object detailsAction = composer.K();
            if (routineChanged || detailsAction == empty) {
                detailsAction = new RoutineTaskAction(routine, this.detailsState, this.expandedState, this.copiedState,
                        this.visibleState, 3);
                composer.e0(detailsAction);
            }
            p0.P0_2.g((q5.a_2) detailsAction, null, false, null,
                    A0.h_2.b(-221909042, new BridgeLambda(strings, 27, (byte) 0), composer), composer, 196608, 30);
            q5.k_2 onRun = this.onRun;
            boolean runChanged = composer.f(onRun) | composer.h(routine);
            Object runAction = composer.K();
            if (runChanged || runAction == empty) {
                // Mode 1 reaches the default branch, which hands routine.name to onRun.
                runAction = new InvokeWithCommand(onRun, routine, 1);
                composer.e0(runAction);
            }
            p0.P0_2.g((q5.a_2) runAction, null, false, null,
                    A0.h_2.b(-1251183891, new BridgeLambda(strings, 28, (byte) 0), composer), composer, 196608, 30);
            // Matches the row's composer.Y() from the top of this branch.
            composer.p(true);
        }
        return c5.u_2.a;
    }
}
