/*
 * View binding for a bottom-sheet list layout. inflate creates the view tree and hands it to bind.
 * bind looks up each required child by id, wraps the nested empty-list view in its own binding,
 * and returns an object holding typed references. Lookups run in a fixed order and stop at the
 * first missing view, whose resource name goes into the thrown exception. The root LinearLayout is
 * exposed both through getRoot and as bottomLayout.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class FragmentAlertIndicatorParametersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final MaterialButton buttonDone;
    @NonNull
    public final EpoxyRecyclerView dialogList;
    @NonNull
    public final TextView dialogSummary;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ConstraintLayout header;
    /**
     * Binding for the included empty-list layout, so its children are reached through this object
     * rather than through fields here.
     */
    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * present.
     */
    private FragmentAlertIndicatorParametersBinding(@NonNull LinearLayout $rootView, @NonNull ImageButton actionButton, @NonNull LinearLayout bottomLayout, @NonNull MaterialButton buttonDone, @NonNull EpoxyRecyclerView dialogList, @NonNull TextView dialogSummary, @NonNull TextView dialogTitle, @NonNull View dividerTop, @NonNull ImageView expandIcon, @NonNull ConstraintLayout header, @NonNull EmptyListLayoutBinding layoutEmptyList) {
        this.rootView = $rootView;
        this.actionButton = actionButton;
        this.bottomLayout = bottomLayout;
        this.buttonDone = buttonDone;
        this.dialogList = dialogList;
        this.dialogSummary = dialogSummary;
        this.dialogTitle = dialogTitle;
        this.dividerTop = dividerTop;
        this.expandIcon = expandIcon;
        this.header = header;
        this.layoutEmptyList = layoutEmptyList;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAlertIndicatorParametersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlertIndicatorParametersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated here is dialog_bottom_sheet_list_epoxy. Passing parent with attach
        // false lets the inflater build layout params for parent while this method controls
        // attaching.
        View root = inflater.inflate(R.layout.dialog_bottom_sheet_list_epoxy, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlertIndicatorParametersBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when the nested checks fall through it still
        // names the view that was missing; if dialog_list is absent, id holds R.id.dialog_list at
        // the throw.
        int id = R.id.action_button;
        ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            // bottomLayout is not searched for as a child: it is the root itself cast to
            // LinearLayout, so a root of any other type throws ClassCastException here.
            LinearLayout bottomLayout = (LinearLayout) rootView;
            id = R.id.button_done;
            MaterialButton buttonDone = ViewBindings.findChildViewById(rootView, id);
            if (buttonDone != null) {
                id = R.id.dialog_list;
                EpoxyRecyclerView dialogList = ViewBindings.findChildViewById(rootView, id);
                if (dialogList != null) {
                    id = R.id.dialog_summary;
                    TextView dialogSummary = ViewBindings.findChildViewById(rootView, id);
                    if (dialogSummary != null) {
                        id = R.id.dialog_title;
                        TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
                        if (dialogTitle != null) {
                            id = R.id.divider_top;
                            View dividerTop = ViewBindings.findChildViewById(rootView, id);
                            if (dividerTop != null) {
                                id = R.id.expand_icon;
                                ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
                                if (expandIcon != null) {
                                    id = R.id.header;
                                    ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
                                    if (header != null) {
                                        id = R.id.layout_empty_list;
                                        // Looked up as a plain View because the included layout is
                                        // wrapped by its own binding class on the next step.
                                        View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutEmptyList != null) {
                                            EmptyListLayoutBinding layoutEmptyListBinding = EmptyListLayoutBinding.bind(layoutEmptyList);
                                            // Casting the root again means the root must be a
                                            // LinearLayout; all nine lookups succeeded to reach
                                            // this point.
                                            return new FragmentAlertIndicatorParametersBinding((LinearLayout) rootView, actionButton, bottomLayout, buttonDone, dialogList, dialogSummary, dialogTitle, dividerTop, expandIcon, header, layoutEmptyListBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message, and the failure surfaces as a NullPointerException
        // instead of a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
