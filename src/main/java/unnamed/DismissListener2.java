/*
 * Receives a dismissal with a Boolean result that may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface DismissListener2 {
  void onDismiss(@Nullable Boolean result);
}
