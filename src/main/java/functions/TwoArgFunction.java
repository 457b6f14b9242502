package functions;

/**
 * The invented name RecordButtonContent uses for kotlin.jvm.functions.Function2 as a composable lambda's block
 * (invoke(composer, changed)). Its composer comes as the invented runtime.UiComposer, so a block is handed to
 * rememberComposableLambda through runtime.UiComposer.lambda, which wraps the real composer.
 */
public interface TwoArgFunction {
    Object invoke(Object obj, Object obj2);
}
