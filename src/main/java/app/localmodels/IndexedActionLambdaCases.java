/*
 * Places every item of a list into a placement scope at (0, 0), the kind picking which M_2 placing
 * call is used: g for kind 2, d for kind 4, and f for kinds 3, 5 and any other kind. The scope
 * arrives as the untyped argument and is cast to M_2, each item is cast to N_2, and the call
 * returns X4.u_2.a.
 */
package app.localmodels;

import X0.M_2;
import X0.N_2;

import java.util.ArrayList;

/*
 * IndexedActionLambda's placing kinds (2 and up: each measured item placed at (0, 0) in a layout's placement scope),
 * moved here unchanged: nothing in the tree builds them (the local models list builds kind 0, the rows' content
 * type). Not built.
 */
final class IndexedActionLambdaCases {
    final Object i(Object o, int kind, ArrayList userFeedbackLauncher) {
        switch (kind) {
            case 2: {
                M_2 scope = (M_2) o;
                ArrayList items = this.userFeedbackLauncher;
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    // Items are placed in list order; an empty list places nothing.
                    M_2.g(scope, (N_2) items.get(index), 0, 0);
                }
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
                // This branch walks indices from 0 up to the value R0.c_2.t returns, inclusive: a
                // result of 2 places items 0, 1 and 2, and a negative result skips the loop.
                int lastIndex = R0.c_2.t(items);
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        M_2.f(scope, (N_2) items.get(index), 0, 0);
                        // The test comes after the call, so the last index is placed before the
                        // loop stops.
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
