/*
 * Holds typed references to the views of the fragment_paid_subscription layout, so callers reach
 * them as fields instead of repeating lookups. inflate builds the layout from the LayoutInflater
 * and hands the root to bind. bind finds each of the nineteen child views by id and passes them,
 * with the root cast to CoordinatorLayout, to the private constructor. If any id is not found,
 * bind throws instead of returning a partly filled binding, so every public field is set once a
 * binding exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zalveria.android.R;

public final class PaidSubscriptionBinding implements ViewBinding {
    /**
     * The inflated layout root. It is kept private and exposed only through getRoot, and unlike
     * the other views it is not looked up by id.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final FrameLayout bottomLayout;
    @NonNull
    public final Button buttonUpgrade;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView error;
    /**
     * monthly, yearly and timeGroup are bound independently; nothing in this class links the
     * buttons to the toggle group.
     */
    @NonNull
    public final MaterialButton monthly;
    @NonNull
    public final TextView proSummary;
    @NonNull
    public final TextView proTerms;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView textTerms;
    @NonNull
    public final MaterialButtonToggleGroup timeGroup;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView warning;
    @NonNull
    public final MaterialButton yearly;

    /**
     * Private, so a binding is only built by bind after every view has been found; the constructor
     * only stores the references.
     */
    private PaidSubscriptionBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull View bottomDivider,
            @NonNull FrameLayout bottomLayout,
            @NonNull Button buttonUpgrade,
            @NonNull ConstraintLayout content,
            @NonNull TextView error,
            @NonNull MaterialButton monthly,
            @NonNull TextView proSummary,
            @NonNull TextView proTerms,
            @NonNull ProgressBar progress,
            @NonNull RecyclerView recycler,
            @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout statusLayout,
            @NonNull TextView textTerms,
            @NonNull MaterialButtonToggleGroup timeGroup,
            @NonNull TextView title,
            @NonNull Toolbar toolbar,
            @NonNull View topDivider,
            @NonNull TextView warning,
            @NonNull MaterialButton yearly
    ) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.bottomLayout = bottomLayout;
        this.buttonUpgrade = buttonUpgrade;
        this.content = content;
        this.error = error;
        this.monthly = monthly;
        this.proSummary = proSummary;
        this.proTerms = proTerms;
        this.progress = progress;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.statusLayout = statusLayout;
        this.textTerms = textTerms;
        this.timeGroup = timeGroup;
        this.title = title;
        this.toolbar = toolbar;
        this.topDivider = topDivider;
        this.warning = warning;
        this.yearly = yearly;
    }

    /**
     * Returns CoordinatorLayout, narrowing ViewBinding's View return type so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against
     * and nothing is attached.
     */
    @NonNull
    public static PaidSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaidSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent. parent is still passed so the root gets layout params that suit it.
        View root = inflater.inflate(R.layout.fragment_paid_subscription, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call fails with
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so they share the same lookups and the same failure.
        return bind(root);
    }

    @NonNull
    public static PaidSubscriptionBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after any break it still names the view that was
        // missing.
        int id;
        // Labeled block: a successful run returns from inside it, and any break jumps to the error
        // code after it.
        missingId: {
            // Lookups run in field order, so when several views are missing, only the first one in
            // this order is reported.
            id = R.id.bottom_divider;
            // findChildViewById searches the root's children, not the root itself, so a root
            // carrying this id would not satisfy the lookup.
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            // The lookup's return type is inferred from the variable. If the layout puts a view of
            // another class at this id, the assignment fails with ClassCastException rather than
            // returning null.
            FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.button_upgrade;
            Button buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpgrade == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.error;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.monthly;
            MaterialButton monthly = ViewBindings.findChildViewById(rootView, id);
            if (monthly == null) {
                break missingId;
            }

            id = R.id.pro_summary;
            TextView proSummary = ViewBindings.findChildViewById(rootView, id);
            if (proSummary == null) {
                break missingId;
            }

            id = R.id.pro_terms;
            TextView proTerms = ViewBindings.findChildViewById(rootView, id);
            if (proTerms == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.status_layout;
            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.text_terms;
            TextView textTerms = ViewBindings.findChildViewById(rootView, id);
            if (textTerms == null) {
                break missingId;
            }

            id = R.id.time_group;
            MaterialButtonToggleGroup timeGroup = ViewBindings.findChildViewById(rootView, id);
            if (timeGroup == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.warning;
            TextView warning = ViewBindings.findChildViewById(rootView, id);
            if (warning == null) {
                break missingId;
            }

            id = R.id.yearly;
            MaterialButton yearly = ViewBindings.findChildViewById(rootView, id);
            if (yearly == null) {
                break missingId;
            }

            // The root is cast here, so a layout whose root is not a CoordinatorLayout fails with
            // ClassCastException even when every child was found.
            return new PaidSubscriptionBinding(
                    (CoordinatorLayout) rootView,
                    bottomDivider,
                    bottomLayout,
                    buttonUpgrade,
                    content,
                    error,
                    monthly,
                    proSummary,
                    proTerms,
                    progress,
                    recycler,
                    scrollView,
                    statusLayout,
                    textTerms,
                    timeGroup,
                    title,
                    toolbar,
                    topDivider,
                    warning,
                    yearly);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message points at the layout entry. The failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
