package app.assistant.ui;

import app.chat.Language;

/** Menu icons: export as PDF (kind 0) or delete. */
public final class ExportDeleteContent implements l5.n_2 {
    public final int kind;
    public final Language strings;

    /**
     * Kind 0 shows the export icon. Any other value shows delete.
     */
    public ExportDeleteContent(Language language, int i) {
        this.kind = i;
        this.strings = language;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p0.p_2 composer = (p0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    if (composer.x()) {
                        composer.L();
                        return X4.u_2.a;
                    }
                }
                // Both icons pass 0L and 12 as trailing arguments. Only the vector and the
                // localized text differ.
                m0.G0_2.a(u3.b_2.u(), strings.localize("تصدير PDF", "Export PDF"), null, 0L, composer, 0, 12);
                return X4.u_2.a;
            default:
                p0.p_2 composer2 = (p0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    if (composer2.x()) {
                        composer2.L();
                        return X4.u_2.a;
                    }
                }
                m0.G0_2.a(o2.r_2.G(), strings.localize("حذف", "Delete"), null, 0L, composer2, 0, 12);
                return X4.u_2.a;
        }
    }
}
