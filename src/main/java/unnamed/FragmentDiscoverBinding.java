/*
 * View binding for the discover fragment layout. It inflates the layout, resolves the tab divider,
 * tab layout and view pager children by id, and holds them together with the root frame. bind
 * fails fast with a NullPointerException that names the first missing id. Both inflate overloads
 * go through bind, so the same checks apply however the binding is made.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class FragmentDiscoverBinding implements ViewBinding {
   @NonNull
   private final InterceptTouchEventFrameLayout rootView;
   @NonNull
   public final InterceptTouchEventFrameLayout parentFrame;
   @NonNull
   public final View tabBottomDivider;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final ViewPager2 viewPager;

   private FragmentDiscoverBinding(@NonNull InterceptTouchEventFrameLayout rootView, @NonNull InterceptTouchEventFrameLayout parentFrame, @NonNull View tabBottomDivider, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
      this.rootView = rootView;
      this.parentFrame = parentFrame;
      this.tabBottomDivider = tabBottomDivider;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @Override
   @NonNull
   public InterceptTouchEventFrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentDiscoverBinding bind(@NonNull View rootView) {
      // id keeps the most recent lookup so that the error can name the view that was missing.
      int id;
      missingId: {
         // The root itself serves as the parent frame, and a root of any other type throws
         // ClassCastException.
         InterceptTouchEventFrameLayout parentFrame = (InterceptTouchEventFrameLayout) rootView;

         id = R.id.tab_bottom_divider;
         View tabBottomDivider = ViewBindings.findChildViewById(rootView, id);
         if (tabBottomDivider != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
               id = R.id.view_pager;
               ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
               if (viewPager != null) {
                  return new FragmentDiscoverBinding((InterceptTouchEventFrameLayout) rootView, parentFrame, tabBottomDivider, tabLayout, viewPager);
               }
            }
         }
         // Reached only when a lookup returned null, so id still holds the id of that failed
         // lookup.
         break missingId;
      }
      // Example: if tab_layout is absent, id holds R.id.tab_layout and that id's resource name is
      // reported.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, no parent layout params are applied to the inflated root.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is always false here, and the root is added by hand below. When attachToParent is
      // true, parent must be non-null.
      View root = inflater.inflate(R.layout.fragment_discover, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
