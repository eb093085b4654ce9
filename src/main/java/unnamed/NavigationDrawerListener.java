/*
 * Drawer listener that ties a NavigationView's back handling to its drawer state: when that view's
 * drawer closes it stops listening for back callbacks and clears the corner-size animation, and
 * when it opens it posts a DispatchingRunnable built on the view's back orchestrator.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.navigation.NavigationView;

import j$.util.Objects;

public final class NavigationDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final NavigationView navigationView;

    public NavigationDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        NavigationView navView = this.navigationView;
        // Events for any other drawer in the layout are ignored.
        if (drawerView == navView) {
            navView.backOrchestrator.stopListeningForBackCallbacks();
            navView.maybeClearCornerSizeAnimationForDrawerLayout();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        NavigationView navigationView = this.navigationView;
        if (drawerView == navigationView) {
            MaterialBackOrchestrator backOrchestrator = navigationView.backOrchestrator;
            // Fails here with NullPointerException if the orchestrator is null, rather than later
            // inside the posted task.
            Objects.requireNonNull(backOrchestrator);
            drawerView.post(new DispatchingRunnable(backOrchestrator, 5));
        }
    }

}
