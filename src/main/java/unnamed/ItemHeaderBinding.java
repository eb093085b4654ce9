/*
 * View binding for the item_header layout: bind finds the header and hint TextViews under a
 * ConstraintLayout root, and both inflate overloads inflate that layout and pass the result to
 * bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final TextView hint;

  @NonNull
  private final ConstraintLayout rootView;

  private ItemHeaderBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final TextView header,
      @NonNull final TextView hint
  ) {
    this.rootView = rootView;
    this.header = header;
    this.hint = hint;
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull final View rootView) {
    // viewId holds the last ID looked up, so the exception names the first required view that was
    // missing.
    int viewId;
    final TextView header;
    final TextView hint;
    viewId = R.id.header;
    header = (TextView) ViewBindings.findChildViewById(rootView, viewId);
    if (header != null) {
      viewId = R.id.hint;
      hint = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (hint != null) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemHeaderBinding((ConstraintLayout) rootView, header, hint);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent
  ) {
    // The layout is inflated unattached and added by hand, because inflate with attach true
    // returns the parent rather than the layout root that bind needs. Passing attachToParent true
    // with a null parent throws NullPointerException.
    final View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
    	parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
