/*
 * View binding for the layout_reward_circular_progress layout, holding its FrameLayout root, an
 * ImageButton and a CircularProgressIndicator. inflate builds the view tree and hands it to bind.
 * bind looks up both children by ID and throws if either is missing, and it can also be called on
 * a view inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalveria.android.R;

public final class PromoEventProgressBinding implements ViewBinding {

    @NonNull
    public final ImageButton image;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    private final FrameLayout rootView;

    private PromoEventProgressBinding(@NonNull FrameLayout rootView, @NonNull ImageButton image, @NonNull CircularProgressIndicator progress) {
        this.rootView = rootView;
        this.image = image;
        this.progress = progress;
    }

    @NonNull
    public static PromoEventProgressBinding bind(@NonNull View view) {
        // id2 always holds the ID of the lookup in progress, so the exception below names the
        // first child not found. The image is checked before the progress indicator.
        int id2 = R.id.image;
        ImageButton imageButton = ViewBindings.findChildViewById(view, id2);
        if (imageButton != null) {
            id2 = R.id.progress;
            CircularProgressIndicator progress = ViewBindings.findChildViewById(view, id2);
            if (progress != null) {
                // The bound view itself must be a FrameLayout, or this cast throws
                // ClassCastException.
                return new PromoEventProgressBinding((FrameLayout) view, imageButton, progress);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
    }

    @NonNull
    public static PromoEventProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoEventProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added afterwards, so the returned root
        // stays the inflated view. parent must be non-null when attachToParent is true, since
        // addView is called on it.
        View view = inflater.inflate(R.layout.layout_reward_circular_progress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
