package app.chat;

/**
 * Loads the stored messages for one id from the view model's localStore and returns them
 * unchanged.
 */
public final class GetByIdSuspend extends d5.i_2 implements l5.n_2 {
    public final long id;
    public final ChatViewModel repository;

    public GetByIdSuspend(ChatViewModel viewModel, long id, b5.c_2 continuation) {
        super(2, continuation);
        this.repository = viewModel;
        this.id = id;
    }

    @Override
    public final b5.c_2 create(Object thiz, b5.c_2 continuation) {
        // A new instance per call keeps the continuation separate; the id and view model are
        // carried over.
        return new GetByIdSuspend(this.repository, this.id, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetByIdSuspend) create((H6.u_2) scope, (b5.c_2) continuation)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        return this.repository.localStore.loadMessages(this.id);
    }
}
