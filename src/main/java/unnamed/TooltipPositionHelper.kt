/*
 * Places a tooltip beside a target rectangle and draws its bubble outline, swapping the start and
 * end sides when variant is not LAYOUT_DIRECTION_LTR. The two fitWidth methods shrink the
 * tooltip's layout width when it would overflow the side it sits on. positionTooltip then sets
 * translationX and translationY from the target rectangle, gap and margin. updateBubblePath
 * rebuilds tooltip.bubblePath with an arrow on the side that faces the anchor. All of them read
 * and write the shared tooltip view and keep no state of their own.
 */
package unnamed

import android.graphics.Rect
import android.view.View.LAYOUT_DIRECTION_LTR

/**
 * An implementation of [BaseTooltipLayout] that handles
 * properly the available text width for start, end positions.
 * The [TooltipPosition.START] and [TooltipPosition.END] positions are inverted
 * when used in Right To Left layouts.
 */
internal class TooltipPositionHelper(
    private val tooltip: TooltipView,
    private val variant: Int,
) : BaseTooltipLayout(tooltip, 4) {

    /**
     * Returns true only when it has rewritten tooltip.layoutParams.width; false leaves the width
     * as it was. In LTR it checks the room to the right of the target. With availableWidth 1080,
     * right 900, tooltip width 300, margin 16 and gap 8, 1200 > 1080, so the width becomes 1080 -
     * 900 - 16 - 8 = 156. Any other variant checks the room left of the target instead, the same
     * test fitWidthToLeft makes in LTR.
     */
    override fun fitWidthToRight(targetViewRect: Rect, availableWidth: Int): Boolean {
        return when (variant) {
            LAYOUT_DIRECTION_LTR -> {
                if (tooltip.width + targetViewRect.right > availableWidth) {
                    val maxWidth = availableWidth - targetViewRect.right - tooltip.margin - tooltip.gap
                    tooltip.layoutParams.width = maxWidth
                    true
                } else {
                    false
                }
            }
            else -> {
                // The room left of the target is targetViewRect.left itself, so the test compares
                // the width with it alone, while the new width also subtracts margin and gap.
                if (tooltip.width > targetViewRect.left) {
                    val maxWidth = targetViewRect.left - tooltip.margin - tooltip.gap
                    tooltip.layoutParams.width = maxWidth
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Mirror of fitWidthToRight: in LTR it measures the room left of the target, in any other
     * variant the room to its right. It returns true on the same terms, when it has resized.
     */
    override fun fitWidthToLeft(targetViewRect: Rect, availableWidth: Int): Boolean {
        return when (variant) {
            LAYOUT_DIRECTION_LTR -> {
                if (tooltip.width > targetViewRect.left) {
                    val maxWidth = targetViewRect.left - tooltip.margin - tooltip.gap
                    tooltip.layoutParams.width = maxWidth
                    true
                } else {
                    false
                }
            }
            else -> {
                if (tooltip.width + targetViewRect.right > availableWidth) {
                    val maxWidth = availableWidth - targetViewRect.right - tooltip.margin - tooltip.gap
                    tooltip.layoutParams.width = maxWidth
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Every branch reads tooltip.width and tooltip.height, so this must run after the width has
     * settled. START and END center the tooltip vertically on the target and clamp it through
     * Bounds.clamp between margin and availableHeight - margin. TOP and BOTTOM center it
     * horizontally and clamp it against the width. The gap always sits between the target and the
     * tooltip.
     */
    override fun positionTooltip(targetViewRect: Rect, availableWidth: Int, availableHeight: Int) {
        val gap = tooltip.gap
        val margin = tooltip.margin
        if (variant == LAYOUT_DIRECTION_LTR) {
            var tx = 0
            var ty = 0
            when (tooltip.position) {
                TooltipPosition.START -> {
                    // Example: target left 100, top 50, height 40, tooltip width 150, height 20
                    // and gap 8 give tx = 100 - 150 - 8 = -58, and ty before clamping is 50 + (40
                    // - 20) / 2 = 60.
                    tx = targetViewRect.left - tooltip.width - gap
                    ty = Bounds.clamp(
                        targetViewRect.top + (targetViewRect.height() - tooltip.height) / 2, margin, availableHeight - margin
                    )
                }
                TooltipPosition.END -> {
                    tx = targetViewRect.right + gap
                    ty = Bounds.clamp(
                        targetViewRect.top + (targetViewRect.height() - tooltip.height) / 2, margin, availableHeight - margin
                    )
                }
                TooltipPosition.TOP -> {
                    // This is the largest x that keeps the tooltip's right edge a margin inside
                    // the available width.
                    val maxTx = availableWidth - tooltip.width - margin
                    tx = Bounds.clamp(
                        targetViewRect.left + (targetViewRect.width() - tooltip.width) / 2, margin, maxTx
                    )
                    ty = targetViewRect.top - tooltip.height - gap
                }
                TooltipPosition.BOTTOM -> {
                    val maxTx = availableWidth - tooltip.width - margin
                    tx = Bounds.clamp(
                        targetViewRect.left + (targetViewRect.width() - tooltip.width) / 2, margin, maxTx
                    )
                    ty = targetViewRect.bottom + gap
                }
            }
            tooltip.translationX = tx.toFloat()
            tooltip.translationY = ty.toFloat()
        } else {
            // Outside LTR the horizontal translations are negative, measured back from the right
            // end of availableWidth. Vertical placement is the same as in the LTR branch.
            var tx = 0
            var ty = 0
            when (tooltip.position) {
                TooltipPosition.START -> {
                    tx = -(availableWidth - targetViewRect.right - tooltip.width) + gap
                    ty = Bounds.clamp(
                        targetViewRect.top + (targetViewRect.height() - tooltip.height) / 2, margin, availableHeight - margin
                    )
                }
                TooltipPosition.END -> {
                    // Example: availableWidth 1000, target left 500 and gap 8 give tx = -(1000 -
                    // 500) - 8 = -508.
                    tx = -(availableWidth - targetViewRect.left) - gap
                    ty = Bounds.clamp(
                        targetViewRect.top + (targetViewRect.height() - tooltip.height) / 2, margin, availableHeight - margin
                    )
                }
                TooltipPosition.TOP -> {
                    // The x bounds are negated as well, so the clamp keeps tx between
                    // -(availableWidth - width - margin) and -margin.
                    val maxTx = -tooltip.margin
                    val minTx = -(availableWidth - tooltip.width - margin)
                    tx = Bounds.clamp(
                        -(availableWidth - targetViewRect.right) - (targetViewRect.width() - tooltip.width) / 2, minTx, maxTx
                    )
                    ty = targetViewRect.top - tooltip.height - gap
                }
                TooltipPosition.BOTTOM -> {
                    val maxTx = -tooltip.margin
                    val minTx = -(availableWidth - tooltip.width - margin)
                    tx = Bounds.clamp(
                        -(availableWidth - targetViewRect.right) - (targetViewRect.width() - tooltip.width) / 2, minTx, maxTx
                    )
                    ty = targetViewRect.bottom + gap
                }
            }
            tooltip.translationX = tx.toFloat()
            tooltip.translationY = ty.toFloat()
        }
    }

    /**
     * The path is cleared first, so an empty anchorRect leaves nothing to draw. The side that
     * faces the target is pulled in by arrowInset. The outline runs clockwise from the top-left:
     * top, right, bottom, then left edge. Each corner is a quadratic curve with its control point
     * at the corner and its ends cornerRadius / 2 away. The arrow is spliced into the one inset
     * edge, with its base centered on the anchor and its tip on the contentRect edge, which is not
     * inset.
     */
    override fun updateBubblePath() {
        val path = tooltip.bubblePath
        path.reset()

        val anchorRect = tooltip.anchorRect
        if (anchorRect.isEmpty) {
            return
        }

        // The arrow's side flips with direction. In LTR an END tooltip lies right of the target,
        // so its arrow belongs on the left edge, the one bl insets.
        val startPosition = if (variant == LAYOUT_DIRECTION_LTR) TooltipPosition.END else TooltipPosition.START
        val endPosition = if (variant == LAYOUT_DIRECTION_LTR) TooltipPosition.START else TooltipPosition.END

        val currentPosition = tooltip.position
        val currentArrowInset: Float = tooltip.arrowInset
        val bl = if (currentPosition === startPosition) currentArrowInset else 0f
        val bt = if (currentPosition === TooltipPosition.BOTTOM) currentArrowInset else 0f
        val br = if (currentPosition === endPosition) currentArrowInset else 0f
        val bb = if (currentPosition === TooltipPosition.TOP) currentArrowInset else 0f

        val contentRect = tooltip.contentRect
        val left = contentRect.left + bl
        val top = contentRect.top + bt
        val right = contentRect.right - br
        val bottom = contentRect.bottom - bb
        // The anchor center is moved into the tooltip's own coordinates by subtracting the
        // tooltip's position.
        val centerX = anchorRect.centerX() - tooltip.x
        val centerY = anchorRect.centerY() - tooltip.y
        // Each anchor pair takes its arrow shift only when the position uses it: the x values for
        // TOP and BOTTOM, the y values for START and END.
        val horizontalAnchor = if (currentPosition.isTopOrBottom) centerX + tooltip.arrowShift else centerX
        val verticalAnchor = if (currentPosition.isTopOrBottom) centerX + tooltip.arrowShiftOpposite else centerX
        val rightAnchor = if (currentPosition.isStartOrEnd) centerY - tooltip.arrowShift else centerY
        val leftAnchor = if (currentPosition.isStartOrEnd) centerY - tooltip.arrowShiftOpposite else centerY

        val cornerRadius = tooltip.cornerRadius
        val halfArrowWidth = tooltip.arrowWidth

        // The path starts just after the top-left corner's curve, so the last quadTo comes back to
        // this same point.
        path.moveTo(left + cornerRadius / 2f, top)

        if (currentPosition == TooltipPosition.BOTTOM) {
            path.lineTo(horizontalAnchor - halfArrowWidth / 2f, top)
            path.lineTo(verticalAnchor, contentRect.top)
            path.lineTo(horizontalAnchor + halfArrowWidth / 2f, top)
        }
        path.lineTo(right - cornerRadius / 2f, top)
        path.quadTo(right, top, right, top + cornerRadius / 2f)

        if (currentPosition == endPosition) {
            path.lineTo(right, rightAnchor - halfArrowWidth / 2f)
            path.lineTo(contentRect.right, leftAnchor)
            path.lineTo(right, rightAnchor + halfArrowWidth / 2f)
        }
        path.lineTo(right, bottom - cornerRadius / 2f)
        path.quadTo(right, bottom, right - cornerRadius / 2f, bottom)

        if (currentPosition == TooltipPosition.TOP) {
            path.lineTo(horizontalAnchor + halfArrowWidth / 2f, bottom)
            path.lineTo(verticalAnchor, contentRect.bottom)
            path.lineTo(horizontalAnchor - halfArrowWidth / 2f, bottom)
        }
        path.lineTo(left + cornerRadius / 2f, bottom)
        path.quadTo(left, bottom, left, bottom - cornerRadius / 2f)

        if (currentPosition == startPosition) {
            path.lineTo(left, rightAnchor + halfArrowWidth / 2f)
            path.lineTo(contentRect.left, leftAnchor)
            path.lineTo(left, rightAnchor - halfArrowWidth / 2f)
        }
        path.lineTo(left, top + cornerRadius / 2f)
        path.quadTo(left, top, left + cornerRadius / 2f, top)

        // close() joins the end of the path to its start, which the previous quadTo has already
        // reached.
        path.close()
    }
}
