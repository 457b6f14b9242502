/*
 * LruCache whose entry weight depends on kind: kind 1 weighs each String-keyed byte array by its
 * length, and any other kind keeps LruCache's default weight.
 */
package app.assistant;

import android.util.LruCache;

public final class ByteArrayCache extends LruCache {
    public final int kind;
    public ByteArrayCache(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    @Override
    public final int sizeOf(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                String str = (String) obj;
                byte[] bArr = (byte[]) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "key");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bArr, "value");
                // With kind 1, maxSize counts bytes: values of 40 and 70 bytes total 110, so under
                // a limit of 100 the older one is evicted.
                return bArr.length;
            default:
                return super.sizeOf(obj, obj2);
        }
    }
}
