package com.zalveria.android.util.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalveria.android.util.SafeViewPager;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewPager that does not intercept touch events landing on the child with id childId, so that this child
 * processes them itself.
 */
public final class InterceptingViewPager extends SafeViewPager {
    private int childId;

    private final Rect rect;

    public InterceptingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.rect = new Rect();
    }


    public final int getChildId() {
        return this.childId;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        Intrinsics.checkNotNullParameter(event, "event");

        // With childId still 0, or with an id that is not found, normal interception is used.
        View child = this.findViewById(this.childId);
        if (child != null) {
            // The child may sit inside a page, so its bounds are carried up to this pager's
            // content coordinates; the event's X and Y are shifted by the pager's scroll to match.
            // A touch inside it is never intercepted, so the child can scroll or handle the
            // gesture itself.
            child.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains((int) event.getX() + getScrollX(), (int) event.getY() + getScrollY())) {
                return false;
            }
        }

        // otherwise perform normal onInterceptTouch
        return super.onInterceptTouchEvent(event);
    }
    public final void setChildId(int childId) {
        this.childId = childId;
    }
}
