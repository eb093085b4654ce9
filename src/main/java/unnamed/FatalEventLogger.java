/*
 * Callable that builds a bundle with fatal set to 1 and the given timestamp, logs it as event
 * "_ae" through the controller's k field and returns null.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class FatalEventLogger implements Callable {
  public final com.google.firebase.crashlytics.internal.common.b controller;
  public final long timestamp;

  public FatalEventLogger(com.google.firebase.crashlytics.internal.common.b controller, long timestamp) {
    this.controller = controller;
    this.timestamp = timestamp;
  }

  @Override
  public final Object call() {
    Bundle params = new Bundle();
    // The flag is stored as the int 1 rather than a boolean.
    params.putInt("fatal", 1);
    params.putLong("timestamp", timestamp);
    controller.k.logEvent("_ae", params);
    return null;
  }
}
