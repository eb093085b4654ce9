/*
 * View binding for the fragment_seedphrase_warning layout, a ScrollView root with a next button
 * and three warning TextViews. inflate builds the view tree and delegates to bind, which looks up
 * each child by id and fails with the name of the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class SeedphraseWarningBinding implements ViewBinding {
   @NonNull
   private final ScrollView rootView;
   @NonNull
   public final MaterialButton buttonNext;
   @NonNull
   public final TextView textWarning1;
   @NonNull
   public final TextView textWarning2;
   @NonNull
   public final TextView textWarning3;

   private SeedphraseWarningBinding(@NonNull ScrollView rootView, @NonNull MaterialButton buttonNext, @NonNull TextView textWarning1, @NonNull TextView textWarning2, @NonNull TextView textWarning3) {
      this.rootView = rootView;
      this.buttonNext = buttonNext;
      this.textWarning1 = textWarning1;
      this.textWarning2 = textWarning2;
      this.textWarning3 = textWarning3;
   }

   @NonNull
   public static SeedphraseWarningBinding bind(@NonNull View view) {
      int id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(view, R.id.button_next);
      if (buttonNext != null) {
         id = R.id.text_warning1;
         TextView textWarning1 = ViewBindings.findChildViewById(view, R.id.text_warning1);
         if (textWarning1 != null) {
            id = R.id.text_warning2;
            TextView textWarning2 = ViewBindings.findChildViewById(view, R.id.text_warning2);
            if (textWarning2 != null) {
               id = R.id.text_warning3;
               TextView textWarning3 = ViewBindings.findChildViewById(view, R.id.text_warning3);
               if (textWarning3 != null) {
                  // Casts the root to ScrollView, so binding a view whose root is a different type
                  // throws ClassCastException.
                  return new SeedphraseWarningBinding((ScrollView)view, buttonNext, textWarning1, textWarning2, textWarning3);
               }
            }
         }
      }

      // Only reached when a lookup returned null. For example, if text_warning2 is absent, id
      // still equals R.id.text_warning2 here.
      String resourceName = view.getResources().getResourceName(id);
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }

   @NonNull
   public static SeedphraseWarningBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attach; layout params from the XML root are not applied
      // without a parent.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static SeedphraseWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates with attachToRoot false so the parent is used only for layout params, then
      // attaches manually below if asked.
      View view = inflater.inflate(R.layout.fragment_seedphrase_warning, parent, false);
      if (attachToParent) {
         // Passing attachToParent true requires a non-null parent, or this throws
         // NullPointerException.
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }
}
