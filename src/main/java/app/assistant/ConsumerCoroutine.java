package app.assistant;

/** Корутина, передающая строку в обработчик. */
public final class ConsumerCoroutine extends d5.i_2 implements l5.n_2 {

    public final l5.k_2 consumer;

    public final String input;

    /**
     * Arity 2 matches invoke(scope, completion).
     */
    public ConsumerCoroutine(l5.k_2 consumer, String input, b5.c_2 continuation) {
        super(2, continuation);
        this.consumer = consumer;
        this.input = input;
    }

    @Override
    public final b5.c_2 create(java.lang.Object obj, b5.c_2 continuation) {
        return new ConsumerCoroutine(this.consumer, this.input, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        // Each invoke builds a fresh instance, so repeated launches share no state.
        return ((ConsumerCoroutine) create((H6.u_2) scope, (b5.c_2) completion)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        m5.j_2.b(this.input);
        this.consumer.i(this.input);
        return X4.u_2.a;
    }

}
