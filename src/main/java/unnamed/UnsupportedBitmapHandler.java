/*
 * Shared predicate whose test casts its input to Bitmap, then always throws
 * UnsupportedOperationException; non-Bitmap input fails the cast first.
 */
package unnamed;

import android.graphics.Bitmap;

public final class UnsupportedBitmapHandler implements ItemPredicate {
    public static final UnsupportedBitmapHandler INSTANCE = new UnsupportedBitmapHandler();

    @Override
    public final boolean test(Object obj, ImageViewAnimatableTarget imageViewAnimatableTarget) {
        Bitmap bitmap = (Bitmap) obj;
        throw new UnsupportedOperationException();
    }
}
