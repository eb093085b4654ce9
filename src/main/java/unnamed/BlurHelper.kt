/*
 * Blurs whatever a caller's drawer paints into a rectangle, choosing one backend at construction:
 * a RenderEffect blur on API 31 (S) and later, otherwise a RenderScript intrinsic blur.
 * drawBlurred is called repeatedly, and the caller passes back the previous BlurResult so the
 * RenderNode, or the bitmap, canvas and allocations, can be reused. The newer path returns a
 * recorded node that blurs when it is drawn. The older path returns an already blurred bitmap and
 * the point where it belongs. A canvas without hardware acceleration gets null.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.zalveria.android.util.Either
import com.zalveria.android.util.dpToPx

class BlurHelper(context: Context) {
    private var blurScript: ScriptIntrinsicBlur? = null
    private var renderScript: RenderScript? = null
    private var renderEffect: RenderEffect? = null

    init {
        // Only one backend is set up for the object's lifetime, and drawBlurred tests the same
        // version, so it always finds the matching fields initialized.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            renderEffect = RenderEffect.createBlurEffect(
                12f.dpToPx(context), 12f.dpToPx(context), Shader.TileMode.CLAMP
            )
        } else {
            renderScript = RenderScript.create(context)
            blurScript =
                ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
                    // 25 is the largest radius ScriptIntrinsicBlur accepts, and it is in pixels,
                    // unlike the 12dp radius above.
                    setRadius(25f)
                }
        }
    }

    fun drawBlurred(
        canvas: Canvas,
        area: RectF,
        previous: BlurResult?,
        drawer: (Canvas) -> Unit
    ): BlurResult? {
        if (canvas.isHardwareAccelerated) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.S) {
                // A previous result is read as Either.Right holding a RenderNode; a null or Left
                // value leads to a new node that carries the blur effect.
                val right = previous?.value as? Either.Right<*>
                // Reuse the previous render node when there is one
                val node = right?.right as RenderNode? ?: RenderNode(null).apply {
                    setRenderEffect(renderEffect)
                }
                node.setPosition(
                    area.left.toInt(),
                    area.top.toInt(),
                    area.right.toInt(),
                    area.bottom.toInt()
                )
                // Drawing is only recorded here; repositioning and re-recording on each call lets
                // one node follow a changing area.
                val recordingCanvas = node.beginRecording()
                drawer(recordingCanvas)
                node.endRecording()
                return BlurResult(node)
            } else {
                val before = previous?.value
                val left = before as? Either.Left<*>
                val renderResult = left?.left as RenderScriptResult?
                val script = blurScript
                if (script != null) {
                    val imageBitmap = renderResult?.bitmap
                    val blurBitmap: Bitmap
                    val bufferCanvas: Canvas
                    val allocationIn: Allocation
                    val allocationOut: Allocation
                    val point: PointF
                    // Reuse the previous buffers while they are large enough
                    if (renderResult != null &&
                        imageBitmap != null &&
                        imageBitmap.width >= area.width().toInt() &&
                        imageBitmap.height >= area.height().toInt() &&
                        imageBitmap.config == Bitmap.Config.ARGB_8888
                    ) {
                        // For example, a reused 300x200 bitmap serves a 250x150 area, but a
                        // 320x200 area sends control to the else branch, which allocates new
                        // buffers.
                        blurBitmap = imageBitmap
                        bufferCanvas = renderResult.canvas
                        allocationIn = renderResult.allocationIn
                        allocationOut = renderResult.allocationOut
                        point = renderResult.point
                    } else {
                        // Buffers that are too small or in another format are released before new
                        // ones are made for this area.
                        renderResult?.bitmap?.recycle()
                        renderResult?.allocationIn?.destroy()
                        renderResult?.allocationOut?.destroy()
                        val resultBitmap = Bitmap.createBitmap(
                            area.width().toInt(),
                            area.height().toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        val renderCanvas = Canvas(resultBitmap)
                        val input = Allocation.createFromBitmap(renderScript, resultBitmap)
                        val output: Allocation = Allocation.createTyped(renderScript, input.type)
                        blurBitmap = resultBitmap
                        bufferCanvas = renderCanvas
                        allocationIn = input
                        allocationOut = output
                        point = PointF()
                    }
                    // Clearing first keeps the previous frame's pixels, including any beyond a now
                    // smaller area, out of the blur.
                    bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                    val blurredWidth = area.width().toInt()
                    val blurredHeight = area.height().toInt()
                    val save = bufferCanvas.save()
                    // The clip keeps drawing inside the area when a larger reused bitmap is the
                    // buffer, and restoring in finally leaves the canvas unclipped for the next
                    // call even if drawer throws.
                    bufferCanvas.clipRect(0, 0, blurredWidth, blurredHeight)
                    try {
                        drawer(bufferCanvas)
                    } finally {
                        bufferCanvas.restoreToCount(save)
                    }
                    script.setInput(allocationIn)
                    script.forEach(allocationOut)
                    // Copying the output back over blurBitmap makes the returned bitmap hold the
                    // blurred pixels.
                    allocationOut.copyTo(blurBitmap)

                    // The buffer always starts at 0,0, so this point tells the caller where to
                    // draw the bitmap.
                    point.set(area.left, area.top)
                    return BlurResult(
                        blurBitmap, bufferCanvas, allocationIn, allocationOut, point
                    )
                }
            }
        }
        return null
    }
}
