/*
 * Holds typed references to the views of the fragment_decimal_shrink_intro layout: a
 * NestedScrollView root, two buttons, a promo LinearLayout and five TextViews. bind looks up each
 * child by ID and succeeds only if every one is found. Both inflate methods inflate the layout and
 * hand the result to bind, so every route to an instance goes through that check.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class DecimalShrinkIntroBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final MaterialButton buttonApply;
    @NonNull
    public final MaterialButton buttonSettings;
    @NonNull
    public final LinearLayout layoutPromo;
    @NonNull
    public final TextView textAfter;
    @NonNull
    public final TextView textBefore;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView textDescriptionFooter;
    @NonNull
    public final TextView textTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private DecimalShrinkIntroBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton buttonApply, @NonNull MaterialButton buttonSettings, @NonNull LinearLayout layoutPromo, @NonNull TextView textAfter, @NonNull TextView textBefore, @NonNull TextView textDescription, @NonNull TextView textDescriptionFooter, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonApply = buttonApply;
        this.buttonSettings = buttonSettings;
        this.layoutPromo = layoutPromo;
        this.textAfter = textAfter;
        this.textBefore = textBefore;
        this.textDescription = textDescription;
        this.textDescriptionFooter = textDescriptionFooter;
        this.textTitle = textTitle;
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DecimalShrinkIntroBinding bind(@NonNull View view) {
        // id is reassigned before each lookup. When a lookup returns null, id still holds the
        // missing ID, so the error below can name it.
        int id = R.id.button_apply;
        MaterialButton buttonApply = ViewBindings.findChildViewById(view, id);
        if(buttonApply != null) {
            id = R.id.button_settings;
            MaterialButton buttonSettings = ViewBindings.findChildViewById(view, id);
            if(buttonSettings != null) {
                id = R.id.layout_promo;
                LinearLayout layoutPromo = ViewBindings.findChildViewById(view, id);
                if(layoutPromo != null) {
                    id = R.id.text_after;
                    TextView textAfter = ViewBindings.findChildViewById(view, id);
                    if(textAfter != null) {
                        id = R.id.text_before;
                        TextView textBefore = ViewBindings.findChildViewById(view, id);
                        if(textBefore != null) {
                            id = R.id.text_description;
                            TextView textDescription = ViewBindings.findChildViewById(view, id);
                            if(textDescription != null) {
                                id = R.id.text_description_footer;
                                TextView textDescriptionFooter = ViewBindings.findChildViewById(view, id);
                                if(textDescriptionFooter != null) {
                                    id = R.id.text_title;
                                    TextView textTitle = ViewBindings.findChildViewById(view, id);
                                    if(textTitle != null) {
                                        // The bound view itself must be the NestedScrollView root;
                                        // any other view type throws ClassCastException here.
                                        return new DecimalShrinkIntroBinding(((NestedScrollView)view), buttonApply, buttonSettings, layoutPromo, textAfter, textBefore, textDescription, textDescriptionFooter, textTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed. For example, if text_title is absent, id is still
        // R.id.text_title and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DecimalShrinkIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters from XML are not applied and
        // nothing is attached.
        return DecimalShrinkIntroBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static DecimalShrinkIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so bind receives the inflated root, not the parent.
        // The parent still supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_decimal_shrink_intro, parent, false);
        if(attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(view);
        }

        return DecimalShrinkIntroBinding.bind(view);
    }
}
