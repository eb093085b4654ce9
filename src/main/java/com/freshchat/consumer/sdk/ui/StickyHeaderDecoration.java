/*
 * This decoration draws the header of the topmost visible row pinned at the list's top. Each draw
 * pass inflates, binds, measures and lays out a new header view. It then finds the row under the
 * header's bottom edge, and if that row is a header, the pinned one is shifted up so the next
 * header seems to push it off. measureAndLayout stores headerHeight before findHeaderUnder reads
 * it, so that order is required.
 */
package com.freshchat.consumer.sdk.ui;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter headerAdapter;
    /**
     * This is set by measureAndLayout on every draw pass and read by findHeaderUnder later in the
     * same pass.
     */
    private int headerHeight;

    public StickyHeaderDecoration(StickyHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
    }

    private View getHeaderView(int adapterPosition, RecyclerView parent) {
        // A new header view is inflated and bound on every call, so nothing is reused between
        // frames.
        int headerLayoutRes = headerAdapter.getHeaderLayoutRes(adapterPosition);
        View header = LayoutInflater.from(parent.getContext())
          .inflate(headerLayoutRes, parent, false);
        headerAdapter.bindHeader(header, adapterPosition);
        return header;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Child 0 is the topmost laid-out row. An empty list, or a row with no adapter position,
        // draws nothing.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = headerAdapter.getHeaderPosition(topChildPosition);
        View currentHeader = getHeaderView(headerPosition, parent);
        measureAndLayout(parent, currentHeader);
        View childInContact = findHeaderUnder(parent, currentHeader.getBottom(), headerPosition);

        if (childInContact != null &&
          headerAdapter.isHeader(parent.getChildAdapterPosition(childInContact))) {
            drawPushedHeader(c, currentHeader, childInContact);
            return;
        }
        drawHeader(c, currentHeader);
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        // Translating by zero draws the header at the very top of the list, its pinned spot.
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }


    private void drawPushedHeader(Canvas c, View currentHeader, View childInContact) {
        c.save();
        // For example, with a 60 px header and the next header's top at 40, the translation is
        // -20, so the pinned header's bottom meets the next header's top.
        c.translate(0, childInContact.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    private View findHeaderUnder(RecyclerView parent, int headerBottom, int headerPosition) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adjust the bottom of the child depending on whether it is a header
            int adjustedBottom = headerPosition != i && headerAdapter.isHeader(parent.getChildAdapterPosition(child)) ?
              headerHeight - child.getHeight() : 0;

            int childBottom = child.getTop() > 0 ? child.getBottom() + adjustedBottom : child.getBottom();
            // The row returned is the first one spanning the header's bottom edge. With
            // headerBottom 60, a row from 50 to 110 matches, and a row from 0 to 50 does not.
            if (childBottom > headerBottom && child.getTop() <= headerBottom) {
                return child;
            }
        }
        return null;
    }

    private void measureAndLayout(ViewGroup parent, View header) {
        // Width is forced to the list's width, while height is unspecified, so the header takes
        // its natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
          parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
          parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidthSpec, childHeightSpec);

        headerHeight = header.getMeasuredHeight();
        // The header is laid out at the origin because it is never attached to the list. It is
        // drawn through canvas translation instead.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }
}
