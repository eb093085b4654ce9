/*
 * Binds the views of the fragment_account_add layout into one object. inflate builds the view tree
 * and attaches it to a parent only on request. bind then looks up the divider, the progress bar
 * and the Epoxy list by ID and keeps them together with the root FrameLayout. The fields are
 * final, so they always refer to the views found at bind time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zalveria.android.R;

public final class FragmentAccountAddBinding implements ViewBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    private final FrameLayout rootView;

    private FragmentAccountAddBinding(@NonNull FrameLayout frameLayout, @NonNull View view, @NonNull ProgressBar progressBar, @NonNull EpoxyRecyclerView epoxyRecyclerView) {
        this.rootView = frameLayout;
        this.divider = view;
        this.progress = progressBar;
        this.recyclerView = epoxyRecyclerView;
    }

    /**
     * The root passed in must be a FrameLayout. The cast runs only after all three lookups
     * succeed, and it throws ClassCastException for any other root.
     */
    @NonNull
    public static FragmentAccountAddBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so the exception names exactly the view
        // that was missing. For example, a layout with no progress view fails with the resource
        // name of R.id.progress.
        int i = R.id.divider;
        View findChildViewById2 = ViewBindings.findChildViewById(view, i);
        if (findChildViewById2 != null) {
            i = R.id.progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                i = R.id.recycler_view;
                EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(view, i);
                if (epoxyRecyclerView != null) {
                    return new FragmentAccountAddBinding((FrameLayout) view, findChildViewById2, progressBar, epoxyRecyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentAccountAddBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached to anything.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentAccountAddBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false here keeps inflate from attaching the view; the view is attached below
        // only when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.fragment_account_add, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true the parent must not be null, or this throws NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
