/*
 * Handles back presses while enabled, which it is from construction. It pops the navigation back
 * stack, and dismisses the sheet only when there is nothing left to pop.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavHostController;

import com.valtatix.appkit.ui.AppKitSheet;

public final class NavBackPressedCallback extends OnBackPressedCallback {
    public final NavHostController controller;
    public final AppKitSheet sheet;

    public NavBackPressedCallback(NavHostController navHostController, AppKitSheet appKitSheet) {
        super(true);
        this.controller = navHostController;
        this.sheet = appKitSheet;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        // popBackStack returns false when no entry was popped, which is the case that reaches
        // dismiss.
        if (this.controller.popBackStack()) {
            return;
        }
        this.sheet.dismiss();
    }
}
