package app.assist;

/*
 * A case moved unchanged out of PackActionLambda (kind 2: liveVisionSection). No caller in the tree constructs this
 * kind (kind 1 is the pack buttons of the top-up sheet, kind 0 the code export button's restart), and its target
 * AssistantHelpers.liveVisionSection is missing; this file stays out of the build.
 */
final class PackActionLambdaCases {
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.kind) {
            default:
                ((Integer) obj2).intValue();
                i = p0.d_2.T(this.flags | 1);
                AssistantHelpers.liveVisionSection((Language) this.action, (l5.a_2) this.value, (p0.p_2) obj, i);
                return X4.u_2.a;
        }
    }
}
