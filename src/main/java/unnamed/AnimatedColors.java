/*
 * Pairs an int array with a ValueAnimator and stores both references exactly as passed in.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedColors {
    public final ValueAnimator animator;
    public final int[] values;

    public AnimatedColors(int[] values, ValueAnimator animator) {
        this.values = values;
        this.animator = animator;
    }
}
