/*
 * Holds typed references to the views of the shimmer list fragment layout, whose root is a
 * ShimmerFrameLayout. inflate delegates to bind, and bind finds each child by id in order. It
 * throws a NullPointerException that names the first missing child. The empty-list child is
 * wrapped in its own EmptyListLayout binding during that lookup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalveria.android.R;

public final class ShimmerListBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;
    @NonNull
    public final ConstraintLayout continer;
    @NonNull
    public final EmptyListLayout layoutEmptyList;
    @NonNull
    public final ProgressBar progressInit;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The same object as rootView: the root view itself serves as the shimmer container.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    private ShimmerListBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ConstraintLayout continer, @NonNull EmptyListLayout layoutEmptyList, @NonNull ProgressBar progressInit, @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.continer = continer;
        this.layoutEmptyList = layoutEmptyList;
        this.progressInit = progressInit;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passing parent while attachToRoot is false gives root layout params for that parent
        // type. It still keeps the returned view as the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.fragment_shimmer_list, parent, false);
        // With attachToParent true and a null parent, this throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerListBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.continer;
            ConstraintLayout continer = ViewBindings.findChildViewById(rootView, id);
            if (continer == null) {
                break missingId;
            }

            id = R.id.layout_empty_list;
            // Fetched as a plain View because it is wrapped in its own binding next, rather than
            // stored directly.
            View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyList == null) {
                break missingId;
            }
            EmptyListLayout binding_layoutEmptyList = EmptyListLayout.bind(layoutEmptyList);

            id = R.id.progress_init;
            ProgressBar progressInit = ViewBindings.findChildViewById(rootView, id);
            if (progressInit == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Not looked up by id. This cast throws ClassCastException if the root is not a
            // ShimmerFrameLayout, before the constructor call is reached.
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

            return new ShimmerListBinding((ShimmerFrameLayout) rootView, continer, binding_layoutEmptyList,
                    progressInit, recyclerView, shimmer);
        }
        // id still holds the id whose lookup failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
