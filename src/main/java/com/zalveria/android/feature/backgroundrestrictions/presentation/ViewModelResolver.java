package com.zalveria.android.feature.backgroundrestrictions.presentation;

import android.content.ComponentCallbacks;

import unnamed.BackgroundRestrictionsViewModel;
import unnamed.ClassReferences;
import unnamed.LambdaBase;
import unnamed.ModelQualifier;
import unnamed.NoArgFunction;
import unnamed.ViewModelLookup;

/**
 * Looks up the BackgroundRestrictionsViewModel for the given callbacks, using the owner function
 * for its store.
 */
public final class ViewModelResolver extends LambdaBase implements NoArgFunction {
    public final ComponentCallbacks $this_viewModel;
    public final NoArgFunction $owner;

    /**
     * The qualifier and parameters arguments are not kept; the lookup always passes null for both.
     */
    public ViewModelResolver(ComponentCallbacks callbacks, ModelQualifier qualifier, NoArgFunction owner, NoArgFunction parameters) {
        super(0);
        this.$this_viewModel = callbacks;
        this.$owner = owner;
    }

    @Override
    public Object invoke() {
        return ViewModelLookup.get(this.$this_viewModel, null, ClassReferences.of(BackgroundRestrictionsViewModel.class), this.$owner, null);
    }
}
