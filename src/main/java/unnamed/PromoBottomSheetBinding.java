/*
 * The static inflate method is the only way to build this binding. It inflates fragment_promo
 * without attaching it, adds the root to the parent when asked, and then the private constructor
 * looks up each view under that root. Callers then use the public fields directly, and getRoot
 * hands back the scroll view for hosts that need the whole layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalveria.android.R;

/** Holds the views of fragment_promo (PromoBottomSheetDialogFragment), looked up once by id. */
public final class PromoBottomSheetBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;
  @NonNull public final ImageView expandIcon;
  @NonNull public final ImageView image;
  @NonNull public final TextView textTitle;
  @NonNull public final TextView header;
  @NonNull public final LinearLayout layoutPromo;
  @NonNull public final TextView footer;
  @NonNull public final Button btnAction;

  private PromoBottomSheetBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
    this.expandIcon = rootView.findViewById(R.id.expand_icon);
    this.image = rootView.findViewById(R.id.image);
    this.textTitle = rootView.findViewById(R.id.text_title);
    this.header = rootView.findViewById(R.id.header);
    this.layoutPromo = rootView.findViewById(R.id.layout_promo);
    this.footer = rootView.findViewById(R.id.footer);
    this.btnAction = rootView.findViewById(R.id.btn_action);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than the parent,
    // which the constructor needs. The parent is still passed so that the root gets layout params
    // suited to it.
    View root = inflater.inflate(R.layout.fragment_promo, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) parent.addView(root);
    // The cast throws ClassCastException unless the layout's root is a NestedScrollView.
    return new PromoBottomSheetBinding((NestedScrollView) root);
  }
}
