/*
 * Waits until an ImageView has a non-zero size, then sizes an image request to that size and loads
 * it into the view with the callback. Attach and detach events add and remove the pre-draw hook,
 * so the hook runs only while the view is in a window. The first pre-draw with both dimensions
 * above zero removes both listeners.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

// Defers the request until the view has been measured.
public final class ImageViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * Held weakly so a pending request does not keep the view alive. A cleared reference makes
     * onPreDraw do nothing.
     */
    public final WeakReference viewRef;
    public final ImageRequest target;
    public ImageLoadCallback callback;

    public ImageViewPreDrawListener(ImageRequest request, ImageView view, ImageLoadCallback callback) {
        this.target = request;
        this.viewRef = new WeakReference(view);
        this.callback = callback;
        view.addOnAttachStateChangeListener(this);
        // The pre-draw hook is added now only if the view already has a window token. Otherwise
        // onViewAttachedToWindow adds it.
        if (view.getWindowToken() != null) {
            view.getViewTreeObserver().addOnPreDrawListener(this);
        }
    }

    @Override
    public final boolean onPreDraw() {
        Reference weakReference = this.viewRef;
        ImageView imageView = (ImageView) weakReference.get();
        if (imageView != null) {
            ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                if (width > 0 && height > 0) {
                    imageView.removeOnAttachStateChangeListener(this);
                    viewTreeObserver.removeOnPreDrawListener(this);
                    // Clearing the reference stops any later call from loading a second time.
                    weakReference.clear();
                    ImageRequest request = this.target;
                    request.deferred = false;
                    request.data.resize(width, height);
                    request.into(imageView, this.callback);
                }
            }
        }
        // Always returns true, so the frame draws whether or not the load was started.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
    }
}
