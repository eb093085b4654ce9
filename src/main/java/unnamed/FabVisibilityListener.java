/*
 * Listener for a show or hide animation on the floating action button helper. On start it makes
 * the button in v visible, sets r to 1 and stores the animator in m; on end it resets r to 0 and m
 * to null. A cancel sets a flag that skips the final visibility change and the hidden callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.internal.VisibilityAwareImageButton;

public final class FabVisibilityListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final com.google.android.material.floatingactionbutton.i fab;
    public final boolean visible;
    public final HideCallback callback;

    public FabVisibilityListener(com.google.android.material.floatingactionbutton.i fab, boolean visible, HideCallback callback) {
        this.fab = fab;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        fab.v.internalSetVisibility(View.VISIBLE, visible);
        fab.r = 1;
        fab.m = animation;
        // Reset on each start, so a cancel from an earlier run does not skip this run's end step.
        cancelled = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        fab.r = 0;
        fab.m = null;
        if (!cancelled) {
            VisibilityAwareImageButton button = fab.v;
            button.internalSetVisibility(visible ? View.GONE : View.INVISIBLE, visible);
            if (callback != null) {
                com.google.android.material.floatingactionbutton.g listener = (com.google.android.material.floatingactionbutton.g) callback;
                listener.a.onHidden(listener.b);
            }
        }
    }
}
