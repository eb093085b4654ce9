/*
 * View binding for the fragment_transactions layout. inflate builds the view tree and hands it to
 * bind, which looks up the required children by id and wraps them. The root itself serves as both
 * the root view and the continer field, and getRoot returns it. Any missing child makes bind throw
 * instead of returning a partial binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class FragmentTransactionsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout continer;

    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;

    @NonNull
    public final ProgressBar progressInit;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentTransactionsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout continer, @NonNull EmptyListLayoutBinding layoutEmptyList, @NonNull ProgressBar progressInit, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.continer = continer;
        this.layoutEmptyList = layoutEmptyList;
        this.progressInit = progressInit;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentTransactionsBinding bind(@NonNull View rootView) {

        int id;
        // The cast assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        ConstraintLayout rootView3 = (ConstraintLayout) rootView;
        // id always holds the last id tried, so when a lookup returns null the message below names
        // that first missing view.
        id = R.id.layout_empty_list;
        View viewLayoutEmptyList = ViewBindings.findChildViewById(rootView, id);
        if (viewLayoutEmptyList != null) {
            // The empty list child is wrapped in its own nested binding rather than kept as a
            // plain View.
            EmptyListLayoutBinding layoutEmptyList = EmptyListLayoutBinding.bind(viewLayoutEmptyList);
            id = R.id.progress_init;
            ProgressBar progressInit = ViewBindings.findChildViewById(rootView, id);
            if (progressInit != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.swipe_refresh;
                    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                    if (swipeRefresh != null) {
                        return new FragmentTransactionsBinding(rootView3, rootView3, layoutEmptyList, progressInit, recyclerView, swipeRefresh);
                    }
                }
            }
        }
        // This is reached only when one of the four lookups is null; for example, if swipe_refresh
        // is absent, the exception names that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so parent only supplies layout parameters and the
        // view is attached once, below.
        View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
        // Passing true for attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
