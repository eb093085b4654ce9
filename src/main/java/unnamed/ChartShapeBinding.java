/*
 * Binds the views of layout_chart_edit_shape into typed fields. The inflate overloads inflate that
 * layout and hand its root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first required id it cannot find; otherwise it builds the
 * binding through the private constructor. Every field is final, so the references stay fixed for
 * the binding's life.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;
import com.zalveria.android.ui.view.AppHorizontalScrollView;
import com.zalveria.android.util.view.ColorView;

public final class ChartShapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout afterDrawContainer;

  @NonNull
  public final LinearLayout beforeDrawContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout innerContainer;

  /**
   * May be null, because bind stores whatever the lookup returns for this id without checking it.
   */
  @Nullable
  public final AppHorizontalScrollView scrollableContainerHorizontal;

  /**
   * Like the horizontal container, this holds the unchecked lookup result and may be null.
   */
  @Nullable
  public final ScrollView scrollableContainerVertical;

  @NonNull
  public final ImageButton shapeAddPoint;

  @NonNull
  public final ImageButton shapeAlertSettings;

  @NonNull
  public final ImageButton shapeCancel;

  @NonNull
  public final ColorView shapeColorAfter;

  @NonNull
  public final ColorView shapeColorBefore;

  @NonNull
  public final ImageButton shapeCopy;

  @NonNull
  public final ImageButton shapeCreateAlert;

  @NonNull
  public final ImageButton shapeDelete;

  @NonNull
  public final ImageButton shapeDone;

  @NonNull
  public final ImageButton shapeGeneralEdit;

  @NonNull
  public final ImageButton shapeLock;

  @NonNull
  public final ImageButton shapeRemovePoint;

  @NonNull
  public final ImageButton shapeShare;

  @NonNull
  public final ImageButton shapeStyleEdit;

  @NonNull
  public final ImageButton shapeTitleEdit;

  @NonNull
  public final ImageButton shapeUndo;

  @NonNull
  public final ImageButton shapeVisibility;

  /**
   * Private, so instances come only from bind, which has already checked every non-null parameter.
   */
  private ChartShapeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout afterDrawContainer,
      @NonNull LinearLayout beforeDrawContainer, @NonNull FrameLayout container,
      @NonNull LinearLayout innerContainer,
      @Nullable AppHorizontalScrollView scrollableContainerHorizontal,
      @Nullable ScrollView scrollableContainerVertical, @NonNull ImageButton shapeAddPoint,
      @NonNull ImageButton shapeAlertSettings, @NonNull ImageButton shapeCancel,
      @NonNull ColorView shapeColorAfter, @NonNull ColorView shapeColorBefore,
      @NonNull ImageButton shapeCopy, @NonNull ImageButton shapeCreateAlert,
      @NonNull ImageButton shapeDelete, @NonNull ImageButton shapeDone,
      @NonNull ImageButton shapeGeneralEdit, @NonNull ImageButton shapeLock,
      @NonNull ImageButton shapeRemovePoint, @NonNull ImageButton shapeShare,
      @NonNull ImageButton shapeStyleEdit, @NonNull ImageButton shapeTitleEdit,
      @NonNull ImageButton shapeUndo, @NonNull ImageButton shapeVisibility) {
    this.rootView = rootView;
    this.afterDrawContainer = afterDrawContainer;
    this.beforeDrawContainer = beforeDrawContainer;
    this.container = container;
    this.innerContainer = innerContainer;
    this.scrollableContainerHorizontal = scrollableContainerHorizontal;
    this.scrollableContainerVertical = scrollableContainerVertical;
    this.shapeAddPoint = shapeAddPoint;
    this.shapeAlertSettings = shapeAlertSettings;
    this.shapeCancel = shapeCancel;
    this.shapeColorAfter = shapeColorAfter;
    this.shapeColorBefore = shapeColorBefore;
    this.shapeCopy = shapeCopy;
    this.shapeCreateAlert = shapeCreateAlert;
    this.shapeDelete = shapeDelete;
    this.shapeDone = shapeDone;
    this.shapeGeneralEdit = shapeGeneralEdit;
    this.shapeLock = shapeLock;
    this.shapeRemovePoint = shapeRemovePoint;
    this.shapeShare = shapeShare;
    this.shapeStyleEdit = shapeStyleEdit;
    this.shapeTitleEdit = shapeTitleEdit;
    this.shapeUndo = shapeUndo;
    this.shapeVisibility = shapeVisibility;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout object that container refers to, because bind passes the root
    // for both.
    return rootView;
  }

  @NonNull
  public static ChartShapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards, so inflate returns
    // the layout's own root, which bind needs, rather than the parent. A parent, when given, still
    // supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.layout_chart_edit_shape, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartShapeBinding bind(@NonNull View rootView) {
    // The two scrollable containers are optional; every other view is required.
    int id;
    // Each required lookup first stores its id in id and then breaks out of this block on null, so
    // the code after the block knows which view was missing. Lookups run in field order and the
    // first missing view is reported: with both shape_cancel and shape_done absent, the message
    // names shape_cancel.
    missingId: {
      id = R.id.after_draw_container;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // nothing matches; that null is what the break checks.
      LinearLayout afterDrawContainer = ViewBindings.findChildViewById(rootView, id);
      if (afterDrawContainer == null) {
        break missingId;
      }

      id = R.id.before_draw_container;
      LinearLayout beforeDrawContainer = ViewBindings.findChildViewById(rootView, id);
      if (beforeDrawContainer == null) {
        break missingId;
      }

      // The root itself serves as the container; the cast throws ClassCastException if the root
      // view is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.inner_container;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      // Neither optional lookup updates id or breaks, so a missing scroll container never reaches
      // the error path.
      AppHorizontalScrollView scrollableContainerHorizontal = ViewBindings.findChildViewById(rootView, R.id.scrollable_container_horizontal);

      ScrollView scrollableContainerVertical = ViewBindings.findChildViewById(rootView, R.id.scrollable_container_vertical);

      // The generic findChildViewById infers its type from the variable. A view of another class
      // with a matching id therefore fails with ClassCastException at the assignment, not with the
      // missing-id message.
      id = R.id.shape_add_point;
      ImageButton shapeAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (shapeAddPoint == null) {
        break missingId;
      }

      id = R.id.shape_alert_settings;
      ImageButton shapeAlertSettings = ViewBindings.findChildViewById(rootView, id);
      if (shapeAlertSettings == null) {
        break missingId;
      }

      id = R.id.shape_cancel;
      ImageButton shapeCancel = ViewBindings.findChildViewById(rootView, id);
      if (shapeCancel == null) {
        break missingId;
      }

      id = R.id.shape_color_after;
      ColorView shapeColorAfter = ViewBindings.findChildViewById(rootView, id);
      if (shapeColorAfter == null) {
        break missingId;
      }

      id = R.id.shape_color_before;
      ColorView shapeColorBefore = ViewBindings.findChildViewById(rootView, id);
      if (shapeColorBefore == null) {
        break missingId;
      }

      id = R.id.shape_copy;
      ImageButton shapeCopy = ViewBindings.findChildViewById(rootView, id);
      if (shapeCopy == null) {
        break missingId;
      }

      id = R.id.shape_create_alert;
      ImageButton shapeCreateAlert = ViewBindings.findChildViewById(rootView, id);
      if (shapeCreateAlert == null) {
        break missingId;
      }

      id = R.id.shape_delete;
      ImageButton shapeDelete = ViewBindings.findChildViewById(rootView, id);
      if (shapeDelete == null) {
        break missingId;
      }

      id = R.id.shape_done;
      ImageButton shapeDone = ViewBindings.findChildViewById(rootView, id);
      if (shapeDone == null) {
        break missingId;
      }

      id = R.id.shape_general_edit;
      ImageButton shapeGeneralEdit = ViewBindings.findChildViewById(rootView, id);
      if (shapeGeneralEdit == null) {
        break missingId;
      }

      id = R.id.shape_lock;
      ImageButton shapeLock = ViewBindings.findChildViewById(rootView, id);
      if (shapeLock == null) {
        break missingId;
      }

      id = R.id.shape_remove_point;
      ImageButton shapeRemovePoint = ViewBindings.findChildViewById(rootView, id);
      if (shapeRemovePoint == null) {
        break missingId;
      }

      id = R.id.shape_share;
      ImageButton shapeShare = ViewBindings.findChildViewById(rootView, id);
      if (shapeShare == null) {
        break missingId;
      }

      id = R.id.shape_style_edit;
      ImageButton shapeStyleEdit = ViewBindings.findChildViewById(rootView, id);
      if (shapeStyleEdit == null) {
        break missingId;
      }

      id = R.id.shape_title_edit;
      ImageButton shapeTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (shapeTitleEdit == null) {
        break missingId;
      }

      id = R.id.shape_undo;
      ImageButton shapeUndo = ViewBindings.findChildViewById(rootView, id);
      if (shapeUndo == null) {
        break missingId;
      }

      id = R.id.shape_visibility;
      ImageButton shapeVisibility = ViewBindings.findChildViewById(rootView, id);
      if (shapeVisibility == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the root is cast again for the rootView
      // parameter.
      return new ChartShapeBinding((FrameLayout) rootView, afterDrawContainer, beforeDrawContainer,
          container, innerContainer, scrollableContainerHorizontal, scrollableContainerVertical,
          shapeAddPoint, shapeAlertSettings, shapeCancel, shapeColorAfter, shapeColorBefore,
          shapeCopy, shapeCreateAlert, shapeDelete, shapeDone, shapeGeneralEdit, shapeLock,
          shapeRemovePoint, shapeShare, shapeStyleEdit, shapeTitleEdit, shapeUndo, shapeVisibility);
    }
    // getResourceName gives the full package:type/entry name, such as package:id/shape_done, so
    // the message identifies exactly which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
