/*
 * A view binding for the `item_target_asset_item` layout. `inflate` creates the view tree and
 * hands it to `bind`. `bind` looks up the `check_icon`, `code` and `name` children and keeps them,
 * together with the `ConstraintLayout` root, in a new binding. A missing child makes `bind` throw.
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

public final class ItemTargetAssetItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView checkIcon;
   @NonNull
   public final TextView code;
   @NonNull
   public final TextView name;

   private ItemTargetAssetItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkIcon, @NonNull TextView code, @NonNull TextView name) {
      this.rootView = rootView;
      this.checkIcon = checkIcon;
      this.code = code;
      this.name = name;
   }

   @NonNull
   public static ItemTargetAssetItemBinding bind(@NonNull View rootView) {
      // `id` always holds the ID most recently looked up. On failure it names the first missing
      // view; for example, if `code` is absent, the message names `R.id.code`.
      int id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon != null) {
         id = R.id.code;
         TextView code = ViewBindings.findChildViewById(rootView, id);
         if (code != null) {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name != null) {
               // The root is cast to `ConstraintLayout`, so a root of any other type throws
               // `ClassCastException`.
               return new ItemTargetAssetItemBinding((ConstraintLayout)rootView, checkIcon, code, name);
            }
         }
      }

      // Reached only when one of the three lookups returned null. The resource name is resolved
      // for the error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemTargetAssetItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Creates an unattached view with no parent, so the inflated root gets no parent-based
      // layout params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ItemTargetAssetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is always inflated detached and then added by hand. Inflating with attach set to
      // true would return the parent, so this keeps the layout root going to `bind`.
      View root = inflater.inflate(R.layout.item_target_asset_item, parent, false);
      if (attachToParent) {
         // A null `parent` with `attachToParent` set to true throws `NullPointerException` here.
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
