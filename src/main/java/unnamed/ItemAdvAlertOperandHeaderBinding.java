/*
 * View binding for the item_adv_alert_operand_header layout. inflate builds the layout and passes
 * it to bind, which looks up the header TextView and wraps it with the root; getRoot returns that
 * root. A missing header makes bind throw instead of returning a partly filled object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ItemAdvAlertOperandHeaderBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final TextView header;

   private ItemAdvAlertOperandHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header) {
      this.rootView = rootView;
      this.header = header;
   }

   @NonNull
   public static ItemAdvAlertOperandHeaderBinding bind(@NonNull View rootView) {
      int id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      // A null means the inflated tree has no child with this ID; getResourceName turns the int
      // into a readable name for the message.
      if (header == null) {
         String resourceName = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast requires the layout's root to be a ConstraintLayout; any other root throws
         // ClassCastException.
         return new ItemAdvAlertOperandHeaderBinding((ConstraintLayout)rootView, header);
      }
   }

   @NonNull
   public static ItemAdvAlertOperandHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemAdvAlertOperandHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // parent is passed only so the root gets its layout params; attaching is done by hand below,
      // so bind always receives the inflated root itself.
      View root = inflater.inflate(R.layout.item_adv_alert_operand_header, parent, false);
      if (attachToParent) {
         // attachToParent true with a null parent throws NullPointerException here.
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
