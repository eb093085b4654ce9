/*
 * Wraps one item_coin_sort_group row: its FrameLayout root and the title text view. inflate
 * creates the row and hands it to bind, which looks up the text view under the root and throws,
 * naming the id's resource name, when it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/** The group header row of the discover dialogs' lists (item_coin_sort_group): its title. */
public final class GroupHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView text;

  @NonNull
  private final FrameLayout rootView;

  private GroupHeaderBinding(@NonNull final FrameLayout rootView, @NonNull final TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public static GroupHeaderBinding bind(@NonNull final View rootView) {
    final int viewId = R.id.text;
    final TextView text = ViewBindings.findChildViewById(rootView, viewId);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
    // A root that is not a FrameLayout fails this cast.
    return new GroupHeaderBinding((FrameLayout) rootView, text);
  }

  @NonNull
  public static GroupHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below on request, and
    // attachToParent with a null parent throws.
    final View root = inflater.inflate(R.layout.item_coin_sort_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
