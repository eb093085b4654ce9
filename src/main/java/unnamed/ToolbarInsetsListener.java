/*
 * Feeds window insets into a FloatingToolbarLayout so it can offset its margins, but only when at
 * least one of the toolbar's four margin flags is set.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;

public final class ToolbarInsetsListener implements OnApplyWindowInsetsListener {
    public final FloatingToolbarLayout toolbar;

    public ToolbarInsetsListener(FloatingToolbarLayout toolbar) {
        this.toolbar = toolbar;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        FloatingToolbarLayout floatingToolbarLayout = this.toolbar;
        if (floatingToolbarLayout.marginLeftSystemWindowInsets || floatingToolbarLayout.marginRightSystemWindowInsets || floatingToolbarLayout.marginTopSystemWindowInsets || floatingToolbarLayout.marginBottomSystemWindowInsets) {
            // Combining system bars, display cutout and IME gives the largest inset of the three
            // on each side; a 48px navigation bar under an 800px keyboard yields a bottom of 800.
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.ime());
            // All four sides are stored even when only one flag is set, and updateMargins is
            // called only after all four are assigned.
            floatingToolbarLayout.bottomMarginWindowInset = insets.bottom;
            floatingToolbarLayout.topMarginWindowInset = insets.top;
            floatingToolbarLayout.rightMarginWindowInset = insets.right;
            floatingToolbarLayout.leftMarginWindowInset = insets.left;
            floatingToolbarLayout.updateMargins();
        }
        // Returns the insets unchanged, so they are not consumed here.
        return windowInsets;
    }
}
