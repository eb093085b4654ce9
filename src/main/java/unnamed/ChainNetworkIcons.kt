/*
 * Compose helpers that draw a network icon either inside a circular ring or overlaid with a
 * hexagon-like stroked outline. Both build an aj4 builder from the current context, assign data to
 * c and set m to 0, call b() and vi4.a on it, and hand builder.a() to mi9.a. When the icon is
 * disabled, vi4.a is passed as the third argument; when enabled, null is passed. createHexagonPath
 * is used by the hexagon variant during drawing.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

object ChainNetworkIcons {
    val defaultInstance = NetworkIconsHolder()

    /**
     * Padding equals the 2dp border width, so the clipped image sits inside the ring; at the
     * default 36dp the image area is 32dp.
     */
    @Composable
    fun CircleNetworkImage(data: Any, isEnabled: Boolean = true, size: Dp = 36.dp) {
        Box(
            modifier = Modifier
                .size(size)
                .border(width = 2.dp, color = LocalAppKitColors.current.s, shape = CircleShape)
                .padding(2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            val builder = aj4(LocalContext.current)
            builder.c = data
            builder.m = 0
            builder.b()
            vi4.a(builder)
            mi9.a(builder.a(), Modifier.clip(CircleShape), if (isEnabled) null else vi4.a)
        }
    }

    @Composable
    fun HexagonNetworkImage(data: Any?, isEnabled: Boolean, size: Dp = 56.dp, color: Color? = null) {
        val colors = LocalAppKitColors.current
        val builder = aj4(LocalContext.current)
        builder.c = data
        builder.m = 0
        builder.b()
        vi4.a(builder)
        mi9.a(
            builder.a(),
            Modifier
                .size(size)
                .graphicsLayer {  }
                .drawWithContent {
                    // Content is drawn first so the outline paints on top of the image rather than
                    // under it.
                    drawContent()
                    // this.size is the draw scope's pixel size, not the Dp parameter of the same
                    // name.
                    val path = createHexagonPath(this.size)
                    drawPath(path, color ?: colors.t, style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round))
                },
            if (isEnabled) null else vi4.a
        )
    }

    // Hexagon outline made of cubic segments, inset by a fixed offset from the bounds
    fun createHexagonPath(size: Size): Path {
        val path = Path()
        val width = size.width
        val height = size.height

        // Half the smaller side keeps the shape within non-square bounds.
        val radius = size.minDimension.div(2f)
        val centerX = width.div(2f)
        val centerY = height.div(2f)
        // Pixels, not dp, so the inset does not scale with density.
        val offset = 5f

        val startX = centerX
        // Starts at bottom centre, 5px above the bottom edge.
        val startY = height - 5f
        path.moveTo(startX, startY)
        for (i in 1..6) {
            // Degrees 60, 120 … 360; i=6 returns to 0° on the circle.
            val angle = 60.0 * i
            
            val nextX = centerX + radius * cos(Math.toRadians(angle)).toFloat()
            val nextY = centerY + radius * sin(Math.toRadians(angle)).toFloat()
            
            val controlX = centerX + (radius - offset) * cos(Math.toRadians(angle)).toFloat()
            val controlY = centerY + (radius - offset) * sin(Math.toRadians(angle)).toFloat()
            val anchorX = centerY + radius * sin(Math.toRadians(angle - 60)).toFloat()
            val anchorY = centerX + radius * cos(Math.toRadians(angle - 60)).toFloat()
            // For 100×100 bounds (radius 50, centre 50,50), i=1 gives control points (50,100) and
            // (93.3,75) and ends at (89.0,72.5).
            path.cubicTo(anchorX, anchorY, nextY, nextX, controlY, controlX)
        }
        path.close()
        return path
    }
}
