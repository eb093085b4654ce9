package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.zalveria.android.R

import java.io.Serializable

/**
 * The share previews' drawer (variant 1): the card's background colour, typefaces and paints. The
 * build's other two value layouts (variants 0 and 2, metric descriptors) rest on types declared nowhere
 * and are left out.
 */
class RenderConfig {
    @JvmField val variant: Int
    @JvmField val first: Any?
    @JvmField var second: Serializable?
    @JvmField val number: Int
    @JvmField var third: Any?
    @JvmField val fourth: Any?
    @JvmField var fifth: Any?
    @JvmField var sixth: Any?

    constructor(context: Context) {
        // Variant 1 holds the context, the resolved background color, two typefaces and two
        // paints.
        variant = 1
        first = context
        // The app's logo, rasterized once at 336 by 75 when a card is first drawn.
        second = lazy {
            val logo = VectorDrawableCompat.create(context.resources, R.drawable.ic_logo_main, null)!!.toBitmap()
            Bitmap.createScaledBitmap(logo, 336, 75, true).also { if (it !== logo) logo.recycle() }
        } as Serializable
        number = ContextCompat.getColor(context, R.color.background)
        third = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        fourth = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        val paint: Paint = TextPaint()
        paint.isAntiAlias = true
        fifth = paint
        sixth = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /** Draws a share preview [page] as it shows, over the card's background colour, for sharing. */
    fun render(page: View): Bitmap {
        val bitmap = Bitmap.createBitmap(page.width.coerceAtLeast(1), page.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(number)
        page.draw(canvas)
        // The logo marks the card's bottom right corner, at most a third of the card wide.
        val logo = (second as Lazy<*>).value as Bitmap
        val margin = page.resources.getDimension(R.dimen.position_card_margin)
        val width = minOf(logo.width.toFloat(), bitmap.width / 3f)
        val height = logo.height * width / logo.width
        val bounds = RectF(bitmap.width - margin - width, bitmap.height - margin - height, bitmap.width - margin, bitmap.height - margin)
        canvas.drawBitmap(logo, null, bounds, sixth as Paint)
        return bitmap
    }
}
