// Out of the build. Cases 2 to 4 and the default of ScreenContentLambda2.invoke (the Code Studio screen), moved here
// unchanged: AssistantHelpers is not in the build.
package app.assistant.ui;

import com.elraro.assistant.CodeStudioActivity;

import m0.T2_2;

import app.assistant3.AssistantHelpers;

public final class ScreenContentLambda2Cases {
    /**
     * Cases 2 to 4 nest. Case 2 draws with a case-3 lambda as content, case 3 wraps a case-4
     * lambda, and case 4 calls codeStudioScreen with title and message. Building case 2 therefore
     * renders all three layers.
     */
    public final Object invoke(ScreenContentLambda2 self, Object composerArg, Object changedArg) {
        switch (self.caseIndex) {
            case 2:
                p0.p_2 composer = (p0.p_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                int stable = CodeStudioActivity.$stable;
                // When the low bits equal 2 and x() holds, L() is called and no new content is
                // built. Cases 3 and 4 repeat this check.
                if ((intValue & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    m0.K0_2.a(null, null, null, x0.f_2.b(1789383792, new ScreenContentLambda2(3, title, message), composer), composer, 3072, 7);
                }
                return unit;
            case 3:
                p0.p_2 composer2 = (p0.p_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                int stable2 = CodeStudioActivity.$stable;
                if ((intValue2 & 3) == 2 && composer2.x()) {
                    composer2.L();
                } else {
                    // The inner case-4 lambda is remembered under its own fixed key, separate from
                    // the one case 2 uses for case 3.
                    T2_2.a(androidx.compose.foundation.layout.c_2.c, null, 0L, 0L, 0.0f, 0.0f, null, x0.f_2.b(-1459040629, new ScreenContentLambda2(4, title, message), composer2), composer2, 12582918, 126);
                }
                return unit;
            case 4:
                p0.p_2 composer3 = (p0.p_2) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                int stable3 = CodeStudioActivity.$stable;
                if ((intValue3 & 3) == 2 && composer3.x()) {
                    composer3.L();
                } else {
                    AssistantHelpers.codeStudioScreen(title, message, composer3, 0);
                }
                return unit;
            // Any other index calls codeStudioScreen directly, with flags from p0.d_2.T(1) rather
            // than the incoming argument, so it acts as a restart of the screen.
            default:
                ((Integer) changedArg).getClass();
                AssistantHelpers.codeStudioScreen(title, message, (p0.p_2) composerArg, p0.d_2.T(1));
                return unit;
        }
    }
}
