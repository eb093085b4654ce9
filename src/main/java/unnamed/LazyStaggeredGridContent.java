/*
 * Captures the arguments of a staggered-grid composable call so they can be replayed later as a
 * Function2 of composer and flags. There is one constructor for each arrangement type, and each
 * records an orientation code. Invoke uses that code to choose the matching LazyStaggeredGridDslKt
 * entry and to cast the stored arrangement back. The composer and the Integer flag value arrive as
 * invoke's arguments and are passed last, after the captured changedFlags and defaultFlags.
 */
package unnamed;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyStaggeredGridContent implements Function2 {
    /**
     * Set to 0 when built with Arrangement.Vertical and 1 with Arrangement.Horizontal; the
     * constructor sets it and it never changes.
     */
    public final int orientation;
    public final StaggeredGridCells cells;
    /**
     * Typed Object because it holds either arrangement type; orientation tells which one.
     */
    public final Object arrangement;
    public final FlingBehavior flingBehavior;
    public final Modifier modifier;
    public final PaddingValues contentPadding;
    public final Function1 content;
    public final int changedFlags;
    public final int defaultFlags;
    public final float spacing;
    public final LazyStaggeredGridState state;
    public final boolean reverseLayout;
    public final boolean userScrollEnabled;

    /**
     * Horizontal variant: here spacing comes before the arrangement, the reverse of the vertical
     * constructor.
     */
    public LazyStaggeredGridContent(StaggeredGridCells staggeredGridCells, Modifier modifier, LazyStaggeredGridState lazyStaggeredGridState, PaddingValues paddingValues, boolean reverseLayout, float spacing, Arrangement.Horizontal horizontal, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, int changedFlags, int defaultFlags) {
        this.orientation = 1;
        this.cells = staggeredGridCells;
        this.modifier = modifier;
        this.state = lazyStaggeredGridState;
        this.contentPadding = paddingValues;
        this.reverseLayout = reverseLayout;
        this.arrangement = horizontal;
        this.spacing = spacing;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast matches the constructor that ran; for example, orientation 0 was set together
        // with a Vertical arrangement. f takes the arrangement before spacing and b takes spacing
        // first, mirroring the two constructors.
        switch (this.orientation) {
            case 0:
                return LazyStaggeredGridDslKt.f(this.cells, this.modifier, this.state, this.contentPadding, this.reverseLayout, (Arrangement.Vertical) this.arrangement, this.spacing, this.flingBehavior, this.userScrollEnabled, this.content, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LazyStaggeredGridDslKt.b(this.cells, this.modifier, this.state, this.contentPadding, this.reverseLayout, this.spacing, (Arrangement.Horizontal) this.arrangement, this.flingBehavior, this.userScrollEnabled, this.content, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Vertical variant, taking the arrangement before spacing; all other fields are stored the
     * same way.
     */
    public LazyStaggeredGridContent(StaggeredGridCells staggeredGridCells, Modifier modifier, LazyStaggeredGridState lazyStaggeredGridState, PaddingValues paddingValues, boolean reverseLayout, Arrangement.Vertical vertical, float spacing, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, int changedFlags, int defaultFlags) {
        this.orientation = 0;
        this.cells = staggeredGridCells;
        this.modifier = modifier;
        this.state = lazyStaggeredGridState;
        this.contentPadding = paddingValues;
        this.reverseLayout = reverseLayout;
        this.arrangement = vertical;
        this.spacing = spacing;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
