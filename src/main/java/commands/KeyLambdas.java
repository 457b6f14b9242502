package commands;

import app.assistant.MapperLambda;
import kotlin.jvm.functions.Function1;

/** Invented name for the app's one-argument mapper lambdas (app.assistant.MapperLambda, same modes): hands each call to it. */
public final class KeyLambdas implements Function1 {
    public final MapperLambda mapper;

    public KeyLambdas(int mode) {
        this.mapper = new MapperLambda(mode);
    }

    @Override
    public Object invoke(Object obj) {
        return mapper.invoke(obj);
    }
}
