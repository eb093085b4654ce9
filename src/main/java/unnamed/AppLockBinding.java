/*
 * Binds the lock screen's layout to typed fields. inflate builds the view tree and hands it to
 * bind. bind looks up each required child by id and returns a binding that holds all of them, or
 * throws with the name of the first one missing. Every field is final and set only by the private
 * constructor, so a binding that exists always has all its views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/**
 * Holds the views of the activity_lock layout: the PIN dots, the keyboard and the fingerprint
 * state of the app lock screen.
 */
public final class AppLockBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the given view to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ImageView fingerprintStateImage;

  @NonNull
  public final ImageView iconFingerprint;

  @NonNull
  public final ImageView iconReset;

  @NonNull
  public final GridLayout keyboard;

  @NonNull
  public final ImageButton keyboardBack;

  @NonNull
  public final ImageButton keyboardReset;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  private AppLockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dotsLayout, @NonNull ImageView fingerprintStateImage, @NonNull ImageView iconFingerprint, @NonNull ImageView iconReset, @NonNull GridLayout keyboard, @NonNull ImageButton keyboardBack, @NonNull ImageButton keyboardReset, @NonNull TextView message, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.fingerprintStateImage = fingerprintStateImage;
    this.iconFingerprint = iconFingerprint;
    this.iconReset = iconReset;
    this.keyboard = keyboard;
    this.keyboardBack = keyboardBack;
    this.keyboardReset = keyboardReset;
    this.message = message;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so the inflated root, not the
    // parent, is what gets bound; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // looked for, so the code after the block knows which view to report.
    missingId: {
      id = R.id.dots_layout;
      // The search runs below rootView, so the root itself never matches one of these ids.
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.fingerprint_state_image;
      ImageView fingerprintStateImage = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStateImage == null) {
        break missingId;
      }

      id = R.id.icon_fingerprint;
      ImageView iconFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (iconFingerprint == null) {
        break missingId;
      }

      id = R.id.icon_reset;
      ImageView iconReset = ViewBindings.findChildViewById(rootView, id);
      if (iconReset == null) {
        break missingId;
      }

      id = R.id.keyboard;
      GridLayout keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.keyboard_back;
      ImageButton keyboardBack = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBack == null) {
        break missingId;
      }

      id = R.id.keyboard_reset;
      ImageButton keyboardReset = ViewBindings.findChildViewById(rootView, id);
      if (keyboardReset == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their view.
      return new AppLockBinding((LinearLayout) rootView, dotsLayout, fingerprintStateImage, iconFingerprint, iconReset, keyboard, keyboardBack, keyboardReset, message, progress);
    }
    // The message names the id left in id; for example, a layout without the keypad grid reports
    // the resource name of R.id.keyboard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
