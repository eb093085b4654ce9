/*
 * Wraps one row of the list filter dialog. inflate creates layout_filter_list_item detached,
 * attaches it when asked, and calls bind, which finds the checkbox and title and builds the
 * binding around the LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/** A row of the list filter dialog (layout_filter_list_item): its check box and title. */
public final class ListRowBinding implements ViewBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView title;

  @NonNull
  private final LinearLayout rootView;

  private ListRowBinding(@NonNull final LinearLayout rootView, @NonNull final CheckBox checkbox, @NonNull final TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.title = title;
  }

  @NonNull
  public static ListRowBinding bind(@NonNull final View rootView) {
    // viewId is set before each lookup. The throw below names the checkbox when it is missing, and
    // the title when only the title is missing.
    int viewId = R.id.checkbox;
    final CheckBox checkbox = ViewBindings.findChildViewById(rootView, viewId);
    if (checkbox != null) {
      viewId = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, viewId);
      if (title != null) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ListRowBinding((LinearLayout) rootView, checkbox, title);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.layout_filter_list_item, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
