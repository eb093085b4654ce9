/*
 * Contract for a bitmap transform with a cache key, run with a continuation.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapTransformation {
    String getCacheKey();

    Object transform(Bitmap bitmap, SizeShape sizeShape, ContinuationHandle continuationHandle);
}
