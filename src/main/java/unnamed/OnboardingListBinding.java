/*
 * Binds layout_onboarding_list: it inflates the layout or takes an existing root, finds seven
 * required children by ID and exposes them as final fields next to the ScrollView root. Both
 * inflate overloads end in bind, and bind reaches the private constructor only after every lookup
 * has found a view. A child missing from the layout makes bind throw a NullPointerException naming
 * the resource, so dropping or renaming an ID in the XML fails at bind time rather than when a
 * field is used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class OnboardingListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view under recycler_view_container is assigned to this custom type, so the layout must use
   * InterceptTouchEventFrameLayout there or bind throws ClassCastException.
   */
  @NonNull
  public final InterceptTouchEventFrameLayout recyclerViewContainer;

  @NonNull
  public final TextView text;

  private OnboardingListBinding(@NonNull ScrollView rootView, @NonNull MaterialButton buttonNext,
      @NonNull View divider, @NonNull TextView header, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull InterceptTouchEventFrameLayout recyclerViewContainer, @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.divider = divider;
    this.header = header;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.text = text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so bind receives the layout's own root, not the parent;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.layout_onboarding_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each failure breaks out with id still set, so only the first
    // missing ID is reported.
    missingId: {
      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_container;
      InterceptTouchEventFrameLayout recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast unchecked, so binding a view that is not a ScrollView throws
      // ClassCastException.
      return new OnboardingListBinding((ScrollView) rootView, buttonNext, divider, header,
          progressBar, recyclerView, recyclerViewContainer, text);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
