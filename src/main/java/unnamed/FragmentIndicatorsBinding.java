/*
 * View binding for the fragment_indicators layout that holds typed references to the root
 * ConstraintLayout and five child views found by ID. inflate builds the layout without attaching
 * it, adds it to a parent only when asked, and then hands the root to bind. bind looks up each
 * child in turn and fails at the first one that is absent. Callers reach the children through the
 * public final fields and the root through getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalveria.android.R;

public final class FragmentIndicatorsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TextView indicatorsAmount;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentIndicatorsBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider, @NonNull FloatingActionButton fab, @NonNull TextView indicatorsAmount, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.fab = fab;
        this.indicatorsAmount = indicatorsAmount;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Looks up the children in a fixed order: bottom_divider, fab, indicators_amount, progressBar,
     * recycler_view. i is set to each ID before its lookup, so when a lookup returns null the
     * nesting falls through to the throw with i naming that view. For example, if fab is missing,
     * i is R.id.fab and the message names that resource.
     */
    @NonNull
    public static FragmentIndicatorsBinding bind(@NonNull View view) {
        int i = R.id.bottom_divider;
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.fab;
            FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(view, i);
            if (floatingActionButton != null) {
                i = R.id.indicators_amount;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(view, i);
                    if (progressBar != null) {
                        i = R.id.recycler_view;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            // The view passed to bind becomes the root and is cast to
                            // ConstraintLayout, so a root of another type makes bind throw
                            // ClassCastException.
                            return new FragmentIndicatorsBinding((ConstraintLayout) view, findChildViewById, floatingActionButton, textView, progressBar, recyclerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentIndicatorsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentIndicatorsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only to build layout params. Attaching is left to the explicit
        // addView below, so bind always gets the inflated view and not the parent.
        View root = layoutInflater.inflate(R.layout.fragment_indicators, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView throws.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
