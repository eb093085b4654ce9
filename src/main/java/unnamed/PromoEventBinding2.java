/*
 * Binds the views of the reward layout to typed fields. inflate turns R.layout.layout_reward into
 * a view tree, bind looks up twenty-one child views by ID beneath the root, and the private
 * constructor stores them together with that root. bind either returns a fully populated binding
 * or throws, naming the first ID it could not find, so every public field is non-null once
 * constructed. The root must be a CoordinatorLayout, because bind casts the view it is given and
 * getRoot hands that same object back.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class PromoEventBinding2 implements ViewBinding {
    /**
     * This is the view bind was called with. It is private and is exposed only through getRoot, as
     * the ViewBinding contract requires.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Each field matches the layout ID of the same name in snake case, such as buttonClaim to
     * button_claim and helpCenter to help_center. There are five Chip fields: blog, helpCenter,
     * reward, time and twitter.
     */
    @NonNull
    public final Chip blog;
    @NonNull
    public final MaterialButton buttonClaim;
    @NonNull
    public final TextView buttonHelperText;
    @NonNull
    public final RecyclerView conditions;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView descriptionContent;
    @NonNull
    public final TextView descriptionTitle;
    @NonNull
    public final TextView duration;
    @NonNull
    public final Chip helpCenter;
    @NonNull
    public final ImageFilterView image;
    /**
     * The layout must declare this app-specific class under intercept_container; if it declares
     * another type, the typed lookup fails with a ClassCastException at the assignment in bind.
     */
    @NonNull
    public final InterceptTouchEventFrameLayout interceptContainer;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final Chip reward;
    @NonNull
    public final TextView shortDescription;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Chip time;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleHowTo;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final Chip twitter;

    /**
     * Parameters follow field order, so the generically named ones map as: chip to blog, textView
     * to buttonHelperText, textView2 to descriptionContent, textView3 to descriptionTitle,
     * textView4 to duration, chip2 to helpCenter, chip3 to reward, textView5 to shortDescription,
     * chip4 to time, textView6 to title, textView7 to titleHowTo, chip5 to twitter. Reordering one
     * list without the other silently swaps views of the same type.
     */
    private PromoEventBinding2(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout appBarLayout,
            Chip chip,
            MaterialButton materialButton,
            TextView textView,
            RecyclerView recyclerView,
            LinearLayout linearLayout,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            Chip chip2,
            ImageFilterView imageFilterView,
            InterceptTouchEventFrameLayout interceptTouchEventFrameLayout,
            ProgressBar progressBar,
            Chip chip3,
            TextView textView5,
            SwipeRefreshLayout swipeRefreshLayout,
            Chip chip4,
            TextView textView6,
            TextView textView7,
            MaterialToolbar materialToolbar,
            Chip chip5
    ) {
        // There are no null checks here; the constructor is private, and only bind calls it, after
        // every lookup has succeeded.
        this.rootView = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.blog = chip;
        this.buttonClaim = materialButton;
        this.buttonHelperText = textView;
        this.conditions = recyclerView;
        this.content = linearLayout;
        this.descriptionContent = textView2;
        this.descriptionTitle = textView3;
        this.duration = textView4;
        this.helpCenter = chip2;
        this.image = imageFilterView;
        this.interceptContainer = interceptTouchEventFrameLayout;
        this.progress = progressBar;
        this.reward = chip3;
        this.shortDescription = textView5;
        this.swipeRefresh = swipeRefreshLayout;
        this.time = chip4;
        this.title = textView6;
        this.titleHowTo = textView7;
        this.toolbar = materialToolbar;
        this.twitter = chip5;
    }

    @NonNull
    public static PromoEventBinding2 bind(@NonNull View view) {
        // id is updated just before each lookup, so when a lookup returns null and the nested ifs
        // fall through, id still holds the missing ID. For example, if app_bar_layout is found but
        // blog is not, id equals R.id.blog at the throw.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.app_bar_layout);
        // Each nested if guards the next lookup, so no later view is searched once one is missing.
        if(appBarLayout != null) {
            id = R.id.blog;
            Chip blog = ViewBindings.findChildViewById(view, R.id.blog);
            if(blog != null) {
                id = R.id.button_claim;
                MaterialButton buttonClaim = ViewBindings.findChildViewById(view, R.id.button_claim);
                if(buttonClaim != null) {
                    id = R.id.button_helper_text;
                    TextView buttonHelperText = ViewBindings.findChildViewById(view, R.id.button_helper_text);
                    if(buttonHelperText != null) {
                        id = R.id.conditions;
                        RecyclerView conditions = ViewBindings.findChildViewById(view, R.id.conditions);
                        if(conditions != null) {
                            id = R.id.content;
                            LinearLayout content = ViewBindings.findChildViewById(view, R.id.content);
                            if(content != null) {
                                id = R.id.description_content;
                                TextView descriptionContent = ViewBindings.findChildViewById(view, R.id.description_content);
                                if(descriptionContent != null) {
                                    id = R.id.description_title;
                                    TextView descriptionTitle = ViewBindings.findChildViewById(view, R.id.description_title);
                                    if(descriptionTitle != null) {
                                        id = R.id.duration;
                                        TextView duration = ViewBindings.findChildViewById(view, R.id.duration);
                                        if(duration != null) {
                                            id = R.id.help_center;
                                            Chip helpCenter = ViewBindings.findChildViewById(view, R.id.help_center);
                                            if(helpCenter != null) {
                                                id = R.id.image;
                                                ImageFilterView image = ViewBindings.findChildViewById(view, R.id.image);
                                                if(image != null) {
                                                    id = R.id.intercept_container;
                                                    InterceptTouchEventFrameLayout interceptContainer = ViewBindings.findChildViewById(view, R.id.intercept_container);
                                                    if(interceptContainer != null) {
                                                        id = R.id.progress;
                                                        ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
                                                        if(progress != null) {
                                                            id = R.id.reward;
                                                            Chip reward = ViewBindings.findChildViewById(view, R.id.reward);
                                                            if(reward != null) {
                                                                id = R.id.short_description;
                                                                TextView shortDescription = ViewBindings.findChildViewById(view, R.id.short_description);
                                                                if(shortDescription != null) {
                                                                    id = R.id.swipe_refresh;
                                                                    // Every view is searched under view itself, not
                                                                    // under content or another container. Where a view
                                                                    // sits in the layout's nesting does not matter, as
                                                                    // long as it is somewhere beneath the root.
                                                                    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipe_refresh);
                                                                    if(swipeRefresh != null) {
                                                                        id = R.id.time;
                                                                        Chip time = ViewBindings.findChildViewById(view, R.id.time);
                                                                        if(time != null) {
                                                                            id = R.id.title;
                                                                            TextView title = ViewBindings.findChildViewById(view, R.id.title);
                                                                            if(title != null) {
                                                                                id = R.id.title_how_to;
                                                                                TextView titleHowTo = ViewBindings.findChildViewById(view, R.id.title_how_to);
                                                                                if(titleHowTo != null) {
                                                                                    id = R.id.toolbar;
                                                                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                    if(toolbar != null) {
                                                                                        id = R.id.twitter;
                                                                                        Chip twitter = ViewBindings.findChildViewById(view, R.id.twitter);
                                                                                        if(twitter != null) {
                                                                                            // Reached only when all twenty-one lookups have
                                                                                            // succeeded. The cast throws ClassCastException if
                                                                                            // the layout root is not a CoordinatorLayout.
                                                                                            return new PromoEventBinding2((CoordinatorLayout)view, appBarLayout, blog, buttonClaim, buttonHelperText, conditions, content, descriptionContent, descriptionTitle, duration, helpCenter, image, interceptContainer, progress, reward, shortDescription, swipeRefresh, time, title, titleHowTo, toolbar, twitter);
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
                        }
                    }
                }
            }
        }

        // Reached only on a miss. getResourceName gives the full name in package:type/entry form,
        // so for the example above the message ends in ":id/blog".
        String resourceName = view.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PromoEventBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. Without a parent, the root's layout_
        // attributes from the XML have no parent to build layout parameters, so they are not
        // applied.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static PromoEventBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when a parent is given. The parent only
        // supplies the root's layout parameters; any attachment happens through addView below, so
        // the binding's root is the inflated view rather than the parent.
        View view = inflater.inflate(R.layout.layout_reward, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        // bind runs after any addView, so a missing child is reported only after the view is
        // already attached to parent.
        return bind(view);
    }

    @Override
    @NonNull
    public final CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout instance that bind received, typed narrower than
        // View.
        return this.rootView;
    }
}
