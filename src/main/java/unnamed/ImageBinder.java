/*
 * Runnable that passes a bitmap and an image view to one of five static image helpers, picked by
 * the mode given at construction. Mode 0 uses the AppLovin ImageViewUtils helper. Modes 1 to 3 and
 * any other value each call a different method of one image utility class.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;

public final class ImageBinder implements Runnable {
    public final int mode;
    public final ImageView target;
    public final Bitmap bitmap;

    public ImageBinder(Bitmap bitmap2, ImageView imageView, int i) {
        this.mode = i;
        this.bitmap = bitmap2;
        this.target = imageView;
    }

    /**
     * This constructor fixes mode 0, so run always goes to ImageViewUtils.
     */
    public ImageBinder(Bitmap bitmap2, ImageView imageView) {
        this.mode = 0;
        this.target = imageView;
        this.bitmap = bitmap2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ImageViewUtils.a(this.bitmap, this.target);
                return;
            case 1:
                com.mbridge.msdk.config.dynamic.utils.image.b.j(this.bitmap, this.target);
                return;
            case 2:
                com.mbridge.msdk.config.dynamic.utils.image.b.h(this.bitmap, this.target);
                return;
            case 3:
                com.mbridge.msdk.config.dynamic.utils.image.b.e(this.bitmap, this.target);
                return;
            default:
                com.mbridge.msdk.config.dynamic.utils.image.b.f(this.bitmap, this.target);
                return;
        }
    }
}
