/*
 * Draws and edits a shaded rectangle whose opposite corners are the start and stop coordinates,
 * mapped to the screen with the same formulas as the other markers here. drawLine fills and
 * outlines the box and, while selected, puts a handle on every corner and returns axis labels for
 * the dragged one. getLineTouchPoint reports which corner or edge the pointer is on, and moveLine
 * uses that code to change start and stop; the two corners not stored are defined by mixing
 * start's time with stop's value and the reverse. Visibility depends only on the two timestamps.
 */
package com.zalveria.android.gui.graphview.marker.v2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import unnamed.dns;

public class RectangleArea extends LineV2 {
    /**
     * Fill paint for the box; its colour is set only in the constructor here.
     */
    private Paint rectPaint = new Paint();

    public RectangleArea(@JsonProperty("type") int type, @JsonProperty("color") int color) {
        super(type, color);
        // start is replaced after the superclass constructor runs, so the marker begins with a
        // fresh start Coordinate.
        start = new Coordinate();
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
        float x2 = yAxisRight + timeShift + (start.timeindex - startTimeIndex - 0.5f) * widthStep;
        float x1 = yAxisRight + timeShift + (stop.timeindex - startTimeIndex - 0.5f) * widthStep;
        float y2 = (float) ((minmax[1] - start.value) * (float) (delta / minmaxDiff) + yAxisTop);
        float y1 = (float) ((minmax[1] - stop.value) * (float) (delta / minmaxDiff) + yAxisTop);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(color);
        // Normalising corners lets start and stop be any two opposite corners; the edges below are
        // drawn the same either way.
        float minX = Math.min(x1, x2);
        float maxX = Math.max(x1, x2);
        float minY = Math.min(y1, y2);
        float maxY = Math.max(y1, y2);

        // The four-float drawRoundRect overload needs API 21. When selected, the box is widened by
        // half the stroke width on each side and given that same corner radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isSelected) {
                canvas.drawRoundRect(minX - strokePaint.getStrokeWidth() / 2,
                        minY - strokePaint.getStrokeWidth() / 2,
                        maxX + strokePaint.getStrokeWidth() / 2,
                        maxY + strokePaint.getStrokeWidth() / 2,
                        strokePaint.getStrokeWidth() / 2,
                        strokePaint.getStrokeWidth() / 2, rectPaint);
            } else {
                canvas.drawRect(minX, minY, maxX, maxY, rectPaint);
            }
        } else {
            // Older APIs instead draw a strokePaint rectangle widened by half its stroke width,
            // halving the width first when it equals dns.T. The width is put back afterwards, but
            // the colour set here stays on strokePaint.
            if (isSelected) {
                float w = strokePaint.getStrokeWidth();
                if (strokePaint.getStrokeWidth() == dns.T) {
                    strokePaint.setStrokeWidth(w / 2);
                }
                float sw = strokePaint.getStrokeWidth() / 2;
                strokePaint.setColor(dns.a(color, 55));
                canvas.drawRect(minX - sw,
                        minY - sw,
                        maxX + sw,
                        maxY + sw, strokePaint);
                strokePaint.setStrokeWidth(w);
            }
            canvas.drawRect(minX, minY, maxX, maxY, rectPaint);
        }
        // The edges use the normalised corners, so they keep the box shape whatever corner start
        // holds.
        canvas.drawLine(minX, maxY, minX, minY, fillPaint);
        canvas.drawLine(minX, minY, maxX, minY, fillPaint);
        canvas.drawLine(maxX, minY, maxX, maxY, fillPaint);
        canvas.drawLine(maxX, maxY, minX, maxY, fillPaint);


        // The four handles cover start (1), stop (2), the corner at stop's time and start's value
        // (6), and the corner at start's time and stop's value (5).
        if (isSelected) {
            float centerOffset = dns.d.getWidth() / 2;
            canvas.drawBitmap(movingPoint == 1 ? dns.e : dns.d,
                    x2 - centerOffset, y2 - centerOffset, fillPaint);
            canvas.drawBitmap(movingPoint == 2 ? dns.e : dns.d,
                    x1 - centerOffset, y1 - centerOffset, fillPaint);
            canvas.drawBitmap(movingPoint == 6 ? dns.e : dns.d,
                    x1 - centerOffset, y2 - centerOffset, fillPaint);
            canvas.drawBitmap(movingPoint == 5 ? dns.e : dns.d,
                    x2 - centerOffset, y1 - centerOffset, fillPaint);
        }

        canvas.restoreToCount(saved);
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
            } else if (movingPoint == 5) {
                x = x2;
                y = y1;
                coordinate = new Coordinate();
                coordinate.value = stop.value;
                coordinate.timeindex = start.timeindex;
            } else if (movingPoint == 6) {
                x = x1;
                y = y2;
                coordinate = new Coordinate();
                coordinate.value = start.value;
                coordinate.timeindex = stop.timeindex;
            } else {
                return null;
            }


            Label label = new Label(x, y, Label.Axis.yAxis, color, coordinate, 4);
            Label label2 = new Label(x, y, Label.Axis.xAxis, color, coordinate, 4);

            return Arrays.asList(label, label2);
        } else {
            return null;
        }
    }

    // 0 = not touched, 1/2 = start/stop corner, 5/6 = the other two corners, 3 = an edge
    @Override
    public int getLineTouchPoint(float mouseX, float mouseY, float xAxisLeft, float yAxisTop, float yAxisRight,
                                 float yAxisBottom, int startTimeIndex, float timeShift, double[] minmax, float widthStep) {
        // Recomputes drawLine's geometry so hits match what was drawn.
        double yAxisLength = yAxisBottom - yAxisTop;
        double minmaxDiff = minmax[1] - minmax[0];
        float x2 = yAxisRight + timeShift + (start.timeindex - startTimeIndex - 0.5f) * widthStep;
        float x1 = yAxisRight + timeShift + (stop.timeindex - startTimeIndex - 0.5f) * widthStep;
        float y2 = (float) ((minmax[1] - start.value) * (float) (yAxisLength / minmaxDiff) + yAxisTop);
        float y1 = (float) ((minmax[1] - stop.value) * (float) (yAxisLength / minmaxDiff) + yAxisTop);
        // Outside the box widened by dns.T on every side nothing can be hit.
        if (Math.max(x2, x1) < mouseX - dns.T ||
                Math.min(x2, x1) > mouseX + dns.T) {
            return 0;
        }
        if (Math.max(y2, y1) < mouseY - dns.T ||
                Math.min(y2, y1) > mouseY + dns.T) {
            return 0;
        }

        // Corner tests are gated by dns.a on each diagonal, taking start/stop first, so when
        // corners overlap codes 1 and 2 beat 5 and 6.
        if (dns.a(mouseX, mouseY, x2, y2, x1, y1) < dns.T) {
            if (Math.abs(x2 - mouseX) < dns.T && Math.abs(y2 - mouseY) < dns.T) {
                return 1;
            }
            if (Math.abs(x1 - mouseX) < dns.T && Math.abs(y1 - mouseY) < dns.T) {
                return 2;
            }
        }
        if (dns.a(mouseX, mouseY, x2, y1, x1, y2) < dns.T) {
            if (Math.abs(x2 - mouseX) < dns.T && Math.abs(y1 - mouseY) < dns.T) {
                return 5;
            }
            if (Math.abs(x1 - mouseX) < dns.T && Math.abs(y2 - mouseY) < dns.T) {
                return 6;
            }
        }


        // Each edge goes to dns.a as its two end points; any result under dns.T counts as an edge
        // hit (3), while the interior away from the edges yields 0.
        float distances1 = dns.a(mouseX, mouseY, x2, y2, x2, y1);
        float distances2 = dns.a(mouseX, mouseY, x1, y2, x1, y1);
        float distances3 = dns.a(mouseX, mouseY, x2, y2, x1, y2);
        float distances4 = dns.a(mouseX,mouseY, x2,y1, x1,y1);

        if (distances1 < dns.T || distances2 < dns.T || distances3 < dns.T || distances4 < dns.T) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public void moveLine(int point, int touchedCandleIndex, int newTouchedCandleIndex, double newTouchValue,
                         float valueShift, int startTimeIndex, int endTimeIndex, float candleWidth,
                         List<Long> timestamps, double[] minmax, float oldMouseY, RectF yAxis, float timeShift) {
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
                // Both ends shift by the candle delta, each only if its new index stays inside
                // timestamps, so at the data edge one end can move while the other stays and the
                // box changes width.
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
                start.value += valueShift;
                stop.value += valueShift;
                break;
            // Corner 5 is start's time with stop's value, so dragging it moves start.timeindex and
            // stop.value; corner 6 is the mirror case.
            case 5:
                start.timeindex = newTouchedCandleIndex;
                start.timestamp = timestamps.get(newTouchedCandleIndex);
                stop.value = newTouchValue;
                break;
            case 6:
                stop.timeindex = newTouchedCandleIndex;
                stop.timestamp = timestamps.get(newTouchedCandleIndex);
                start.value = newTouchValue;
                break;

        }
    }

    /**
     * Visibility checks only the start and stop timestamps against the index range; the value
     * range is not considered.
     */
    @Override
    public boolean isVisible(float xAxisLeft, float yAxisTop, float yAxisRight, List<Long> timestamps, int startIndex, int endIndex, float routLimitIndex, double[] minmax, float mouseCoordinateY) {
        return isInVisibleArea(timestamps, start.timestamp, stop.timestamp, startIndex, endIndex);
    }

}
