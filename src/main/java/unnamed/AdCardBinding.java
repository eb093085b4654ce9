/*
 * Binds the views of the ad card layout to typed fields: inflate creates the layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each required child by id and
 * wraps two of them in their own nested bindings. It throws unless every child is found, so a
 * constructed binding never holds a missing view, and getRoot returns the LinearLayout the tree
 * hangs from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class AdCardBinding implements ViewBinding {

    @NonNull
    public final CardView adCard;

    @NonNull
    public final DefaultLayoutBinding adDefaultLayout;

    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final AdSkeletonBinding adSkeletonLayout;

    @NonNull
    public final TextView advertText;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Private so that instances come only from bind, which has already found every view.
     */
    private AdCardBinding(@NonNull LinearLayout linearLayout, @NonNull CardView cardView, @NonNull DefaultLayoutBinding defaultLayoutBinding, @NonNull FrameLayout frameLayout, @NonNull AdSkeletonBinding adSkeletonBinding, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.adCard = cardView;
        this.adDefaultLayout = defaultLayoutBinding;
        this.adLayout = frameLayout;
        this.adSkeletonLayout = adSkeletonBinding;
        this.advertText = textView;
    }

    @NonNull
    public static AdCardBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so when the chain stops the exception
        // names the first missing view; e.g. with ad_card present but ad_default_layout absent, i
        // is R.id.ad_default_layout.
        View viewFindChildViewById;
        int i = R.id.ad_card;
        CardView cardView = ViewBindings.findChildViewById(view, i);
        if (cardView != null && (viewFindChildViewById = ViewBindings.findChildViewById(view, (i = R.id.ad_default_layout))) != null) {
            DefaultLayoutBinding defaultLayoutBindingBind = DefaultLayoutBinding.bind(viewFindChildViewById);
            i = R.id.ad_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, i);
            if (frameLayout != null && (viewFindChildViewById = ViewBindings.findChildViewById(view, (i = R.id.ad_skeleton_layout))) != null) {
                AdSkeletonBinding adSkeletonBindingBind = AdSkeletonBinding.bind(viewFindChildViewById);
                i = R.id.advert_text;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // The root itself is cast to LinearLayout, so bind only accepts a view of that
                    // type.
                    return new AdCardBinding((LinearLayout) view, cardView, defaultLayoutBindingBind, frameLayout, adSkeletonBindingBind, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AdCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent false so the parent still supplies layout params, then adds
        // the view itself; passing attachToParent true therefore needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.ad_card_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
