package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalveria.android.R;

/**
 * Binding for the item_wallet_app layout, a row of the wallet adapter picker (the picker sets only
 * its click).
 */
public final class WalletAppItem implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   private WalletAppItem(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static WalletAppItem bind(@NonNull View view) {
      return new WalletAppItem((FrameLayout)view);
   }

   @NonNull
   public static WalletAppItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_wallet_app, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
