/*
 * Sets the accessibility content description of a badged view, building it from the anchor view
 * and the badge. The first constructor wraps an existing platform delegate and sets mode 0. The
 * second wraps none and sets mode 1. Both branches of the callback do the same work, so the mode
 * records only which constructor was used.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

public final class BadgeAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int mode;
    public final View anchor;
    public final BadgeDrawable badge;

    public BadgeAccessibilityDelegate(View.AccessibilityDelegate accessibilityDelegate, View view, BadgeDrawable badgeDrawable) {
        super(accessibilityDelegate);
        this.mode = 0;
        this.anchor = view;
        this.badge = badgeDrawable;
    }

    public BadgeAccessibilityDelegate(View view, BadgeDrawable badgeDrawable) {
        this.mode = 1;
        this.anchor = view;
        this.badge = badgeDrawable;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        switch (this.mode) {
            case 0:
                // The default node info is filled first, so the badge description set next
                // replaces whatever that pass wrote.
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.setContentDescription(BadgeUtils.getBadgeAnchorContentDescription(this.anchor, this.badge));
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.setContentDescription(BadgeUtils.getBadgeAnchorContentDescription(this.anchor, this.badge));
                return;
        }
    }
}
