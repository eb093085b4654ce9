/*
 * View binding for the dialog_order_form_settings layout. inflate creates the root view, and bind
 * looks up its eight required children by ID and stores them in final fields next to the
 * LinearLayout root. The constructor is private, so instances come only from inflate or bind.
 * Every field is non-null once built, because bind throws before construction if any child is
 * missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.zalveria.android.R;

public final class DialogOrderFormSettingsBinding implements ViewBinding {
    /**
     * The dividers, text views and switches are each found by bind under the ID of the same name.
     */
    @NonNull
    public final MaterialDivider divider1;
    @NonNull
    public final MaterialDivider divider2;
    @NonNull
    public final TextView noteMarketOrder;
    @NonNull
    public final TextView orderPricesComment;
    @NonNull
    public final TextView pinFormComment;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SwitchCompat switchOrderConfirmation;
    @NonNull
    public final SwitchCompat switchOrderPrices;
    @NonNull
    public final SwitchCompat switchPinForm;

    /**
     * Private, so only bind creates instances; the arguments follow the order in which bind finds
     * the views.
     */
    private DialogOrderFormSettingsBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialDivider materialDivider, @NonNull MaterialDivider materialDivider2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull SwitchCompat switchCompat, @NonNull SwitchCompat switchCompat2, @NonNull SwitchCompat switchCompat3) {
        this.rootView = linearLayout;
        this.divider1 = materialDivider;
        this.divider2 = materialDivider2;
        this.noteMarketOrder = textView;
        this.orderPricesComment = textView2;
        this.pinFormComment = textView3;
        this.switchOrderConfirmation = switchCompat;
        this.switchOrderPrices = switchCompat2;
        this.switchPinForm = switchCompat3;
    }

    @Override
	@NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOrderFormSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogOrderFormSettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done by hand below. When attachToParent is true,
        // viewGroup must not be null.
        View root = layoutInflater.inflate(R.layout.dialog_order_form_settings, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any attaching, so a missing child still throws even when the root has
        // already been added to viewGroup.
        return bind(root);
    }

    @NonNull
    public static DialogOrderFormSettingsBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so after a miss it names exactly the
        // missing view in the exception message.
        int i = R.id.divider1;
        MaterialDivider materialDivider = ViewBindings.findChildViewById(view, i);
        if (materialDivider != null) {
            i = R.id.divider2;
            MaterialDivider materialDivider2 = ViewBindings.findChildViewById(view, i);
            if (materialDivider2 != null) {
                i = R.id.note_market_order;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.order_prices_comment;
                    TextView textView2 = ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.pin_form_comment;
                        TextView textView3 = ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.switch_order_confirmation;
                            SwitchCompat switchCompat = ViewBindings.findChildViewById(view, i);
                            if (switchCompat != null) {
                                i = R.id.switch_order_prices;
                                SwitchCompat switchCompat2 = ViewBindings.findChildViewById(view, i);
                                if (switchCompat2 != null) {
                                    i = R.id.switch_pin_form;
                                    SwitchCompat switchCompat3 = ViewBindings.findChildViewById(view, i);
                                    if (switchCompat3 != null) {
                                        // The view itself is cast to LinearLayout; a root of
                                        // another type throws ClassCastException here rather than
                                        // NullPointerException.
                                        return new DialogOrderFormSettingsBinding((LinearLayout) view, materialDivider, materialDivider2, textView, textView2, textView3, switchCompat, switchCompat2, switchCompat3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of ID i,
        // for example the switch_pin_form entry when only that switch is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
