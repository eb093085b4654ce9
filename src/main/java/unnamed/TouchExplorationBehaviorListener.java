/*
 * Listens for touch exploration turning on or off and forwards the new state, with the stored
 * view, to a helper on one of two scroll-hiding behaviors chosen by kind. Kind 0 expects a
 * HideBottomViewOnScrollBehavior and any other kind a HideViewOnScrollBehavior. A behavior of the
 * other type fails its cast when the event arrives.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationBehaviorListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final CoordinatorLayout.Behavior behavior;
    public final View view;
    public final int kind;

    /**
     * Unlike the field order, kind is passed last and assigned first.
     */
    public TouchExplorationBehaviorListener(CoordinatorLayout.Behavior behavior, View view, int i) {
        this.kind = i;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        switch (this.kind) {
            case 0:
                HideBottomViewOnScrollBehavior.a((HideBottomViewOnScrollBehavior) this.behavior, this.view, z);
                return;
            default:
                HideViewOnScrollBehavior.a((HideViewOnScrollBehavior) this.behavior, this.view, z);
                return;
        }
    }
}
