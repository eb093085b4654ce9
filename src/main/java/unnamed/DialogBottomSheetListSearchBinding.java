/*
 * Binds the views of the dialog_bottom_sheet_list_search layout, whose root is a
 * CoordinatorLayout, to typed final fields. The inflate methods inflate the layout and pass it to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException that names that id. The nested empty-list layout is
 * located as a plain view and handed to EmptyListLayoutBinding.bind, so its own children are
 * checked there. Instances come only from bind, so every field holds a view that was found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class DialogBottomSheetListSearchBinding implements ViewBinding {
    @NonNull
    public final ImageButton actionButton;
    /**
     * This is the same object as the root view: bind passes the root CoordinatorLayout for both
     * rootView and anchor.
     */
    @NonNull
    public final CoordinatorLayout anchor;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RecyclerView dialogList;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout header;
    /**
     * Holds a nested binding object rather than a raw view, so the empty-list layout's children
     * are reached through it.
     */
    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;
    @NonNull
    public final ProgressBar progressInit;
    @NonNull
    public final ImageButton searchClear;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final ImageView searchIcon;

    /**
     * The constructor is private, so bind is the only way to create an instance, and it calls the
     * constructor only after every lookup has succeeded.
     */
    private DialogBottomSheetListSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton actionButton, @NonNull CoordinatorLayout anchor, @NonNull RelativeLayout bottomLayout, @NonNull RecyclerView dialogList, @NonNull TextView dialogTitle, @NonNull View divider, @NonNull ImageView expandIcon, @NonNull Guideline guideline, @NonNull ConstraintLayout header, @NonNull EmptyListLayoutBinding layoutEmptyList, @NonNull ProgressBar progressInit, @NonNull ImageButton searchClear, @NonNull EditText searchEdit, @NonNull ImageView searchIcon) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.anchor = anchor;
        this.bottomLayout = bottomLayout;
        this.dialogList = dialogList;
        this.dialogTitle = dialogTitle;
        this.divider = divider;
        this.expandIcon = expandIcon;
        this.guideline = guideline;
        this.header = header;
        this.layoutEmptyList = layoutEmptyList;
        this.progressInit = progressInit;
        this.searchClear = searchClear;
        this.searchEdit = searchEdit;
        this.searchIcon = searchIcon;
    }

    @NonNull
    public static DialogBottomSheetListSearchBinding bind(@NonNull View view) {
        // The variable id is reassigned before each lookup so that it always holds the id being
        // searched for. The exception at the end can then name the view that was missing.
        int id = R.id.action_button;
        ImageButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            // The cast runs only after the first child is found and assumes the inflated root is a
            // CoordinatorLayout. Any other root type fails here with a ClassCastException, not
            // with the missing-view error.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            id = R.id.bottom_layout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(view, id);
            if (bottomLayout != null) {
                id = R.id.dialog_list;
                RecyclerView dialogList = ViewBindings.findChildViewById(view, id);
                if (dialogList != null) {
                    id = R.id.dialog_title;
                    TextView dialogTitle = ViewBindings.findChildViewById(view, id);
                    if (dialogTitle != null) {
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(view, id);
                        if (divider != null) {
                            id = R.id.expand_icon;
                            ImageView expandIcon = ViewBindings.findChildViewById(view, id);
                            if (expandIcon != null) {
                                id = R.id.guideline;
                                Guideline guideline = ViewBindings.findChildViewById(view, id);
                                if (guideline != null) {
                                    id = R.id.header;
                                    ConstraintLayout header = ViewBindings.findChildViewById(view, id);
                                    if (header != null) {
                                        id = R.id.layout_empty_list;
                                        View layoutEmptyListView = ViewBindings.findChildViewById(view, id);
                                        if (layoutEmptyListView != null) {
                                            // EmptyListLayoutBinding.bind performs its own lookups
                                            // inside the included layout, so a missing child there
                                            // is reported by that call, before the remaining views
                                            // of this layout are checked.
                                            EmptyListLayoutBinding layoutEmptyList = EmptyListLayoutBinding.bind(layoutEmptyListView);
                                            id = R.id.progress_init;
                                            ProgressBar progressInit = ViewBindings.findChildViewById(view, id);
                                            if (progressInit != null) {
                                                id = R.id.search_clear;
                                                ImageButton searchClear = ViewBindings.findChildViewById(view, id);
                                                if (searchClear != null) {
                                                    id = R.id.search_edit;
                                                    EditText searchEdit = ViewBindings.findChildViewById(view, id);
                                                    if (searchEdit != null) {
                                                        id = R.id.search_icon;
                                                        ImageView searchIcon = ViewBindings.findChildViewById(view, id);
                                                        if (searchIcon != null) {
                                                            // coordinatorLayout is passed twice, once as
                                                            // rootView and once as anchor.
                                                            return new DialogBottomSheetListSearchBinding(coordinatorLayout, actionButton, coordinatorLayout, bottomLayout, dialogList, dialogTitle, divider, expandIcon, guideline, header, layoutEmptyList, progressInit, searchClear, searchEdit, searchIcon);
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
        // Reached as soon as any lookup returns null. getResourceName turns the numeric id into
        // its resource name, so the message names the first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogBottomSheetListSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogBottomSheetListSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation always passes attachToRoot false, so the parent is used only to create layout
        // params. Attaching is done separately below, which means viewGroup must not be null when
        // attachToParent is true, or addView throws.
        View viewInflate = layoutInflater.inflate(R.layout.dialog_bottom_sheet_list_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Declared last but assigned first in the constructor. getRoot returns it.
     */
    @NonNull
    private final CoordinatorLayout rootView;
}
