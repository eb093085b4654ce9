/*
 * Builds each pixel as a square path from the origin, size on each side, whatever its neighbours
 * are.
 */
package unnamed

import android.graphics.Path

object SquareShape : PixelShape, PathShape {
    override fun createPath(size: Float, neighbors: Neighbors): Path {
        val path = Path()
        path.addRect(0.0f, 0.0f, size, size, Path.Direction.CW)
        return path
    }
}
