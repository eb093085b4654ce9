/*
 * Draws a straight trend line between two chart coordinates and lets the user drag either end or
 * the whole line. drawLine maps each coordinate's bar index and value to pixels; while selected,
 * it adds a translucent highlight and handles at both ends and the midpoint. getLineTouchPoint
 * turns a touch into a code: 0 none, 1 start, 2 stop, 3 body, 4 midpoint. moveLine uses that code
 * to update the inherited start and stop coordinates.
 */
package com.zalveria.android.gui.graphview.marker.v2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalveria.android.gui.graphview.marker.v2.Label.Axis;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import unnamed.MarkerUtils;

public class ObliqueLineV2 extends LineV2 {

    public ObliqueLineV2(
        @JsonProperty("type") final int type,
        @JsonProperty("color") final int color){
        super(type, color);
        start = new Coordinate();
    }

	@Override
	public List<Label> drawLine(Canvas canvas, float x, float y, float right, float visibleBottom, List<Long> times, Collection<RectF> excludeRects, int visibleBars, float scrollerOffset, double[] minMaxPrice, float barWidth, boolean isSelected, Paint paint, Paint extendLinePaint, int touchPoint, int decimalPlace) {
		int count = canvas.save();
		canvas.clipRect(x, y, right, visibleBottom);
		
        double priceDiff = minMaxPrice[1] - minMaxPrice[0];
		final double halfHeight = visibleBottom - y;
		final double verticalPixelInPerDollar = (float) (halfHeight / priceDiff);

        final float startOffset = right + scrollerOffset;
        // The bar at index visibleBars is centered half a bar left of right + scrollerOffset; the
        // maximum price sits at y and lower values lie further down.
        final float xStop = (stop.timeindex - visibleBars - 0.5f) * barWidth + startOffset;
        final float xStart = (start.timeindex - visibleBars - 0.5f) * barWidth + startOffset;

		// calculate the vertical positions of both points
        float yStop = y;
        yStop += (minMaxPrice[1] - stop.value) * verticalPixelInPerDollar;
        float yStart = y;
        yStart += (minMaxPrice[1] - start.value) * verticalPixelInPerDollar;

		paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
		
		// draw the background for the line
		if (isSelected) {
			// The highlight is drawn first so the solid line lies on top of it; its width comes
			// from extendLinePaint.
			extendLinePaint.setColor(MarkerUtils.withAlpha(color, 55));
			canvas.drawLine(xStart, yStart, xStop, yStop, extendLinePaint);
		}
		
		canvas.drawLine(xStart, yStart, xStop, yStop, paint);

        //draw the move point of the oblique line
		if (isSelected) {
            // The touched end shows the active handle; the midpoint handle always uses the normal
            // bitmap, even while it is dragged.
            final float offset = MarkerUtils.HANDLE_NORMAL.getWidth() / 2;
            // 1: start point, 2: stop point
            canvas.drawBitmap(touchPoint == 1 ? MarkerUtils.HANDLE_ACTIVE: MarkerUtils.HANDLE_NORMAL,
                xStart - offset, yStart - offset, paint);
            canvas.drawBitmap(touchPoint == 2 ? MarkerUtils.HANDLE_ACTIVE: MarkerUtils.HANDLE_NORMAL,
                    xStop - offset, yStop - offset, paint);
            canvas.drawBitmap(MarkerUtils.HANDLE_NORMAL,
                    (xStart + (xStop - xStart) / 2) - offset,
                    (yStart + (yStop - yStart) / 2f) - offset,
                    paint);
		}

        canvas.restoreToCount(count);

        // create and return the label
        if (isSelected) {
			final LineV2.Coordinate point;
			final Float labelX;
			final Float labelY;
			// Labels are returned only for a touched end; a touch on the body or midpoint returns
			// null.
			if (touchPoint == 2) {
				labelX = xStop;
				labelY = yStop;
				point = stop;
			} else if (touchPoint == 1) {
				labelX = xStart;
				labelY = yStart;
				point = start;
			} else {
				return null;
			}
			return Arrays.asList(
					new Label(labelX, labelY, Axis.yAxis, color, point, 4),
					new Label(labelX, labelY, Axis.xAxis, color, point, 4));
		} else {
			return null;
		}
	}

	/**
	 * After the bounding-box check and the segment-distance test, the codes are tried in the order
	 * start, stop, midpoint. A touch near the segment but near none of those points returns 3,
	 * which moveLine ignores.
	 */
	@Override
	public int getLineTouchPoint(float touchX, float touchY, float barWidth, float y, float left, float right, int startIndex,
			float offset, double[] minmaxPrice, float scale) {
		double priceDiff = minmaxPrice[1] - minmaxPrice[0];
		final double halfHeight = right - y;
		final double verticalPixelInPerDollar = (float) (halfHeight / priceDiff);

		// Get start point and end point of the obliqueline
		offset = left + offset;
		float startX = (float) (start.timeindex - startIndex - 0.50f) * scale + offset;
		float stopX = (float) (stop.timeindex - startIndex - 0.50f) * scale + offset;

        float startTopY = y;
        startTopY += (minmaxPrice[1] - start.value) * verticalPixelInPerDollar;
        float startBotomtY = y;
        startBotomtY += (minmaxPrice[1] - stop.value) * verticalPixelInPerDollar;

		// check if over the boundary
		if ((Math.max(startX, stopX) < touchX - MarkerUtils.TOUCH_RADIUS) || (Math.min(startX, stopX) > touchX + MarkerUtils.TOUCH_RADIUS)) {
			return 0;
		}
		if ((Math.max(startTopY, startBotomtY) < touchY - MarkerUtils.TOUCH_RADIUS) || (Math.min(startTopY, startBotomtY) > touchY + MarkerUtils.TOUCH_RADIUS)) {
			return 0;
		}

		// Calculate and get the min distance here.
		final float minDistanceOfLine = MarkerUtils.distanceToSegment(touchX, touchY, startX, startTopY, stopX, startBotomtY);
		if (minDistanceOfLine < MarkerUtils.TOUCH_RADIUS) {
			// the selected line point is start point
			if ((Math.abs(startX - touchX) < MarkerUtils.TOUCH_RADIUS) && (Math.abs(startTopY - touchY) < MarkerUtils.TOUCH_RADIUS)) {
				return 1;
			}
			// the selected line point is end point
			else if ((Math.abs(stopX - touchX) < MarkerUtils.TOUCH_RADIUS) && (Math.abs(startBotomtY - touchY) < MarkerUtils.TOUCH_RADIUS)) {
				return 2;
			}
			// the selected line point is center point
			else if ((Math.abs(startX + (stopX - startX) / 2 - touchX) < MarkerUtils.TOUCH_RADIUS) && (Math.abs(startTopY + (startBotomtY - startTopY) / 2 - touchY) < MarkerUtils.TOUCH_RADIUS)) {
				return 4;
			} else {
				// somewhere on the line itself
				return 3;
			}
		}
		// nothing selected
		return 0;
	}


	@Override
	public void moveLine(int touchPoint, int visitedIndex, int curTouchIndex, double y_price, float currentPrice, int getScale, int decimalPlace, float max_price, List<Long> dateList, double[] minmaxPrice, float currentValue, RectF rectf, float moveToTime) {
		switch (touchPoint) {
		case 1: // start point
			start.timeindex = curTouchIndex;
			start.timestamp = dateList.get(curTouchIndex);
			start.value = y_price;
			break;
		case 2: // stop point
			stop.timeindex = curTouchIndex;
			stop.timestamp = dateList.get(curTouchIndex);
			stop.value = y_price;
			break;
		case 4: // middle point: move the whole line
			// currentPrice is added to both values as a price delta, not used as an absolute
			// price; the bar shift is the current index minus the previously visited one.
			double y_diff = currentPrice;
			int timeDiff = curTouchIndex - visitedIndex;
			if (timeDiff!=0) {
				int newStartIndex = start.timeindex + timeDiff;
				int newEndIndex = stop.timeindex + timeDiff;
				// Each end shifts only if its new index stays inside dateList, so at an edge one
				// end can stop while the other moves: with 100 dates, start 97, stop 99 and a
				// shift of +2, start becomes 99 and stop stays at 99.
				if (newStartIndex<dateList.size() && newStartIndex>=0) {
					start.timeindex = newStartIndex;
					start.timestamp = dateList.get(newStartIndex);
				}
				if (newEndIndex<dateList.size() && newEndIndex>=0) {
					stop.timeindex = newEndIndex;
					stop.timestamp = dateList.get(newEndIndex);
				}
			}
			
			//ignore the vertical moving if the touch point is outside the chart area
			if (currentValue+MarkerUtils.OFFSET_LIMIT > rectf.bottom || currentValue+MarkerUtils.OFFSET_LIMIT<rectf.top) {
				return;
			}
			
			start.value += y_diff;
			stop.value += y_diff;
			break;
		default:
			break;
		}
	}

	@Override
	public boolean isVisible(float minValue, float maxValue, float vale_diff, List<Long> timeList, int startPoint, int endPoint, float moveToTime, double[] minmaxPrice, float currentValue) {
		// Decided only by the ends' timestamps within the visible index range.
		return isInVisibleArea(timeList, start.timestamp, stop.timestamp, startPoint, endPoint);
	}
}
