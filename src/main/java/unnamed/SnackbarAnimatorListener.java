/*
 * Animator listener tied to a BaseTransientBottomBar and an event code. On end it always reports
 * event to the bar's onViewHidden, whatever the mode. On start, mode 1 animates the bar's content
 * out, and other modes fall back to the adapter's default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final BaseTransientBottomBar bar;
    public final int event;

    public SnackbarAnimatorListener(BaseTransientBottomBar baseTransientBottomBar, int event, int mode) {
        this.mode = mode;
        this.bar = baseTransientBottomBar;
        this.event = event;
        super();
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            default: {
                this.bar.onViewHidden(this.event);
                return;
            }
            // Case 0 drops out of the switch to the same onViewHidden call, so every mode ends the
            // same way.
            case 0: 
        }
        this.bar.onViewHidden(this.event);
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1: {
                BaseTransientBottomBar baseTransientBottomBar = this.bar;
                // The content-out animation runs with delay 0 over the bar's
                // animationFadeOutDuration, and the adapter's default onAnimationStart is skipped
                // for this mode.
                baseTransientBottomBar.contentViewCallback.animateContentOut(0, baseTransientBottomBar.animationFadeOutDuration);
                return;
            }
            default: 
        }
        super.onAnimationStart(animator);
    }
}
