/*
 * Draws a pinned copy of a section header over a RecyclerView and passes touches on that area to
 * the header view. attachToRecyclerView creates one header holder from the StickyAdapter, adds its
 * view invisibly to the container and registers this object as decoration and touch listener;
 * drawing needs that holder. On each onDrawOver, the child touching the header's bottom edge
 * decides whether the header is drawn pinned at the top or pushed up by a child that starts a new
 * section, and the adapter rebinds the holder. The vertical shift used in that drawing is kept in
 * stickyHeaderOffset so onTouchEvent can map touches into the header.
 */
package com.zalveria.android.util.recyclerview;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Checks;

public final class StickyHeaderItemDecorator<SVH extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder> extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    /**
     * Hosts the header view, which stays invisible there; what the user sees is its drawing on the
     * RecyclerView canvas.
     */
    private final ViewGroup container;

    private final StickyAdapter<SVH, VH> adapter;

    /**
     * Adapter position of the header last recorded; -1 until the first one is found.
     */
    private int currentStickyPosition;

    private SVH currentStickyHolder;

    /**
     * Child that last touched the header's bottom edge; reused in a later frame when no child
     * spans that point.
     */
    private View lastViewOverlappedByHeader;

    private RecyclerView recyclerView;

    /**
     * Vertical shift last used to draw the header: zero when pinned, zero or below while being
     * pushed up.
     */
    private int stickyHeaderOffset;

    public StickyHeaderItemDecorator(ViewGroup container, StickyAdapter<SVH, VH> adapter) {
        Checks.checkNotNullParameter(container, "container");
        Checks.checkNotNullParameter(adapter, "adapter");

        this.container = container;
        this.adapter = adapter;
        this.currentStickyPosition = -1;
    }

    /**
     * Undoes setupCallbacks on the old view before switching to a new one.
     */
    private final void destroyCallbacks(RecyclerView recyclerView) {
        Checks.checkNotNull(recyclerView);

        recyclerView.removeItemDecoration(this);
        recyclerView.removeOnItemTouchListener(this);
    }

    private final void drawHeader(Canvas canvas) {
        View headerView = null;

        if (currentStickyHolder != null) {
            headerView = currentStickyHolder.itemView;
        }

        if (headerView == null) {
            return;
        }

        canvas.save();

        canvas.translate(0f, 0f);

        // Zero tells onTouchEvent that the header sits at the very top, so touches are not
        // shifted.
        stickyHeaderOffset = 0;

        headerView.draw(canvas);

        canvas.restore();
    }

    /**
     * The header is measured and laid out here by hand so it has a size before it is drawn. Width
     * is exact: for a list 1080 wide with padding 16 and 16 and a MATCH_PARENT width, the header
     * gets 1048; height follows its layout params with no limit.
     */
    private final void fixLayoutSize() {
        if (this.recyclerView == null) {
            return;
        }

        View headerView = null;

        if (currentStickyHolder != null) {
            headerView = currentStickyHolder.itemView;
        }

        if (headerView == null) {
            return;
        }

        int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                recyclerView.getPaddingStart() +
                        recyclerView.getPaddingEnd(),
                headerView.getLayoutParams().width);

        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                recyclerView.getPaddingTop() +
                        recyclerView.getPaddingBottom(),
                headerView.getLayoutParams().height);

        headerView.measure(childWidthSpec, childHeightSpec);

        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    /**
     * Returns the first child, in child order, whose span covers contactPoint (top at or above it,
     * bottom below it), or null. For a point of 120, a child from 100 to 200 matches, but one
     * ending exactly at 120 does not.
     */
    private final View getChildInContact(RecyclerView recyclerView, int contactPoint) {
        View childInContact = null;

        int itemCount = recyclerView.getChildCount();

        for (int i = 0; i < itemCount; i++) {
            View c = recyclerView.getChildAt(i);

            if (c.getBottom() > contactPoint) {
                if (c.getTop() <= contactPoint) {
                    childInContact = c;

                    break;
                }
            }
        }

        return childInContact;
    }

    /**
     * Translate the sticky header view accordingly with the currently visible and processed header view
     *
     * @param canvas to draw the view on
     */
    private final void moveHeader(Canvas canvas, View currentHeader) {
        View stickyHeader = null;

        if (currentStickyHolder != null) {
            stickyHeader = currentStickyHolder.itemView;
        }

        if (stickyHeader == null) {
            return;
        }

        if (currentHeader == null) {
            return;
        }

        // Example: a child with top 80 and height 120 gives -40, so the header is drawn 40 pixels
        // above the top and seems pushed up by that child.
        int marginTop = currentHeader.getTop() - currentHeader.getHeight();

        canvas.save();

        canvas.translate(0f, marginTop);

        // This method sets the offset; drawHeader resets it to zero when the header is pinned.
        stickyHeaderOffset = marginTop;

        stickyHeader.draw(canvas);

        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    private final void setupCallbacks() {
        RecyclerView recyclerView = this.recyclerView;
        Checks.checkNotNull(recyclerView);

        recyclerView.addItemDecoration(this);

        RecyclerView recyclerView1 = this.recyclerView;
        Checks.checkNotNull(recyclerView1);

        recyclerView1.addOnItemTouchListener(this);
    }

    /**
     * True while the child's top lies between 0 and its own height. Top 80 and height 120 give -40
     * and 80, so true; top 150 gives 30, so false.
     */
    private final boolean shouldMoveHeader(View currentHeader) {
        Checks.checkNotNull(currentHeader);

        int top = currentHeader.getTop() - currentHeader.getHeight();
        int height = currentHeader.getTop();

        return height >= 0 && top <= 0;
    }

    /**
     * Updates the sticky header data for the given item position
     *
     * @param itemPosition the adapter position of the item
     */
    private final void updateStickyHeader(int itemPosition) {
        // A result of -1 means no header and leaves the holder as it was. Otherwise both branches
        // rebind the holder, and the position is only recorded when it changed.
        int headerPosition = adapter.getHeaderPositionForItem(itemPosition);

        if (headerPosition != currentStickyPosition && headerPosition != -1) {
            if (currentStickyHolder != null) {
                adapter.onBindHeaderViewHolder(currentStickyHolder, headerPosition);
            }

            currentStickyPosition = headerPosition;

        } else if (headerPosition != -1) {
            if (currentStickyHolder != null) {
                adapter.onBindHeaderViewHolder(currentStickyHolder, headerPosition);
            }
        }
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        Checks.checkNotNullParameter(recyclerView, "recyclerView");

        // Attaching the same view again does nothing; switching views first removes the old
        // callbacks and header view so nothing is registered twice.
        if (this.recyclerView == recyclerView) {

            return;
        }
        if (this.recyclerView != null) {
            destroyCallbacks(this.recyclerView);

            if (currentStickyHolder != null) {
                container.removeView(currentStickyHolder.itemView);
            }
        }

        this.recyclerView = recyclerView;

        // A new holder is created on each attach.
        currentStickyHolder = adapter.onCreateHeaderViewHolder(recyclerView);

        if (currentStickyHolder != null) {
            currentStickyHolder.itemView.setVisibility(View.INVISIBLE);
            container.addView(currentStickyHolder.itemView);
        }

        setupCallbacks();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Checks.checkNotNullParameter(c, "c");
        Checks.checkNotNullParameter(parent, "parent");
        Checks.checkNotNullParameter(state, "state");

        super.onDrawOver(c, parent, state);

        // skip call, if we are at the top of list
        if (!parent.canScrollVertically(-1)) {

            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {

            return;
        }

        // get the first visible position
        int topChildPosition = -1;

        if (layoutManager instanceof LinearLayoutManager) {
            topChildPosition = ((LinearLayoutManager) layoutManager).c1();
        } else {
            // For other layout managers the first child in child order stands in for the first
            // visible position.
            View firstChild = parent.getChildAt(0);

            if (firstChild != null) {
                topChildPosition = parent.getChildAdapterPosition(firstChild);
            }
        }

        // skip call, if we have no position
        if (topChildPosition == -1) {

            return;
        }

        // get the bottom of the current sticky header
        Checks.checkNotNull(currentStickyHolder);

        // Once fixLayoutSize has run, this equals the header's measured height, since it is laid
        // out at the origin.
        int itemContactPoint = currentStickyHolder.itemView.getBottom();

        // try to find a visible child that is in contact with the sticky header
        View childInContact = getChildInContact(parent, itemContactPoint);

        // if we found no child in contact, resort to the last overlapped child if any
        if (childInContact == null) {
            // If no child spans the contact point, the last child found there is reused. Otherwise
            // the fallback is the view the layout manager holds for adapter position topChildPosition.
            childInContact = (lastViewOverlappedByHeader != null) ? lastViewOverlappedByHeader : layoutManager.findViewByPosition(topChildPosition);
        }

        // Kept so a later frame can fall back to it.
        lastViewOverlappedByHeader = childInContact;

        // now, let's get the data of the child in contact
        Checks.checkNotNull(childInContact);

        int childAdapterPosition = parent.getChildAdapterPosition(childInContact);
        int previousHeaderPosition;
        int currentHeaderPosition;

        // At position 0 or with no position there is no item before, so both positions come from
        // the top visible item and the header is drawn pinned.
        if (childAdapterPosition > 0) {
            previousHeaderPosition = adapter.getHeaderPositionForItem(childAdapterPosition - 1);
            currentHeaderPosition = adapter.getHeaderPositionForItem(childAdapterPosition);

        } else {
            previousHeaderPosition = adapter.getHeaderPositionForItem(topChildPosition);
            currentHeaderPosition = previousHeaderPosition;
        }

        // skip, if we have undefined headers
        if (previousHeaderPosition == -1) {

            return;
        }

        // A section change at the contact child, while that child's top is within its own height
        // of the list top, pushes the header up; otherwise it is drawn pinned.
        if (previousHeaderPosition != currentHeaderPosition && shouldMoveHeader(childInContact)) {
            updateStickyHeader(topChildPosition);
            fixLayoutSize();
            moveHeader(c, childInContact);

        } else {
            updateStickyHeader(topChildPosition);
            fixLayoutSize();
            drawHeader(c);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Checks.checkNotNullParameter(rv, "rv");
        Checks.checkNotNullParameter(e, "e");

        View stickyHeader = null;

        if (this.currentStickyHolder != null) {
            stickyHeader = this.currentStickyHolder.itemView;
        }

        if (stickyHeader == null) {

            return false;
        }

        if (!rv.canScrollVertically(-1)) {

            return false;
        }

        float translationY = e.getY();
        // Claims the gesture once the list has scrolled from the top and the touch's Y is within
        // the header height; for height 120, Y 100 is claimed and Y 121 is not.
        boolean eventInHeader = !(translationY > stickyHeader.getHeight());

        return eventInHeader;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Checks.checkNotNullParameter(rv, "rv");
        Checks.checkNotNullParameter(e, "e");

        View stickyHeader = null;

        if (this.currentStickyHolder != null) {
            stickyHeader = this.currentStickyHolder.itemView;
        }

        if (stickyHeader == null) {

            return;
        }

        // A copy is shifted by the opposite of stickyHeaderOffset to match where the header was
        // drawn: with offset -40, a touch at Y 20 reaches the header at Y 60. The copy is recycled
        // after dispatch.
        MotionEvent event = MotionEvent.obtain(e);
        event.offsetLocation(0f, -(float) stickyHeaderOffset);
        if (stickyHeader.dispatchTouchEvent(event)) {
            // Redraws the list so any change in the header's look shows on the next frame.
            rv.invalidate();
        }

        event.recycle();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // no-op
    }
}
