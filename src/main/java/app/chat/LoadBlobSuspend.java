package app.chat;

import app.assistant.BytesResult;

/**
 * Passes the bytes of the given BytesResult to ChatViewModel.saveImage and returns whatever that
 * call returns.
 */
public final class LoadBlobSuspend extends d5.i_2 implements l5.n_2 {
    public final BytesResult blob;
    public final ChatViewModel repository;

    public LoadBlobSuspend(ChatViewModel viewModel, BytesResult blob, b5.c_2 continuation) {
        super(2, continuation);
        this.repository = viewModel;
        this.blob = blob;
    }

    @Override
    public final b5.c_2 create(Object thiz, b5.c_2 continuation) {
        // Each call builds a new instance with its own continuation; the view model and blob are
        // shared.
        return new LoadBlobSuspend(this.repository, this.blob, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadBlobSuspend) create((H6.u_2) scope, (b5.c_2) continuation)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        byte[] data = this.blob.data;
        return ChatViewModel.saveImage(this.repository, data);
    }
}
