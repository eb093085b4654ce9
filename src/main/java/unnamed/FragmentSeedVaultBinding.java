/*
 * Holds the views of fragment_seed_vault: the FrameLayout root and the connect button. Both
 * inflate overloads end in bind, which looks up fab_connect under the root and builds the holder
 * only when it is found; otherwise it throws with the id's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zalveria.android.R;

/**
 * Binding for the fragment_seed_vault layout (the Seed Vault screen), whose root must be a FrameLayout.
 */
public final class FragmentSeedVaultBinding implements ViewBinding {
   @NonNull
   public final ExtendedFloatingActionButton fabConnect;
   @NonNull
   private final FrameLayout rootView;

   private FragmentSeedVaultBinding(@NonNull FrameLayout rootView, @NonNull ExtendedFloatingActionButton fabConnect) {
      this.rootView = rootView;
      this.fabConnect = fabConnect;
   }

   @NonNull
   public static FragmentSeedVaultBinding bind(@NonNull View view) {
      int id = R.id.fab_connect;
      ExtendedFloatingActionButton fabConnect = ViewBindings.findChildViewById(view, id);
      if (fabConnect != null) {
         // The root must be a FrameLayout or this cast fails.
         return new FragmentSeedVaultBinding((FrameLayout)view, fabConnect);
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static FragmentSeedVaultBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent, so nothing is attached and no layout params come from a container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentSeedVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params only, and the layout's own root is returned; it is
      // attached below on request, and attachToParent with a null parent throws.
      View root = inflater.inflate(R.layout.fragment_seed_vault, parent, false);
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
