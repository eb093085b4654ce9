/*
 * Handles the bookkeeping around an animation that swaps one caption TextView for another in a
 * CaptionController. At start, the incoming view is made visible but fully transparent. At end,
 * the controller records the new caption and drops its animator, the outgoing view is hidden, and
 * the incoming view is reset to its resting position and full opacity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class TextSwitchAnimatorListener extends AnimatorListenerAdapter {
    public final CaptionController controller;
    public final int captionToShow;
    public final TextView captionViewToHide;
    public final int captionToHide;
    public final TextView captionViewToShow;

    /**
     * The arguments alternate: i is the caption to show, textView the view to hide, i2 the caption
     * to hide and textView2 the view to show.
     */
    public TextSwitchAnimatorListener(CaptionController controller, int i, TextView textView, int i2, TextView textView2) {
        this.controller = controller;
        this.captionToShow = i;
        this.captionViewToHide = textView;
        this.captionToHide = i2;
        this.captionViewToShow = textView2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.controller.captionDisplayed = this.captionToShow;
        // Nulling captionAnimator leaves the controller holding no reference to the finished
        // animator.
        this.controller.captionAnimator = null;
        TextView textView = this.captionViewToHide;
        if (textView != null) {
            // INVISIBLE rather than GONE, so the hidden caption keeps its space in the layout.
            textView.setVisibility(View.INVISIBLE);
            TextView errorView = this.controller.errorView;
            // The error text is cleared only when the hidden caption is 1 and the controller has
            // an errorView; other captions keep their text.
            if (this.captionToHide == 1 && errorView != null) {
                errorView.setText((CharSequence) null);
            }
        }
        TextView textView2 = this.captionViewToShow;
        if (textView2 != null) {
            // Resetting translation and alpha leaves the shown view in its final state, whatever
            // point the animation stopped at.
            textView2.setTranslationY(0.0f);
            textView2.setAlpha(1.0f);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        TextView textView = this.captionViewToShow;
        if (textView != null) {
            // The view is visible but transparent, so it does not show at full opacity before the
            // animation changes it.
            textView.setVisibility(View.VISIBLE);
            textView.setAlpha(0.0f);
        }
    }
}
