/*
 * View binding for layout_instrument_price. inflate builds the layout unattached, optionally adds
 * it to a parent, and passes it to bind, which finds the arrow_collapse and price children. The
 * root view must be a LinearLayout and is stored both as rootView and as priceContainer.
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

import com.zalveria.android.R;

public final class InstrumentPriceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView arrowCollapse;
    @NonNull
    public final TextView price;
    @NonNull
    public final LinearLayout priceContainer;

    private InstrumentPriceBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView text, @NonNull LinearLayout container) {
        this.rootView = linearLayout;
        this.arrowCollapse = imageView;
        this.price = text;
        this.priceContainer = container;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InstrumentPriceBinding bind(@NonNull View view) {
        // id tracks the view being looked up, so the error message names the first child that is
        // missing.
        int id = R.id.arrow_collapse;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.price;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                // The root itself serves as the price container; a root of another type throws
                // ClassCastException.
                LinearLayout container = (LinearLayout) view;
                return new InstrumentPriceBinding(container, imageView, text, container);
            }
        }
        // Reached when either child is absent; getResourceName turns the id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static InstrumentPriceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static InstrumentPriceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent supplies layout parameters, while attachToRoot false leaves attaching
        // to the explicit addView below. attachToParent true therefore needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_instrument_price, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
