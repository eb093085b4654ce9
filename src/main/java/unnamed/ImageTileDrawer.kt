/*
 * Draws a received bitmap into one tile of a shared canvas, clipped to that tile, and optionally
 * outlines the tile. It then saves a separately supplied bitmap to storage on a new thread.
 * Instances act as callbacks that are handed the bitmap to draw.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.graphics.withClip
import kotlin.concurrent.thread

class ImageTileDrawer(
    private val canvas: Canvas,
    private val x: Float,
    private val y: Float,
    private val width: Int,
    private val height: Int,
    private val showBorder: Boolean,
    private val screenshotter: ChartScreenshotter,
    private val context: Context,
    private val storedBitmap: Bitmap,
    private val fileName: String,
) : Function1<Bitmap, Unit> {
    override fun invoke(result: Bitmap) {
        // These are right and bottom edges; for example, a tile 100 wide at x 20 ends at 120.
        val w1 = width + x
        val h1 = height + y
        canvas.withClip(x, y, w1, h1) {
            translate(x, y)
            drawBitmap(result, 0F, 0F, screenshotter.bitmapPaint)
        }
        if (showBorder) canvas.drawRect(x, y, w1, h1, screenshotter.borderPaint)
        thread {
            screenshotter.saveChartToLoadStorage(context, bitmap = storedBitmap, fileName = fileName)
        }
    }
}
