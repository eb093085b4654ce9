/*
 * Holds typed references to the views of the form_exchange_timeframe layout, whose root is a
 * ConstraintLayout. inflate creates the layout and hands its root to bind. bind looks up each of
 * the twelve child views by ID in a fixed order and builds the binding only if all of them are
 * found. The first missing view stops the lookup and raises a NullPointerException naming that
 * view's resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class FormExchangeTimeframeBinding implements ViewBinding {
  /**
   * The layout root, reached through getRoot instead of a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout exchangeContainer;

  @NonNull
  public final TextView exchangeHelperText;

  @NonNull
  public final ImageView exchangeIcon;

  @NonNull
  public final ConstraintLayout exchangeInnerContainer;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final TextView symbolSubtitle;

  @NonNull
  public final TextView symbolTitle;

  @NonNull
  public final TextView timeframe;

  @NonNull
  public final ImageView timeframeArrow;

  @NonNull
  public final FrameLayout timeframeContainer;

  @NonNull
  public final ConstraintLayout timeframeInnerContainer;

  @NonNull
  public final TextView timeframeLabel;

  private FormExchangeTimeframeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout exchangeContainer, @NonNull TextView exchangeHelperText,
      @NonNull ImageView exchangeIcon, @NonNull ConstraintLayout exchangeInnerContainer,
      @NonNull TextView exchangeName, @NonNull TextView symbolSubtitle,
      @NonNull TextView symbolTitle, @NonNull TextView timeframe,
      @NonNull ImageView timeframeArrow, @NonNull FrameLayout timeframeContainer,
      @NonNull ConstraintLayout timeframeInnerContainer, @NonNull TextView timeframeLabel) {
    this.rootView = rootView;
    this.exchangeContainer = exchangeContainer;
    this.exchangeHelperText = exchangeHelperText;
    this.exchangeIcon = exchangeIcon;
    this.exchangeInnerContainer = exchangeInnerContainer;
    this.exchangeName = exchangeName;
    this.symbolSubtitle = symbolSubtitle;
    this.symbolTitle = symbolTitle;
    this.timeframe = timeframe;
    this.timeframeArrow = timeframeArrow;
    this.timeframeContainer = timeframeContainer;
    this.timeframeInnerContainer = timeframeInnerContainer;
    this.timeframeLabel = timeframeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormExchangeTimeframeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root tag's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormExchangeTimeframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind gets the
    // inflated root itself rather than the parent that LayoutInflater returns when attaching.
    View root = inflater.inflate(R.layout.form_exchange_timeframe, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormExchangeTimeframeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it knows which lookup failed.
    int id;
    // Each lookup that returns null breaks out of this block with id still holding the missing
    // view's ID. Reaching the return means every view was found.
    missingId: {
      id = R.id.exchange_container;
      // findChildViewById searches below the root, so these views may sit at any depth under it.
      FrameLayout exchangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeContainer == null) {
        break missingId;
      }

      id = R.id.exchange_helper_text;
      TextView exchangeHelperText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeHelperText == null) {
        break missingId;
      }

      id = R.id.exchange_icon;
      ImageView exchangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (exchangeIcon == null) {
        break missingId;
      }

      id = R.id.exchange_inner_container;
      ConstraintLayout exchangeInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeInnerContainer == null) {
        break missingId;
      }

      id = R.id.exchange_name;
      TextView exchangeName = ViewBindings.findChildViewById(rootView, id);
      if (exchangeName == null) {
        break missingId;
      }

      id = R.id.symbol_subtitle;
      TextView symbolSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (symbolSubtitle == null) {
        break missingId;
      }

      id = R.id.symbol_title;
      TextView symbolTitle = ViewBindings.findChildViewById(rootView, id);
      if (symbolTitle == null) {
        break missingId;
      }

      id = R.id.timeframe;
      TextView timeframe = ViewBindings.findChildViewById(rootView, id);
      if (timeframe == null) {
        break missingId;
      }

      id = R.id.timeframe_arrow;
      ImageView timeframeArrow = ViewBindings.findChildViewById(rootView, id);
      if (timeframeArrow == null) {
        break missingId;
      }

      id = R.id.timeframe_container;
      FrameLayout timeframeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeframeContainer == null) {
        break missingId;
      }

      id = R.id.timeframe_inner_container;
      ConstraintLayout timeframeInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeframeInnerContainer == null) {
        break missingId;
      }

      id = R.id.timeframe_label;
      TextView timeframeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeframeLabel == null) {
        break missingId;
      }

      // The cast expects bind to be given the layout's ConstraintLayout root, and any other view
      // type throws ClassCastException here.
      return new FormExchangeTimeframeBinding((ConstraintLayout) rootView, exchangeContainer,
          exchangeHelperText, exchangeIcon, exchangeInnerContainer, exchangeName, symbolSubtitle,
          symbolTitle, timeframe, timeframeArrow, timeframeContainer, timeframeInnerContainer,
          timeframeLabel);
    }
    // Turns the numeric ID into its resource name, for example <package>:id/timeframe_label, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
