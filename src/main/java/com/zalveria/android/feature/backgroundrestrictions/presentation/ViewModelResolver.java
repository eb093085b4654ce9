/*
 * Supplies the BackgroundRestrictionsViewModel when invoked. It hands the captured callbacks, the
 * owner supplier and the view model's Kotlin class to ViewModelLookup.get, with null for the
 * qualifier and the parameters.
 */
package com.zalveria.android.feature.backgroundrestrictions.presentation;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import unnamed.BackgroundRestrictionsViewModel;
import unnamed.ViewModelLookup;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final ComponentCallbacks $this_viewModel;
    public final Function0 $owner;

    /**
     * The qualifier and parameters are accepted but not stored, so invoke always passes null for
     * both.
     */
    public ViewModelResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 owner, Function0 parameters) {
        super(0);
        this.$this_viewModel = callbacks;
        this.$owner = owner;
    }

    @Override
    public Object invoke() {
        return ViewModelLookup.get(this.$this_viewModel, null, Reflection.getOrCreateKotlinClass(BackgroundRestrictionsViewModel.class), this.$owner, null);
    }
}
