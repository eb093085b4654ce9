/*
 * View binding for the empty-list layout. inflate turns the layout resource into views, and bind
 * looks up the six required children and builds an immutable holder of typed references. If any
 * child is missing, bind throws, so callers get either a complete binding or an exception naming
 * the absent view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class EmptyListLayoutBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final Button button;
   @NonNull
   public final ImageButton buttonRetry;
   @NonNull
   public final ImageView emptyListImage;
   @NonNull
   public final TextView emptyListSubtitle;
   @NonNull
   public final TextView emptyListTitle;
   @NonNull
   public final Group groupEmptyList;
   @NonNull
   public final ConstraintLayout layoutEmptyList;

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attachment, so the caller adds the root to a hierarchy
      // later.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attachment turned off, then adds the view itself when asked. If
      // attachToParent is true, parent must be non-null or the addView call fails.
      View view = inflater.inflate(R.layout.layout_empty_list, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static EmptyListLayoutBinding bind(@NonNull View view) {
      // Lookups run in a fixed order, and id always holds the id of the latest lookup. When one
      // returns null, the message below names the first missing view: for example, a present
      // subtitle followed by a missing title reports empty_list_title.
      int id = R.id.button;
      Button button = ViewBindings.findChildViewById(view, id);
      if (button != null) {
         id = R.id.button_retry;
         ImageButton buttonRetry = ViewBindings.findChildViewById(view, id);
         if (buttonRetry != null) {
            id = R.id.empty_list_image;
            ImageView emptyListImage = ViewBindings.findChildViewById(view, id);
            if (emptyListImage != null) {
               id = R.id.empty_list_subtitle;
               TextView emptyListSubtitle = ViewBindings.findChildViewById(view, id);
               if (emptyListSubtitle != null) {
                  id = R.id.empty_list_title;
                  TextView emptyListTitle = ViewBindings.findChildViewById(view, id);
                  if (emptyListTitle != null) {
                     id = R.id.group_empty_list;
                     Group groupEmptyList = ViewBindings.findChildViewById(view, id);
                     if (groupEmptyList != null) {
                        // The root doubles as layoutEmptyList, so rootView and layoutEmptyList are
                        // the same object. A root that is not a ConstraintLayout fails here with
                        // ClassCastException.
                        ConstraintLayout layoutEmptyList = (ConstraintLayout)view;
                        return new EmptyListLayoutBinding((ConstraintLayout)view, button, buttonRetry, emptyListImage, emptyListSubtitle, emptyListTitle, groupEmptyList, layoutEmptyList);
                     }
                  }
               }
            }
         }
      }

      // Reached only after a lookup returned null; getResourceName turns that id into the resource
      // name shown in the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   private EmptyListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull ImageButton buttonRetry, @NonNull ImageView emptyListImage, @NonNull TextView emptyListSubtitle, @NonNull TextView emptyListTitle, @NonNull Group groupEmptyList, @NonNull ConstraintLayout layoutEmptyList) {
      this.rootView = rootView;
      this.button = button;
      this.buttonRetry = buttonRetry;
      this.emptyListImage = emptyListImage;
      this.emptyListSubtitle = emptyListSubtitle;
      this.emptyListTitle = emptyListTitle;
      this.groupEmptyList = groupEmptyList;
      this.layoutEmptyList = layoutEmptyList;
   }
}
