/*
 * View binding for a layout whose root is a LinearLayout. inflate builds the tree, and bind looks
 * up nine required children and stores them in final fields: a badge, a continue button, a card,
 * four text labels and two icons. Lookups run in a fixed order and stop at the first one that
 * returns null. That failure ends in a NullPointerException naming the missing child's resource
 * ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zalveria.android.R;

public final class FragmentHyperliquidSetupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView badgeRecommended;
    @NonNull
    public final MaterialButton buttonContinue;
    @NonNull
    public final MaterialCardView cardGenerate;
    @NonNull
    public final TextView fastestSetup;
    @NonNull
    public final TextView generateDescription;
    @NonNull
    public final TextView generateTitle;
    @NonNull
    public final ImageView icAdd;
    @NonNull
    public final ImageView icShield;
    @NonNull
    public final TextView secureLabel;

    /**
     * Arguments are stored in the order bind finds the views. Several share the type TextView or
     * ImageView, so swapping two of them would go unnoticed.
     */
    private FragmentHyperliquidSetupBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull MaterialButton materialButton, @NonNull MaterialCardView materialCardView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView5) {
        this.rootView = linearLayout;
        this.badgeRecommended = textView;
        this.buttonContinue = materialButton;
        this.cardGenerate = materialCardView;
        this.fastestSetup = textView2;
        this.generateDescription = textView3;
        this.generateTitle = textView4;
        this.icAdd = imageView;
        this.icShield = imageView2;
        this.secureLabel = textView5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentHyperliquidSetupBinding bind(@NonNull View view) {
        TextView badgeRecommended;
        MaterialButton buttonContinue;
        MaterialCardView cardGenerate;
        TextView fastestSetup;
        TextView generateDescription;
        TextView generateTitle;
        ImageView icAdd;
        ImageView icShield;
        TextView secureLabel;
        // id is reassigned inside each lookup, so after a failed one it names the missing view for
        // the exception message.
        int id = R.id.badge_recommended;
        // Each cast assumes the view with that ID has the expected widget type. A mismatch, such
        // as a plain CardView under card_generate, throws ClassCastException rather than the
        // missing-view error.
        if ((badgeRecommended = (TextView) ViewBindings.findChildViewById(view, id)) != null && (buttonContinue = (MaterialButton) ViewBindings.findChildViewById(view, id = R.id.button_continue)) != null && (cardGenerate = (MaterialCardView) ViewBindings.findChildViewById(view, id = R.id.card_generate)) != null && (fastestSetup = (TextView) ViewBindings.findChildViewById(view, id = R.id.fastest_setup)) != null && (generateDescription = (TextView) ViewBindings.findChildViewById(view, id = R.id.generate_description)) != null && (generateTitle = (TextView) ViewBindings.findChildViewById(view, id = R.id.generate_title)) != null && (icAdd = (ImageView) ViewBindings.findChildViewById(view, id = R.id.ic_add)) != null && (icShield = (ImageView) ViewBindings.findChildViewById(view, id = R.id.ic_shield)) != null && (secureLabel = (TextView) ViewBindings.findChildViewById(view, id = R.id.secure_label)) != null) {
            // The view passed to bind must itself be a LinearLayout, or this cast fails even after
            // all nine lookups succeed.
            return new FragmentHyperliquidSetupBinding((LinearLayout)view, badgeRecommended, buttonContinue, cardGenerate, fastestSetup, generateDescription, generateTitle, icAdd, icShield, secureLabel);
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name, and this throws if no such resource exists.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentHyperliquidSetupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are not resolved against any container.
        return FragmentHyperliquidSetupBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHyperliquidSetupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only supplies layout parameters here because attaching is always deferred to
        // the addView call below.
        View view = layoutInflater.inflate(R.layout.fragment_hyperliquid_setup, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent set to true throws NullPointerException here.
            viewGroup.addView(view);
        }
        return FragmentHyperliquidSetupBinding.bind(view);
    }
}
