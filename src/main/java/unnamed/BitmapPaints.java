/*
 * Holds one shared Paint with anti-aliasing and bitmap filtering enabled, for drawing bitmaps.
 */
package unnamed;

import android.graphics.Paint;

public abstract class BitmapPaints {

    // === constants ============================================================
    public static final Paint BITMAP_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG |
        Paint.FILTER_BITMAP_FLAG);
}
