/*
 * Pairs a loaded painter with its LoadResult; getPainter returns the stored painter, and toString
 * labels it Success.
 */
package unnamed

import androidx.compose.ui.graphics.painter.Painter

public data class PainterResult constructor(
    private val painter: Painter,
    val result: LoadResult
) :
    PainterResultBase() {
    override fun getPainter(): Painter {
        return painter
    }

    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
