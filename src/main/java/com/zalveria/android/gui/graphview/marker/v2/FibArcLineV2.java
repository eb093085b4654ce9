/*
 * Draws Fibonacci arcs: half-circles centred on the start point, with radii from 23.6% to 100% of
 * the start–stop distance, opening toward the stop. Each draw caches the arc rectangles and the
 * largest radius, and getLineTouchPoint reads them. Hit results therefore follow the most recent
 * draw. moveLine shifts the whole figure or only the stop, and isVisible widens the time range by
 * the arc radius.
 */
package com.zalveria.android.gui.graphview.marker.v2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import unnamed.dns;

public class FibArcLineV2 extends LineV2 {
    /**
     * Ascending ratios; the last, 1.0, makes the outer arc pass through the stop point.
     */
    private static final float[] fibArray = {0.236F, 0.382F, 0.5F, 0.618F, 0.786F, 1.0F};
    /**
     * Rebuilt on each drawLine and read by getLineTouchPoint.
     */
    private transient ArrayList<RectF> arcLines;
    /**
     * Ends each draw equal to the full start–stop distance, since 1.0 is the largest ratio; it
     * sizes the hit-test box.
     */
    private transient float maxRadius;

    public FibArcLineV2(@JsonProperty("type") int type, @JsonProperty("color") int color) {
        super(type, color);
        this.arcLines = new ArrayList<>();
        this.maxRadius = 0.0f;
        this.start = new Coordinate();
    }

    @Override
    public List<Label> drawLine(Canvas c, float top, float left, float width, float height, List<Long> timestamps, Collection<RectF> propsRects, int index, float dateLinesoffset, double[] exchangePriceBounds, float zoom, boolean active, Paint linePaint, Paint shadowPaint, int dragged, int mTouch) {
        int save = c.save();
        c.clipRect(top, left, width, height);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(this.color);
        int halfHandleSize = dns.d.getWidth() / 2;
        double plotHeight = height - left;
        double priceSpread = exchangePriceBounds[1] - exchangePriceBounds[0];
        // Same column and price mapping as the arrow line: each slot is zoom pixels wide, counted
        // back from width, and the top price bound maps to left.
        float startX = width + dateLinesoffset + (this.start.timeindex - index - 0.5F) * zoom;
        float stopX = width + dateLinesoffset + (this.stop.timeindex - index - 0.5F) * zoom;
        float startY = (float) (left + (exchangePriceBounds[1] - this.start.value) * ((float) (plotHeight / priceSpread)));
        float stopY = (float) (left + (exchangePriceBounds[1] - this.stop.value) * ((float) (plotHeight / priceSpread)));
        // Start (100, 300) and stop (100, 200) give r = 100 and arcs of radius 23.6, 38.2, 50,
        // 61.8, 78.6 and 100.
        float r = (float) Math.sqrt(Math.pow((double) (startX - stopX), 2.0d) + Math.pow((double) (startY - stopY), 2.0d));
        // With y growing downward and Android angles running clockwise, a sweep from 180° draws
        // upper halves when the stop is above the start; from 0° it draws lower halves.
        float angle = startY > stopY ? 180.0f : 0.0f;
        // Cleared first so the hit test sees only this draw's arcs.
        this.arcLines.clear();
        this.maxRadius = 0.0f;
        for (float fib : fibArray) {
            float rw = fib * r;
            if (rw > this.maxRadius) {
                this.maxRadius = rw;
            }
            RectF line = new RectF(startX - rw, startY - rw, startX + rw, startY + rw);
            this.arcLines.add(line);
            c.drawArc(line, angle, 180.0f, false, linePaint);
        }
        // -1 is opaque white; the base line and handles use it, and linePaint stays white after
        // return.
        linePaint.setColor(-1);
        if (active) {
            shadowPaint.setColor(dns.a(-1, 55));
            c.drawLine(startX, startY, stopX, stopY, shadowPaint);
            c.drawLine(startX, startY, stopX, stopY, linePaint);
            c.drawBitmap(dragged == 1 ? dns.e : dns.d, startX - ((float) halfHandleSize), startY - ((float) halfHandleSize), linePaint);
            c.drawBitmap(dragged == 2 ? dns.e : dns.d, stopX - ((float) halfHandleSize), stopY - ((float) halfHandleSize), linePaint);
        }
        c.restoreToCount(save);
        if (!active) {
            return null;
        }
        // Labels only while active: dragged 2 labels the stop on both axes, 1 the start, and any
        // other value returns null.
        if (dragged == 2) {
            return Arrays.asList(new Label[]{new Label(Float.valueOf(stopX), Float.valueOf(stopY), Label.Axis.yAxis, this.color, this.stop, 4), new Label(Float.valueOf(stopX), Float.valueOf(stopY), Label.Axis.xAxis, this.color, this.stop, 4)});
        } else if (dragged != 1) {
            return null;
        } else {
            return Arrays.asList(new Label[]{new Label(Float.valueOf(startX), Float.valueOf(startY), Label.Axis.yAxis, this.color, this.start, 4), new Label(Float.valueOf(startX), Float.valueOf(startY), Label.Axis.xAxis, this.color, this.start, 4)});
        }
    }

    // Returns 1 for the start point or the base line, 2 for the stop point, 3 for an arc, 0 otherwise.
    @Override
    public int getLineTouchPoint(float x, float y, float startIndexPosition, float top, float left, float width, int index, float dateLinesoffset, double[] exchangePriceBounds, float zoom) {
        // Here left is the x base, top the y base and width - top the vertical span.
        double vLength = width - top;
        double vPrice = (exchangePriceBounds[1] - exchangePriceBounds[0]);
        float xOffset = left + dateLinesoffset;
        float mxStartZoomMin = (this.start.timeindex - index - 0.5F) * zoom + xOffset - this.maxRadius;
        float mxStartZoomMax = (this.start.timeindex - index - 0.5F) * zoom + xOffset + this.maxRadius;
        float priceScale = (float) (vLength / vPrice);
        float vStartTop = (float) ((exchangePriceBounds[1] - this.start.value) * priceScale + top);
        // A start value below the stop value puts the stop higher on screen, so the box reaches
        // upward, the side the arcs are drawn on.
        float vStartArc = (this.start.value < this.stop.value ? -this.maxRadius : this.maxRadius) + vStartTop;
        // Coarse box: maxRadius either side of the start x and from the start y toward the stop,
        // each edge widened by dns.T; outside it nothing is hit.
        if (!(Math.max(mxStartZoomMin, mxStartZoomMax) < x - dns.T) && !(Math.min(mxStartZoomMin, mxStartZoomMax) > x + dns.T) && !(Math.max(vStartTop, vStartArc) < y - dns.T) && !(Math.min(vStartTop, vStartArc) > y + dns.T)) {
            float vIndexRight = (float) (top + (exchangePriceBounds[1] - this.stop.value) * priceScale);
            float vStartZoom = (this.start.timeindex - index - 0.5F) * zoom + xOffset;
            float vStopZoom = xOffset + (this.stop.timeindex - index - 0.5F) * zoom;
            // On the base line, a touch within dns.T of the stop on both axes returns 2; any other
            // hit, at the start or along the line, returns 1, which moveLine treats as moving the
            // whole figure.
            if (dns.a(x, y, vStartZoom, vStartTop, vStopZoom, vIndexRight) < dns.T) {
                if (Math.abs(vStartZoom - x) < dns.T && Math.abs(vStartTop - y) < dns.T) {
                    return 1;
                }
                if (Math.abs(vStopZoom - x) < dns.T && Math.abs(vIndexRight - y) < dns.T) {
                    return 2;
                }
                return 1;
            }
            // A touch whose distance from the start lies within dns.T of any cached arc radius
            // returns 3, which moveLine leaves unmoved.
            for (RectF arc : this.arcLines) {
                double distance = Math.sqrt(Math.pow(x - vStartZoom, 2.0d) + Math.pow(y - vStartTop, 2.0d));
                // Takes the radius from a rectangle in arcLines, so the result depends on how the
                // arcs were last drawn.
                double r = arc.width() / 2.0d;
                if (Math.abs(distance - r) < dns.T) {
                    return 3;
                }
            }
            return 0;
        }
        return 0;
    }

    @Override
    public void moveLine(int selPoint, int startTimeIndex, int stopTimeIndex, double stopPrice, float stopOffset, int lastVisibleIndex, int firstVisibleIndex, float x, List<Long> timestamps, double[] exchangePriceBounds, float y, RectF bounds, float zoom) {
        // The first switch moves prices and the second moves time indices.
        switch (selPoint) {
            case 1:
                // Case 1 shifts both prices by stopOffset, keeping their gap, but skips the shift
                // when y is within dns.aa of the top or bottom of bounds.
                if (!(dns.aa + y > bounds.bottom) && !(y - dns.aa < bounds.top)) {
                    this.start.value += stopOffset;
                    this.stop.value += stopOffset;
                }
                break;
            case 2:
                this.stop.value = stopPrice;
                break;
            default:
                break;
        }
        switch (selPoint) {
            case 1:
                // Both ends shift by the same column count, but each is checked on its own: start
                // 10, stop 20, 25 timestamps and offset 6 move the start to 16, while the stop
                // would reach 26 and stays at 20.
                int offset = stopTimeIndex - startTimeIndex;
                if (offset != 0) {
                    int startIndex = this.start.timeindex + offset;
                    int stopIndex = this.stop.timeindex + offset;
                    if (startIndex < timestamps.size() && startIndex >= 0) {
                        this.start.timeindex = startIndex;
                        this.start.timestamp = timestamps.get(startIndex).longValue();
                    }
                    if (stopIndex < timestamps.size() && stopIndex >= 0) {
                        this.stop.timeindex = stopIndex;
                        this.stop.timestamp = timestamps.get(stopIndex).longValue();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // stopTimeIndex must be a valid index into timestamps, since get throws
                // IndexOutOfBoundsException otherwise.
                this.stop.timeindex = stopTimeIndex;
                this.stop.timestamp = timestamps.get(stopTimeIndex).longValue();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean isVisible(float left, float top, float dateLinesoffset, List<Long> timestamps, int firstVisibleIndex, int lastVisibleIndex, float x, double[] valuesBounds, float zoom) {
        // Here left is the y base and top - left the vertical span; x follows the draw formula
        // measured from lastVisibleIndex.
        double plotHeight = top - left;
        double priceSpread = valuesBounds[1] - valuesBounds[0];
        float startX = dateLinesoffset + x + ((((float) (this.start.timeindex - lastVisibleIndex)) - 0.5f) * zoom);
        float stopX = dateLinesoffset + x + ((((float) (this.stop.timeindex - lastVisibleIndex)) - 0.5f) * zoom);
        float startY = (float) (left + (valuesBounds[1] - this.start.value) * ((float) (plotHeight / priceSpread)));
        float stopY = (float) (left + (valuesBounds[1] - this.stop.value) * ((float) (plotHeight / priceSpread)));
        // The cast to long truncates the radius to whole pixels.
        long r = (long) Math.sqrt(Math.pow((double) (startX - stopX), 2.0d) + Math.pow((double) (startY - stopY), 2.0d));
        // Finds the column at the arc's horizontal edge, which works out to about start.timeindex
        // ∓ r/zoom, truncated: lastVisibleIndex 100, start.timeindex 90, zoom 10, r 50 and an
        // earlier stop give 100 - (int) 5.5 = 95.
        int rightTimeIndexOffset = lastVisibleIndex - (int) ((dateLinesoffset - (startX + (this.stop.timestamp > this.start.timestamp ? -r : r)) + x) / zoom);
        // Clamped to 0 through size - 1 so the lookup below stays in range.
        if (rightTimeIndexOffset >= timestamps.size()) {
            rightTimeIndexOffset = timestamps.size() - 1;
        }
        int rightmostTimemarkIndex = rightTimeIndexOffset >= 0 ? rightTimeIndexOffset : 0;
        // The time gap to that column is applied on both sides of the start timestamp so the range
        // covers the arcs' full width; the sign flip only swaps which bound comes first.
        long deltaRTime = Math.abs(this.start.timestamp - timestamps.get(rightmostTimemarkIndex).longValue());
        if (this.stop.timestamp > this.start.timestamp) {
            deltaRTime = -deltaRTime;
        }
        return isInVisibleArea(timestamps, this.start.timestamp + deltaRTime, this.start.timestamp - deltaRTime, firstVisibleIndex, lastVisibleIndex);
    }
}
