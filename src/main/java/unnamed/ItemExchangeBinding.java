/*
 * View binding for the item_exchange layout. inflate builds the view, and bind looks up its
 * exchange text and icon children and keeps them in final fields next to the ConstraintLayout
 * root.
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

public final class ItemExchangeBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final TextView exchange;
   @NonNull
   public final ImageView icon;

   private ItemExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exchange, @NonNull ImageView icon) {
      this.rootView = rootView;
      this.exchange = exchange;
      this.icon = icon;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemExchangeBinding bind(@NonNull View rootView) {
      // id always holds the ID being looked up, checking exchange before icon. When a lookup
      // fails, the exception therefore names the first missing view.
      int id = R.id.exchange;
      TextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange != null) {
         id = R.id.icon;
         ImageView icon = ViewBindings.findChildViewById(rootView, id);
         if (icon != null) {
            // Throws ClassCastException if the root of the layout is not a ConstraintLayout.
            return new ItemExchangeBinding((ConstraintLayout)rootView, exchange, icon);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches the view here; the parent only supplies layout parameters. The
      // view is added afterwards when attachToParent is true, and that case needs a non-null
      // parent.
      View view = inflater.inflate(R.layout.item_exchange, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
