/*
 * Draws and edits a marker made of two lines with a shaded band between them, defined by start and
 * stop coordinates plus a middle value. drawLine and getLineTouchPoint build the same screen
 * geometry from those coordinates, so a change to one must be mirrored in the other or hits will
 * drift from what is drawn. getLineTouchPoint returns a part code, and moveLine takes that code as
 * point to change start, stop or middle. A middle value of zero means no offset, so the second
 * line lies on the first.
 */
package com.zalveria.android.gui.graphview.marker.v2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import unnamed.dns;

public class ParallelLine extends ObliqueLineV2 {

    private Paint rectPaint = new Paint();

    public ParallelLine(@JsonProperty("type") int type, @JsonProperty("color") int color) {
        super(type, color);
        rectPaint.setColor(dns.a(color, 55));
    }

    @Override
    public List<Label> drawLine(Canvas canvas, float xAxisLeft, float yAxisTop, float yAxisRight, float yAxisBottom,
                                List<Long> timstamps, Collection<RectF> detectedRegion, int startTimeIndex, float timeShift,
                                double[] minmax, float widthStep, boolean isSelected, Paint fillPaint, Paint strokePaint,
                                int movingPoint, int movingLineIndex) {
        int saved = canvas.save();
        canvas.clipRect(xAxisLeft, yAxisTop, yAxisRight, yAxisBottom);
        double delta = yAxisBottom - yAxisTop;
        double minmaxDiff = minmax[1] - minmax[0];
        // start maps to x2/y2 and stop to x1/y1. Candle indices count from startTimeIndex at the
        // right edge, placed at candle centres: with yAxisRight 1000, timeShift 0, widthStep 20,
        // startTimeIndex 12 and timeindex 10, x is 1000 + (10 − 12 − 0.5) × 20 = 950.
        float x2 = yAxisRight + timeShift + (start.timeindex - startTimeIndex - 0.5f) * widthStep;
        float x1 = yAxisRight + timeShift + (stop.timeindex - startTimeIndex - 0.5f) * widthStep;
        // Values map linearly with minmax[1] at yAxisTop: with minmax {100, 200}, top 0 and bottom
        // 400, a value of 150 lands at (200 − 150) × 4 = 200.
        float y2 = (float) ((minmax[1] - start.value) * (float)(delta / minmaxDiff) + yAxisTop);
        float y1 = (float) ((minmax[1] - stop.value) * (float)(delta / minmaxDiff) + yAxisTop);
        float yOffset;
        // yOffset shifts the start–stop line vertically until its midpoint sits on middle's y: y2
        // 100 and y1 300 give midpoint 200, and a middle y of 250 gives yOffset 50.
        if (middle.value != 0){
            yOffset = (float) ((minmax[1] - middle.value) * (float)(delta / minmaxDiff) + yAxisTop) - ((y1 - y2) / 2 + y2);
        } else {
            yOffset = 0;
        }
        // fillPaint comes from the caller, so its style and colour are set on every call rather
        // than assumed.
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(color);
        // The closed path is the band between the two lines; it is filled first so the lines draw
        // over its edges.
        Path path = new Path();

        path.moveTo(x2, y2);
        path.lineTo(x2, y2+yOffset);
        path.lineTo(x1, y1+yOffset);
        path.lineTo(x1, y1);
        path.close();

        canvas.drawPath(path, rectPaint);
        canvas.drawLine(x2,y2,x1,y1,fillPaint);
        canvas.drawLine(x2,y2+yOffset,x1,y1+yOffset,fillPaint);
        // Handles sit on start, stop and the midpoint of the offset line; the one matching
        // movingPoint uses dns.e instead of dns.d, each shifted by half the width of dns.d.
        if (isSelected) {
            float centerOffset = dns.d.getWidth() / 2;
            canvas.drawBitmap(movingPoint == 1 ? dns.e : dns.d,
                    x2 - centerOffset, y2 - centerOffset, fillPaint);
            canvas.drawBitmap(movingPoint == 2 ? dns.e : dns.d,
                    x1 - centerOffset, y1 - centerOffset, fillPaint);
            canvas.drawBitmap(movingPoint == 4 ? dns.e : dns.d,
                    x2 + (x1-x2)/2 - centerOffset, y2 + (y1-y2)/2 + yOffset - centerOffset, fillPaint);
        }

        // Restoring drops the clip so the caller's later drawing is not confined to this plot
        // area.
        canvas.restoreToCount(saved);
        // Labels exist only while selected and dragging start, stop or middle; a whole-marker drag
        // (3) returns null.
        if (isSelected) {
            Float x;
            Float y;
            Coordinate coordinate;
            if (movingPoint == 2) {
                x = x1;
                y = y1;
                coordinate = stop;
            } else if (movingPoint == 1) {
                x = x2;
                y = y2;
                coordinate = start;
            } else if (movingPoint == 4) {
                x = x2 + (x1-x2)/2;
                y = y2 + yOffset + (y1-y2)/2;
                coordinate = middle;
            }else {
                return null;
            }


            Label label = new Label(x, y, Label.Axis.yAxis, color, coordinate, 4);
            Label label2 = new Label(x, y, Label.Axis.xAxis, color, coordinate, 4);

            return Arrays.asList(label, label2);
        } else {
            return null;
        }
    }

    // 0 = not touched, 1 = start point, 2 = stop point, 4 = middle handle, 3 = anywhere else on the lines
    @Override
    public int getLineTouchPoint(float mouseX, float mouseY, float xAxisLeft, float yAxisTop, float yAxisRight,
                                 float yAxisBottom, int startTimeIndex, float timeShift, double[] minmax, float widthStep) {
        double yAxisLength = yAxisBottom - yAxisTop;
        double minmaxDiff = minmax[1] - minmax[0];
        float x2 = yAxisRight + timeShift + (start.timeindex - startTimeIndex - 0.5f) * widthStep;
        float x1 = yAxisRight + timeShift + (stop.timeindex - startTimeIndex - 0.5f) * widthStep;
        float y2 = (float) ((minmax[1] - start.value) * (float)(yAxisLength / minmaxDiff) + yAxisTop);
        float y1 = (float) ((minmax[1] - stop.value) * (float)(yAxisLength / minmaxDiff) + yAxisTop);
        float yOffset;
        if (middle.value != 0){
            yOffset = (float) ((minmax[1] - middle.value) * (float)(yAxisLength / minmaxDiff) + yAxisTop) - ((y1 - y2) / 2 + y2);
        } else {
            yOffset = 0;
        }
        // The vertical rejections need the pointer past both lines, because the offset line may
        // lie above or below the first.
        if (Math.max(x2, x1) < mouseX - dns.T ||
                Math.min(x2, x1) > mouseX + dns.T) {
            return 0;
        }
        if (Math.max(y2+yOffset, y1+yOffset) < mouseY - dns.T && Math.max(y2, y1) < mouseY - dns.T) {
            return 0;
        }
        if (Math.min(y2+yOffset, y1+yOffset) > mouseY + dns.T && Math.min(y2, y1) > mouseY + dns.T) {
            return 0;
        }
        // Handles are tested only when one line's dns.a result is under dns.T, in the order start,
        // stop, middle, so overlapping handles resolve to the earlier code; otherwise the hit is
        // 3.
        float distances = dns.a(mouseX, mouseY, x2,y2, x1,y1);
        float distances2 = dns.a(mouseX,mouseY, x2,y2+yOffset, x1,y1+yOffset);
        if (distances < dns.T || distances2 < dns.T) {
            if (Math.abs(x2 - mouseX) < dns.T && Math.abs(y2 - mouseY) < dns.T) {
                return 1;
            }
            if (Math.abs(x1 - mouseX) < dns.T && Math.abs(y1 - mouseY) < dns.T) {
                return 2;
            }
            if (Math.abs(x2 + (x1-x2)/2 - mouseX) < dns.T && Math.abs(y2 + (y1-y2)/2 + yOffset - mouseY) < dns.T) {
                return 4;
            }
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public void moveLine(int point, int touchedCandleIndex, int newTouchedCandleIndex, double newTouchValue,
                         float valueShift, int startTimeIndex, int endTimeIndex, float candleWidth,
                         List<Long> timestamps, double[] minmax, float oldMouseY, RectF yAxis, float timeShift) {
        // newTouchedCandleIndex must index into timestamps or get throws.
        switch (point) {
            case 1:
                start.timeindex = newTouchedCandleIndex;
                start.timestamp = timestamps.get(newTouchedCandleIndex);
                start.value = newTouchValue;
                break;
            case 2:
                stop.timeindex = newTouchedCandleIndex;
                stop.timestamp = timestamps.get(newTouchedCandleIndex);
                stop.value = newTouchValue;
                break;
            case 3:
                // Each end moves only if its new index is in range: with 100 timestamps, start 98,
                // stop 90 and delta 3, start stays at 98 while stop goes to 93, narrowing the
                // span.
                int newTouchedCandleDelta = newTouchedCandleIndex - touchedCandleIndex;
                if (newTouchedCandleDelta != 0) {
                    int new1CandleIndex = start.timeindex + newTouchedCandleDelta;
                    int new2CandleIndex = stop.timeindex + newTouchedCandleDelta;
                    if (new1CandleIndex < timestamps.size() && new1CandleIndex >= 0) {
                        start.timeindex = new1CandleIndex;
                        start.timestamp = timestamps.get(new1CandleIndex);
                    }
                    if (new2CandleIndex < timestamps.size() && new2CandleIndex >= 0) {
                        stop.timeindex = new2CandleIndex;
                        stop.timestamp = timestamps.get(new2CandleIndex);
                    }
                }
                // Outside the yAxis bounds the value shift is skipped, but any time shift above
                // stays applied.
                if (oldMouseY + dns.aa > yAxis.bottom ||
                        oldMouseY + dns.aa < yAxis.top) {
                    return;
                }
                // An unset middle stays zero, so the lines stay together.
                if (middle.value != 0) {
                    middle.value += valueShift;
                }
                start.value += valueShift;
                stop.value += valueShift;
                break;
            case 4:
                // The first middle drag seeds middle with the touched value, and the shift below
                // is then added as well.
                if (middle.value == 0){
                    middle.value = newTouchValue;
                }
                if (oldMouseY + dns.aa > yAxis.bottom ||
                        oldMouseY + dns.aa < yAxis.top) {
                    return;
                }
                middle.value += valueShift;
                break;
        }
    }
}
