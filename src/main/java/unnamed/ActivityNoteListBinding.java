/*
 * Inflates activity_note_list without a parent. The constructor looks up the instrument header
 * views and the content container once, so callers reach every view through the final fields
 * afterwards. The root is cast to LinearLayout, so the layout's outer view must be one; otherwise
 * the cast throws ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalveria.android.R;

/** Holds the views of activity_note_list (InstrumentNoteListActivity), looked up once by id. */
public final class ActivityNoteListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final ImageView icon;
  @NonNull public final TextView symbol;
  @NonNull public final TextView exchange;
  @NonNull public final TextView subtitle;
  @NonNull public final FrameLayout container;

  private ActivityNoteListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the whole tree under the root, so these views may sit at any depth,
    // for example inside the toolbar.
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.icon = rootView.findViewById(R.id.icon);
    this.symbol = rootView.findViewById(R.id.symbol);
    this.exchange = rootView.findViewById(R.id.exchange);
    this.subtitle = rootView.findViewById(R.id.subtitle);
    this.container = rootView.findViewById(R.id.container);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout parameters from the inflater; the caller
    // gives the root its place when it adds the view, for example through setContentView.
    View root = inflater.inflate(R.layout.activity_note_list, null, false);
    return new ActivityNoteListBinding((LinearLayout) root);
  }
}
