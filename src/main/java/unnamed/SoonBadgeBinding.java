/*
 * View binding for layout_badge_soon, whose root view is itself the TextView exposed as
 * promoBadge, so rootView and promoBadge are the same object. inflate never attaches during
 * inflation and adds the root to the parent afterwards only when asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalveria.android.R;

public final class SoonBadgeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView promoBadge;

    private SoonBadgeBinding(@NonNull TextView rootView,
            @NonNull TextView promoBadge) {
        this.rootView = rootView;
        this.promoBadge = promoBadge;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SoonBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoonBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_badge_soon, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoonBadgeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child lookup; the cast throws ClassCastException if the root is not a
        // TextView.
        TextView promoBadge = (TextView) rootView;

        return new SoonBadgeBinding((TextView) rootView, promoBadge);
    }
}
