/*
 * Resolves a view model for a WalletSetupActivity each time it is invoked. It takes the activity's
 * ViewModelStore, its default creation extras and the scope from Preconditions2.getScope, then
 * asks ViewModelResolver for the class that kind selects: WalletViewModel for 0 and
 * PinSetupViewModel for any other value.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelProvider implements Function0 {
   public final int kind;
   public final WalletSetupActivity activity;

   public ActivityViewModelProvider(WalletSetupActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Both branches read the same three inputs from the activity at call time, so only the
      // requested class differs between them, and the last resolver argument is always null.
      switch (this.kind) {
         case 0: {
            ViewModelStore viewModelStore = this.activity.getViewModelStore();
            CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
            Scope scope = Preconditions2.getScope(this.activity);
            return ViewModelResolver.resolveViewModel(ReflectionFactoryHolder.factory.getOrCreateKotlinClass(WalletViewModel.class), viewModelStore, extras, scope, null);
         }
         default: {
            ViewModelStore viewModelStore = this.activity.getViewModelStore();
            CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
            Scope scope = Preconditions2.getScope(this.activity);
            return ViewModelResolver.resolveViewModel(ReflectionFactoryHolder.factory.getOrCreateKotlinClass(PinSetupViewModel.class), viewModelStore, extras, scope, null);
         }
      }
   }
}
