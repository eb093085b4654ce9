/*
 * Reacts to touch exploration being switched on or off by changing the owner's end icon
 * accessibility importance, but only when the owner's text view exists and has input type 0.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class AccessibilityTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final DoubleTapDetector owner;

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        DoubleTapDetector doubleTapDetector = this.owner;
        TextView textView = doubleTapDetector.textView;
        if (textView != null) {
            if (textView.getInputType() != 0) {
                return;
            }
            // With exploration on, z is true and the icon gets 2 (not important for
            // accessibility); with it off, the icon gets 1 (important).
            doubleTapDetector.endIconView.setImportantForAccessibility(z ? 2 : 1);
        }
    }

    public AccessibilityTouchListener(DoubleTapDetector doubleTapDetector) {
        this.owner = doubleTapDetector;
    }
}
