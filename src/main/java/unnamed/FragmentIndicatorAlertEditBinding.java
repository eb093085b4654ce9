/*
 * Binds the fragment_indicator_alert_edit layout, whose root must be a LinearLayout, to typed
 * fields. The inflate overloads inflate without attaching, optionally add the root to a parent,
 * and then call bind. bind looks up ten required children by ID in a fixed order and returns a
 * binding only if all of them are found. The first missing ID aborts with a NullPointerException
 * carrying its resource name, so every field of a returned binding is set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class FragmentIndicatorAlertEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressBar alertProgress;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Found by ID among the root's descendants, not the root itself.
     */
    @NonNull
    public final InterceptTouchEventFrameLayout container;
    @NonNull
    public final TextView description;
    @NonNull
    public final View divider;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final ConstraintLayout form;
    @NonNull
    public final ProgressBar progressInit;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    private FragmentIndicatorAlertEditBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar alertProgress, @NonNull AppBarLayout appBar,
            @NonNull InterceptTouchEventFrameLayout container, @NonNull TextView description,
            @NonNull View divider, @NonNull View dividerBottom, @NonNull ConstraintLayout form,
            @NonNull ProgressBar progressInit, @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.alertProgress = alertProgress;
        this.appBar = appBar;
        this.container = container;
        this.description = description;
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.form = form;
        this.progressInit = progressInit;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIndicatorAlertEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIndicatorAlertEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated root; inflating with true
        // would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_indicator_alert_edit, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIndicatorAlertEditBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the throw after the block can name the one that failed.
        int id;
        // Each failed lookup breaks out of this labeled block; the block's only normal exit is the
        // return at its end, so a partial binding is never built.
        missingId: {
            id = R.id.alert_progress;
            // findChildViewById searches below the root and yields null when the ID is absent,
            // which is the only failure checked.
            ProgressBar alertProgress = ViewBindings.findChildViewById(rootView, id);
            if (alertProgress == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.container;
            InterceptTouchEventFrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.form;
            ConstraintLayout form = ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = R.id.progress_init;
            ProgressBar progressInit = ViewBindings.findChildViewById(rootView, id);
            if (progressInit == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout;
            // arguments must follow constructor order, since alertProgress and progressInit, and
            // divider and dividerBottom, share types and a swap would still compile.
            return new FragmentIndicatorAlertEditBinding((LinearLayout) rootView, alertProgress,
                    appBar, container, description, divider, dividerBottom, form, progressInit,
                    recyclerView, toolbar);
        }
        // For example, a missing toolbar puts com.zalveria.android:id/toolbar in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
