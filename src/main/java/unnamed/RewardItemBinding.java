/*
 * View binding for the item_reward layout. bind finds eight required children under the
 * FrameLayout root: a card, a chip group, a description, an icon, the reward and time chips, a
 * space and a title. It wraps them with the root in one holder with final fields, and inflate
 * creates the view before binding it. A binding is only returned when every child was found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zalveria.android.R;

public final class RewardItemBinding implements ViewBinding {
   @NonNull
   public final MaterialCardView card;
   @NonNull
   public final ChipGroup chips;
   @NonNull
   public final TextView description;
   @NonNull
   public final ImageFilterView icon;
   @NonNull
   public final Chip reward;
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final Space space;
   @NonNull
   public final Chip time;
   @NonNull
   public final TextView title;

   private RewardItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull MaterialCardView card,
      @NonNull ChipGroup chips,
      @NonNull TextView description,
      @NonNull ImageFilterView icon,
      @NonNull Chip reward,
      @NonNull Space space,
      @NonNull Chip time,
      @NonNull TextView title
   ) {
      this.rootView = rootView;
      this.card = card;
      this.chips = chips;
      this.description = description;
      this.icon = icon;
      this.reward = reward;
      this.space = space;
      this.time = time;
      this.title = title;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static RewardItemBinding bind(@NonNull View rootView) {
      // Lookups run in a fixed order, card first and title last. id is reassigned before each one,
      // so after a failed lookup it names the view that was missing.
      int id = R.id.card;
      // findChildViewById gives null when no matching child exists, which drops out of the nested
      // checks to the exception below.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card != null) {
         id = R.id.chips;
         ChipGroup chips = ViewBindings.findChildViewById(rootView, id);
         if (chips != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
               id = R.id.icon;
               ImageFilterView icon = ViewBindings.findChildViewById(rootView, id);
               if (icon != null) {
                  id = R.id.reward;
                  Chip reward = ViewBindings.findChildViewById(rootView, id);
                  if (reward != null) {
                     id = R.id.space;
                     Space space = ViewBindings.findChildViewById(rootView, id);
                     if (space != null) {
                        id = R.id.time;
                        Chip time = ViewBindings.findChildViewById(rootView, id);
                        if (time != null) {
                           id = R.id.title;
                           TextView title = ViewBindings.findChildViewById(rootView, id);
                           if (title != null) {
                              // The root is cast to FrameLayout, so binding a view of any other
                              // type fails with ClassCastException even when all children exist.
                              return new RewardItemBinding((FrameLayout)rootView, card, chips, description, icon, reward, space, time, title);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric ID into a readable resource name for the message, and
      // the failure is reported as a NullPointerException.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static RewardItemBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflater has nothing to build layout parameters from, so the root's
      // layout attributes from XML are not applied.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static RewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater itself is always told not to attach. The view is added by hand when asked,
      // which requires parent to be non-null.
      View view = inflater.inflate(R.layout.item_reward, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
