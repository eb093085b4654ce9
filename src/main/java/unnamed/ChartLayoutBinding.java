/*
 * Holds typed references to the views of the layout_chart layout, whose root is a
 * CoordinatorLayout. inflate builds the layout and passes its root to bind. bind looks up each
 * required child by ID in a fixed order, wraps the banner and empty-list children in their own
 * bindings, and builds the binding. If a child is missing, bind throws with that child's resource
 * name, so the first missing view in lookup order is the one reported.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;
import com.zalveria.android.feature.chart.presentation.view.ChartView;

public final class ChartLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdCardBinding banner;

  @NonNull
  public final ChartView chartView;

  /**
   * Same object as the root view, because bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ProgressBar emptyProgress;

  @NonNull
  public final View foreground;

  @NonNull
  public final EmptyListLayoutBinding layoutEmptyList;

  @NonNull
  public final MaterialButton lockChart;

  @NonNull
  public final MaterialButton logChart;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageButton returnChart;

  @NonNull
  public final ImageButton showPriceLines;

  private ChartLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AdCardBinding banner,
      @NonNull ChartView chartView, @NonNull CoordinatorLayout container,
      @NonNull ProgressBar emptyProgress, @NonNull View foreground,
      @NonNull EmptyListLayoutBinding layoutEmptyList, @NonNull MaterialButton lockChart,
      @NonNull MaterialButton logChart, @NonNull ProgressBar progress,
      @NonNull ImageButton returnChart, @NonNull ImageButton showPriceLines) {
    this.rootView = rootView;
    this.banner = banner;
    this.chartView = chartView;
    this.container = container;
    this.emptyProgress = emptyProgress;
    this.foreground = foreground;
    this.layoutEmptyList = layoutEmptyList;
    this.lockChart = lockChart;
    this.logChart = logChart;
    this.progress = progress;
    this.returnChart = returnChart;
    this.showPriceLines = showPriceLines;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand below; passing
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path below; reaching the return
    // inside means every lookup succeeded.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      AdCardBinding bannerBinding = AdCardBinding.bind(banner);
      id = R.id.chart_view;
      ChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      // The root is used directly, so this entry needs no lookup and no null check.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.empty_progress;
      ProgressBar emptyProgress = ViewBindings.findChildViewById(rootView, id);
      if (emptyProgress == null) {
        break missingId;
      }

      id = R.id.foreground;
      View foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }
      EmptyListLayoutBinding binding_layoutEmptyList = EmptyListLayoutBinding.bind(layoutEmptyList);

      id = R.id.lock_chart;
      MaterialButton lockChart = ViewBindings.findChildViewById(rootView, id);
      if (lockChart == null) {
        break missingId;
      }

      id = R.id.log_chart;
      MaterialButton logChart = ViewBindings.findChildViewById(rootView, id);
      if (logChart == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.return_chart;
      ImageButton returnChart = ViewBindings.findChildViewById(rootView, id);
      if (returnChart == null) {
        break missingId;
      }

      id = R.id.show_price_lines;
      ImageButton showPriceLines = ViewBindings.findChildViewById(rootView, id);
      if (showPriceLines == null) {
        break missingId;
      }

      return new ChartLayoutBinding((CoordinatorLayout) rootView, bannerBinding, chartView,
          container, emptyProgress, foreground, binding_layoutEmptyList, lockChart, logChart,
          progress, returnChart, showPriceLines);
    }
    // Turns the numeric ID into its resource name so the message names the missing view, for
    // example ending with the name for R.id.progress when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
