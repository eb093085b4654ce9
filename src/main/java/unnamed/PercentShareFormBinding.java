package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;
/** Binds layout_form_percent_share. */
public final class PercentShareFormBinding implements ViewBinding {
    @NonNull
    private final android.widget.HorizontalScrollView rootView;
    @NonNull
    public final android.widget.LinearLayout balanceContainer;
    @NonNull
    public final android.widget.TextView current;
    @NonNull
    public final com.google.android.material.chip.Chip max;
    @NonNull
    public final com.google.android.material.chip.Chip percent10;
    @NonNull
    public final com.google.android.material.chip.Chip percent25;
    @NonNull
    public final com.google.android.material.chip.Chip percent50;
    @NonNull
    public final com.google.android.material.chip.Chip percent75;
    @NonNull
    public final com.google.android.material.chip.Chip percent100;
    private PercentShareFormBinding(@NonNull android.widget.HorizontalScrollView rootView, @NonNull android.widget.LinearLayout balanceContainer, @NonNull android.widget.TextView current, @NonNull com.google.android.material.chip.Chip max, @NonNull com.google.android.material.chip.Chip percent10, @NonNull com.google.android.material.chip.Chip percent25, @NonNull com.google.android.material.chip.Chip percent50, @NonNull com.google.android.material.chip.Chip percent75, @NonNull com.google.android.material.chip.Chip percent100) {
        this.rootView = rootView;
        this.balanceContainer = balanceContainer;
        this.current = current;
        this.max = max;
        this.percent10 = percent10;
        this.percent25 = percent25;
        this.percent50 = percent50;
        this.percent75 = percent75;
        this.percent100 = percent100;
    }

    @Override
    @NonNull
    public android.widget.HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PercentShareFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PercentShareFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_form_percent_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PercentShareFormBinding bind(@NonNull View rootView) {
        android.widget.LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, R.id.balance_container);
        if (balanceContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.balance_container)));
        }
        android.widget.TextView current = ViewBindings.findChildViewById(rootView, R.id.current);
        if (current == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.current)));
        }
        com.google.android.material.chip.Chip max = ViewBindings.findChildViewById(rootView, R.id.max);
        if (max == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.max)));
        }
        com.google.android.material.chip.Chip percent10 = ViewBindings.findChildViewById(rootView, R.id.percent10);
        if (percent10 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.percent10)));
        }
        com.google.android.material.chip.Chip percent25 = ViewBindings.findChildViewById(rootView, R.id.percent25);
        if (percent25 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.percent25)));
        }
        com.google.android.material.chip.Chip percent50 = ViewBindings.findChildViewById(rootView, R.id.percent50);
        if (percent50 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.percent50)));
        }
        com.google.android.material.chip.Chip percent75 = ViewBindings.findChildViewById(rootView, R.id.percent75);
        if (percent75 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.percent75)));
        }
        com.google.android.material.chip.Chip percent100 = ViewBindings.findChildViewById(rootView, R.id.percent100);
        if (percent100 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.percent100)));
        }
        return new PercentShareFormBinding((android.widget.HorizontalScrollView) rootView, balanceContainer, current, max, percent10, percent25, percent50, percent75, percent100);
    }
}
