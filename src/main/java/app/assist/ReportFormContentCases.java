// Out of the build. Kind 1 of ReportFormContent.invoke (one button whose action clears both states,
// ModelActionHandler 20), moved here unchanged: nothing built constructs kind 1, and its label LocalizedLabelLambda is
// not in the tree.
package app.assist;

public final class ReportFormContentCases {
    public final Object invoke(ReportFormContent self, Object obj, Object obj2) {
        switch (self.kind) {
            default: {
                p0.p_2 composer = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Object onClick = composer.G();
                    // This action is built only once, when the slot is empty, and is never
                    // rebuilt. It keeps the states from its first build even if new ones are
                    // passed later.
                    if (onClick == composerKey) {
                        onClick = new ModelActionHandler(textState, selectionState, 20);
                        composer.a0(onClick);
                    }
                    m0.R0_2.j((l5.a_2) onClick, null, false, null, null, null,
                            x0.f_2.b(-1470206207, new LocalizedLabelLambda(strings, 8), composer),
                            composer, 805306374, 510);
                }
                return unit;
            }
        }
    }
}
