/*
 * View binding for the fragment_epoxy_list layout, whose ConstraintLayout root also serves as
 * container. bind resolves the empty-list include through its own binding, then the progress bar
 * and the Epoxy recycler view; inflate builds the layout and binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zalveria.android.R;

public final class FragmentEpoxyListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;
    @NonNull
    public final ProgressBar progressInit;
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    private FragmentEpoxyListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull EmptyListLayoutBinding layoutEmptyList, @NonNull ProgressBar progressInit, @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.layoutEmptyList = layoutEmptyList;
        this.progressInit = progressInit;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentEpoxyListBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // instead of the missing-view exception.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int i = R.id.layout_empty_list;
        View findChildViewById = ViewBindings.findChildViewById(rootView, i);
        if (findChildViewById != null) {
            // The included layout gets its own binding, built from the found child view rather
            // than from the root.
            EmptyListLayoutBinding bind = EmptyListLayoutBinding.bind(findChildViewById);
            i = R.id.progress_init;
            ProgressBar progressInit = ViewBindings.findChildViewById(rootView, i);
            if (progressInit != null) {
                i = R.id.recycler_view;
                EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, i);
                if (recyclerView != null) {
                    return new FragmentEpoxyListBinding(container, container, bind, progressInit, recyclerView);
                }
            }
        }
        // i is updated before each lookup, so the message names the first ID that was not found;
        // for example, it names R.id.progress_init when the progress bar is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentEpoxyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEpoxyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation; when attachToParent is true, the root is
        // added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_epoxy_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
