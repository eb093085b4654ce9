/*
 * Captures the arguments of a Compose pager call and, when invoked with a Composer and an Integer,
 * passes them together with those two values to PagerKt.c or PagerKt.a. The choice depends on
 * kind, which the caller passes to the only constructor. alignment is held as Object and cast
 * according to kind, so the caller must pair kind 0 with an Alignment.Horizontal and any other
 * kind with an Alignment.Vertical. A mismatch shows up only at invoke, as a ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PagerContentLambda implements Function2 {
    public final int kind;
    /**
     * Typed as Object because it holds an Alignment.Horizontal when kind is 0 and an
     * Alignment.Vertical when kind is anything else.
     */
    public final Object alignment;
    public final int beyondViewportPageCount;
    /**
     * changed, changed1 and changed2 are captured at construction and forwarded as they are. The
     * int supplied to invoke is passed as a separate final argument.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final Function4 content;
    public final PaddingValues contentPadding;
    public final TargetedFlingBehavior flingBehavior;
    public final Modifier modifier;
    public final NestedScrollConnection nestedScrollConnection;
    public final Function1 key;
    public final PageSize pageSize;
    public final PagerState pagerState;
    public final float pageSpacing;
    public final boolean reverseLayout;
    public final SnapPosition snapPosition;
    public final boolean userScrollEnabled;

    /**
     * kind is the last parameter, so the other arguments line up in the same order as in the
     * PagerKt calls below.
     */
    public PagerContentLambda(PagerState pagerState, Modifier modifier, PaddingValues paddingValues, PageSize pageSize, int beyondViewportPageCount, float pageSpacing, Object alignment, TargetedFlingBehavior targetedFlingBehavior, boolean userScrollEnabled, boolean reverseLayout, Function1 key, NestedScrollConnection nestedScrollConnection, SnapPosition snapPosition, Function4 content, int changed, int changed1, int changed2, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.contentPadding = paddingValues;
        this.pageSize = pageSize;
        this.beyondViewportPageCount = beyondViewportPageCount;
        this.pageSpacing = pageSpacing;
        this.alignment = alignment;
        this.flingBehavior = targetedFlingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.reverseLayout = reverseLayout;
        this.key = key;
        this.nestedScrollConnection = nestedScrollConnection;
        this.snapPosition = snapPosition;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0:
                // changedFlags must be an Integer because it is unboxed here.
                return PagerKt.c(this.pagerState, this.modifier, this.contentPadding, this.pageSize, this.beyondViewportPageCount, this.pageSpacing, (Alignment.Horizontal) this.alignment, this.flingBehavior, this.userScrollEnabled, this.reverseLayout, this.key, this.nestedScrollConnection, this.snapPosition, this.content, this.changed, this.changed1, this.changed2, (Composer) composer, ((Integer) changedFlags).intValue());
            default:
                // Every kind other than 0 lands here, and the alignment is cast to
                // Alignment.Vertical.
                return PagerKt.a(this.pagerState, this.modifier, this.contentPadding, this.pageSize, this.beyondViewportPageCount, this.pageSpacing, (Alignment.Vertical) this.alignment, this.flingBehavior, this.userScrollEnabled, this.reverseLayout, this.key, this.nestedScrollConnection, this.snapPosition, this.content, this.changed, this.changed1, this.changed2, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
