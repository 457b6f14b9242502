/*
 * Coroutine body that decodes an image file into a Compose ImageBitmap. It subsamples by the
 * largest power of two that keeps the width at least 1080 pixels, and returns null when decoding
 * fails or throws.
 */
package app.assist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScaledBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;

    public ScaledBitmapLoader(String path, Continuation continuation) {
        super(2, continuation);
        this.path = path;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScaledBitmapLoader(this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScaledBitmapLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            String path = this.path;
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            int sampleSize = 1;
            // The first pass only reads the dimensions into outWidth and allocates no pixels.
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, boundsOptions);
            // Keep doubling the sample size while the decoded width would stay at least 1080
            while (true) {
                int outWidth = boundsOptions.outWidth;
                int nextSampleSize = sampleSize * 2;
                // Example: width 4032 gives 2016 at 2, which is accepted, then 1008 at 4, which is
                // rejected, so sampleSize is 2. Widths under 2160, including a failed bounds read,
                // keep 1.
                if (outWidth / nextSampleSize < 1080) {
                    break;
                }
                sampleSize = nextSampleSize;
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            // The second pass decodes real pixels at that sample size; a null bitmap from an
            // unreadable file returns null.
            Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
            if (bitmap != null) {
                return AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
            }
            return null;
        } catch (Exception e) {
        }
        return null;
    }
}
