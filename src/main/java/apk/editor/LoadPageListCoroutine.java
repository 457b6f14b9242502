package apk.editor;

import android.content.Context;

import app.bridge.LibraryDownloader;

import app.voice.GeneratedApp;
import app.voice.GenerationOutcome;

import java.util.LinkedHashMap;

/**
 * Downloads the libraries missing for the files of a generated app and returns the downloader's
 * result.
 */
public final class LoadPageListCoroutine extends i5.i_2 implements q5.n_2 {
    public final Context context;
    public final GenerationOutcome source;

    public LoadPageListCoroutine(Context context, GenerationOutcome generationOutcome, g5.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.source = generationOutcome;
    }

    @Override
    public final g5.c_2 create(Object obj, g5.c_2 continuation) {
        return new LoadPageListCoroutine(this.context, this.source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPageListCoroutine) create((M6.u_2) obj, (g5.c_2) obj2)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(obj);
        try {
            LinkedHashMap cache = LibraryDownloader.cache;
            // The cast to GeneratedApp is inside the try, so any other GenerationOutcome, like any
            // throwable including cancellation, yields d5.u_2.a.
            return LibraryDownloader.downloadMissingLibraries(this.context, ((GeneratedApp) this.source).files);
        } catch (Throwable unused) {
            return d5.u_2.a;
        }
    }
}
