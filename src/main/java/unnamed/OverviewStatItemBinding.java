/*
 * Gives typed access to the stat container, its dummy ConstraintLayout, and the title and value
 * texts of the overview stat item layout, under a FrameLayout root. inflate builds the layout,
 * optionally adds it to a parent, then bind looks up the four children by id in order; the first
 * missing one ends with a NullPointerException carrying its resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class OverviewStatItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout statContainer;
    @NonNull
    public final ConstraintLayout statContainerDummy;
    @NonNull
    public final TextView statTitle;
    @NonNull
    public final TextView statValue;

    private OverviewStatItemBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.statContainer = linearLayout;
        this.statContainerDummy = constraintLayout;
        this.statTitle = textView;
        this.statValue = textView2;
    }

    @NonNull
    public static OverviewStatItemBinding bind(@NonNull View view) {
        // Each lookup runs only if the previous one succeeded, and i is updated first, so e.g. a
        // missing stat_title is reported by that name.
        int i = R.id.stat_container;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.stat_container_dummy;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.stat_title;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.stat_value;
                    TextView textView2 = ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The FrameLayout cast comes after the lookups, so a root of another type
                        // throws ClassCastException only once every child has been found.
                        return new OverviewStatItemBinding((FrameLayout) view, linearLayout, constraintLayout, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static OverviewStatItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static OverviewStatItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach false applies its layout params without adding;
        // attachToParent true then adds the view and requires viewGroup to be non-null.
        View root = layoutInflater.inflate(R.layout.layout_overview_stat_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
