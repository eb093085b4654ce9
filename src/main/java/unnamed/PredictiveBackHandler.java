/*
 * Supplies the platform back callback by wrapping the given MaterialBackHandler in a new
 * BackCallbackAdapter that also holds this registrar.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

public final class PredictiveBackHandler extends BackInvokedRegistrar {

  @Override
  public final OnBackInvokedCallback createCallback(MaterialBackHandler materialBackHandlerCompat) {
    return new BackCallbackAdapter(this, materialBackHandlerCompat);
  }
}
