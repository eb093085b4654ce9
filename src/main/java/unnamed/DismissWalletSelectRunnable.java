/*
 * Deferred action that closes a wallet-select bottom sheet and, when its action asks for the order
 * form, opens that form for the given UUID through the nearest OrderFormHost. Variant 0 dismisses
 * unconditionally. Any other variant first checks that the fragment is still added and otherwise
 * does nothing.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment;

import java.util.UUID;

public final class DismissWalletSelectRunnable implements Runnable {

   public final int variant;
   public final WalletSelectBottomSheetDialogFragment walletSelectBottomSheetDialogFragment;
   public final UUID uuid;


   public DismissWalletSelectRunnable(WalletSelectBottomSheetDialogFragment fragment, UUID uuid, int variant) {
      this.variant = variant;
      this.walletSelectBottomSheetDialogFragment = fragment;
      this.uuid = uuid;
   }

   @Override
   public final void run() {
      int variant = this.variant;
      UUID uuid = this.uuid;
      WalletSelectBottomSheetDialogFragment fragment = this.walletSelectBottomSheetDialogFragment;
      switch(variant) {
      case 0: {
         AppHelper companion = WalletSelectBottomSheetDialogFragment.Companion;
         fragment.dismiss();
         if(fragment.getAction2().openOrderForm) {
            // Walk up the parent fragments to find an OrderFormHost, falling back to the activity.
            Fragment parent = fragment.getParentFragment();
            Object host;
            // Stops at the closest ancestor fragment that implements OrderFormHost; when none
            // exists, parent becomes null at the top of the chain and host ends as null.
            for(host = parent; host != null && !(host instanceof OrderFormHost); host = parent) {
               parent = parent.getParentFragment();
            }

            // The activity is tried only when no ancestor fragment qualifies; an activity that is
            // missing or not a host leaves host as null.
            if(!(host instanceof OrderFormHost)) {
               if(fragment.getActivity() instanceof OrderFormHost) {
                  FragmentActivity activity = fragment.getActivity();
                  host = (OrderFormHost)(!(activity instanceof OrderFormHost) ? null : activity);
               } else {
                  host = null;
               }
            }

            OrderFormHost orderFormHost = (OrderFormHost)host;
            // When no host is found, the sheet is still dismissed but no order form opens.
            if(orderFormHost != null) {
               // The UUID given at construction is forwarded unchanged, with null as the third
               // argument.
               JsonAdapterHelper.openOrderForm(orderFormHost, uuid, null, 2);
            }
         }

         return;
      }
      default: {
         AppHelper companion = WalletSelectBottomSheetDialogFragment.Companion;
         // A fragment that is no longer added is skipped entirely, so this variant never calls
         // dismiss on a detached sheet.
         if(fragment.isAdded()) {
            fragment.dismiss();
            if(fragment.getAction2().openOrderForm) {
               Fragment parent = fragment.getParentFragment();
               Object host;
               for(host = parent; host != null && !(host instanceof OrderFormHost); host = parent) {
                  parent = parent.getParentFragment();
               }

               if(!(host instanceof OrderFormHost)) {
                  if(fragment.getActivity() instanceof OrderFormHost) {
                     FragmentActivity activity = fragment.getActivity();
                     host = (OrderFormHost)(!(activity instanceof OrderFormHost) ? null : activity);
                  } else {
                     host = null;
                  }
               }

               OrderFormHost orderFormHost = (OrderFormHost)host;
               if(orderFormHost != null) {
                  JsonAdapterHelper.openOrderForm(orderFormHost, uuid, null, 2);
               }
            }
         }

         return;
      }
      }

   }
}
