/*
 * Makes the owner used to look up the background-restrictions view model. It uses the captured
 * callbacks object as a ViewModelStoreOwner and reuses the same object as a
 * SavedStateRegistryOwner when it is one. A new owner is built on each invocation.
 */
package com.zalveria.android.feature.backgroundrestrictions.presentation;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.ModelOwner;

public final class ViewModelFactory extends Lambda implements Function0 {
    public final ComponentCallbacks $this_viewModel;

    public ViewModelFactory(ComponentCallbacks callbacks) {
        super(0);
        this.$this_viewModel = callbacks;
    }

    // Builds the owner from the callbacks' view model store and, if present, its scope.
    @Override
    public Object invoke() {
        ComponentCallbacks callbacks = this.$this_viewModel;
        // The callbacks object must also be a ViewModelStoreOwner, or this cast throws
        // ClassCastException.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) callbacks;
        // When the object is not a SavedStateRegistryOwner, ModelOwner is built with null as its
        // second argument.
        SavedStateRegistryOwner scopeOwner = callbacks instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) callbacks : null;
        Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ModelOwner(viewModelStore, scopeOwner);
    }
}
