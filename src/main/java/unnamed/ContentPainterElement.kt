package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.platform.InspectorInfo

class ContentPainterElement(
    val painter: PainterHolder,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val colorFilter: ColorFilter?,
) : ModifierNodeElement<ContentPainterNode>() {

    val alpha: Float = 1.0f

    override fun create(): ContentPainterNode {
        val node = ContentPainterNode()
        node.painter = painter
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter
        return node
    }

    override fun update(node: ContentPainterNode) {
        // The old intrinsic size has to be read before node.painter is replaced, or both sides of
        // the comparison would be the same painter.
        val sizeChanged = node.painter.intrinsicSize != painter.intrinsicSize
        node.painter = painter
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter

        // Only a change of the intrinsic size needs a new measure pass
        if (sizeChanged) {
            node.invalidateMeasurement()
        }

        // Draw is invalidated on every update, since any of the copied fields can change what is
        // drawn.
        node.invalidateDraw()
    }

    /**
     * Equality covers every field that update copies into the node, so equal elements leave the
     * node as it is.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentPainterElement) return false
        return painter == other.painter &&
            alignment == other.alignment &&
            contentScale == other.contentScale &&
            alpha.compareTo(other.alpha) == 0 &&
            colorFilter == other.colorFilter
    }

    /**
     * Fields are folded in the same order as equals, times 31 per step; a null colorFilter adds 0.
     */
    override fun hashCode(): Int {
        var result = painter.hashCode() * 31
        result = (alignment.hashCode() + result) * 31
        result = (contentScale.hashCode() + result) * 31
        result = HashCodes.floatHash(alpha, result, 31)
        return result + (colorFilter?.hashCode() ?: 0)
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "content"
        properties["painter"] = painter
        properties["alignment"] = alignment
        properties["contentScale"] = contentScale
        properties["alpha"] = alpha
        properties["colorFilter"] = colorFilter
    }

    override fun toString(): String =
        "ContentPainterElement(painter=$painter, alignment=$alignment, contentScale=$contentScale, alpha=$alpha, colorFilter=$colorFilter)"
}
