package app.localmodels;

import X0.M_2;
import X0.N_2;

import java.util.ArrayList;

public final class IndexedActionLambda extends m5.k_2 implements l5.k_2 {
    public final int kind;
    public final ArrayList userFeedbackLauncher;

    public IndexedActionLambda(int kind, ArrayList list) {
        super(1);
        this.kind = kind;
        this.userFeedbackLauncher = list;
    }

    // Kinds 0 and 1 look up an index; the others place every item at offset (0, 0).
    @Override
    public final Object i(Object o) {
        switch (kind) {
            case 0: {
                // A non-Number argument throws ClassCastException and an index outside the list
                // throws IndexOutOfBoundsException; the element itself is not used.
                int index = ((Number) o).intValue();
                this.userFeedbackLauncher.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) o).intValue();
                this.userFeedbackLauncher.get(index);
                return null;
            }
            // Kinds 2 to 5 differ only in which M_2 call each item goes through: g for 2, f for 3
            // and 5, d for 4.
            case 2: {
                M_2 scope = (M_2) o;
                ArrayList items = this.userFeedbackLauncher;
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    M_2.g(scope, (N_2) items.get(index), 0, 0);
                }
                // The placing kinds return X4.u_2.a, while kinds 0 and 1 return null.
                return X4.u_2.a;
            }
            case 3: {
                M_2 scope = (M_2) o;
                ArrayList items = this.userFeedbackLauncher;
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    M_2.f(scope, (N_2) items.get(index), 0, 0);
                }
                return X4.u_2.a;
            }
            case 4: {
                M_2 scope = (M_2) o;
                ArrayList items = this.userFeedbackLauncher;
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    M_2.d(scope, (N_2) items.get(index), 0, 0);
                }
                return X4.u_2.a;
            }
            case 5: {
                M_2 scope = (M_2) o;
                ArrayList items = this.userFeedbackLauncher;
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    M_2.f(scope, (N_2) items.get(index), 0, 0);
                }
                return X4.u_2.a;
            }
            default: {
                M_2 scope = (M_2) o;
                ArrayList items = this.userFeedbackLauncher;
                // Visits indices 0 through lastIndex inclusive; a negative lastIndex visits
                // nothing. Every item goes through M_2.f, as in kinds 3 and 5.
                int lastIndex = R0.c_2.t(items);
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        M_2.f(scope, (N_2) items.get(index), 0, 0);
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                return X4.u_2.a;
            }
        }
    }
}
