/*
 * Holds typed references to the views of the item_alert layout for one row. inflate builds the
 * layout and, if asked, attaches it to a parent before handing the root to bind. bind looks up
 * each required child by id and either returns a binding holding all of them or throws, naming the
 * first id it could not find. The root itself is a ConstraintLayout and is exposed both through
 * getRoot and as body.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ItemAlertBinding implements ViewBinding {
 /**
  * The inflated layout's root view, returned by getRoot and the same object that bind stores in
  * body.
  */
 @NonNull
 private final ConstraintLayout rootView;

 @NonNull
 public final Barrier barrier;

 /**
  * Not found by a child lookup: bind casts the root view itself into this field.
  */
 @NonNull
 public final ConstraintLayout body;

 @NonNull
 public final ImageView check;

 @NonNull
 public final View colorView;

 @NonNull
 public final TextView exchange;

 @NonNull
 public final TextView expiration;

 @NonNull
 public final ImageView icon;

 @NonNull
 public final ImageButton more;

 @NonNull
 public final TextView note;

 @NonNull
 public final ImageView persistentIc;

 @NonNull
 public final TextView price;

 @NonNull
 public final TextView status;

 @NonNull
 public final TextView subtitle;

 @NonNull
 public final TextView time;

 @NonNull
 public final LinearLayout timeLayout;

 @NonNull
 public final TextView title;

 private ItemAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
     @NonNull ConstraintLayout body, @NonNull ImageView check, @NonNull View colorView,
     @NonNull TextView exchange, @NonNull TextView expiration, @NonNull ImageView icon,
     @NonNull ImageButton more, @NonNull TextView note, @NonNull ImageView persistentIc,
     @NonNull TextView price, @NonNull TextView status, @NonNull TextView subtitle,
     @NonNull TextView time, @NonNull LinearLayout timeLayout, @NonNull TextView title) {
  this.rootView = rootView;
  this.barrier = barrier;
  this.body = body;
  this.check = check;
  this.colorView = colorView;
  this.exchange = exchange;
  this.expiration = expiration;
  this.icon = icon;
  this.more = more;
  this.note = note;
  this.persistentIc = persistentIc;
  this.price = price;
  this.status = status;
  this.subtitle = subtitle;
  this.time = time;
  this.timeLayout = timeLayout;
  this.title = title;
 }

 @Override
 @NonNull
 public ConstraintLayout getRoot() {
  return rootView;
 }

 /**
  * Inflates with no parent, so no parent-generated layout params are applied and the view is left
  * unattached.
  */
 @NonNull
 public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 @NonNull
 public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false here, with the parent used only to generate layout params;
  // attaching is done separately below so that bind receives this layout's own root view rather
  // than the parent.
  View root = inflater.inflate(R.layout.item_alert, parent, false);
  // A true attachToParent with a null parent throws NullPointerException at addView.
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 @NonNull
 public static ItemAlertBinding bind(@NonNull View rootView) {
  int id;
  // Each step stores its id in id before searching, so breaking out of this block leaves the id of
  // the first missing view for the error message.
  missingId: {
   id = R.id.barrier;
   Barrier barrier = ViewBindings.findChildViewById(rootView, id);
   if (barrier == null) {
    break missingId;
   }

   // The body view is the root itself, so no lookup can fail here; a root that is not a
   // ConstraintLayout throws ClassCastException.
   ConstraintLayout body = (ConstraintLayout) rootView;

   id = R.id.check;
   ImageView check = ViewBindings.findChildViewById(rootView, id);
   if (check == null) {
    break missingId;
   }

   id = R.id.color_view;
   View colorView = ViewBindings.findChildViewById(rootView, id);
   if (colorView == null) {
    break missingId;
   }

   id = R.id.exchange;
   TextView exchange = ViewBindings.findChildViewById(rootView, id);
   if (exchange == null) {
    break missingId;
   }

   id = R.id.expiration;
   TextView expiration = ViewBindings.findChildViewById(rootView, id);
   if (expiration == null) {
    break missingId;
   }

   id = R.id.icon;
   ImageView icon = ViewBindings.findChildViewById(rootView, id);
   if (icon == null) {
    break missingId;
   }

   id = R.id.more;
   ImageButton more = ViewBindings.findChildViewById(rootView, id);
   if (more == null) {
    break missingId;
   }

   id = R.id.note;
   TextView note = ViewBindings.findChildViewById(rootView, id);
   if (note == null) {
    break missingId;
   }

   id = R.id.persistent_ic;
   ImageView persistentIc = ViewBindings.findChildViewById(rootView, id);
   if (persistentIc == null) {
    break missingId;
   }

   id = R.id.price;
   TextView price = ViewBindings.findChildViewById(rootView, id);
   if (price == null) {
    break missingId;
   }

   id = R.id.status;
   TextView status = ViewBindings.findChildViewById(rootView, id);
   if (status == null) {
    break missingId;
   }

   id = R.id.subtitle;
   TextView subtitle = ViewBindings.findChildViewById(rootView, id);
   if (subtitle == null) {
    break missingId;
   }

   id = R.id.time;
   TextView time = ViewBindings.findChildViewById(rootView, id);
   if (time == null) {
    break missingId;
   }

   id = R.id.time_layout;
   LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
   if (timeLayout == null) {
    break missingId;
   }

   id = R.id.title;
   TextView title = ViewBindings.findChildViewById(rootView, id);
   if (title == null) {
    break missingId;
   }

   // Reached only when every lookup succeeded; the order of the lookups only decides which missing
   // id gets reported.
   return new ItemAlertBinding((ConstraintLayout) rootView, barrier, body, check, colorView,
       exchange, expiration, icon, more, note, persistentIc, price, status, subtitle, time,
       timeLayout, title);
  }
  // getResourceName turns the numeric id into its full resource name, in the form package:id/name,
  // so the message is readable.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
