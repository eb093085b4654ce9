/*
 * Binds the coin overview description layout. inflate builds the view and passes it to bind. bind
 * looks up the description text and a second child by id, then wraps them with the root. The root
 * must be a FrameLayout holding both children, or bind throws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/** View binding for the fragment_coin_overview_description layout. */
public final class DescriptionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView description;
    @NonNull
    public final View descriptionContainerDummy;

    private DescriptionBinding(@NonNull FrameLayout rootView, @NonNull TextView description, @NonNull View descriptionContainerDummy) {
        this.rootView = rootView;
        this.description = description;
        this.descriptionContainerDummy = descriptionContainerDummy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params but not attached, so attaching stays
        // under the control of attachToParent.
        View root = inflater.inflate(R.layout.fragment_coin_overview_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DescriptionBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup jumps out of this block to one shared error. id always holds the last
        // id tried, so the message names the view that was missing.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.description_container_dummy;
            View descriptionContainerDummy = ViewBindings.findChildViewById(rootView, id);
            if (descriptionContainerDummy == null) {
                break missingId;
            }
            // The root is cast here, so a root that is not a FrameLayout fails with a
            // ClassCastException.
            return new DescriptionBinding((FrameLayout) rootView, description, descriptionContainerDummy);
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
