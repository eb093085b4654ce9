/*
 * A cross-hair anchored at the stop coordinate. Hit testing checks a horizontal line at the stop
 * price and a vertical line at the stop time, and dragging moves only the stop. drawLine draws
 * nothing and returns null, and visibility depends on the stop timestamp alone.
 */
package com.zalveria.android.gui.graphview.marker.v2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.List;

import unnamed.dns;

public class CrossHairLineV2 extends LineV2 {
    public CrossHairLineV2(@JsonProperty("type") int type, @JsonProperty("color") int color) {
        super(type, color);
    }

    @Override
    public int getLineTouchPoint(float x, float y, float startIndexPosition, float top, float left, float width, int index, float dateLinesoffset, double[] exchangePriceBounds, float zoom) {
        // Adding dns.n back later reduces this to left, so the vertical line's x uses the same
        // column formula as the drawing code, with left as the base.
        float vStartIndexPosition = (left - dns.n);
        double vLength = (width - top);
        double vPrice = (exchangePriceBounds[1] - exchangePriceBounds[0]);
        // width - top serves as the vertical span, so this is the stop price's y, with higher
        // prices higher up.
        float vIndexLeft = (float) (top + (exchangePriceBounds[1] - this.stop.value) * (float) (vLength / vPrice));
        // horizontal line of the cross-hair
        if (dns.a(x, y, startIndexPosition, vIndexLeft, vStartIndexPosition, vIndexLeft) < dns.T) {
            // Both parts of the cross return 2, the stop point that moveLine moves.
            return 2;
        }
        // vertical line of the cross-hair
        float topZoom = ((vStartIndexPosition + dns.n) + dateLinesoffset) + (this.stop.timeindex - index - 0.5F) * zoom;
        if (dns.a(x, y, topZoom, top, topZoom, width) < dns.T) {
            return 2;
        }
        return 0;
    }

    @Override
    public void moveLine(int selPoint, int startTimeIndex, int stopTimeIndex, double stopPrice, float stopOffset, int lastVisibleIndex, int firstVisibleIndex, float x, List<Long> timestamps, double[] exchangePriceBounds, float y, RectF bounds, float zoom) {
        // selPoint is ignored, so only the stop moves. The time index changes only when the new
        // column's x is strictly inside bounds and the index is in the visible range.
        float left = bounds.right + x + zoom * (stopTimeIndex - lastVisibleIndex - 0.5F);
        if (left > bounds.left && left < bounds.right && stopTimeIndex <= lastVisibleIndex && stopTimeIndex >= firstVisibleIndex) {
            this.stop.timeindex = stopTimeIndex;
            this.stop.timestamp = timestamps.get(stopTimeIndex).longValue();
        }
        // Checked apart from time, so a drag past one edge still moves the stop along the other
        // axis; the price bounds themselves can't be reached.
        if (y > bounds.top && y < bounds.bottom && stopPrice > exchangePriceBounds[0] && stopPrice < exchangePriceBounds[1]) {
            this.stop.value = stopPrice;
        }
    }

    @Override
    public boolean isVisible(float left, float top, float dateLinesoffset, List<Long> timestamps, int firstVisibleIndex, int lastVisibleIndex, float x, double[] valuesBounds, float zoom) {
        // The stop timestamp serves as both ends of the range.
        return isInVisibleArea(timestamps, this.stop.timestamp, this.stop.timestamp, firstVisibleIndex, lastVisibleIndex);
    }

    @Override
    public List<Label> drawLine(Canvas c, float top, float left, float width, float height, List<Long> timestamps, Collection<RectF> propsRects, int index, float dateLinesoffset, double[] exchangePriceBounds, float zoom, boolean active, Paint mPaint, Paint mPaintShadow, int mTouch, int ddMask) {
        return null;
    }
}
