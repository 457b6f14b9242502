package app.assist;

import java.util.List;

import app.MessageFormatter;
import app.assistant.Routine;
import app.i18n.LocalizedStrings;
import app.routines.RoutineEditAction;
import app.assistant.ui.ChatUiContentLambda;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/**
 * Content of a saved routine's card: its name, the number of commands it holds
 * and three action buttons.
 */
public final class CommandsCardContent implements l5.o_2 {
    public final B4Routine commandsInfoHolder = null;
    public final Routine commandsInfo;
    public final LocalizedStrings strings;
    public final p0.V_2 editorState;
    public final p0.V_2 editorNameState;
    public final p0.V_2 editorStepsState;
    public final p0.V_2 editorVisibleState;
    public final l5.k_2 onCommandDelete;
    public final l5.k_2 onCommandClick;

    public CommandsCardContent(
            l5.k_2 onCommandClick,
            Routine routine,
            l5.k_2 onCommandDelete,
            LocalizedStrings strings,
            p0.V_2 editorState,
            p0.V_2 editorNameState,
            p0.V_2 editorStepsState,
            p0.V_2 editorVisibleState
    ) {
        this.onCommandClick = onCommandClick;
        this.commandsInfo = routine;
        this.onCommandDelete = onCommandDelete;
        this.strings = strings;
        this.editorState = editorState;
        this.editorNameState = editorNameState;
        this.editorStepsState = editorStepsState;
        this.editorVisibleState = editorVisibleState;
    }


    @Override
    public final Object g(Object scopeArg, Object composerArg, Object changedArg) {
        X.w scope = (X.w) scopeArg;
        p0.p_2 composer = (p0.p_2) composerArg;
        int intValue = (Integer) changedArg;
        m5.j_2.e("$this$Card", scope);
        // Returns early with the same X4.u_2.a when, of the 0x11 mask, only bit 0x10 is set and
        // x() holds. Nothing is emitted in that case.
        if ((intValue & 0x11) == 16 && composer.x()) {
            composer.L();
            return X4.u_2.a;
        }
        B0.r_2 modifier = androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0F);
        float f = 4;
        // f is 4, so the first value is 16 and the other three are 4.
        B0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 16, f, f, f);
        B0.h_2 alignment = B0.b_2.T;
        X.V_2 rowPolicy = X.U_2.a(X.k_2.a, alignment, composer, 48);

        int rowKeyHash = composer.P_3;
        p0.f0_2 rowLocals = composer.m();
        B0.r_2 rowMaterialized = B0.a_2.c(paddedModifier, composer);
        Z0.j_2.S_3.getClass();
        Z0.n_2 nodeFactory = Z0.i_2.b;
        composer.U();
        if (composer.O) {
            composer.l(nodeFactory);
        } else {
            composer.d0();
        }
        p0.d_2.Q(rowPolicy, Z0.i_2.e, composer);
        p0.d_2.Q(rowLocals, Z0.i_2.d, composer);
        Z0.h_2 setKeyHash = Z0.i_2.f;
        if (composer.O || !m5.j_2.a(composer.G(), rowKeyHash)) {
            MessageFormatter.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
        }
        p0.d_2.Q(rowMaterialized, Z0.i_2.c, composer);
        B0.r_2 columnModifier = X.W_2.a();

        X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
        int columnKeyHash = composer.P_3;
        p0.f0_2 columnLocals = composer.m();
        B0.r_2 columnMaterialized = B0.a_2.c(columnModifier, composer);
        composer.U();

        if (composer.O) {
            composer.l(nodeFactory);
        } else {
            composer.d0();
        }
        p0.d_2.Q(columnPolicy, Z0.i_2.e, composer);
        p0.d_2.Q(columnLocals, Z0.i_2.d, composer);
        if (composer.O || !m5.j_2.a(composer.G(), columnKeyHash)) {
            MessageFormatter.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
        }
        p0.d_2.Q(columnMaterialized, Z0.i_2.c, composer);

        Routine routine = this.commandsInfo;
        String routineName = routine.name;
        p0.M0_2 localTypography = j3_2.a;

        a3_2.b(
                routineName,
                null,
                0L,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                ((i3_2) composer.k(localTypography)).h,
                composer,
                0,
                0,
                65534
        );

        List list = routine.steps;
        // Both variants use the same count. Three steps give "3 commands", and an empty list gives
        // 0.
        String countArabic = list.size() + " \u0623\u0648\u0627\u0645\u0631";
        String countEnglish = list.size() + " commands";
        LocalizedStrings strings = this.strings;
        String countText = strings.text(countArabic, countEnglish);
        i1.H_2 countStyle = ((i3_2) composer.k(localTypography)).l;
        // 65530 is 65534 with bit 0x4 cleared, matching the third argument, which is supplied here
        // instead of left at 0L.
        a3_2.b(
                countText,
                null,
                ((m0.e0_2) composer.k(m0.g0_2.a)).s,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                countStyle,
                composer,
                0,
                0,
                65530
        );

        // Closes the column. The three buttons that follow sit in the row beside it, and the last
        // p(true) closes that row.
        composer.p(true);
        l5.k_2 onCommandClick = this.onCommandClick;
        // | keeps both checks running. The callback is rebuilt when either the handler or the
        // routine changes.
        boolean changed = composer.f(onCommandClick) | composer.h(routine);
        Object rememberedValue = composer.G();
        p0.P_2 empty = p0.l_2.a;
        if (changed || rememberedValue == empty) {
            rememberedValue = new TextActionCallback(onCommandClick, routine, 0);
            composer.a0(rememberedValue);
        }
        m0.R0_2.g((l5.a_2) rememberedValue, null, false, null, x0.f_2.b(-1385328603, new ChatUiContentLambda(strings, 23), composer), composer, 196608, 30);
        // Only routine is checked. A later call with new editor states but the same routine keeps
        // the action built from the earlier states.
        boolean changed2 = composer.h(routine);
        Object rememberedValue2 = composer.G();
        if (changed2 || rememberedValue2 == empty) {
            p0.V_2 stepsState = this.editorStepsState;
            p0.V_2 visibleState = this.editorVisibleState;
            p0.V_2 routineState = this.editorState;
            p0.V_2 nameState = this.editorNameState;
            rememberedValue2 = new RoutineEditAction(routine, routineState, nameState, stepsState, visibleState, 3);
            composer.a0(rememberedValue2);
        }
        m0.R0_2.g((l5.a_2) rememberedValue2, null, false, null, x0.f_2.b(-221909042, new ChatUiContentLambda(strings, 24), composer), composer, 196608, 30);
        l5.k_2 onCommandDelete = this.onCommandDelete;
        // Keyed the same way as the click button, but with onCommandDelete.
        boolean changed3 = composer.f(onCommandDelete) | composer.h(routine);
        Object rememberedValue3 = composer.G();
        if (changed3 || rememberedValue3 == empty) {
            rememberedValue3 = new TextActionCallback(onCommandDelete, routine, 1);
            composer.a0(rememberedValue3);
        }
        m0.R0_2.g((l5.a_2) rememberedValue3, null, false, null, x0.f_2.b(-1251183891, new ChatUiContentLambda(strings, 25), composer), composer, 196608, 30);
        composer.p(true);
        return X4.u_2.a;
    }
}
