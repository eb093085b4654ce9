/*
 * Applies system-bar insets to a target view whenever window insets are dispatched. It pads the
 * left, top and right sides by the bar sizes on top of fixed base paddings, and it can also grow
 * the view's height by the top inset. The insets are returned unconsumed, so other listeners still
 * see them.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int height;
    public final View target;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;

    public InsetsPaddingListener(View target, int height, int paddingLeft, int paddingTop, int paddingRight) {
        this.height = height;
        this.target = target;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        int height = this.height;
        View dst = this.target;
        // A negative height leaves the view's height untouched
        if (height >= 0) {
            // Example: a height of 56 with a 24-pixel top inset sets the layout height to 80. The
            // base value is stored, so repeated dispatches do not add up.
            dst.getLayoutParams().height = height + systemInsets.top;
            // Setting the params again triggers a new layout with the changed height.
            dst.setLayoutParams(dst.getLayoutParams());
        }
        // The stored base paddings are used each time, so repeated dispatches do not stack insets;
        // the bottom padding is kept as it is.
        dst.setPadding(this.paddingLeft + systemInsets.left, this.paddingTop + systemInsets.top, this.paddingRight + systemInsets.right, dst.getPaddingBottom());
        return windowInsets;
    }
}
