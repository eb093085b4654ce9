/*
 * Holds the views of one subscription offer row, each found by id once when the binding is made.
 * Callers then reach them through fields instead of searching the tree again. Both inflate methods
 * end in bind, which casts the root and calls the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import com.zalveria.android.R;

/**
 * View binding for one offer row of the paid subscription screen (item_subscription_offer): its card
 * with the plan's icon, the phase texts, the trial comment and the check icon.
 */
public final class OfferItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView plan;
    @NonNull
    public final TextView phase1;
    @NonNull
    public final TextView phase2;
    @NonNull
    public final TextView phase3;
    @NonNull
    public final TextView trialComment;
    @NonNull
    public final ImageView checkIcon;

    /**
     * Only bind calls this, after the root has been cast to FrameLayout.
     */
    private OfferItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.card = rootView.findViewById(R.id.card);
        this.plan = rootView.findViewById(R.id.plan);
        this.phase1 = rootView.findViewById(R.id.phase1);
        this.phase2 = rootView.findViewById(R.id.phase2);
        this.phase3 = rootView.findViewById(R.id.phase3);
        this.trialComment = rootView.findViewById(R.id.trial_comment);
        this.checkIcon = rootView.findViewById(R.id.check_icon);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfferItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given layout params by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the call returns the row's own root rather than the
        // parent. The root is then added by hand when asked.
        View root = inflater.inflate(R.layout.item_subscription_offer, parent, false);
        // Passing true with a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfferItemBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the view is not the layout's FrameLayout root.
        return new OfferItemBinding((FrameLayout) rootView);
    }
}
