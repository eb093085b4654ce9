/*
 * Gives typed access to the views of fragment_list. Inflate builds the layout and hands its root
 * to bind, which looks up the empty-list include, the progress bar and the recycler view by id.
 * Bind either returns a binding that holds all three views or throws, naming the first id it could
 * not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/**
 * Binding for fragment_list, the list of an account's orders, positions, fundings or trades. The
 * layout root must be a FrameLayout.
 */
public final class OrderListBinding implements ViewBinding {
    /**
     * Wraps the included empty-list layout, so its own views are reached through this nested
     * binding.
     */
    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;
    @NonNull
    public final ProgressBar progressInit;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final FrameLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private OrderListBinding(@NonNull FrameLayout frameLayout, @NonNull EmptyListLayoutBinding emptyListLayoutBinding, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.layoutEmptyList = emptyListLayoutBinding;
        this.progressInit = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static OrderListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and leaves the view unattached, so the caller adds the root
        // itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static OrderListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand only when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.fragment_list, viewGroup, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then viewGroup must be non-null to
            // receive the root.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderListBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the exception names the first missing view.
        int i = R.id.layout_empty_list;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.layout_empty_list);
        if (findChildViewById != null) {
            EmptyListLayoutBinding bind = EmptyListLayoutBinding.bind(findChildViewById);
            i = R.id.progress_init;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_init);
            if (progressBar != null) {
                i = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    // The root itself is cast, so a root of another type throws here even when all
                    // three children exist.
                    return new OrderListBinding((FrameLayout) view, bind, progressBar, recyclerView);
                }
            }
        }
        // Example: with the empty-list layout and the progress bar found but no recycler view, i
        // holds recycler_view, so the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
