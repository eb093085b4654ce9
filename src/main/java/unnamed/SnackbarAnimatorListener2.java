/*
 * Animator listener for a BaseTransientBottomBar whose mode chooses the start behaviour, while
 * every mode calls onViewShown when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimatorListener2 extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int mode;

    public SnackbarAnimatorListener2(BaseTransientBottomBar bar, int i) {
        super();
        this.mode = i;
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                this.bar.onViewShown();
                return;
            default:
                this.bar.onViewShown();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                BaseTransientBottomBar baseTransientBottomBar = this.bar;
                // Content animation is delayed by the slide time minus the fade-in and lasts the
                // fade-in, so both end together: a 250 ms slide with a 150 ms fade-in gives a 100
                // ms delay.
                baseTransientBottomBar.contentViewCallback.animateContentIn(baseTransientBottomBar.animationSlideDuration - baseTransientBottomBar.animationFadeInDuration, baseTransientBottomBar.animationFadeInDuration);
                return;
            default:
                // Other modes keep the adapter's empty default.
                super.onAnimationStart(animator);
                return;
        }
    }
}
