/*
 * Binds the views of one inflated layout to typed fields so callers reach them without repeated
 * lookups. Both inflate paths build the view tree and hand it to bind, which looks up each
 * required child by id in a fixed order and fails on the first absent one. The root, a
 * ConstraintLayout, also fills the views field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;
import com.zalveria.android.util.view.StackedPieView;

public final class AccountSummaryHistogramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyPlaceholder;

  @NonNull
  public final StackedPieView histogram;

  @NonNull
  public final RecyclerView recyclerAssets;

  @NonNull
  public final ConstraintLayout views;

  private AccountSummaryHistogramBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyPlaceholder, @NonNull StackedPieView histogram,
      @NonNull RecyclerView recyclerAssets, @NonNull ConstraintLayout views) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.histogram = histogram;
    this.recyclerAssets = recyclerAssets;
    this.views = views;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSummaryHistogramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSummaryHistogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so bind receives the detached root. Attaching happens
    // just below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_summary_histogram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSummaryHistogramBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds the id that was missing.
    missingId: {
      id = R.id.empty_placeholder;
      TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.histogram;
      StackedPieView histogram = ViewBindings.findChildViewById(rootView, id);
      if (histogram == null) {
        break missingId;
      }

      id = R.id.recycler_assets;
      RecyclerView recyclerAssets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAssets == null) {
        break missingId;
      }

      // No lookup is done for views: it is the root cast again, so getRoot() and views return the
      // same object.
      ConstraintLayout views = (ConstraintLayout) rootView;

      return new AccountSummaryHistogramBinding((ConstraintLayout) rootView, emptyPlaceholder,
          histogram, recyclerAssets, views);
    }
    // Turns the numeric id of the missing child into its resource name for the message. For
    // example, a layout lacking the histogram child reports the name of R.id.histogram.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
