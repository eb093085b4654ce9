/*
 * Binds the three chips of item_watchlist_settings, for layout, sort and timeframe, to fields of
 * one object whose root is a ChipGroup. bind looks each chip up in turn and throws with the
 * resource name of the first one not found; inflate creates the layout and, when asked, adds it to
 * a parent before binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zalveria.android.R;

public final class WatchlistSettingsBinding implements ViewBinding {
    @NonNull
    public final Chip chipLayout;

    @NonNull
    public final Chip chipSort;

    @NonNull
    public final Chip chipTimeframe;

    @NonNull
    private final ChipGroup rootView;

    private WatchlistSettingsBinding(@NonNull ChipGroup rootView, @NonNull Chip chipLayout,
            @NonNull Chip chipSort, @NonNull Chip chipTimeframe) {
        this.rootView = rootView;
        this.chipLayout = chipLayout;
        this.chipSort = chipSort;
        this.chipTimeframe = chipTimeframe;
    }

    @NonNull
    public static WatchlistSettingsBinding bind(@NonNull View rootView) {
        // Tracks the last id tried, so a failed check names the missing chip, such as chip_sort
        // when the layout chip was found but the sort chip was not.
        int id;
        id = R.id.chip_layout;
        Chip chipLayout = ViewBindings.findChildViewById(rootView, id);
        if (chipLayout != null) {
            id = R.id.chip_sort;
            Chip chipSort = ViewBindings.findChildViewById(rootView, id);
            if (chipSort != null) {
                id = R.id.chip_timeframe;
                Chip chipTimeframe = ViewBindings.findChildViewById(rootView, id);
                if (chipTimeframe != null) {
                    // A root that is not a ChipGroup fails this cast even when all three chips are
                    // present.
                    return new WatchlistSettingsBinding((ChipGroup) rootView, chipLayout, chipSort,
                            chipTimeframe);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WatchlistSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WatchlistSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards still gives the root layout parameters from
        // parent; attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.item_watchlist_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ChipGroup getRoot() {
        return rootView;
    }
}
