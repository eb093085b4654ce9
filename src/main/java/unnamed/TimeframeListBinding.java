/*
 * Gives typed access to the views of the layout_paywall_list_pro layout, whose root is a
 * LinearLayout. inflate builds the layout and hands it to bind. bind looks up sixteen views by
 * resource ID and builds the binding only when every one is found; otherwise it throws, naming the
 * first missing ID. Callers can also call bind directly on an already inflated view, which must be
 * a LinearLayout for the cast to succeed. Once built, all fields are final and keep pointing at
 * the same view objects.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.zalveria.android.R;

public final class TimeframeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Barrier barrierHeader;
    @NonNull
    public final Button buttonUpgrade;
    @NonNull
    public final Button buttonWatchAd;
    @NonNull
    public final MaterialCardView cardCurrent;
    @NonNull
    public final MaterialCardView cardNext;
    @NonNull
    public final FlexboxLayout chipGroupCurrent;
    @NonNull
    public final FlexboxLayout chipGroupNext;
    @NonNull
    public final ConstraintLayout containerNext;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final TextView featureNameCurrent;
    @NonNull
    public final TextView featureNameNext;
    @NonNull
    public final ImageView iconCurrent;
    @NonNull
    public final TextView labelCurrent;
    @NonNull
    public final ImageView labelNext;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private TimeframeListBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierHeader, @NonNull Button buttonUpgrade, @NonNull Button buttonWatchAd, @NonNull MaterialCardView cardCurrent, @NonNull MaterialCardView cardNext, @NonNull FlexboxLayout chipGroupCurrent, @NonNull FlexboxLayout chipGroupNext, @NonNull ConstraintLayout containerNext, @NonNull ImageView expandIcon, @NonNull TextView featureNameCurrent, @NonNull TextView featureNameNext, @NonNull ImageView iconCurrent, @NonNull TextView labelCurrent, @NonNull ImageView labelNext, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.barrierHeader = barrierHeader;
        this.buttonUpgrade = buttonUpgrade;
        this.buttonWatchAd = buttonWatchAd;
        this.cardCurrent = cardCurrent;
        this.cardNext = cardNext;
        this.chipGroupCurrent = chipGroupCurrent;
        this.chipGroupNext = chipGroupNext;
        this.containerNext = containerNext;
        this.expandIcon = expandIcon;
        this.featureNameCurrent = featureNameCurrent;
        this.featureNameNext = featureNameNext;
        this.iconCurrent = iconCurrent;
        this.labelCurrent = labelCurrent;
        this.labelNext = labelNext;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * The lookups below run in the same order as the constructor's parameters, and each runs only
     * if the one before it succeeded.
     */
    @NonNull
    public static TimeframeListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the failing
        // ID, and the exception at the end reports that one.
        int id = R.id.barrier_header;
        // A null result means the view is missing and skips every remaining lookup.
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.button_upgrade;
            Button buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpgrade != null) {
                id = R.id.button_watch_ad;
                Button buttonWatchAd = ViewBindings.findChildViewById(rootView, id);
                if (buttonWatchAd != null) {
                    id = R.id.card_current;
                    MaterialCardView cardCurrent = ViewBindings.findChildViewById(rootView, id);
                    if (cardCurrent != null) {
                        id = R.id.card_next;
                        MaterialCardView cardNext = ViewBindings.findChildViewById(rootView, id);
                        if (cardNext != null) {
                            id = R.id.chip_group_current;
                            FlexboxLayout chipGroupCurrent = ViewBindings.findChildViewById(rootView, id);
                            if (chipGroupCurrent != null) {
                                id = R.id.chip_group_next;
                                FlexboxLayout chipGroupNext = ViewBindings.findChildViewById(rootView, id);
                                if (chipGroupNext != null) {
                                    id = R.id.container_next;
                                    ConstraintLayout containerNext = ViewBindings.findChildViewById(rootView, id);
                                    if (containerNext != null) {
                                        id = R.id.expand_icon;
                                        ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (expandIcon != null) {
                                            id = R.id.feature_name_current;
                                            TextView featureNameCurrent = ViewBindings.findChildViewById(rootView, id);
                                            if (featureNameCurrent != null) {
                                                id = R.id.feature_name_next;
                                                TextView featureNameNext = ViewBindings.findChildViewById(rootView, id);
                                                if (featureNameNext != null) {
                                                    id = R.id.icon_current;
                                                    ImageView iconCurrent = ViewBindings.findChildViewById(rootView, id);
                                                    if (iconCurrent != null) {
                                                        id = R.id.label_current;
                                                        TextView labelCurrent = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelCurrent != null) {
                                                            id = R.id.label_next;
                                                            ImageView labelNext = ViewBindings.findChildViewById(rootView, id);
                                                            if (labelNext != null) {
                                                                id = R.id.subtitle;
                                                                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (subtitle != null) {
                                                                    id = R.id.title;
                                                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                    if (title != null) {
                                                                        // All lookups succeeded. The root is cast to
                                                                        // LinearLayout here, so a root of another type
                                                                        // raises ClassCastException rather than the
                                                                        // missing-view error.
                                                                        return new TimeframeListBinding((LinearLayout) rootView, barrier, buttonUpgrade, buttonWatchAd, cardCurrent, cardNext, chipGroupCurrent, chipGroupNext, containerNext, expandIcon, featureNameCurrent, featureNameNext, iconCurrent, labelCurrent, labelNext, subtitle, title);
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
            }
        }
        // Reached from any failed lookup. getResourceName turns the numeric ID into its resource
        // name for the message; for example, a missing title view reports the name of R.id.title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TimeframeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and
        // stays unattached.
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * Lets the caller choose the parent that supplies layout parameters, and whether the view is
     * added to it.
     */
    @NonNull
    public static TimeframeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflated root itself is returned and
        // bound; attaching is done separately below.
        View view = inflater.inflate(R.layout.layout_paywall_list_pro, parent, false);
        // Passing attachToParent as true requires a non-null parent, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after attaching, so a missing view throws only after the view has
        // already been added to the parent.
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that was given to bind, with no further lookup.
        return this.rootView;
    }
}
