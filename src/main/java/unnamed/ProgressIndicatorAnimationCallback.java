/*
 * Animation callback that applies the progress indicator's stored post-hide visibility once the
 * drawable animation ends.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.BaseProgressIndicator;

public final class ProgressIndicatorAnimationCallback extends Animatable2Compat.AnimationCallback {
    public final BaseProgressIndicator<?> indicator;

    public ProgressIndicatorAnimationCallback(BaseProgressIndicator<?> progressIndicator) {
        this.indicator = progressIndicator;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        // Skipped while an indeterminate-mode change is requested, so visibility stays as it is.
        if (!this.indicator.isIndeterminateModeChangeRequested) {
            this.indicator.setVisibility(this.indicator.visibilityAfterHide);
        }
    }
}
