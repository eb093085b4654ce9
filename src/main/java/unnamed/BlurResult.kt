package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RenderNode
import android.renderscript.Allocation
import com.zalveria.android.util.Either

/**
 * A blurred layer from [BlurHelper]: RenderScript's bitmap with its buffers (Left, below API 31)
 * or a render node (Right); [draw] puts it on a canvas, [release] frees it.
 */
class BlurResult(val value: Either<RenderScriptResult, RenderNode>) {

    constructor(node: RenderNode) : this(Either.Right(node))

    constructor(bitmap: Bitmap, canvas: Canvas, allocationIn: Allocation, allocationOut: Allocation, point: PointF) :
        this(Either.Left(RenderScriptResult(bitmap, canvas, allocationIn, allocationOut, point)))

    fun draw(canvas: Canvas) {
        when (val layer = value) {
            is Either.Right -> canvas.drawRenderNode(layer.right)
            is Either.Left -> canvas.drawBitmap(layer.left.bitmap, layer.left.point.x, layer.left.point.y, null)
        }
    }

    fun release() {
        when (val layer = value) {
            is Either.Right -> layer.right.discardDisplayList()
            is Either.Left -> {
                layer.left.bitmap.recycle()
                layer.left.allocationIn.destroy()
                layer.left.allocationOut.destroy()
            }
        }
    }
}
