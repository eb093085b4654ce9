/*
 * Scales a bitmap so it covers the requested size on both axes, crops the overflow around the
 * centre, and draws the result into a bitmap taken from the pool. Every instance counts as equal,
 * shares one constant hash and writes the same identifier bytes into disk cache keys, so cached
 * results are shared across instances.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BaseTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey.CHARSET);

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CenterCropTransformation;
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Paint paint = BitmapTransforms.DEFAULT_PAINT;
        // An exact size match returns the input itself and takes nothing from the pool.
        if (bitmap.getWidth() == outWidth && bitmap.getHeight() == outHeight) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Compare aspect ratios by cross-multiplying to pick the axis that gets cropped.
        int widthCross = bitmap.getWidth() * outHeight;
        int heightCross = bitmap.getHeight() * outWidth;
        float dx = 0.0F;
        float scale;
        float dy;
        // A source wider than the target fits the height and crops the width: for 200x100 into
        // 100x100, 20000 > 10000, so scale = 100/100 = 1.0 and only dx moves. Equal ratios take
        // the else branch.
        if (widthCross > heightCross) {
            scale = (float) outHeight / bitmap.getHeight();
            dx = ScaleMath.centerOffset(bitmap.getWidth(), scale, outWidth, 0.5F);
            dy = 0.0F;
        } else {
            scale = (float) outWidth / bitmap.getWidth();
            dy = ScaleMath.centerOffset(bitmap.getHeight(), scale, outHeight, 0.5F);
        }
        matrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds non-negative offsets to whole pixels.
        matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
        // Falls back to ARGB_8888 when the source reports no config.
        Bitmap result = bitmapPool.get(outWidth, outHeight, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(bitmap.hasAlpha());
        BitmapTransforms.applyMatrix(bitmap, result, matrix);
        return result;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final int hashCode() {
        return -599754482;
    }
}
