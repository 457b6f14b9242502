package X4;

import kotlin.Unit;

/** kotlin.Unit under its R8 name, as the code card's header (FileViewerContent) returns it: a = INSTANCE. */
public final class u_2 {
    private u_2() {
    }

    public static final Unit a = Unit.INSTANCE;
}
