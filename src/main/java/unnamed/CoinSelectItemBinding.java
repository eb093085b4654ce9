/*
 * Binds the three child views of one inflated row layout to typed fields. inflate() builds the
 * view from R.layout.layout_tickers_sort_item and hands it to bind(), which looks up check_icon,
 * start_icon and text in that order and stops at the first one that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class CoinSelectItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView checkIcon;
   @NonNull
   public final ImageView startIcon;
   @NonNull
   public final TextView text;

   private CoinSelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkIcon, @NonNull ImageView startIcon, @NonNull TextView text) {
      this.rootView = rootView;
      this.checkIcon = checkIcon;
      this.startIcon = startIcon;
      this.text = text;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CoinSelectItemBinding bind(@NonNull View rootView) {
      // id always holds the last ID looked up, so when a lookup returns null the exception names
      // exactly that first missing view, and later views are not searched.
      int id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon != null) {
         id = R.id.start_icon;
         ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
         if (startIcon != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
               // The root must itself be a ConstraintLayout, or this cast throws
               // ClassCastException.
               return new CoinSelectItemBinding((ConstraintLayout)rootView, checkIcon, startIcon, text);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CoinSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CoinSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent is passed here only so layout params are resolved against it. Attaching happens
      // below through addView, which needs a non-null parent whenever attachToParent is true.
      View root = inflater.inflate(R.layout.layout_tickers_sort_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
