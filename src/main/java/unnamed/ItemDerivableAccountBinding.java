/*
 * Holds typed references to the views of the item_derivable_account layout: a ConstraintLayout
 * root with a barrier, a name text, native and USD balance texts, a progress bar and a selection
 * image. Both inflate methods inflate that layout and hand its root to bind. bind looks up each
 * child by id in a fixed order and builds the binding only when all six are found; otherwise it
 * throws, naming the first missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ItemDerivableAccountBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final Barrier barrier;
   @NonNull
   public final TextView name;
   @NonNull
   public final TextView nativeBalance;
   @NonNull
   public final ProgressBar progress;
   @NonNull
   public final ImageView selected;
   @NonNull
   public final TextView usdBalance;

   private ItemDerivableAccountBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier,
      @NonNull TextView name,
      @NonNull TextView nativeBalance,
      @NonNull ProgressBar progress,
      @NonNull ImageView selected,
      @NonNull TextView usdBalance
   ) {
      this.rootView = rootView;
      this.barrier = barrier;
      this.name = name;
      this.nativeBalance = nativeBalance;
      this.progress = progress;
      this.selected = selected;
      this.usdBalance = usdBalance;
   }

   @NonNull
   public static ItemDerivableAccountBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so when a lookup returns null it still holds that
      // view's id for the message at the end.
      int id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier != null) {
         id = R.id.name;
         TextView name = ViewBindings.findChildViewById(rootView, id);
         if (name != null) {
            id = R.id.nativeBalance;
            TextView nativeBalance = ViewBindings.findChildViewById(rootView, id);
            if (nativeBalance != null) {
               id = R.id.progress;
               ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
               if (progress != null) {
                  id = R.id.selected;
                  ImageView selected = ViewBindings.findChildViewById(rootView, id);
                  if (selected != null) {
                     id = R.id.usdBalance;
                     TextView usdBalance = ViewBindings.findChildViewById(rootView, id);
                     if (usdBalance != null) {
                        // The root is cast, so bind requires the given view to be a
                        // ConstraintLayout; any other type fails with ClassCastException.
                        return new ItemDerivableAccountBinding(
                           (ConstraintLayout)rootView, barrier, name, nativeBalance, progress, selected, usdBalance
                        );
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. For example, a missing nativeBalance leaves id
      // at R.id.nativeBalance, and the message ends with that resource's full name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItemDerivableAccountBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root gets no layout params from a container and stays unattached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemDerivableAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false lets the parent supply layout params while the view is
      // still added separately. When attachToParent is true, parent must be non-null.
      View v = inflater.inflate(R.layout.item_derivable_account, parent, false);
      if (attachToParent) {
         parent.addView(v);
      }

      return bind(v);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
