/*
 * Recompresses image bytes as an 80-quality JPEG whose longer side is at most 1280 px, rotated by
 * the captured angle, and returns the new bytes or null. Decoding happens in two passes: one reads
 * only the bounds to pick a power-of-two sample size, and the second decodes the reduced bitmap. A
 * matrix then applies rotation and any remaining downscale. invoke returns the body's result
 * directly, so callers receive the byte array or null.
 */
package app.assistant3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapResizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final byte[] imageBytes;
    public final int rotation;

    public BitmapResizeCoroutine(byte[] bArr, int i, Continuation continuation) {
        super(2, continuation);
        this.imageBytes = bArr;
        this.rotation = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapResizeCoroutine(this.imageBytes, this.rotation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the Unit-returning lambdas nearby, this passes the body's byte array or null
        // straight to the caller.
        return ((BitmapResizeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        byte[] bArr = this.imageBytes;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated.
            BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
            int width = options.outWidth;
            // Undecodable data leaves the bounds at zero or below, which skips to the null return.
            if (width > 0) {
                if (options.outHeight > 0) {
                    int largestSide = Math.max(width, options.outHeight);
                    // Largest power-of-two sample size that keeps the longer side at 1280 px or more.
                    int sampleSize = 1;
                    // Example: a 5000×3000 image gives 5000/2 = 2500 ≥ 1280 so the size becomes 2,
                    // then 5000/4 = 1250 < 1280 stops it, so decoding yields about 2500 px on the
                    // long side.
                    while (largestSide / (sampleSize * 2) >= 1280) {
                        sampleSize = sampleSize * 2;
                    }
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = sampleSize;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options2);
                    if (bitmap != null) {
                        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
                        // Continuing the example, 1280 / 2500 gives a factor of 0.512; bitmaps
                        // already at 1280 px or less keep 1.0 and are never enlarged.
                        float f = max > 1280 ? ((float) 1280) / ((float) max) : 1.0f;
                        Matrix matrix = new Matrix();
                        int i2 = this.rotation;
                        if (i2 != 0) {
                            matrix.postRotate((float) i2);
                        }
                        if (f < 1.0f) {
                            matrix.postScale(f, f);
                        }
                        Bitmap result;
                        // With no rotation and no downscale, the decoded bitmap is compressed as
                        // is, avoiding a copy.
                        if (i2 == 0 && !(f < 1.0f)) {
                            result = bitmap;
                        } else {
                            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                    true);
                        }
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        result.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        // The source is recycled only when a separate copy was made; in the
                        // no-copy case the next line recycles the single bitmap once.
                        if (result != bitmap) {
                            bitmap.recycle();
                        }
                        result.recycle();
                        return stream.toByteArray();
                    }
                }
            }
        } catch (Exception | OutOfMemoryError unused) {
        }
        // Reached when bounds are missing, the second decode returns null, or any exception or
        // OutOfMemoryError was caught above.
        return null;
    }
}
