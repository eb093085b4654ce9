/*
 * Binds the views of layout_chart_toolbar_hint_1, whose root is a LinearLayout, to typed final
 * fields so callers reach the hint caption, its next button and the rows of icon and text pairs
 * without their own lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up every child by ID and builds the binding only when all fourteen are present;
 * otherwise it throws and names the first missing ID. getRoot returns the root the binding was
 * built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ChartToolbarHintBinding implements ViewBinding {
    @NonNull
    public final TextView caption;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ConstraintLayout hintBoxLayout;
    @NonNull
    public final ImageButton hintNext;
    @NonNull
    public final ImageView indicatorsIcon;
    @NonNull
    public final TextView indicatorsText;
    @NonNull
    public final ImageView layoutIcon;
    @NonNull
    public final TextView layoutText;
    /**
     * Root of the inflated layout; kept private and handed out only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * A TextView, not an ImageView like most other icon fields, so code that updates it must use
     * text APIs rather than drawables.
     */
    @NonNull
    public final TextView timeframeIcon;
    @NonNull
    public final TextView timeframeText;
    @NonNull
    public final ImageView typeIcon;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final ImageView visibilityIcon;
    @NonNull
    public final TextView visibilityText;

    /**
     * Private so instances come only from bind, which has already found every view. The parameters
     * are positional, for example textView4 becomes timeframeIcon and textView5 becomes
     * timeframeText, so reordering the arguments in bind would silently swap fields of the same
     * type.
     */
    private ChartToolbarHintBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull ImageView imageView3, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ImageView imageView4, @NonNull TextView textView6, @NonNull ImageView imageView5, @NonNull TextView textView7) {
        this.rootView = linearLayout;
        this.caption = textView;
        this.expandIcon = imageView;
        this.hintBoxLayout = constraintLayout;
        this.hintNext = imageButton;
        this.indicatorsIcon = imageView2;
        this.indicatorsText = textView2;
        this.layoutIcon = imageView3;
        this.layoutText = textView3;
        this.timeframeIcon = textView4;
        this.timeframeText = textView5;
        this.typeIcon = imageView4;
        this.typeText = textView6;
        this.visibilityIcon = imageView5;
        this.visibilityText = textView7;
    }

    @NonNull
    public static ChartToolbarHintBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so when a lookup fails and the nested
        // checks fall through, the code after them reports exactly that ID. Example: caption and
        // expand_icon are found but hintBoxLayout is missing, so id stays R.id.hintBoxLayout and
        // the exception names it.
        int id = R.id.caption;
        // findChildViewById searches inside rootView's children, so the root itself is never
        // matched; it returns null when no view has the ID.
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.expand_icon;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.hintBoxLayout;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = R.id.hint_next;
                    ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
                    if (imageButton != null) {
                        id = R.id.indicators_icon;
                        ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                        if (imageView2 != null) {
                            id = R.id.indicators_text;
                            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.layout_icon;
                                ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
                                if (imageView3 != null) {
                                    id = R.id.layout_text;
                                    TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView3 != null) {
                                        id = R.id.timeframe_icon;
                                        TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                                        if (textView4 != null) {
                                            id = R.id.timeframe_text;
                                            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                                            if (textView5 != null) {
                                                id = R.id.type_icon;
                                                ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
                                                if (imageView4 != null) {
                                                    id = R.id.type_text;
                                                    TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                                                    if (textView6 != null) {
                                                        id = R.id.visibility_icon;
                                                        ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
                                                        if (imageView5 != null) {
                                                            id = R.id.visibility_text;
                                                            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
                                                            if (textView7 != null) {
                                                                // The cast assumes the layout root is a
                                                                // LinearLayout; any other root type throws
                                                                // ClassCastException here.
                                                                return new ChartToolbarHintBinding((LinearLayout) rootView, textView, imageView, constraintLayout, imageButton, imageView2, textView2, imageView3, textView3, textView4, textView5, imageView4, textView6, imageView5, textView7);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name makes the message
        // readable where the raw integer would not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ChartToolbarHintBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartToolbarHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate returns the layout's own root, which
        // bind needs; attaching is done by hand afterwards.
        View view = inflater.inflate(R.layout.layout_chart_toolbar_hint_1, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
