package app.localmodels;

import X.W_2;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import m0.a3_2;

/**
 * Label content for the local model card buttons. Kind picks the label: 0 Run locally, 1 Delete, 2
 * Download, 3 Stop using for replies, any other value Use for offline replies.
 */
public final class LocalModelButtons implements l5.Function3 {
    public final int kind;
    public final LocalModelsActivity activity;

    public LocalModelButtons(LocalModelsActivity localModelsActivity, int kind) {
        this.kind = kind;
        this.activity = localModelsActivity;
    }

    @Override // l5.Function3
    public final Object g(Object scopeArg, Object composerArg, Object changedArg) {
        X4.Unit unit = X4.Unit.INSTANCE;
        LocalModelsActivity localModelsActivity = this.activity;
        switch (this.kind) {
            case 0: {
                W_2 buttonScope = (W_2) scopeArg;
                p0.p_2 composer = (p0.p_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // The receiver name checked must match the button hosting this label. Kinds 0 and
                // 2 sit inside Button, the rest inside OutlinedButton, matching the R0_2.b and
                // R0_2.i calls in ModelCardContent.
                m5.Intrinsics.e("$this$Button", buttonScope);
                // The label is emitted unless the changed flags masked with 17 equal 16 and
                // composer.x() returns true. In that one case composer.L() is called instead and
                // nothing is drawn.
                if ((intValue & 17) != 16 || !composer.x()) {
                    int initialValue = LocalModelsActivity.initialValue;
                    localModelsActivity.getClass();
                    // Each label passes both Arabic and English text, and pickByLanguage decides
                    // which one is shown. Keep both strings when changing a label.
                    a3_2.b(LocalModelsActivity.pickByLanguage("تشغيل محلياً", "Run locally"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
            case 1: {
                W_2 buttonScope = (W_2) scopeArg;
                p0.p_2 composer = (p0.p_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                m5.Intrinsics.e("$this$OutlinedButton", buttonScope);
                if ((intValue & 17) != 16 || !composer.x()) {
                    int initialValue = LocalModelsActivity.initialValue;
                    localModelsActivity.getClass();
                    a3_2.b(LocalModelsActivity.pickByLanguage("حذف", "Delete"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
            case 2: {
                W_2 buttonScope = (W_2) scopeArg;
                p0.p_2 composer = (p0.p_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                m5.Intrinsics.e("$this$Button", buttonScope);
                if ((intValue & 17) != 16 || !composer.x()) {
                    int initialValue = LocalModelsActivity.initialValue;
                    localModelsActivity.getClass();
                    a3_2.b(LocalModelsActivity.pickByLanguage("تنزيل", "Download"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
            case 3: {
                W_2 buttonScope = (W_2) scopeArg;
                p0.p_2 composer = (p0.p_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                m5.Intrinsics.e("$this$OutlinedButton", buttonScope);
                if ((intValue & 17) != 16 || !composer.x()) {
                    int initialValue = LocalModelsActivity.initialValue;
                    localModelsActivity.getClass();
                    a3_2.b(LocalModelsActivity.pickByLanguage("إيقاف استخدامه للرد", "Stop using for replies"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
            // Every kind other than 0–3 falls through to here, so a new label needs its own case
            // added above default.
            default: {
                W_2 buttonScope = (W_2) scopeArg;
                p0.p_2 composer = (p0.p_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                m5.Intrinsics.e("$this$OutlinedButton", buttonScope);
                if ((intValue & 17) != 16 || !composer.x()) {
                    int initialValue = LocalModelsActivity.initialValue;
                    localModelsActivity.getClass();
                    a3_2.b(LocalModelsActivity.pickByLanguage("استخدمه للرد دون إنترنت", "Use for offline replies"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.L();
                    break;
                }
            }
        }
        return unit;
    }
}
