/*
 * Bitmap transformation that hands the pool, the source bitmap and the target size to
 * BitmapTransformUtils.fitCenter. Every instance equals every other and returns the same constant
 * hash code, and the disk cache key is fed the same fixed bytes, so cached results from any
 * instance match.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransform extends BitmapTransform {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET);

    @Override
    public final Bitmap transform(BitmapStore pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapTransformUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof FitCenterTransform;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
