/*
 * Background step that shrinks an image attachment: it reads only the image bounds, then either
 * returns the original MIME type and bytes or decodes a power-of-two downsample and re-encodes it
 * as JPEG at quality 90. Every path returns a Pair of MIME type and bytes, and an exception during
 * decoding or encoding falls back to the original pair.
 */
package app.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.ByteArrayOutputStream;
import java.util.Objects;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class CompressImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] bytes;
    public final String mimeType;
    public final AssistantViewModel owner;
    public CompressImageTask(AssistantViewModel chatViewModel, byte[] bArr, String str,
                      Continuation obj) {
        super(2, obj);
        owner=chatViewModel;
        bytes=bArr;
        mimeType=str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons=CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        byte[] bArr=bytes;
        String str=mimeType;
        Objects.requireNonNull(owner);
        try {
            BitmapFactory.Options options=new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; when
            // the bytes are not a decodable image they stay non-positive and the original pair is
            // returned.
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
            int iMax=Math.max(options.outWidth, options.outHeight);
            // Downscale large images to a longest side near 1536 px and re-encode as JPEG
            if(iMax > 0 && (iMax > 1536 || bArr.length > 3000000)) {
                int i=1;
                // Doubles the sample size only while the halved result would still be at least
                // 1536, so a downsampled longest side stays at 1536 or more. Example: 4000 px
                // gives i = 2 (4000/2 = 2000 passes, 4000/4 = 1000 stops the loop), so the decoded
                // image is about 2000 px.
                while(iMax / (i * 2) >= 1536) {
                    i*=2;
                }
                BitmapFactory.Options options2=new BitmapFactory.Options();
                options2.inSampleSize=i;
                Bitmap bitmapDecodeByteArray=BitmapFactory.decodeByteArray(bArr, 0,
                                                                           bArr.length, options2);
                // A failed full decode keeps the original bytes and type instead of failing the
                // attachment.
                if(bitmapDecodeByteArray == null) {
                    return new Pair(str, bArr);
                }
                ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                bitmapDecodeByteArray.compress(Bitmap.CompressFormat.JPEG, 90,
                                               byteArrayOutputStream);
                // Frees the bitmap's pixels as soon as the JPEG bytes have been written to the
                // stream.
                bitmapDecodeByteArray.recycle();
                byte[] byteArray=byteArrayOutputStream.toByteArray();
                return new Pair("image/jpeg", byteArray);
            }
            return new Pair(str, bArr);
        } catch(Exception e) {
            return new Pair(str, bArr);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte[] bArr=bytes;
        String str=mimeType;
        return new CompressImageTask(owner, bArr, str, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly; it has no suspension point, so the Pair comes back at once.
        return ((CompressImageTask) create((CoroutineScope) obj,
                                           (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
