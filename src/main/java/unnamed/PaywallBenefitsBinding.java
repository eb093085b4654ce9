/*
 * View binding for the paywall benefits list item: it inflates a layout or takes an existing root
 * view, looks up the required child views by id, and exposes them as fields. The root is a
 * MaterialCardView that is also exposed as card, so card and getRoot() return the same object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.zalveria.android.R;

public final class PaywallBenefitsBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final FlexboxLayout benefits;

    @NonNull
    public final TextView seeBenefits;

    @NonNull
    private final MaterialCardView rootView;

    private PaywallBenefitsBinding(@NonNull MaterialCardView rootView, @NonNull FlexboxLayout benefits, @NonNull MaterialCardView card, @NonNull TextView seeBenefits) {
        this.rootView = rootView;
        this.benefits = benefits;
        this.card = card;
        this.seeBenefits = seeBenefits;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PaywallBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaywallBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching and adds the view afterwards, so the parent
        // still supplies layout parameters; passing attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_paywall_benefits_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaywallBenefitsBinding bind(@NonNull View rootView) {
        // missingId always holds the id currently being checked, so the exception names the first
        // absent view; benefits is checked before see_benefits.
        int missingId = R.id.benefits;
        FlexboxLayout benefits = ViewBindings.findChildViewById(rootView, missingId);
        if (benefits != null) {
            // The root itself is cast, so a root that is not a MaterialCardView throws
            // ClassCastException.
            MaterialCardView card = (MaterialCardView) rootView;
            missingId = R.id.see_benefits;
            TextView seeBenefits = ViewBindings.findChildViewById(rootView, missingId);
            if (seeBenefits != null) {
                return new PaywallBenefitsBinding((MaterialCardView) rootView, benefits, card, seeBenefits);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
