package functions;

/** Invented name for kotlin.jvm.functions.Function0 (a no-argument callback). */
public interface Action extends kotlin.jvm.functions.Function0<Object> {
}
