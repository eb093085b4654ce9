/*
 * Binds the collapsed progress placeholder layout, whose root is a shimmer view that serves as
 * both rootView and shimmer, so the binding has no child to look up. Both inflate paths end in
 * bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;
/** Binds item_order_constructor_collapsed_progress. */
public final class CollapsedToolbarLayoutProgressBinding implements ViewBinding {
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout rootView;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmer;
    /**
     * bind passes the same view for both fields, so starting or stopping the shimmer acts on the
     * root itself.
     */
    private CollapsedToolbarLayoutProgressBinding(@NonNull com.facebook.shimmer.ShimmerFrameLayout rootView, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public com.facebook.shimmer.ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollapsedToolbarLayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollapsedToolbarLayoutProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added afterwards when asked,
        // and then a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_order_constructor_collapsed_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollapsedToolbarLayoutProgressBinding bind(@NonNull View rootView) {
        // A root that is not a ShimmerFrameLayout fails here with ClassCastException.
        return new CollapsedToolbarLayoutProgressBinding((com.facebook.shimmer.ShimmerFrameLayout) rootView, (com.facebook.shimmer.ShimmerFrameLayout) rootView);
    }
}
