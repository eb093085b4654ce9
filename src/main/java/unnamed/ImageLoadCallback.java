/*
 * Receives the outcome of an image load: the request with its bitmap, or a failure.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageLoadCallback
{
    void onBitmapLoaded(final ImageRequest request, final Bitmap bitmap);
    
    void onLoadFailed();
}
