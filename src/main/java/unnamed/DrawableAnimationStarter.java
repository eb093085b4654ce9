/*
 * `start` builds a `FadeDrawable` from a spec's icon, scale and this starter's duration. Fading is
 * enabled unless the spec is a `CachedDrawableSpec` already marked cached. The constructor rejects
 * durations that are not positive. The spec must be a `CachedDrawableSpec` or an `ImageResult`.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import kotlin.NoWhenBranchMatchedException;

public final class DrawableAnimationStarter implements AnimationStarter {

    public final AnimationTarget target;
    public final DrawableSpec spec;
    public final int durationMillis;

    public DrawableAnimationStarter(AnimationTarget target, DrawableSpec spec, int durationMillis) {
        this.target = target;
        this.spec = spec;
        this.durationMillis = durationMillis;

        // Zero or negative durations fail here, after the fields are already assigned.
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override
    public final void start() {
      final DrawableSpec drawableSpec = this.spec;
      final Drawable icon = drawableSpec.getIcon();
      final ScaleMode scale = drawableSpec.getSpec().scale;
      boolean shouldAnimate = false;

      // `shouldAnimate` is true for any non-cached spec type, and for a `CachedDrawableSpec` whose
      // `cached` flag is false. Only a cached `CachedDrawableSpec` passes false.
      if (!(drawableSpec instanceof CachedDrawableSpec)) shouldAnimate = true;
      else {
          CachedDrawableSpec cachedSpec = (CachedDrawableSpec) drawableSpec;
          boolean cached = cachedSpec.cached;

          if (!cached) shouldAnimate = true;
      }

      final FadeDrawable animation = new FadeDrawable(icon, scale, this.durationMillis, shouldAnimate);

      // A spec that is neither a `CachedDrawableSpec` nor an `ImageResult` throws
      // `NoWhenBranchMatchedException`. This check runs after the `FadeDrawable` has been
      // constructed.
      if (!(drawableSpec instanceof CachedDrawableSpec)) {
          if (!(drawableSpec instanceof ImageResult)) {
              throw new NoWhenBranchMatchedException();
          }
      }
    }
}
