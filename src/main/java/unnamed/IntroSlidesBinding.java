/*
 * Binds the intro-slides layout's views to typed fields. inflate creates the layout's root, bind
 * looks up each required child by ID and fails fast if one is absent, and getRoot hands back the
 * root ConstraintLayout for the caller to display. The one-argument inflate delegates to the
 * three-argument form, which always ends in bind, so every instance holds non-null views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.zalveria.android.R;

public final class IntroSlidesBinding implements ViewBinding {
   @NonNull
   public final ImageView buttonBack;
   @NonNull
   public final MaterialButton buttonNext;
   @NonNull
   public final MaterialButton buttonSignin;
   @NonNull
   public final TextView buttonSkip;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final ViewPager2 viewPager;
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Private, so instances come only from bind after each view has been found.
    */
   private IntroSlidesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonBack, @NonNull MaterialButton buttonNext, @NonNull MaterialButton buttonSignin, @NonNull TextView buttonSkip, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
      this.rootView = rootView;
      this.buttonBack = buttonBack;
      this.buttonNext = buttonNext;
      this.buttonSignin = buttonSignin;
      this.buttonSkip = buttonSkip;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @NonNull
   public static IntroSlidesBinding bind(@NonNull View view) {
      // id always holds the ID last looked up, so when the chain stops it names the first missing
      // view.
      int id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(view, id);
      if (buttonBack != null) {
         id = R.id.button_next;
         MaterialButton buttonNext = ViewBindings.findChildViewById(view, id);
         if (buttonNext != null) {
            id = R.id.button_signin;
            MaterialButton buttonSignin = ViewBindings.findChildViewById(view, id);
            if (buttonSignin != null) {
               id = R.id.button_skip;
               TextView buttonSkip = ViewBindings.findChildViewById(view, id);
               if (buttonSkip != null) {
                  id = R.id.tab_layout;
                  TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                  if (tabLayout != null) {
                     id = R.id.view_pager;
                     ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                     if (viewPager != null) {
                        // The root itself must be a ConstraintLayout, otherwise this cast throws
                        // ClassCastException.
                        return new IntroSlidesBinding((ConstraintLayout)view, buttonBack, buttonNext, buttonSignin, buttonSkip, tabLayout, viewPager);
                     }
                  }
               }
            }
         }
      }

      // For example, if the skip button is absent, id is R.id.button_skip and the message ends
      // with its full name of the form package:id/button_skip.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static IntroSlidesBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static IntroSlidesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToParent false lets the inflater build the root's layout params
      // from the parent while still returning the root rather than the parent.
      View root = inflater.inflate(R.layout.activity_intro_slides, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent true throws NullPointerException here.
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
