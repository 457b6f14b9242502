package app.localmodels;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexedActionLambda extends Lambda implements Function1 {
    public final int kind;
    public final ArrayList userFeedbackLauncher;

    public IndexedActionLambda(int kind, ArrayList list) {
        super(1);
        this.kind = kind;
        this.userFeedbackLauncher = list;
    }

    // Kinds 0 and 1 look up an index; the others place every item at offset (0, 0).
    @Override
    public final Object invoke(Object o) {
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
        }
        // The placing kinds are in IndexedActionLambdaCases.
        return null;
    }
}
