package app.assistant.ui;


import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import runtime.MutableValue;

/** One-argument callback whose behaviour is selected by {@code kind}. */
public final class MultiCaseLambda extends Lambda implements Function1 {
    /**
     * Fixed at construction and selects the branch of invoke; any value not listed from 0 to 28
     * runs the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Target and payload are only cast inside invoke, so a pair that does not fit the kind fails
     * with ClassCastException when invoked, not here.
     */
    public MultiCaseLambda(Object target, int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public Object invoke(Object obj) {
        // The NaN fallback for the y velocity in kind 12. The counter i is reused as a loop index
        // in kinds 21 and 26 and as the handled flag in kinds 25 and 27.
        float zeroValue = 0.0f;
        int i = 0;
        switch (this.kind) {
            case 0:
                // The argument is an index into the payload list; an index out of range throws
                // IndexOutOfBoundsException from the list.
                return ((Function1) this.target).invoke(((List) this.payload).get(((Number) obj).intValue()));
            default:
                // Kinds 1 to 28 (library internals nothing in the tree constructs) are in MultiCaseLambdaCases.java.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
