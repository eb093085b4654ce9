/*
 * Wraps the views of the dialog_bottom_sheet_list layout in typed fields so callers avoid repeated
 * lookups. The inflate methods inflate the layout and then call bind; bind can also be called on a
 * root that is already inflated. bind looks up each child by ID, binds the nested empty-list
 * layout through EmptyListLayoutBinding, and passes everything to the private constructor. Every
 * child is required, so an instance exists only when all lookups succeed, and a missing view ends
 * in a NullPointerException that names its resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class GroupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  /**
   * This is the same object as the root, because bind casts the root view to LinearLayout for this
   * field instead of looking up a child.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView dialogList;

  @NonNull
  public final TextView dialogSummary;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogTitleInfo;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Nested binding over the view with ID layout_empty_list, giving typed access to the children of
   * that included layout.
   */
  @NonNull
  public final EmptyListLayoutBinding layoutEmptyList;

  private GroupDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionButton,
      @NonNull LinearLayout bottomLayout, @NonNull RecyclerView dialogList,
      @NonNull TextView dialogSummary, @NonNull TextView dialogTitle,
      @NonNull TextView dialogTitleInfo, @NonNull View dividerTop, @NonNull ImageView expandIcon,
      @NonNull ConstraintLayout header, @NonNull EmptyListLayoutBinding layoutEmptyList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.dialogList = dialogList;
    this.dialogSummary = dialogSummary;
    this.dialogTitle = dialogTitle;
    this.dialogTitleInfo = dialogTitleInfo;
    this.dividerTop = dividerTop;
    this.expandIcon = expandIcon;
    this.header = header;
    this.layoutEmptyList = layoutEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only to supply layout parameters, and attaching is done by hand
    // below, so the parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID being
    // sought, and the code after the block turns it into the error message. Lookups run in field
    // order, so when several views are missing only the first one checked is reported.
    missingId: {
      id = R.id.action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      LinearLayout bottomLayout = (LinearLayout) rootView;

      id = R.id.dialog_list;
      RecyclerView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.dialog_summary;
      TextView dialogSummary = ViewBindings.findChildViewById(rootView, id);
      if (dialogSummary == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_info;
      TextView dialogTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleInfo == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }
      EmptyListLayoutBinding binding_layoutEmptyList = EmptyListLayoutBinding.bind(layoutEmptyList);

      return new GroupDialogBinding((LinearLayout) rootView, actionButton, bottomLayout, dialogList,
          dialogSummary, dialogTitle, dialogTitleInfo, dividerTop, expandIcon, header,
          binding_layoutEmptyList);
    }
    // This is reached only through a break; getResourceName turns the numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
