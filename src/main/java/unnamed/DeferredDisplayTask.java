/*
 * Packages a width, a height and two objects into a Runnable that can run later, with mode
 * recording which of two static helpers receives them. Each constructor fixes mode and stores its
 * typed arguments as Object, so run casts them back to the types that constructor took. All fields
 * are final and set once, so every run passes the same arguments.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.window.area.WindowAreaControllerImpl;

public final class DeferredDisplayTask implements Runnable {

    public final Object target;
    public final Object holder;
    public final int width;
    public final int height;
    /**
     * 0 comes from the window-area constructor and 1 from the Bitmap constructor; run sends any
     * non-zero value to the image branch.
     */
    public final int mode;

    public DeferredDisplayTask(
            int width,
            int height,
            WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer target,
            WindowAreaControllerImpl holder
    ) {
        this.mode = 0;
        this.width = width;
        this.height = height;
        this.target = target;
        this.holder = holder;
    }

    public DeferredDisplayTask(Bitmap target, int width, int height, ImageView holder) {
        this.mode = 1;
        this.target = target;
        this.width = width;
        this.height = height;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer.a(this.width,
                        this.height,
                        (WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer) this.target,
                        (WindowAreaControllerImpl) this.holder);
                break;
            default:
                com.mbridge.msdk.config.dynamic.utils.image.b.g((Bitmap) this.target,
                        this.width,
                        this.height,
                        (ImageView) this.holder);
        }

    }
}
