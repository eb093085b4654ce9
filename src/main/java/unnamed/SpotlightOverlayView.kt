/*
 * Dims the whole view in one color except for a rounded hole around a target rectangle. Callers
 * set the color and then pass the target bounds; padding and cornerRadius are read only when
 * setTargetViewRect runs, and the view's current width and height shape the dim area. So all three
 * must be settled, with the view laid out, before the target is set.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt

class SpotlightOverlayView(context: Context) : View(context) {
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val targetRect = RectF()
    private val holePath = Path()
    private var hasDimColor = false
    var padding: Float = 0f
    var cornerRadius: Float = 0f

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until a color has been set and a non-empty target given.
        if (targetRect.isEmpty || !hasDimColor) return
        canvas.drawPath(holePath, dimPaint)
    }

    fun setDimColor(@ColorInt color: Int) {
        // The color is used as the paint color, so the dim area is drawn in it with its own alpha.
        dimPaint.color = color
        hasDimColor = true
    }

    fun setTargetViewRect(targetViewRect: Rect) {
        targetRect.set(targetViewRect)
        // Negative inset grows the box by padding on each side: a 100x40 target with padding 8
        // becomes 116x56.
        targetRect.inset(-padding, -padding)
        holePath.apply {
            reset()
            moveTo(0f, 0f)
            lineTo(width.toFloat(), 0f)
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0f, height.toFloat())
            lineTo(0f, 0f)
            close()
            addRoundRect(targetRect, cornerRadius, cornerRadius, Path.Direction.CCW)
            // Even-odd filling leaves the area covered by both shapes unpainted, which cuts the
            // hole.
            fillType = Path.FillType.EVEN_ODD
        }
        invalidate()
    }
}
