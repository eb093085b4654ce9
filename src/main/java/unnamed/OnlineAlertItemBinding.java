/*
 * View binding for the advanced alert list item. inflate builds the layout's view tree, may add it
 * to a parent, and hands it to bind. bind finds each required child by id and stores it, along
 * with the root ConstraintLayout, in final fields. The lookups run in a fixed order and stop at
 * the first absent view, throwing NullPointerException with its resource name. A binding therefore
 * exists only when all sixteen children are found.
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

/**
 * Every field is final and set once by the private constructor, and bind is the only caller of
 * that constructor.
 */
public final class OnlineAlertItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers placed at the edge of the views they reference; bind
   * looks them up like any other child.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final Barrier barrierStart;

  /**
   * This is the same object as rootView, because bind passes the root cast to ConstraintLayout for
   * both; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final ImageView check;

  /**
   * It is typed as a plain View, so a view of any class with the color_view id satisfies bind.
   */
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

  /**
   * The constructor is reached only from bind, after every lookup has returned a non-null view.
   */
  private OnlineAlertItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierEnd,
      @NonNull Barrier barrierStart, @NonNull ConstraintLayout body, @NonNull ImageView check,
      @NonNull View colorView, @NonNull TextView exchange, @NonNull TextView expiration,
      @NonNull ImageView icon, @NonNull ImageButton more, @NonNull TextView note,
      @NonNull ImageView persistentIc, @NonNull TextView price, @NonNull TextView status,
      @NonNull TextView subtitle, @NonNull TextView time, @NonNull LinearLayout timeLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.barrierStart = barrierStart;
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

  @NonNull
  public static OnlineAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only supplies layout
    // parameters, and attaching is done explicitly below so that bind always gets the item root
    // and never the parent.
    View root = inflater.inflate(R.layout.item_advanced_alert, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineAlertItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and the first null one decides which id the error reports. A
      // layout missing both barriers reports barrier_end.
      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.barrier_start;
      Barrier barrierStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierStart == null) {
        break missingId;
      }

      // body needs no lookup: it is the root cast directly, so it can never be the missing view. A
      // root that is not a ConstraintLayout throws ClassCastException here.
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

      // This is reached only when all sixteen lookups succeeded; the root is passed twice, once as
      // rootView and once as body.
      return new OnlineAlertItemBinding((ConstraintLayout) rootView, barrierEnd, barrierStart, body,
          check, colorView, exchange, expiration, icon, more, note, persistentIc, price, status,
          subtitle, time, timeLayout, title);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
