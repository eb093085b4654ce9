/*
 * Captures the arguments of a Compose flow-layout call and, when invoked with a Composer and an
 * Integer, passes them unchanged to FlowLayoutKt together with those two values. Which constructor
 * is used is decided by the static types of the arguments. One takes a vertical arrangement and an
 * Alignment.Horizontal and sets kind 0. The other takes a horizontal arrangement and an
 * Alignment.Vertical and sets kind 1. invoke dispatches on kind to FlowLayoutKt.h or
 * FlowLayoutKt.g.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FlowLayoutContentLambda implements Function2 {
    public final int kind;
    /**
     * Typed as Object because it holds an Alignment.Horizontal when kind is 0 and an
     * Alignment.Vertical when kind is 1. invoke casts it back according to kind.
     */
    public final Object crossAxisAlignment;
    public final int maxItemsInEachRow;
    public final int maxLines;
    public final Modifier modifier;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Arrangement.Vertical verticalArrangement;
    public final Function3 content;
    /**
     * changed and changed1 are captured at construction and forwarded as they are. The int
     * supplied to invoke is passed after the composer as a separate argument.
     */
    public final int changed;
    public final int changed1;

    public FlowLayoutContentLambda(Modifier modifier, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, Alignment.Horizontal alignment, int maxItemsInEachRow, int maxLines, Function3 content, int changed, int changed1) {
        this.kind = 0;
        this.modifier = modifier;
        this.verticalArrangement = vertical;
        this.horizontalArrangement = horizontal;
        this.crossAxisAlignment = alignment;
        this.maxItemsInEachRow = maxItemsInEachRow;
        this.maxLines = maxLines;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // Only 0 and 1 are ever set, and every value other than 0 falls to the default branch.
        switch (this.kind) {
            case 0:
                // changedFlags must be an Integer because it is unboxed here. For h the vertical
                // arrangement comes before the horizontal one.
                return FlowLayoutKt.h(this.modifier, this.verticalArrangement, this.horizontalArrangement, (Alignment.Horizontal) this.crossAxisAlignment, this.maxItemsInEachRow, this.maxLines, this.content, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
            default:
                // For g the order is reversed: the horizontal arrangement comes first and the
                // alignment is cast to Alignment.Vertical.
                return FlowLayoutKt.g(this.modifier, this.horizontalArrangement, this.verticalArrangement, (Alignment.Vertical) this.crossAxisAlignment, this.maxItemsInEachRow, this.maxLines, this.content, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }

    public FlowLayoutContentLambda(Modifier modifier, Arrangement.Horizontal horizontal, Arrangement.Vertical vertical, Alignment.Vertical alignment, int maxItemsInEachRow, int maxLines, Function3 content, int changed, int changed1) {
        this.kind = 1;
        this.modifier = modifier;
        this.horizontalArrangement = horizontal;
        this.verticalArrangement = vertical;
        this.crossAxisAlignment = alignment;
        this.maxItemsInEachRow = maxItemsInEachRow;
        this.maxLines = maxLines;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
