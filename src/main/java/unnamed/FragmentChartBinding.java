/*
 * Binds the views of the fragment_chart layout into typed fields. Each inflate overload inflates
 * the layout detached, may attach it to a parent, then calls bind, which looks children up by ID
 * in a fixed order. The divider, chart layout and edit-shape views are required, and a missing one
 * aborts the bind; the two action-bar views are optional and stay null. Included layouts are
 * wrapped in their own nested bindings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class FragmentChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, cast again in bind, so it is never a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ChartLayoutBinding layoutChart;

  /**
   * Null when the inflated layout has no view with this ID; callers must check before use.
   */
  @Nullable
  public final ChartActionbarBinding layoutChartActionBarHorizontal;

  @Nullable
  public final ChartActionbarBinding layoutChartActionBarVertical;

  @NonNull
  public final ChartShapeBinding layoutChartEditShape;

  private FragmentChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View divider,
      @NonNull ChartLayoutBinding layoutChart,
      @Nullable ChartActionbarBinding layoutChartActionBarHorizontal,
      @Nullable ChartActionbarBinding layoutChartActionBarVertical,
      @NonNull ChartShapeBinding layoutChartEditShape) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.layoutChart = layoutChart;
    this.layoutChartActionBarHorizontal = layoutChartActionBarHorizontal;
    this.layoutChartActionBarVertical = layoutChartActionBarVertical;
    this.layoutChartEditShape = layoutChartEditShape;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root instead of the
    // parent, which bind needs; attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_chart, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartBinding bind(@NonNull View rootView) {
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Holds the ID of the last lookup, so after a break it names the missing view.
    int id;
    // Any break out of this block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_chart;
      View layoutChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutChart == null) {
        break missingId;
      }
      ChartLayoutBinding binding_layoutChart = ChartLayoutBinding.bind(layoutChart);

      id = R.id.layout_chart_action_bar_horizontal;
      View layoutChartActionBarHorizontal = ViewBindings.findChildViewById(rootView, id);
      ChartActionbarBinding binding_layoutChartActionBarHorizontal;
      // Unlike the required views, an absent action bar does not break; its binding just stays
      // null.
      if (layoutChartActionBarHorizontal == null) {
        binding_layoutChartActionBarHorizontal = null;
      } else {
        binding_layoutChartActionBarHorizontal = ChartActionbarBinding.bind(layoutChartActionBarHorizontal);
      }

      id = R.id.layout_chart_action_bar_vertical;
      View layoutChartActionBarVertical = ViewBindings.findChildViewById(rootView, id);
      ChartActionbarBinding binding_layoutChartActionBarVertical;
      if (layoutChartActionBarVertical == null) {
        binding_layoutChartActionBarVertical = null;
      } else {
        binding_layoutChartActionBarVertical = ChartActionbarBinding.bind(layoutChartActionBarVertical);
      }

      id = R.id.layout_chart_edit_shape;
      View layoutChartEditShape = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartEditShape == null) {
        break missingId;
      }
      ChartShapeBinding binding_layoutChartEditShape = ChartShapeBinding.bind(layoutChartEditShape);

      return new FragmentChartBinding((ConstraintLayout) rootView, container, divider, binding_layoutChart, binding_layoutChartActionBarHorizontal, binding_layoutChartActionBarVertical, binding_layoutChartEditShape);
    }
    // Turns the failing ID into its full resource name for the message, e.g. the divider ID if
    // that first lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
