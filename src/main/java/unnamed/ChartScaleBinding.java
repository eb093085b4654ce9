/*
 * Binds the scale layout's views. inflate builds the layout and hands its root to bind. bind looks
 * up each required child by id and builds the binding, or throws naming the first id it can't
 * find. The root must be a FrameLayout, as the cast in bind requires.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zalveria.android.R;

/** View binding for the fragment_coin_overview_scale layout. */
public final class ChartScaleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ChipGroup content;
    @NonNull
    public final View dummy;

    private ChartScaleBinding(@NonNull FrameLayout rootView, @NonNull ChipGroup content, @NonNull View dummy) {
        this.rootView = rootView;
        this.content = content;
        this.dummy = dummy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartScaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind always runs on the layout's own root. When asked to
        // attach, the root is then added to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_coin_overview_scale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartScaleBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves the block with id still set to the missing view's id. The code after the
        // block turns that id into its resource name for the message.
        missingId: {
            id = R.id.content;
            ChipGroup content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.dummy;
            View dummy = ViewBindings.findChildViewById(rootView, id);
            if (dummy == null) {
                break missingId;
            }
            // This cast throws ClassCastException when the root is not a FrameLayout.
            return new ChartScaleBinding((FrameLayout) rootView, content, dummy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
