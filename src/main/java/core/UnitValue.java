package core;

import kotlin.Unit;

/** The invented name ButtonLabelContent and ParseFunction use for kotlin.Unit: INSTANCE is Unit.INSTANCE. */
public final class UnitValue {
    private UnitValue() {
    }

    public static final Unit INSTANCE = Unit.INSTANCE;
}
