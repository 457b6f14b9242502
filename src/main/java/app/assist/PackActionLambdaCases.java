package app.assist;

import app.util.AppUtils;

/*
 * Cases moved unchanged out of PackActionLambda (kinds 0 and 2: ZipAttachments and liveVisionSection). No caller in the
 * tree constructs these kinds (only kind 1, the pack buttons of the top-up sheet, is made), and their targets
 * (AppUtils.ZipAttachments, AssistantHelpers.liveVisionSection) are missing; this file stays out of the build.
 */
final class PackActionLambdaCases {
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                i = p0.d_2.T(this.flags | 1);
                AppUtils.ZipAttachments((List) this.value, (Language) this.action, (p0.p_2) obj, i);
                return X4.u_2.a;
            default:
                ((Integer) obj2).intValue();
                i = p0.d_2.T(this.flags | 1);
                AssistantHelpers.liveVisionSection((Language) this.action, (l5.a_2) this.value, (p0.p_2) obj, i);
                return X4.u_2.a;
        }
    }
}
