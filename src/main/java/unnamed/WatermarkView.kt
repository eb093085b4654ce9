/*
 * Shows a watermark by decoding a Base64-encoded image string into a bitmap and setting it as this
 * view's background, repeated in both directions to fill the view.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.widget.ImageView

open class WatermarkView(context: Context, watermark: String) : ImageView(context) {

    init {
        val decodedString: ByteArray = Base64.decode(watermark, Base64.DEFAULT)
        val decodedByte: Bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

        background = BitmapDrawable(context.resources, decodedByte).apply {
            setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            // Matching the display density keeps each tile's on-screen size tied to the screen
            // rather than the bitmap's default density.
            setTargetDensity(context.resources.displayMetrics)
        }

        isClickable = false
        isFocusable = false
    }
}
