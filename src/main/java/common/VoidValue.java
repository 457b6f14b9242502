package common;

import kotlin.Unit;

/** The invented name RecordButtonContent uses for kotlin.Unit: INSTANCE is Unit.INSTANCE. */
public final class VoidValue {
    private VoidValue() {
    }

    public static final Unit INSTANCE = Unit.INSTANCE;
}
