/*
 * Draws a vertical marker at one candle (the stop coordinate) across each detected region of the
 * chart, and lets it be hit and dragged horizontally. drawLine returns one x-axis label while the
 * line is on screen. getLineTouchPoint only reports code 2 or 0, and moveLine changes only stop's
 * time, leaving its value as it was.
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

public class VerticalLineV2 extends LineV2 {
    public VerticalLineV2(@JsonProperty("type") int type, @JsonProperty("color") int color) {
        super(type, color);
    }

    @Override
    public List<Label> drawLine(Canvas canvas, float xAxisLeft, float yAxisTop, float yAxisRight, float yAxisBottom,
                                List<Long> timstamps, Collection<RectF> detectedRegion, int startTimeIndex, float timeShift,
                                double[] minmax, float widthStep, boolean isSelected, Paint fillPaint, Paint strokePaint,
                                int movingPoint, int movingLineIndex) {
        // Uses the same candle-to-x mapping as the other markers. A line on or beyond either
        // horizontal bound is not drawn and returns null, so no clip is needed.
        float x1 = yAxisRight + timeShift + (stop.timeindex - startTimeIndex - 0.5f) * widthStep;
        if (x1 <= xAxisLeft || x1 >= yAxisRight) {
            return null;
        }
        float centerOffset = dns.d.getWidth() / 2;

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(color);
        // strokePaint's colour is set even when the line is not selected.
        strokePaint.setColor(dns.a(color, 55));
        // Copying the collection into a list allows indexed access; "first" and "last" region
        // follow the collection's iteration order.
        List<RectF> regions = new ArrayList<>(detectedRegion);
        for (int i = 0; i < regions.size(); i++) {
            // The first region's segment starts at its top, and later ones start dns.j/2 higher;
            // every segment runs dns.j/2 below its region.
            if (i == 0) {
                canvas.drawLine(x1, regions.get(i).top,
                        x1, regions.get(i).bottom + dns.j / 2, fillPaint);
            } else {
                canvas.drawLine(x1, regions.get(i).top - dns.j / 2,
                        x1, regions.get(i).bottom + dns.j / 2, fillPaint);
            }
            // The selection overlay uses a round cap only on the first segment and butt caps on
            // the rest, and the last segment runs dns.j × 2 below its region. The cap is reset to
            // ROUND after each segment.
            if (isSelected) {
                if (i == 0) {
                    strokePaint.setStrokeCap(Paint.Cap.ROUND);
                } else {
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                }
                if (i == regions.size() - 1) {
                    canvas.drawLine(x1, regions.get(i).top - dns.j / 2,
                            x1, regions.get(i).bottom + dns.j * 2, strokePaint);
                } else {
                    canvas.drawLine(x1, regions.get(i).top - dns.j / 2,
                            x1, regions.get(i).bottom + dns.j / 2, strokePaint);
                }
                // The single handle is centred vertically in the first region.
                if (i == 0) {
                    float y1 = regions.get(i).top +
                            (regions.get(i).bottom - regions.get(i).top) / 2;

                    canvas.drawBitmap(dns.d,
                            x1 - centerOffset, y1 - centerOffset, fillPaint);
                }
                strokePaint.setStrokeCap(Paint.Cap.ROUND);
            }
        }
        // Returned whenever the line is on screen, selected or not, at y 0 with stop as its
        // Coordinate.
        Label label = new Label(x1, 0, Label.Axis.xAxis, color, stop, 0);

        return Arrays.asList(label);
    }

    @Override
    public int getLineTouchPoint(float mouseX, float mouseY, float xAxisLeft, float yAxisTop, float yAxisRight,
                                 float yAxisBottom, int startTimeIndex, float timeShift, double[] minmax, float widthStep) {
        float x1;
        // The line is vertical, so both ends share one x and it spans the full height from
        // yAxisTop to yAxisBottom.
        float x2 = x1 = yAxisRight + timeShift + (stop.timeindex - startTimeIndex - 0.5f) * widthStep;
        if (dns.a(mouseX, mouseY, x1, yAxisTop, x2, yAxisBottom) < dns.T) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void moveLine(int point, int touchedCandleIndex, int newTouchedCandleIndex, double newTouchValue, float mouseCoordinateY, int startTimeIndex, int endTimeIndex, float candleWidth,
                         List<Long> timestamps, double[] minmax, float oldMouseY, RectF yAxis, float timeShift) {
        // point is ignored and only stop's time changes; newTouchedCandleIndex must index into
        // timestamps or get throws.
        stop.timeindex = newTouchedCandleIndex;
        stop.timestamp = timestamps.get(newTouchedCandleIndex);
    }

    @Override
    public boolean isVisible(float xAxisLeft, float yAxisTop, float yAxisRight, List<Long> timestamps, int startIndex, int endIndex, float routLimitIndex, double[] minmax, float mouseCoordinateY) {
        // stop's timestamp is passed as both ends, so the check covers one instant.
        return isInVisibleArea(timestamps, stop.timestamp, stop.timestamp, startIndex, endIndex);
    }
}
