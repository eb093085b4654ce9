/*
 * Wraps a MaterialButtonGroup so it can be passed wherever a ButtonGroupHost is expected.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonGroup;

public final class ButtonGroupHolder implements ButtonGroupHost {
  public final MaterialButtonGroup group;

  public ButtonGroupHolder(MaterialButtonGroup group) {
    this.group = group;
  }
}
