package apk.editor;

import android.content.Context;

import app.bridge.LibraryDownloader;

import app.voice.GeneratedApp;
import app.voice.GenerationOutcome;

import java.util.LinkedHashMap;

/**
 * Downloads the libraries missing for a generated app's files and hands back what the downloader
 * returns.
 */
public final class LoadPageIndexCoroutine extends i5.i_2 implements q5.n_2 {
    public final Context context;
    public final GenerationOutcome source;

    public LoadPageIndexCoroutine(Context context, GenerationOutcome generationOutcome, g5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.source = generationOutcome;
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        return new LoadPageIndexCoroutine(this.context, this.source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPageIndexCoroutine) create((M6.u_2) obj, (g5.c_2) obj2)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(obj);
        try {
            LinkedHashMap cache = LibraryDownloader.cache;
            // The GeneratedApp cast happens inside the try, so an outcome of another type, or any
            // throwable at all, returns d5.u_2.a.
            return LibraryDownloader.downloadMissingLibraries(this.context, ((GeneratedApp) this.source).files);
        } catch (Throwable unused) {
            return d5.u_2.a;
        }
    }
}
