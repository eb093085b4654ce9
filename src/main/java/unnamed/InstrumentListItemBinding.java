/*
 * View binding for an instrument list row. inflate builds the row layout and bind resolves its
 * four child views by id, returning typed references or throwing when one is absent. The
 * ConstraintLayout root is kept for getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class InstrumentListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView exchange;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * Private, so every instance comes from bind with all four views found.
     */
    private InstrumentListItemBinding(@NonNull ConstraintLayout $rootView, @NonNull TextView exchange, @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = $rootView;
        this.exchange = exchange;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InstrumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstrumentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for parent.
        // Attaching, if requested, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_instrument_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstrumentListItemBinding bind(@NonNull View rootView) {
        // Lookups run exchange, icon, subtitle, title. id always holds the one last tried, so if
        // icon is missing the exception names R.id.icon.
        int id = R.id.exchange;
        TextView exchange = ViewBindings.findChildViewById(rootView, id);
        if (exchange != null) {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        // The cast requires the layout's root to be a ConstraintLayout.
                        return new InstrumentListItemBinding((ConstraintLayout) rootView, exchange, icon, subtitle, title);
                    }
                }
            }
        }
        // Only reached after a failed lookup; the message carries the resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
