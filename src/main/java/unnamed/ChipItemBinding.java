/*
 * Holds the view of a single-Chip layout: inflate builds the view and hands it to bind, which
 * casts the root to Chip and stores it in both fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.zalveria.android.R;

/**
 * Binding for layout_paywall_chip, a single timeframe chip. The root is the Chip itself, so chip
 * and getRoot are the same view.
 */
public final class ChipItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ChipItemBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the view itself comes back rather than the parent;
    // with attachToParent it is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_paywall_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a Chip throws a ClassCastException here; no child lookup is needed.
    Chip chip = (Chip) rootView;
    return new ChipItemBinding(chip, chip);
  }
}
