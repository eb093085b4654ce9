/*
 * Shows a bottom sheet about background restrictions. It lazily resolves its view model and
 * watches that model's state for as long as the view exists. It renders the HTML source string as
 * tappable links and hands button clicks to a listener. The view model is found by
 * ViewModelResolver, using an owner that ViewModelFactory builds from this fragment, and the first
 * access happens in onViewCreated.
 */
package com.zalveria.android.feature.backgroundrestrictions.presentation;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zalveria.android.R;
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment;
import com.zalveria.android.util.analytics.Analytics;

import androidx.core.text.HtmlCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import unnamed.BackgroundRestrictionsClickListener;
import unnamed.BackgroundRestrictionsObserver;
import unnamed.BackgroundRestrictionsViewModel;
import unnamed.FragmentBackgroundRestrictionsBinding;

public final class BackgroundRestrictionsFragment extends TrackedBindingBottomSheetDialogFragment<FragmentBackgroundRestrictionsBinding> {
    public Analytics.Screen screen = Analytics.Screen.BackgroundRestrictions;
    public final int layoutResId = R.layout.fragment_background_restrictions;
    /**
     * The lazy does no locking, so its first read must not happen on several threads at once. It
     * passes null for both the qualifier and the parameters.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new ViewModelResolver(this, null, new ViewModelFactory(this), null));
    public static final int DEFAULT_INDEX = 0;

    @Override
    protected Analytics.Screen currentScreen() {
        return this.screen;
    }

    public int getLayoutResId() {
        return this.layoutResId;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((BackgroundRestrictionsViewModel) this.viewModel.getValue()).state.observe(getViewLifecycleOwner(), new BackgroundRestrictionsObserver(this));
        FragmentBackgroundRestrictionsBinding binding = getBinding();
        TextView textView = binding.sourceText;
        textView.setText(HtmlCompat.fromHtml(getString(R.string.background_restrictions_source), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Without LinkMovementMethod, the link spans made by fromHtml would show but would not
        // react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.button.setOnClickListener(new BackgroundRestrictionsClickListener(this));
    }
}
