/*
 * Captures an offset, anchors, a ScrollScope and a callback, and forwards them, together with the
 * AnimationScope passed to invoke, to one of two SnapFlingBehaviorKt functions. kind 0 picks b,
 * and any other value picks a.
 */
package unnamed;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt;

import kotlin.jvm.functions.Function1;

public final class SnapFlingFunction implements Function1 {
    public final int kind;
    public final Function1 callback;
    public final float offset;
    public final AnchoredDragAnchors anchors;
    public final ScrollScope scrollScope;

    public SnapFlingFunction(float offset, AnchoredDragAnchors anchors, ScrollScope scrollScope, Function1 callback, int kind) {
        this.kind = kind;
        this.offset = offset;
        this.anchors = anchors;
        this.scrollScope = scrollScope;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to AnimationScope, so any other type throws
                // ClassCastException. The result is whatever the chosen function returns.
                return SnapFlingBehaviorKt.b(this.offset, this.anchors, this.scrollScope, this.callback, (AnimationScope) obj);
            default:
                return SnapFlingBehaviorKt.a(this.offset, this.anchors, this.scrollScope, this.callback, (AnimationScope) obj);
        }
    }
}
