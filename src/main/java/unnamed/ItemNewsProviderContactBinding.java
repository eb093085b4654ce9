/*
 * View binding for the item_news_provider_contact layout. inflate builds the layout and hands it
 * to bind, which resolves the email, phone and title TextViews by ID and wraps them; getRoot
 * returns the root. bind checks the views in order and throws on the first one missing, so a
 * returned binding always has all of them.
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

public final class ItemNewsProviderContactBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout itemLayout;
   @NonNull
   public final TextView textEmail;
   @NonNull
   public final TextView textPhone;
   @NonNull
   public final TextView textTitle;

   private ItemNewsProviderContactBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemLayout, @NonNull TextView textEmail, @NonNull TextView textPhone, @NonNull TextView textTitle
   ) {
      this.rootView = rootView;
      this.itemLayout = itemLayout;
      this.textEmail = textEmail;
      this.textPhone = textPhone;
      this.textTitle = textTitle;
   }

   @NonNull
   public static ItemNewsProviderContactBinding bind(@NonNull View rootView) {
      // itemLayout is the root view itself, not a looked-up child, so rootView and itemLayout are
      // one object. A root that is not a ConstraintLayout throws ClassCastException here, before
      // any lookup.
      ConstraintLayout itemLayout = (ConstraintLayout)rootView;
      // id is overwritten just before each lookup, so when a check fails it still holds the ID
      // that was not found, which the shared error path below reports.
      int id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail != null) {
         id = R.id.text_phone;
         TextView textPhone = ViewBindings.findChildViewById(rootView, id);
         if (textPhone != null) {
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle != null) {
               return new ItemNewsProviderContactBinding(itemLayout, itemLayout, textEmail, textPhone, textTitle);
            }
         }
      }

      // Reached only when a lookup returned null. For example, if text_phone is missing, id equals
      // R.id.text_phone and the message names that resource.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ItemNewsProviderContactBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemNewsProviderContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // The root is inflated unattached so parent only lends layout params. It is added below when
      // asked, and attachToParent true with a null parent fails at addView.
      View root = inflater.inflate(R.layout.item_news_provider_contact, parent, false);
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
