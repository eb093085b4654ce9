/*
 * View binding for the item_shape_edit_timeframe layout, holding an icon ImageView and text and
 * value TextViews. inflate builds the layout and hands it to bind, which checks each child in
 * order and throws on the first one absent, so a returned binding always has all three views.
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

public final class ItemShapeEditTimeframeBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView text;
   @NonNull
   public final TextView value;

   private ItemShapeEditTimeframeBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView text, @NonNull TextView value
   ) {
      this.rootView = rootView;
      this.icon = icon;
      this.text = text;
      this.value = value;
   }

   @NonNull
   public static ItemShapeEditTimeframeBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress, so the single throw below can name whichever view was
      // absent; icon is checked first, then text, then value.
      int id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
         id = R.id.text;
         TextView text = ViewBindings.findChildViewById(rootView, id);
         if (text != null) {
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value != null) {
               // The root must be a ConstraintLayout or this cast throws ClassCastException.
               return new ItemShapeEditTimeframeBinding((ConstraintLayout)rootView, icon, text, value);
            }
         }
      }

      // For example, a layout lacking the value view reaches here with id equal to R.id.value.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ItemShapeEditTimeframeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemShapeEditTimeframeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // parent is used only for layout params here; the root is attached below when asked, and a
      // null parent with attachToParent true throws there.
      View root = inflater.inflate(R.layout.item_shape_edit_timeframe, parent, false);
      if (attachToParent) {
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
