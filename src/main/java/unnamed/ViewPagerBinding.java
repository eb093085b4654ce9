/*
 * Holds typed references to the views of the position share sheet's layout. bind looks each view
 * up by id once, and inflate builds the layout and then binds it, so callers reach the pager,
 * tabs, switch and button without their own lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalveria.android.R;

/**
 * Binding for dialog_bottom_sheet_position_share: the share previews' pager, its page
 * indicator tabs, the PnL amount switch and the share button.
 */
public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewPager2 viewPagerShare;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final SwitchCompat switchPnl;
    @NonNull
    public final View button;

    /**
     * The constructor is private, so instances come only from bind, which inflate also goes
     * through.
     */
    private ViewPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPagerShare, @NonNull TabLayout tabLayout, @NonNull SwitchCompat switchPnl, @NonNull View button) {
        this.rootView = rootView;
        this.viewPagerShare = viewPagerShare;
        this.tabLayout = tabLayout;
        this.switchPnl = switchPnl;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout params come from parent, then adds the view
        // only when asked. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_bottom_sheet_position_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View view) {
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return new ViewPagerBinding((LinearLayout) view, view.findViewById(R.id.view_pager_share), view.findViewById(R.id.tab_layout),
                view.findViewById(R.id.switch_pnl), view.findViewById(R.id.button));
    }
}
