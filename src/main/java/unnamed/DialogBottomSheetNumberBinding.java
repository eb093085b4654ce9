/*
 * Binds the views of the number-entry bottom sheet layout to typed fields, so callers can use them
 * without their own id lookups. Each inflate overload builds the view tree from the layout and
 * passes it to bind, which finds every required child by id and fails on the first one that is
 * absent; bind can also be called directly on a tree inflated elsewhere. The root must be a
 * FrameLayout because bind casts it, and every field is set once in the constructor and never
 * changes afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;

public final class DialogBottomSheetNumberBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, handed back by getRoot; it is the view bind was called
   * with, not one found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final MaterialButton buttonDone;

  /**
   * Constraint container found among the root's descendants by the content id; like every public
   * field here it is non-null once bind returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextInputEditText editAbove;

  @NonNull
  public final TextInputLayout editAboveContainer;

  @NonNull
  public final TextInputEditText editBelow;

  @NonNull
  public final TextInputLayout editBelowContainer;

  @NonNull
  public final ImageView expandIcon;

  /**
   * Looked up like the other views, so bind fails if the layout lacks this guideline, even though
   * a guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton rangeAbove;

  @NonNull
  public final MaterialButton rangeBelow;

  /**
   * The toggle group and the four range buttons are bound as separate fields; bind does not check
   * how they nest.
   */
  @NonNull
  public final MaterialButtonToggleGroup rangeGroup;

  @NonNull
  public final MaterialButton rangeInside;

  @NonNull
  public final MaterialButton rangeOutside;

  /**
   * Material RangeSlider, which can hold one or more thumb values rather than a single one.
   */
  @NonNull
  public final RangeSlider slider;

  /** The scroll view around the sheet's content. */
  @NonNull
  public final ScrollView scroll;

  /**
   * Private: instances come only from bind, after each view has been found, so no field can hold
   * null.
   */
  private DialogBottomSheetNumberBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonDelete, @NonNull MaterialButton buttonDone,
      @NonNull ConstraintLayout content, @NonNull TextView dialogTitle,
      @NonNull TextInputEditText editAbove, @NonNull TextInputLayout editAboveContainer,
      @NonNull TextInputEditText editBelow, @NonNull TextInputLayout editBelowContainer,
      @NonNull ImageView expandIcon, @NonNull Guideline guideline, @NonNull FrameLayout header,
      @NonNull ProgressBar progress, @NonNull MaterialButton rangeAbove,
      @NonNull MaterialButton rangeBelow, @NonNull MaterialButtonToggleGroup rangeGroup,
      @NonNull MaterialButton rangeInside, @NonNull MaterialButton rangeOutside,
      @NonNull RangeSlider slider, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonDone = buttonDone;
    this.content = content;
    this.dialogTitle = dialogTitle;
    this.editAbove = editAbove;
    this.editAboveContainer = editAboveContainer;
    this.editBelow = editBelow;
    this.editBelowContainer = editBelowContainer;
    this.expandIcon = expandIcon;
    this.guideline = guideline;
    this.header = header;
    this.progress = progress;
    this.rangeAbove = rangeAbove;
    this.rangeBelow = rangeBelow;
    this.rangeGroup = rangeGroup;
    this.rangeInside = rangeInside;
    this.rangeOutside = rangeOutside;
    this.slider = slider;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says, so the inflated root rather than the parent
    // reaches bind; the parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, and only a full
    // run of lookups reaches the return. The lookup order decides which id is reported: if both
    // edit_above and slider were absent, the exception would name edit_above, since it is checked
    // first.
    missingId: {
      id = R.id.button_delete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_done;
      MaterialButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edit_above;
      TextInputEditText editAbove = ViewBindings.findChildViewById(rootView, id);
      if (editAbove == null) {
        break missingId;
      }

      id = R.id.edit_above_container;
      TextInputLayout editAboveContainer = ViewBindings.findChildViewById(rootView, id);
      if (editAboveContainer == null) {
        break missingId;
      }

      id = R.id.edit_below;
      TextInputEditText editBelow = ViewBindings.findChildViewById(rootView, id);
      if (editBelow == null) {
        break missingId;
      }

      id = R.id.edit_below_container;
      TextInputLayout editBelowContainer = ViewBindings.findChildViewById(rootView, id);
      if (editBelowContainer == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The header is the title row inside the scroll view, which the dialog scrolls to.
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.range_above;
      MaterialButton rangeAbove = ViewBindings.findChildViewById(rootView, id);
      if (rangeAbove == null) {
        break missingId;
      }

      id = R.id.range_below;
      MaterialButton rangeBelow = ViewBindings.findChildViewById(rootView, id);
      if (rangeBelow == null) {
        break missingId;
      }

      id = R.id.range_group;
      MaterialButtonToggleGroup rangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rangeGroup == null) {
        break missingId;
      }

      id = R.id.range_inside;
      MaterialButton rangeInside = ViewBindings.findChildViewById(rootView, id);
      if (rangeInside == null) {
        break missingId;
      }

      id = R.id.range_outside;
      MaterialButton rangeOutside = ViewBindings.findChildViewById(rootView, id);
      if (rangeOutside == null) {
        break missingId;
      }

      id = R.id.slider;
      RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's outer view is not a
      // FrameLayout; this is reached only after all nineteen lookups have succeeded.
      return new DialogBottomSheetNumberBinding((FrameLayout) rootView, buttonDelete, buttonDone,
          content, dialogTitle, editAbove, editAboveContainer, editBelow, editBelowContainer,
          expandIcon, guideline, header, progress, rangeAbove, rangeBelow, rangeGroup, rangeInside,
          rangeOutside, slider, scroll);
    }
    // Reached only by a break, with id still holding the lookup that failed; getResourceName turns
    // it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view therefore fails at bind time, not later when a field
    // is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
