package app.chat;

import app.assistant.LicenseManager2;

import app.assistant.WorkingFile;

import android.net.Uri;

import java.io.InputStream;

public final class ReadUriSuspend extends d5.i_2 implements l5.n_2 {
    public final ChatViewModel repository;
    public final String uri;
    public final String uriText;

    /**
     * name goes into uriText and text into uri, so the display name comes first and the URI string
     * second.
     */
    public ReadUriSuspend(ChatViewModel chatViewModel, String name, String text, b5.c_2 continuation) {
        super(2, continuation);
        this.repository = chatViewModel;
        this.uriText = name;
        this.uri = text;
    }

    @Override
    public final b5.c_2 create(Object thiz, b5.c_2 continuation) {
        String nameValue = this.uriText;
        return new ReadUriSuspend(this.repository, nameValue, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadUriSuspend) create((H6.u_2) scope, (b5.c_2) continuation)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        String name = this.uriText;
        String path = this.uri;
        ChatViewModel viewModel = this.repository;
        viewModel.getClass();
        try {
            byte[] bytesRaw;
            // The stream is closed even if reading throws; a null stream from the resolver gives
            // null bytes.
            try (InputStream stream = viewModel.getContext().getContentResolver().openInputStream(Uri.parse(path))) {
                bytesRaw = stream == null ? null : w2.f_2.I(stream);
            }
            // The byte cap is maxUploadBytes with an active entitlement and idleTimeoutMs
            // otherwise, both compared against the byte count.
            int limit = LicenseManager2.hasActiveEntitlement() ? viewModel.maxUploadBytes : viewModel.idleTimeoutMs;
            // Content over the cap, unreadable or not decodable yields null rather than a
            // WorkingFile.
            if (bytesRaw != null && bytesRaw.length <= limit) {
                String content = ChatViewModel.decodeUtf8(bytesRaw);
                if (content != null) {
                    return new WorkingFile(name, path, content);
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
