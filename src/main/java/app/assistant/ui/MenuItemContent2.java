package app.assistant.ui;

import app.MessageFormatter;
import app.assistant.SavedSession;
import app.chat.Language;
import m0.a3_2;

/** Pin/unpin menu icon, category chip label, or a two-key equality check, selected by kind. */
public final class MenuItemContent2 implements l5.n_2 {
    public final int kind;
    public final Object stringResolver;
    public final Object item;

    /**
     * This constructor always sets kind 1.
     */
    public MenuItemContent2(Language language, FeatureCategory featureCategory) {
        this.kind = 1;
        this.stringResolver = language;
        this.item = featureCategory;
    }

    /**
     * obj goes to item and obj2 to stringResolver. For kind 0 these are a SavedSession and a
     * Language. For kind 2 both are B5.b_2 values compared against the keys.
     */
    public MenuItemContent2(Object obj, int i, Object obj2) {
        this.kind = i;
        this.item = obj;
        this.stringResolver = obj2;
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
                SavedSession session = (SavedSession) this.item;
                O0.e_2 icon;
                if (session.pinned) {
                    icon = R0.c_2.w();
                } else {
                    // Outlined push-pin icon, built once and cached.
                    O0.e_2 imageVector = app.util2.E_2.d;
                    // The cache is a static field read without a lock. Two first calls may both
                    // build the vector, and the last write wins. Both results hold the same path.
                    if (imageVector == null) {
                        O0.d_2 imageVectorBuilder = new O0.d_2("Outlined.PushPin", false);
                        int fillType = O0.A_2.a;
                        I0.T_2 solidColor = new I0.T_2(I0.u_2.b);
                        A.e0_2 pathBuilder = new A.e0_2(3, (byte) 0);
                        pathBuilder.p(14.0f, 4.0f);
                        pathBuilder.v(5.0f);
                        pathBuilder.j(0.0f, 1.12f, 0.37f, 2.16f, 1.0f, 3.0f);
                        pathBuilder.l(9.0f);
                        pathBuilder.j(0.65f, -0.86f, 1.0f, -1.9f, 1.0f, -3.0f);
                        pathBuilder.u(4.0f);
                        pathBuilder.l(14.0f);
                        pathBuilder.p(17.0f, 2.0f);
                        pathBuilder.l(7.0f);
                        pathBuilder.i(6.45f, 2.0f, 6.0f, 2.45f, 6.0f, 3.0f);
                        pathBuilder.j(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                        pathBuilder.j(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
                        pathBuilder.o(1.0f, 0.0f);
                        pathBuilder.v(5.0f);
                        pathBuilder.j(0.0f, 1.66f, -1.34f, 3.0f, -3.0f, 3.0f);
                        pathBuilder.v(2.0f);
                        pathBuilder.m(5.97f);
                        pathBuilder.v(7.0f);
                        pathBuilder.o(1.0f, 1.0f);
                        pathBuilder.o(1.0f, -1.0f);
                        pathBuilder.v(-7.0f);
                        pathBuilder.l(19.0f);
                        pathBuilder.v(-2.0f);
                        pathBuilder.j(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
                        pathBuilder.j(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f);
                        pathBuilder.u(4.0f);
                        pathBuilder.o(1.0f, 0.0f);
                        pathBuilder.j(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
                        pathBuilder.j(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        pathBuilder.i(18.0f, 2.45f, 17.55f, 2.0f, 17.0f, 2.0f);
                        pathBuilder.n(17.0f, 2.0f);
                        pathBuilder.g();
                        O0.d_2.a(imageVectorBuilder, pathBuilder.b, 0, solidColor);
                        imageVector = imageVectorBuilder.b();
                        app.util2.E_2.d = imageVector;
                    }
                    icon = imageVector;
                }
                boolean z = session.pinned;
                // Arabic text comes first and English second, as in every localize call here. The
                // label names the action, not the current state.
                String strLocalize = ((Language) this.stringResolver).localize(z ? "إلغاء التثبيت" : "تثبيت", z ? "Unpin" : "Pin");
                long tint;
                // Pinned uses color field a, unpinned uses field s.
                if (z) {
                    composer.Q(-1968352725);
                    tint = ((m0.e0_2) composer.k(m0.g0_2.a)).a;
                } else {
                    composer.Q(-1968351468);
                    tint = ((m0.e0_2) composer.k(m0.g0_2.a)).s;
                }
                composer.p(false);
                m0.G0_2.a(icon, strLocalize, null, tint, composer, 0, 4);
                return X4.u_2.a;
            case 1:
                p0.p_2 composer2 = (p0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    if (composer2.x()) {
                        composer2.L();
                        return X4.u_2.a;
                    }
                }
                FeatureCategory featureCategory = (FeatureCategory) this.item;
                // Title and subtitle are localized separately, then joined with one space.
                String strJoin = MessageFormatter.join(((Language) this.stringResolver).localize(featureCategory.arabicTitle, featureCategory.englishTitle), " ", ((Language) this.stringResolver).localize(featureCategory.arabicSubtitle, featureCategory.englishSubtitle));
                a3_2.b(strJoin, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                return X4.u_2.a;
            default:
                B5.k_2 key = (B5.k_2) obj;
                B5.k_2 key2 = (B5.k_2) obj2;
                // True only when obj matches item and obj2 matches stringResolver. The second
                // check is skipped after a first mismatch.
                return Boolean.valueOf(m5.j_2.a(key, (B5.b_2) this.item) && m5.j_2.a(key2, (B5.b_2) this.stringResolver));
        }
    }
}
