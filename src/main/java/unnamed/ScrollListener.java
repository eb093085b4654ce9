/*
 * Scroll-change listener for two screens, picked by arrayIndex. 0 calls C on the target; any other
 * value updates the top divider in a WalletIntroFragment's binding.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.zalveria.android.feature.wallet.presentation.WalletIntroFragment;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Decides how target is cast in onScrollChanged; a mismatched pair throws ClassCastException
     * there.
     */
    public final int arrayIndex;
    public final Object target;

    public ScrollListener(Object target, int index) {
        super();
        this.arrayIndex = index;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {
        switch(this.arrayIndex) {
            case 0: {
                ((com.google.android.material.slider.b) this.target).C();
                return;
            }
            default: {
                WalletIntroBinding binding = (WalletIntroBinding) ((WalletIntroFragment) this.target).binding;
                // A null binding or divider makes the callback do nothing. A null scroll view
                // hides the divider.
                if(binding != null) {
                    View dividerTop = binding.dividerTop;
                    if(dividerTop != null) {
                        View scroll = binding.scroll;
                        // Show the divider only while the content is scrolled away from the top.
                        dividerTop.setVisibility(scroll != null && scroll.canScrollVertically(-1) ? 0 : 8);
                    }
                }
                return;
            }
        }
    }
}
