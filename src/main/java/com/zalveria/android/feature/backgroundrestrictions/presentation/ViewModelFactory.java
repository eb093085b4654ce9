package com.zalveria.android.feature.backgroundrestrictions.presentation;

import android.content.ComponentCallbacks;

import unnamed.Checks;
import unnamed.LambdaBase;
import unnamed.ModelOwner;
import unnamed.ModelStore;
import unnamed.NoArgFunction;
import unnamed.ScopeOwner;
import unnamed.StoreOwner;

/**
 * Supplies the owner for view model lookup, built from the given callbacks.
 */
public final class ViewModelFactory extends LambdaBase implements NoArgFunction {
    public final ComponentCallbacks $this_viewModel;

    public ViewModelFactory(ComponentCallbacks callbacks) {
        super(0);
        this.$this_viewModel = callbacks;
    }

    // Builds the owner from the callbacks' view model store and, if present, its scope.
    @Override
    public Object invoke() {
        ComponentCallbacks callbacks = this.$this_viewModel;
        // The cast throws if the callbacks do not implement StoreOwner; a scope is optional.
        StoreOwner storeOwner = (StoreOwner) callbacks;
        ScopeOwner scopeOwner = callbacks instanceof ScopeOwner ? (ScopeOwner) callbacks : null;
        Checks.checkParameterNotNull(storeOwner, "storeOwner");
        ModelStore viewModelStore = storeOwner.getViewModelStore();
        Checks.checkExpressionNotNull(viewModelStore, "storeOwner.viewModelStore");
        return new ModelOwner(viewModelStore, scopeOwner);
    }
}
