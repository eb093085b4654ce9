/*
 * Draws a measuring marker between two chart coordinates, start and stop: a translucent box
 * spanning them, dashed center lines with arrowheads, handles at both ends, and a label above the
 * box with the price change, percentage, bar count and elapsed time. drawLine turns each
 * coordinate's bar index and value into pixels. getLineTouchPoint maps the ends the same way to
 * tell whether a touch hits one of them, and moveLine then relocates that end. The inherited start
 * and stop fields are the state these methods share.
 */
package com.zalveria.android.gui.graphview.marker.v2;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalveria.android.LachesisAndroidApplication;
import com.zalveria.android.R;
import com.zalveria.android.gui.graphview.marker.v2.Label.Axis;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;

import unnamed.ColorResolver;
import unnamed.MarkerUtils;
import unnamed.ValueFormatter;

public class MeasureLine extends LineV2 {

    private Paint rectPaint = new Paint();

    private final float labelMargin;
    private final float triangleWidth;
    private final float lineInterval;
    private final DecimalFormat percentFormat;
    private final TextPaint textPaint;

	/**
	 * The color is always gray; rectPaint copies it at alpha 55, so it can only be set after
	 * super() assigns color. Dimensions and text style are read from the application's resources,
	 * so the application instance must exist before this constructor runs.
	 */
	public MeasureLine(@JsonProperty("type") final int type){
        super(type, Color.GRAY);
        rectPaint.setColor(MarkerUtils.withAlpha(color, 55));
        final Resources res = LachesisAndroidApplication.getInstance().getResources();
        labelMargin = res.getDimension(R.dimen.measureline_label_margin);
        triangleWidth = res.getDimension(R.dimen.measureline_triangle);
        lineInterval = res.getDimension(R.dimen.measureline_interval);
        percentFormat = new DecimalFormat("0.00");
        // Always shows two decimals; a value exactly halfway between two hundredths rounds toward
        // zero.
        percentFormat.setRoundingMode(RoundingMode.HALF_DOWN);

        //init the text paint
        textPaint = new TextPaint();
        textPaint.setColor(ColorResolver.resolve(LachesisAndroidApplication.getInstance(), R.color.content_textsecondary));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize((int)res.getDimension(R.dimen.normal_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("monospace", Typeface.NORMAL));
    }

	/**
	 * Draws under a clip to the plot area, which restoreToCount removes at the end, and returns
	 * axis labels only while selected with an end touched.
	 */
	@Override
	public List<Label> drawLine(Canvas canvas, float x, float y, float right, float visibleBottom, List<Long> times, Collection<RectF> excludeRects, int visibleBars, float scrollerOffset, double[] minMaxPrice, float barWidth, boolean isSelected, Paint paint, Paint extendLinePaint, int touchPoint, int decimalPlace) {
		int count = canvas.save();
		canvas.clipRect(x, y, right, visibleBottom);
		
        double priceDiff = minMaxPrice[1] - minMaxPrice[0];
		final double halfHeight = visibleBottom - y;
		// Pixels per price unit over the full plot height: y 0, visibleBottom 400, min 90 and max
		// 110 give 400 / 20 = 20.
		final double verticalPixelInPerDollar = (float) (halfHeight / priceDiff);

        final float startOffset = right + scrollerOffset;
        // Bar index to pixel: with barWidth 10, right + scrollerOffset 500 and visibleBars 100,
        // index 98 maps to (98 - 100 - 0.5) * 10 + 500 = 475.
        final float xStop = ((float)(stop.timeindex - visibleBars) - 0.5f) * barWidth + startOffset;
        final float xStart = ((float)(start.timeindex - visibleBars) - 0.5f) * barWidth + startOffset;

		// calculate the vertical positions of both points
        float yStop = y;
		// Y grows downward from the maximum price at y; with the numbers above, a value of 105
		// lands (110 - 105) * 20 = 100 pixels below y.
		yStop += (minMaxPrice[1] - stop.value) * verticalPixelInPerDollar;
        float yStart = y;
        yStart += (minMaxPrice[1] - start.value) * verticalPixelInPerDollar;

		// draw rects and the text
        final int timeLength = stop.timeindex - start.timeindex;
		final float rectX = (xStart - (xStart - xStop) / 2);
		final float rectY = Math.min(yStart, yStop);
		final float left = Math.min(xStart, xStop);
		final float rectRight = Math.max(xStart, xStop);
		final float rectBottom = Math.max(yStart, yStop);
		double increaseOfPrice = stop.value - start.value;
		// Relative to the start value; a start value of zero gives an infinite or NaN double here
		// rather than an exception.
		double increaseInPercentage = increaseOfPrice / start.value * 100;

		// construct the text lines
        int scale = (int)Math.pow(10, decimalPlace);
        StringBuilder durationTime = new StringBuilder();
		if (timeLength != 0) {
			durationTime.append(", ");
			if (timeLength < 0) {
				durationTime.append("-");
			}
		}
		
        DateTime startDate = new DateTime(stop.timestamp);
        DateTime fromDate = new DateTime(start.timestamp);
		// Measured from start to stop when timeLength is positive and from stop to start
		// otherwise; hours and minutes are then reduced modulo 24 and 60, so a 26 h 30 min gap
		// gives ", 1d 2h 30m ". Components that are zero or negative are skipped.
		Days dayInt = timeLength > 0 ? Days.daysBetween(fromDate, startDate) : Days
				.daysBetween(startDate, fromDate);
		if (dayInt.getDays() > 0) {
			durationTime.append(dayInt.getDays()).append("d ");
		}
		Hours hourInt = timeLength > 0 ? Hours.hoursBetween(fromDate, startDate)
				: Hours.hoursBetween(startDate, fromDate);
		hourInt = Hours.hours(hourInt.getHours() % 24);
		if (hourInt.getHours() > 0) {
			durationTime.append(hourInt.getHours()).append("h ");
		}
		Minutes minuteInt = timeLength > 0 ? Minutes.minutesBetween(fromDate, startDate)
				: Minutes.minutesBetween(startDate, fromDate);
		minuteInt = Minutes.minutes(minuteInt.getMinutes() % 60);
		if (minuteInt.getMinutes() > 0) {
			durationTime.append(minuteInt.getMinutes()).append("m ");
		}
        // Two lines after the split: the price change with its percentage, then the signed bar
        // count followed by the duration.
        final String[] textArray = (ValueFormatter.format(increaseOfPrice / scale, decimalPlace) + " (" + percentFormat.format(increaseInPercentage) + "%)\n"
                + timeLength + " bars" + durationTime).split("\n");

		// calculate and store text bounds
		float textHeight = (textPaint.getTextSize() + textPaint.descent()) * textArray.length;
		float textWidth = 0;
		float size = 0;
		float t = 0;
		for (String strDraw : textArray) {
			t = textPaint.measureText(strDraw);
			if(t > size)
				size = t;
		}
		textWidth = size;

		final float labelCenterX = rectX;
		// The label sits labelMargin above the box, padded by labelMargin on each side of its
		// widest line.
		float labelBottomY = rectY - labelMargin;
		final float labelWidth = textWidth / 2 + labelMargin;
		// keep the label below the top of the chart
		if (labelBottomY - textHeight < y) {
			labelBottomY = y + textHeight;
		}
		RectF textRect = new RectF(labelCenterX - labelWidth, labelBottomY - textHeight, labelCenterX
				+ labelWidth, labelBottomY);
		canvas.drawRoundRect(textRect, 6f, 6f, rectPaint);
		canvas.drawRect(left, rectY, rectRight, rectBottom, rectPaint);
	
		//draw the text lines
        float textYOffset = textRect.top + textPaint.getTextSize();
		for(String text : textArray){
            canvas.drawText(text, labelCenterX, textYOffset, textPaint);
            textYOffset += textPaint.getTextSize() + textPaint.descent();
		}

		// draw the measure line
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        final float strokeWidth = paint.getStrokeWidth();
        final float halfStrokeWidth = strokeWidth / 2f;
        float x_vertical;
        // The horizontal arrow tip is on the box edge at the stop side, inset by half the stroke
        // so it stays inside the box.
        if (timeLength > 0) {
            x_vertical = rectRight - halfStrokeWidth;
        } else {
            x_vertical = left + halfStrokeWidth;
        }
        float y_horizontal = rectY + (rectBottom - rectY) / 2;


        // create the arrow of the horizontal line
        Path path0 = new Path();
        // The triangle's base lies triangleWidth back toward the start side, and its flat tip is
        // as tall as the stroke.
        path0.moveTo(
                x_vertical - (timeLength > 0 ? triangleWidth : -triangleWidth),
                y_horizontal - triangleWidth);
        path0.lineTo(x_vertical, y_horizontal - halfStrokeWidth);
        path0.lineTo(x_vertical, y_horizontal + halfStrokeWidth);
        path0.lineTo(
                x_vertical - (timeLength > 0 ? triangleWidth : -triangleWidth),
                y_horizontal + triangleWidth);
        path0.close();

        // create the arrow of the vertical line
        float x_horizontal;
        // x_horizontal holds a y: the top edge of the box when the price rose, else the bottom;
        // y_vertical holds the box's horizontal center.
        if (increaseOfPrice > 0) {
            x_horizontal = rectY + halfStrokeWidth;
        } else {
            x_horizontal = rectBottom - halfStrokeWidth;
        }
        float y_vertical = left + (rectRight - left) / 2;
        Path path2 = new Path();
        // The base is triangleWidth below the tip when the price rose and above it otherwise, so
        // the arrow points toward the stop value.
        path2.moveTo(
                y_vertical - triangleWidth,
                x_horizontal + (increaseOfPrice > 0 ? triangleWidth : -triangleWidth));
        path2.lineTo(y_vertical - halfStrokeWidth, x_horizontal);
        path2.lineTo(y_vertical + halfStrokeWidth, x_horizontal);
        path2.lineTo(
                y_vertical + triangleWidth,
                x_horizontal + (increaseOfPrice > 0 ? triangleWidth : -triangleWidth));
        path2.close();

        // create the vertical line
        float lineVerticalTop = rectY + halfStrokeWidth;
        float lineVerticalBottom = rectBottom - halfStrokeWidth;
        float lineVertical_x = left + (rectRight - left) / 2;
        Path path = new Path();
        path.moveTo(lineVertical_x, lineVerticalTop);
        path.lineTo(lineVertical_x, lineVerticalBottom);
        
        // create the horizontal line
        float lineHorizontalLeft = left + halfStrokeWidth;
        float lineHorizontalRight = rectRight - halfStrokeWidth;
        float lineHorizontal_y = rectY + (rectBottom - rectY) / 2;
        Path path1 = new Path();
        path1.moveTo(lineHorizontalLeft, lineHorizontal_y);
        path1.lineTo(lineHorizontalRight, lineHorizontal_y);

        // The dash effect goes on a copy so the caller's paint stays solid; dashes and gaps are
        // both lineInterval long.
        Paint pathPaint = new Paint(paint);
		DashPathEffect dashDot1 = new DashPathEffect(new float[] { lineInterval, lineInterval }, 0);
		pathPaint.setPathEffect(dashDot1);
		
        //draw the line
        canvas.drawPath(path, pathPaint);
        canvas.drawPath(path1, pathPaint);
		Paint fillPaint = new Paint();
		fillPaint.setColor(pathPaint.getColor());
		fillPaint.setStrokeWidth(pathPaint.getStrokeWidth());
		fillPaint.setStyle(Paint.Style.FILL);
		
		//draw the arrow at the end of each line
        if (timeLength != 0) {
			canvas.drawPath(path0, fillPaint);
		}
		if (increaseOfPrice != 0) {
			canvas.drawPath(path2, fillPaint);
		}
		
		//draw the handles of the line
        final float handleOffset = MarkerUtils.HANDLE_NORMAL.getWidth() / 2;
        canvas.drawBitmap(MarkerUtils.HANDLE_ACTIVE, xStop - handleOffset, yStop - handleOffset, paint);
        canvas.drawBitmap(MarkerUtils.HANDLE_ACTIVE, xStart - handleOffset, yStart - handleOffset, paint);
        canvas.restoreToCount(count);

        // create and return the label
		if (isSelected) {
			final LineV2.Coordinate point;
			final Float labelX;
			final Float labelY;
			// 2: stop point, 1: start point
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
	 * Uses digital_left + offset as the origin, scale as bar width and digital_right - y as the
	 * plot height. It returns 1 near start, 2 near stop, and 0 otherwise, including a touch on the
	 * body between the ends.
	 */
	@Override
	public int getLineTouchPoint(float touchX, float touchY, float barWidth, float y, float digital_left, float digital_right, int startPoint, float offset, double[] minmaxPrice, float scale) {
		double priceDiff = minmaxPrice[1] - minmaxPrice[0];
		final double halfHeight = digital_right - y;
		final double verticalPixelInPerDollar = (float) (halfHeight / priceDiff);

		// Get start point and end point of the line
		offset = digital_left + offset;
		float startX = ((float) (start.timeindex - startPoint) - 0.5f) * scale + offset;
		float stopX = ((float) (stop.timeindex - startPoint) - 0.50f) * scale + offset;

		// calculate the vertical positions of both points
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
		// The touch must be within TOUCH_RADIUS of the segment and of an end in both axes; start
		// is tested first, so it wins when both ends are close.
		if (minDistanceOfLine < MarkerUtils.TOUCH_RADIUS) {
			if ((Math.abs(startX - touchX) < MarkerUtils.TOUCH_RADIUS) &&	//the selected line point is start point
					(Math.abs(startTopY - touchY) < MarkerUtils.TOUCH_RADIUS)) {
				return 1;
			} else if ((Math.abs(stopX - touchX) < MarkerUtils.TOUCH_RADIUS) &&	//the selected line point is end point
					(Math.abs(startBotomtY - touchY) < MarkerUtils.TOUCH_RADIUS)) {
				return 2;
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
		default:
			break;
		}
	}

	/**
	 * Decided only by the ends' timestamps and the visible index range; prices are not considered.
	 */
	@Override
	public boolean isVisible(float minValue, float maxValue, float vale_diff, List<Long> timeList, int startPoint, int endPoint, float moveToTime, double[] minmaxPrice, float currentValue) {
		return isInVisibleArea(timeList, start.timestamp, stop.timestamp, startPoint, endPoint);
	}
}
