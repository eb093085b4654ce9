package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.renderscript.Allocation

/**
 * @param bitmap блюр
 * @param canvas основной холст для отрисовки блюра
 * @param allocationIn входная аллокация для рисования исходного изображения
 * @param allocationOut выходная аллокация содержащая блюр
 * @param point координаты, которые будут добавлены к canvas для правильного смещения изображения
 */
data class RenderScriptResult(
    val bitmap: Bitmap,
    val canvas: Canvas,
    val allocationIn: Allocation,
    val allocationOut: Allocation,
    val point: PointF
)
