/*
 * View binding for an account-select list item, holding typed references to its address and name
 * text views and its check-mark image under a ConstraintLayout root. Callers either inflate the
 * layout or bind an existing view. Both paths end in bind, which resolves each child by ID.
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

public final class ItemAccountSelectBinding implements ViewBinding {

   @NonNull
   public final TextView address;
   @NonNull
   public final ImageView checkMark;
   @NonNull
   public final TextView name;
   @NonNull
   private final ConstraintLayout rootView;


   private ItemAccountSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address, @NonNull ImageView checkMark, @NonNull TextView name) {
      this.rootView = rootView;
      this.address = address;
      this.checkMark = checkMark;
      this.name = name;
   }

   @NonNull
   public static ItemAccountSelectBinding bind(@NonNull View view) {
      // Children are looked up in the order address, check_mark, name, and id always holds the
      // last ID looked up, so the failure message names the first missing view.
      int id = R.id.address;
      TextView address = ViewBindings.findChildViewById(view, id);
      if(address != null) {
         id = R.id.check_mark;
         ImageView checkMark = ViewBindings.findChildViewById(view, id);
         if(checkMark != null) {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(view, id);
            if(name != null) {
               // The root is cast to ConstraintLayout, so a root view of any other type throws
               // ClassCastException here.
               return new ItemAccountSelectBinding((ConstraintLayout)view, address, checkMark, name);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ItemAccountSelectBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemAccountSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation always passes false for attaching, so the parent only supplies layout
      // parameters. The view is added by hand below when requested, and parent must then be
      // non-null.
      View view = inflater.inflate(R.layout.item_account_select, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
