/*
 * Decodes an image file at reduced resolution inside a coroutine body. A bounds-only pass reads
 * the width, a power-of-two sample size is chosen from that width, and a second pass decodes the
 * pixels. The bitmap is passed to a new h_2, and a failed decode or any exception returns null.
 */
package app.voice2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import L0.h_2;

public final class DownsampledBitmapLoader extends i5.i_2 implements q5.n_2 {
    public final String $path;

    public DownsampledBitmapLoader(String path, g5.c_2 continuation) {
        super(2, continuation);
        this.$path = path;
    }

    @Override
    public final g5.c_2 create(Object value, g5.c_2 continuation) {
        return new DownsampledBitmapLoader(this.$path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownsampledBitmapLoader) create((M6.u_2) scope, (g5.c_2) continuation)).invokeSuspend(c5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
        y.c_2.H(result);
        try {
            String path = this.$path;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this pass fills outWidth without allocating a bitmap,
            // so large files are measured cheaply.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Halve the sample size while the decoded width stays at 1080 or more.
            int sampleSize = 1;
            // For a width of 4000, 4000/2=2000 passes and 4000/4=1000 fails, so sampleSize is 2
            // and the decoded width is 2000; any width under 2160 keeps sampleSize at 1.
            while (options.outWidth / (sampleSize * 2) >= 1080) {
                sampleSize *= 2;
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
            if (bitmap != null) {
                return new h_2(bitmap);
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }
}
