package app.assist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ScaledBitmapLoader extends d5.i_2 implements l5.n_2 {
    public final String path;

    public ScaledBitmapLoader(String path, b5.c_2 continuation) {
        super(2, continuation);
        this.path = path;
    }

    @Override
    public final b5.c_2 create(Object value, b5.c_2 continuation) {
        return new ScaledBitmapLoader(this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScaledBitmapLoader) create(scope, (b5.c_2) completion)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o2.r_2.V(result);
        try {
            String path = this.path;
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            int sampleSize = 1;
            boundsOptions.inJustDecodeBounds = true;
            // Reads only the image size without allocating pixels. An unreadable file gives no
            // usable width, so the sample size stays at 1.
            BitmapFactory.decodeFile(path, boundsOptions);
            // Keep doubling the sample size while the decoded width would stay at least 1080
            while (true) {
                int outWidth = boundsOptions.outWidth;
                int nextSampleSize = sampleSize * 2;
                // Example: a 4000 px wide image. 4000/2 = 2000 keeps 2, and 4000/4 = 1000 stops
                // there, so it decodes about 2000 wide. Any image narrower than 2160 keeps 1.
                if (outWidth / nextSampleSize < 1080) {
                    break;
                }
                sampleSize = nextSampleSize;
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
            // A failed decode and any exception both end with null.
            if (bitmap != null) {
                return new I0.h_2(bitmap);
            }
            return null;
        } catch (Exception e) {
        }
        return null;
    }
}
