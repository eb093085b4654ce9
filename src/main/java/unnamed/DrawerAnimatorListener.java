/*
 * Runs one of two end-of-animation actions, picked by the constructor used. The DrawerLayout form
 * closes a drawer; the AnimatorSet form hides a view and starts the next animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 0 for the DrawerLayout constructor and 1 for the AnimatorSet one; target is cast to match in
     * onAnimationEnd.
     */
    public final int type;
    public final View view;
    public final Object target;

    public DrawerAnimatorListener(DrawerLayout drawerLayout, View view) {
        super();
        this.type = 0;
        this.target = drawerLayout;
        this.view = view;
    }

    public DrawerAnimatorListener(View view, AnimatorSet animatorSet) {
        super();
        this.type = 1;
        this.view = view;
        this.target = animatorSet;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animation) {
        switch(this.type) {
            case 0: {
                DrawerLayout drawer = (DrawerLayout)this.target;
                // false closes the drawer at once, without its own animation.
                drawer.closeDrawer(this.view, false);
                drawer.setScrimColor(-1728053248);
                return;
            }
            default: {
                this.view.setVisibility(View.GONE);
                ((AnimatorSet)this.target).start();
                return;
            }
        }
    }
}
