/*
 * Builds one shape by tiling the wrapped pixel shape over a three-by-three grid, each tile a third
 * of the requested size.
 */
package unnamed

import android.graphics.Path
import com.google.zxing.qrcode.encoder.ByteMatrix

class AsPixelShape(
    val pixelShape: VggSize,
) : PixelShape {

    override fun toPath(
        size: Float,
        neighbors: PixelNeighbors,
    ): Path {
        val path = Path()
        val w = 3
        val h = 3

        val matrix = ByteMatrix(w, h)
        // Filling every cell makes each tile see all its in-grid neighbours as present.
        matrix.clear(1)
        val neighborMatrix = wrap(matrix)
        for (x in 0 until w) {
            for (y in 0 until h) {
                val pixelSize = size / 3
                val pixelNeighbors = neighborMatrix.neighborsAt(x, y)
                // Tile offsets: size 30 gives 10-unit tiles, and tile (2,1) lands at (20,10).
                path.addPath(pixelShape.toPath(
                    pixelSize,
                    pixelNeighbors
                ), pixelSize * x, pixelSize * y)
            }
        }
        return path
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is AsPixelShape -> false
        pixelShape != other.pixelShape -> false
        else -> true
    }

    /**
     * Hash uses only pixelShape, matching equals.
     */
    override fun hashCode() = pixelShape.hashCode()

    override fun toString() = "AsPixelShape(pixelShape=$pixelShape)"
}
