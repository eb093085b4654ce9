/*
 * Gives the guide direct fields for the views of fragment_background_restrictions. The constructor
 * looks each one up by id once, under a root of any View type; bind only wraps a view, and inflate
 * creates the layout and passes its root to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

/** The views of fragment_background_restrictions that the guide binds. */
public final class FragmentBackgroundRestrictionsBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final MaterialButton button;

  /**
   * Each field is filled by one findViewById here, so later reads need no search.
   */
  private FragmentBackgroundRestrictionsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
    this.progress = rootView.findViewById(R.id.progress);
    this.description = rootView.findViewById(R.id.description);
    this.message = rootView.findViewById(R.id.message);
    this.sourceText = rootView.findViewById(R.id.source_text);
    this.button = rootView.findViewById(R.id.button);
  }

  @NonNull
  public static FragmentBackgroundRestrictionsBinding bind(@NonNull View rootView) {
    // All lookups happen in the constructor.
    return new FragmentBackgroundRestrictionsBinding(rootView);
  }

  @NonNull
  public static FragmentBackgroundRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the root is attached below on request, and
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_background_restrictions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
