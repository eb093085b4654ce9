/*
 * Fills in default arguments for ImageBitmap.readPixels from the bitmask i7 before calling it; a
 * non-null obj throws instead.
 */
package unnamed;

import androidx.compose.ui.graphics.ImageBitmap;

public abstract class ImageBitmapDefaults {
    static {
        ImageBitmap.Companion companion = ImageBitmap.Companion;
    }

    public static void readPixelsWithDefaults$default(ImageBitmap imageBitmap, int[] pixels, int i, int i2, int i3, int i4, int i5, int i6, int i7, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readPixels");
        }
        // Bits 2, 4 and 8 reset startX and startY to 0 and width to the bitmap width, and bits 16,
        // 32 and 64 pick full height, offset 0 and a stride equal to the width, so mask 126 reads
        // the whole bitmap.
        if ((i7 & 2) != 0) {
            i = 0;
        }
        if ((i7 & 4) != 0) {
            i2 = 0;
        }
        if ((i7 & 8) != 0) {
            i3 = imageBitmap.getWidth();
        }
        imageBitmap.readPixels(pixels, i, i2, i3, (i7 & 16) != 0 ? imageBitmap.getHeight() : i4, (i7 & 32) != 0 ? 0 : i5, (i7 & 64) != 0 ? i3 : i6);
    }
}
