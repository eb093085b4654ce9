/*
 * Holds the four child views of one timeframe row and its LinearLayout root. inflate creates
 * item_watchlist_timeframe detached, adds it to the parent when attachToParent is set, and hands
 * the root to bind. bind resolves check_icon, promo_badge, text and watch_ad in that order and
 * builds the binding only when all four exist. The fields are public, so the code that fills the
 * row writes to them directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/**
 * View binding for item_watchlist_timeframe: a row of the watchlist's timeframe sheet (its title,
 * the check of the current one, the pro badge of a locked one and its watch-ad button).
 */
public final class ItemWatchlistTimeframeBinding implements ViewBinding {

   @NonNull
   public final ImageView checkIcon;
   @NonNull
   public final ImageView promoBadge;
   @NonNull
   public final TextView text;
   @NonNull
   public final Button watchAd;
   @NonNull
   private final LinearLayout rootView;

   private ItemWatchlistTimeframeBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon, @NonNull ImageView promoBadge, @NonNull TextView text, @NonNull Button watchAd) {
      this.rootView = rootView;
      this.checkIcon = checkIcon;
      this.promoBadge = promoBadge;
      this.text = text;
      this.watchAd = watchAd;
   }

   @NonNull
   public static ItemWatchlistTimeframeBinding bind(@NonNull View view) {
      // id is reassigned just before each lookup, so when a nested if fails and falls through, the
      // throw below names the first child that was not found. For example, it names promo_badge if
      // check_icon exists but promo_badge does not.
      int id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(view, id);
      if(checkIcon != null) {
         id = R.id.promo_badge;
         ImageView promoBadge = ViewBindings.findChildViewById(view, id);
         if(promoBadge != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(view, id);
            if(text != null) {
               id = R.id.watch_ad;
               Button watchAd = ViewBindings.findChildViewById(view, id);
               if(watchAd != null) {
                  // The root itself must be a LinearLayout, or this cast throws
                  // ClassCastException.
                  return new ItemWatchlistTimeframeBinding((LinearLayout)view, checkIcon, promoBadge, text, watchAd);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ItemWatchlistTimeframeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_watchlist_timeframe, parent, false);
      // parent may be null only while attachToParent is false; otherwise addView throws.
      if(attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
