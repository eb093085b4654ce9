/*
 * Image-loading target for an ImageView: kind 0 shows a bitmap, other kinds a drawable. When a
 * loaded resource is Animatable, it is started and then follows lifecycle start and stop. Each
 * load callback first clears the resource and the held animatable, then shows the given
 * placeholder or error drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class ImageViewAnimatableTarget extends ViewTarget {
    public final int kind;
    /**
     * Set only when the last ready resource was Animatable and null otherwise, so onStart and
     * onStop then do nothing.
     */
    public Animatable animatable;

    public ImageViewAnimatableTarget(ImageView imageView, int i) {
        super(imageView);
        this.kind = i;
    }

    /**
     * Kind 0 needs Bitmap resources and other kinds need Drawable ones; null clears the view in
     * either case.
     */
    public final void setResource(Object resource) {
        switch (this.kind) {
            case 0:
                ((ImageView) this.a).setImageBitmap((Bitmap) resource);
                return;
            default:
                ((ImageView) this.a).setImageDrawable((Drawable) resource);
                return;
        }
    }

    @Override
    public final void onLoadCleared(Drawable errorDrawable) {
        // The pre-draw size listener is removed only while the tree observer is alive, because a
        // dead observer cannot be used; pending size callbacks are then dropped.
        ViewSizeTracker sizeTracker = this.b;
        ViewTreeObserver viewTreeObserver = sizeTracker.view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(sizeTracker.preDrawListener);
        }
        sizeTracker.preDrawListener = null;
        sizeTracker.callbacks.clear();
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        // setResource(null) runs before the drawable is set, so the given drawable is what stays
        // shown.
        setResource(null);
        this.animatable = null;
        ((ImageView) this.a).setImageDrawable(errorDrawable);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        setResource(null);
        this.animatable = null;
        ((ImageView) this.a).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        setResource(null);
        this.animatable = null;
        ((ImageView) this.a).setImageDrawable(placeholder);
    }

    @Override
    public final void onResourceReady(Object resource, ItemPredicate itemPredicate) {
        // If the predicate accepts the resource, setResource is skipped, but an Animatable
        // resource is still started below.
        if (itemPredicate == null || !itemPredicate.test(resource, this)) {
            setResource(resource);
        }
        if (resource instanceof Animatable) {
            Animatable animatable = (Animatable) resource;
            this.animatable = animatable;
            animatable.start();
            return;
        }
        this.animatable = null;
    }

    @Override
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }
}
