package app.chat;

import app.assistant.LicenseManager2;

import app.assistant.WorkingFile;

import android.net.Uri;

import java.io.InputStream;
import kotlin.io.ByteStreamsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class ReadUriSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AssistantViewModel repository;
    public final String uri;
    public final String uriText;

    /**
     * The name argument is stored in uriText and the text argument, the URI string, in uri; create
     * passes them back in that same order.
     */
    public ReadUriSuspend(AssistantViewModel chatViewModel, String name, String text, Continuation continuation) {
        super(2, continuation);
        this.repository = chatViewModel;
        this.uriText = name;
        this.uri = text;
    }

    @Override
    public final Continuation create(Object thiz, Continuation continuation) {
        String nameValue = this.uriText;
        return new ReadUriSuspend(this.repository, nameValue, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadUriSuspend) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String name = this.uriText;
        String path = this.uri;
        AssistantViewModel viewModel = this.repository;
        viewModel.getClass();
        try {
            byte[] bytesRaw;
            // try-with-resources closes the stream even when reading throws; a null stream from
            // openInputStream leaves bytesRaw null.
            try (InputStream stream = viewModel.getApplication().getContentResolver().openInputStream(Uri.parse(path))) {
                bytesRaw = stream == null ? null : ByteStreamsKt.readBytes(stream);
            }
            // The limit comes from getMaxAttachmentBytes when an entitlement is active and from
            // getMaxAttachmentChars otherwise, and in both cases it is compared with the byte
            // count.
            int limit = LicenseManager2.hasActiveEntitlement() ? viewModel.getMaxAttachmentBytes() : viewModel.getMaxAttachmentChars();
            // A missing stream, a file longer than the limit, or bytes that decodeUtf8 turns into
            // null all end in the null return below.
            if (bytesRaw != null && bytesRaw.length <= limit) {
                String content = viewModel.decodeUtf8(bytesRaw);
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
