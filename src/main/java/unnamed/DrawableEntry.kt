/*
 * Pairs a bitmap drawable with a selection flag and compares entries by the value of both fields.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable

public class DrawableEntry(
      public val drawable: BitmapDrawable,
      public val isSelected: Boolean
) {
      override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawableEntry) return false
            return drawable == other.drawable && isSelected == other.isSelected
      }

      /**
       * The hash is the drawable hash times 31 plus the flag hash, so entries that are equal under
       * equals always hash alike.
       */
      override fun hashCode(): Int = drawable.hashCode() * 31 + isSelected.hashCode()
}
