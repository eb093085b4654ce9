/*
 * A PainterResult error case carrying a possibly null painter and the ImageErrorResult describing
 * the failure.
 */
package unnamed

import androidx.compose.ui.graphics.painter.Painter

data class ImageLoadError(override val painter: Painter?, val result: ImageErrorResult) :
    PainterResult() {
    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
