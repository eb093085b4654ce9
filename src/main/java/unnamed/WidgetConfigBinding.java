/*
 * Binds the views of the fragment_widget_config layout, whose root is a LinearLayout, to typed
 * fields. inflate creates the layout and passes it to bind. bind looks up each required child by
 * id and constructs the binding only when every lookup succeeds; otherwise it throws
 * NullPointerException naming the first missing id. Callers then reach the toolbar, text inputs,
 * opacity seek bar, progress bar and the other views through the public final fields, and the
 * whole layout through getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;

public final class WidgetConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonRestrictionsLearnMore;

  @NonNull
  public final SwitchCompat checkboxBackgroundEnabled;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText editTextColor;

  @NonNull
  public final TextInputLayout editTextColorContainer;

  @NonNull
  public final TextInputEditText editTextTicker;

  @NonNull
  public final TextInputLayout editTextTickerContainer;

  @NonNull
  public final TextInputEditText editTextUpdateInterval;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatSeekBar seekbarColorOpacity;

  @NonNull
  public final TextView textviewColorOpacity;

  @NonNull
  public final TextView textviewColorOpacityTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout updateIntervalContainer;

  @NonNull
  public final ProgressBar widgetProgress;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private WidgetConfigBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button buttonRestrictionsLearnMore,
      @NonNull SwitchCompat checkboxBackgroundEnabled, @NonNull View divider,
      @NonNull TextInputEditText editTextColor, @NonNull TextInputLayout editTextColorContainer,
      @NonNull TextInputEditText editTextTicker,
      @NonNull TextInputLayout editTextTickerContainer,
      @NonNull TextInputEditText editTextUpdateInterval, @NonNull LinearLayout layoutTop,
      @NonNull NestedScrollView scroll, @NonNull AppCompatSeekBar seekbarColorOpacity,
      @NonNull TextView textviewColorOpacity, @NonNull TextView textviewColorOpacityTitle,
      @NonNull Toolbar toolbar, @NonNull TextInputLayout updateIntervalContainer,
      @NonNull ProgressBar widgetProgress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonRestrictionsLearnMore = buttonRestrictionsLearnMore;
    this.checkboxBackgroundEnabled = checkboxBackgroundEnabled;
    this.divider = divider;
    this.editTextColor = editTextColor;
    this.editTextColorContainer = editTextColorContainer;
    this.editTextTicker = editTextTicker;
    this.editTextTickerContainer = editTextTickerContainer;
    this.editTextUpdateInterval = editTextUpdateInterval;
    this.layoutTop = layoutTop;
    this.scroll = scroll;
    this.seekbarColorOpacity = seekbarColorOpacity;
    this.textviewColorOpacity = textviewColorOpacity;
    this.textviewColorOpacityTitle = textviewColorOpacityTitle;
    this.toolbar = toolbar;
    this.updateIntervalContainer = updateIntervalContainer;
    this.widgetProgress = widgetProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind received, that is, the root of the inflated layout.
    return rootView;
  }

  @NonNull
  public static WidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: parent only supplies layout parameters, and the root is
    // added by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_widget_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the root has
    // already joined parent.
    return bind(root);
  }

  @NonNull
  public static WidgetConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id still names the view that was
      // not found.
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView. Every later lookup follows this
      // same pattern, and a null means the layout lacks that id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_restrictions_learn_more;
      Button buttonRestrictionsLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestrictionsLearnMore == null) {
        break missingId;
      }

      id = R.id.checkbox_background_enabled;
      SwitchCompat checkboxBackgroundEnabled = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBackgroundEnabled == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text_color;
      TextInputEditText editTextColor = ViewBindings.findChildViewById(rootView, id);
      if (editTextColor == null) {
        break missingId;
      }

      id = R.id.edit_text_color_container;
      TextInputLayout editTextColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextColorContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_ticker;
      TextInputEditText editTextTicker = ViewBindings.findChildViewById(rootView, id);
      if (editTextTicker == null) {
        break missingId;
      }

      id = R.id.edit_text_ticker_container;
      TextInputLayout editTextTickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextTickerContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_update_interval;
      TextInputEditText editTextUpdateInterval = ViewBindings.findChildViewById(rootView, id);
      if (editTextUpdateInterval == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.seekbar_color_opacity;
      AppCompatSeekBar seekbarColorOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarColorOpacity == null) {
        break missingId;
      }

      id = R.id.textview_color_opacity;
      TextView textviewColorOpacity = ViewBindings.findChildViewById(rootView, id);
      if (textviewColorOpacity == null) {
        break missingId;
      }

      id = R.id.textview_color_opacity_title;
      TextView textviewColorOpacityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewColorOpacityTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_interval_container;
      TextInputLayout updateIntervalContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateIntervalContainer == null) {
        break missingId;
      }

      id = R.id.widget_progress;
      ProgressBar widgetProgress = ViewBindings.findChildViewById(rootView, id);
      if (widgetProgress == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new WidgetConfigBinding((LinearLayout) rootView, appBar, buttonRestrictionsLearnMore,
          checkboxBackgroundEnabled, divider, editTextColor, editTextColorContainer, editTextTicker,
          editTextTickerContainer, editTextUpdateInterval, layoutTop, scroll, seekbarColorOpacity,
          textviewColorOpacity, textviewColorOpacityTitle, toolbar, updateIntervalContainer,
          widgetProgress);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
