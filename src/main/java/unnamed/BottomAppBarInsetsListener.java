/*
 * Copies system window insets into a BottomAppBar's stored inset fields, honoring its per-side
 * padding flags. It recomputes the cutout, FAB translation and action menu position only when the
 * left or right inset actually changed. The incoming WindowInsetsCompat is returned as received.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.internal.ViewUtils;

public final class BottomAppBarInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarInsetsListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override // com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        BottomAppBar bottomAppBar = this.bottomAppBar;
        boolean paddingBottom = bottomAppBar.paddingBottomSystemWindowInsets;
        // The bottom inset is stored whenever its flag is set, but a change to it never triggers
        // the recomputation below.
        if (paddingBottom) {
            bottomAppBar.bottomInset = windowInsetsCompat.getSystemWindowInsetBottom();
        }
        boolean paddingLeft = bottomAppBar.paddingLeftSystemWindowInsets;
        boolean leftInsetChanged = false;
        if (paddingLeft) {
            // The comparison has to read the old value before the next line overwrites it, or a
            // change could not be detected.
            leftInsetChanged = bottomAppBar.leftInset != windowInsetsCompat.getSystemWindowInsetLeft();
            bottomAppBar.leftInset = windowInsetsCompat.getSystemWindowInsetLeft();
        }
        boolean paddingRight = bottomAppBar.paddingRightSystemWindowInsets;
        boolean rightInsetChanged = false;
        if (paddingRight) {
            rightInsetChanged = bottomAppBar.rightInset != windowInsetsCompat.getSystemWindowInsetRight();
            bottomAppBar.rightInset = windowInsetsCompat.getSystemWindowInsetRight();
        }
        // When neither side flag is set, both change flags stay false and nothing is recomputed.
        if (leftInsetChanged || rightInsetChanged) {
            // Running animations are stopped before the positions are recomputed from the new
            // insets.
            bottomAppBar.cancelAnimations();
            bottomAppBar.setCutoutStateAndTranslateFab();
            bottomAppBar.setActionMenuViewPosition();
        }
        return windowInsetsCompat;
    }
}
