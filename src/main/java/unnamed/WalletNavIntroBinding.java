/*
 * View binding for the wallet intro layout, holding a root frame and seven required child views:
 * two buttons, a divider, a pager, a pager layout, a scroll view and a tab layout. inflate creates
 * the layout and hands its root to bind, which looks up every child by id and builds the binding
 * only when all of them are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.view.MeasuredViewPager;

public final class WalletNavIntroBinding implements ViewBinding {
   @NonNull
   public final MaterialButton buttonCreate;
   @NonNull
   public final MaterialButton buttonImport;
   @NonNull
   public final View dividerTop;
   @NonNull
   public final MeasuredViewPager pager;
   @NonNull
   public final LinearLayout pagerLayout;
   @NonNull
   public final ScrollView scroll;
   @NonNull
   public final TabLayout tabLayout;
   /**
    * Kept private and exposed through getRoot as the binding's root view.
    */
   @NonNull
   private final FrameLayout rootView;

   private WalletNavIntroBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonCreate, @NonNull MaterialButton buttonImport, @NonNull View dividerTop, @NonNull MeasuredViewPager pager, @NonNull LinearLayout pagerLayout, @NonNull ScrollView scroll, @NonNull TabLayout tabLayout) {
      this.rootView = rootView;
      this.buttonCreate = buttonCreate;
      this.buttonImport = buttonImport;
      this.dividerTop = dividerTop;
      this.pager = pager;
      this.pagerLayout = pagerLayout;
      this.scroll = scroll;
      this.tabLayout = tabLayout;
   }

   /**
    * Children are looked up in a fixed order, and id always holds the one being searched, so when
    * a lookup returns null the exception names that missing id; for example, divider_top if both
    * buttons were found.
    */
   @NonNull
   public static WalletNavIntroBinding bind(@NonNull View view) {
      int id = R.id.button_create;
      MaterialButton buttonCreate = ViewBindings.findChildViewById(view, id);
      if (buttonCreate != null) {
         id = R.id.button_import;
         MaterialButton buttonImport = ViewBindings.findChildViewById(view, id);
         if (buttonImport != null) {
            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(view, id);
            if (dividerTop != null) {
               id = R.id.pager;
               MeasuredViewPager pager = ViewBindings.findChildViewById(view, id);
               if (pager != null) {
                  id = R.id.pager_layout;
                  LinearLayout pagerLayout = ViewBindings.findChildViewById(view, id);
                  if (pagerLayout != null) {
                     id = R.id.scroll;
                     ScrollView scroll = ViewBindings.findChildViewById(view, id);
                     if (scroll != null) {
                        id = R.id.tab_layout;
                        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                        if (tabLayout != null) {
                           // The cast requires the given view itself to be a FrameLayout; any
                           // other root type throws ClassCastException.
                           return new WalletNavIntroBinding((FrameLayout)view, buttonCreate, buttonImport, dividerTop, pager, pagerLayout, scroll, tabLayout);
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static WalletNavIntroBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static WalletNavIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching, so the returned view is the layout root rather than the
      // parent; it is added by hand when attachToParent is true, which then needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.fragment_wallet_nav_intro, parent, false);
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
