/*
 * Supplies fixed fallback values for LazyListLayoutInfo and ignores the info argument in every
 * method: zero padding before and after, zero spacing, vertical orientation, no reversal and a
 * zero viewport.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.ui.unit.IntSize;

/** Default values of the LazyListLayoutInfo properties; the second group delegates to the first. */
public abstract class LazyListInfoAccessors {
  public static int getBeforeContentPadding_Synthetic(LazyListLayoutInfo info) {
    return 0;
  }

  public static int getAfterContentPadding_Synthetic(LazyListLayoutInfo info) {
    return 0;
  }

  public static int getMainAxisSpacing_Synthetic(LazyListLayoutInfo info) {
    return 0;
  }

  public static Orientation getOrientation_Synthetic(LazyListLayoutInfo info) {
    return Orientation.Vertical;
  }

  public static boolean isReverseLayout_Synthetic(LazyListLayoutInfo info) {
    return false;
  }

  public static long getViewportSize_Synthetic(LazyListLayoutInfo info) {
    // IntSize is packed into a long, and this is the packed value for zero width and zero height.
    return IntSize.Companion.getZero_YbymL2g();
  }

  /**
   * Delegating keeps both groups equal, so changing a value in the first group also changes its
   * counterpart here. For example, this returns 0 because getBeforeContentPadding_Synthetic does.
   */
  public static int getBeforePaddingValue_Synthetic(LazyListLayoutInfo info) {
    return getBeforeContentPadding_Synthetic(info);
  }

  public static int getAfterPaddingValue_Synthetic(LazyListLayoutInfo info) {
    return getAfterContentPadding_Synthetic(info);
  }

  public static int getSpacingValue_Synthetic(LazyListLayoutInfo info) {
    return getMainAxisSpacing_Synthetic(info);
  }

  public static Orientation getOrientationValue_Synthetic(LazyListLayoutInfo info) {
    return getOrientation_Synthetic(info);
  }

  public static boolean isReverseValue_Synthetic(LazyListLayoutInfo info) {
    return isReverseLayout_Synthetic(info);
  }

  public static long getViewportSizeValue_Synthetic(LazyListLayoutInfo info) {
    return getViewportSize_Synthetic(info);
  }
}
