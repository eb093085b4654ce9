/*
 * Relays animator start and end events to a BottomAppBar, with the action chosen by the integer
 * kind given at construction. Kind 0 only acts on start, where it may start the menu animation.
 * Kind 1 dispatches start and end to the bar and clears its modeAnimator on end. Kind 2 dispatches
 * both events and, on end, clears menuAnimatingWithFabAlignmentMode and menuAnimator. Other kinds
 * dispatch start and leave end to the adapter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final BottomAppBar bar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar, int i) {
        this.kind = i;
        this.bar = bottomAppBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        BottomAppBar bottomAppBar = this.bar;
        switch (i) {
            case 1:
                bottomAppBar.dispatchAnimationEnd();
                // Dropping the reference once the animation ends means the bar no longer holds a
                // finished animator.
                bottomAppBar.modeAnimator = null;
                return;
            case 2:
                bottomAppBar.dispatchAnimationEnd();
                bottomAppBar.menuAnimatingWithFabAlignmentMode = false;
                bottomAppBar.menuAnimator = null;
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int i = this.kind;
        BottomAppBar bottomAppBar = this.bar;
        switch (i) {
            case 0:
                // Skipped while the menu is already animating together with the FAB alignment
                // change, so the menu animation isn't started a second time.
                if (!bottomAppBar.menuAnimatingWithFabAlignmentMode) {
                    bottomAppBar.maybeAnimateMenuView(bottomAppBar.fabAlignmentMode, bottomAppBar.fabAttached);
                    return;
                }
                return;
            case 1:
                bottomAppBar.dispatchAnimationStart();
                return;
            default:
                bottomAppBar.dispatchAnimationStart();
                return;
        }
    }
}
