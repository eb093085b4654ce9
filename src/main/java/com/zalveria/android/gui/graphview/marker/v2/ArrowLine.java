/*
 * Draws a straight line with an arrowhead at its stop end, turning the start and stop coordinates
 * (time index, price) into screen points. When active it also draws a shadow and handles at both
 * ends and the midpoint. It returns axis labels for the end being dragged.
 */
package com.zalveria.android.gui.graphview.marker.v2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalveria.android.LachesisAndroidApplication;
import com.zalveria.android.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import unnamed.dns;

public class ArrowLine extends ObliqueLineV2 {
    public ArrowLine(@JsonProperty("type") int type, @JsonProperty("color") int color) {
        super(type, color);
    }

    @Override
    public List<Label> drawLine(Canvas c, float top, float left, float width, float height, List<Long> timestamps, Collection<RectF> propsRects, int index, float dateLinesoffset, double[] exchangePriceBounds, float zoom, boolean active, Paint linePaint, Paint shadowPaint, int dragged, int mTouch) {
        int save = c.save();
        c.clipRect(top, left, width, height);

        double plotHeight = height - left;
        double priceSpread = (exchangePriceBounds[1] - exchangePriceBounds[0]);
        // Each time slot is zoom pixels wide, counted back from width by the distance to index and
        // then half a slot more; width 1000, zoom 10, index 100 and timeindex 98 give x = 975 plus
        // dateLinesoffset.
        float startX = width + dateLinesoffset + zoom * (start.timeindex - index - 0.5F);
        float stopX = width + dateLinesoffset + zoom * (stop.timeindex - index - 0.5F);
        // The top price bound maps to left and higher prices get smaller y; bounds [100, 200],
        // left 10 and height 410 give a scale of 4, so 150 lands at y = 210.
        float startY = (float) (left + (exchangePriceBounds[1] - start.value) * (float) (plotHeight / priceSpread));
        float stopY = (float) (left + (exchangePriceBounds[1] - stop.value) * (float) (plotHeight / priceSpread));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(color);
        if (active) {
            // The shadow goes first so the main line is painted over it.
            shadowPaint.setColor(dns.a(color, 55));
            c.drawLine(startX, startY, stopX, stopY, shadowPaint);
        }
        float arrowWidth = LachesisAndroidApplication.a().getResources().getDimension(R.dimen.grid_line_width);
        c.drawLine(startX, startY, stopX, stopY, linePaint);
        // When startX equals stopX, the float division gives an infinity and atan gives ±90°;
        // negating it turns a downward vertical line to -90°, so the wings point back up toward
        // the start.
        double arrowAngle = Math.toDegrees(Math.atan((stopY - startY) / (stopX - startX)));
        if (stopX == startX) {
            arrowAngle = -arrowAngle;
        }
        // The rotation has its own save, so restoring it keeps the clip for the handles.
        int save2 = c.save();
        c.rotate((float) arrowAngle, stopX, stopY);
        float arrowOffset = arrowWidth / 2;
        // In the rotated frame the shaft lies along x, so each wing steps arrowWidth back toward
        // the start (left if the line runs right, right if it runs left) and half arrowWidth off
        // the shaft.
        c.drawLine(stopX - (stopX > startX ? arrowWidth : -arrowWidth), stopY - arrowOffset, stopX, stopY, linePaint);
        c.drawLine(stopX - (stopX > startX ? arrowWidth : -arrowWidth), stopY + arrowOffset, stopX, stopY, linePaint);
        c.restoreToCount(save2);
        if (active) {
            // Handles are centred with half of dns.d's width; only the end matching dragged (1
            // start, 2 stop) uses dns.e.
            int bitmapOffset = dns.d.getWidth() / 2;
            c.drawBitmap(dragged == 1 ? dns.e : dns.d, startX - bitmapOffset, startY - bitmapOffset, linePaint);
            c.drawBitmap(dragged == 2 ? dns.e : dns.d, stopX - bitmapOffset, stopY - bitmapOffset, linePaint);
            c.drawBitmap(dns.d, (startX + ((stopX - startX) / 2)) - bitmapOffset, (startY + ((stopY - startY) / 2)) - bitmapOffset, linePaint);
        }
        c.restoreToCount(save);
        if (!active) {
            return null;
        }
        // Labels come only while active and an end is dragged: 2 gives y- and x-axis labels at the
        // stop, 1 at the start, any other value null.
        if (dragged == 2) {
            return Arrays.asList(new Label[]{new Label(Float.valueOf(stopX), Float.valueOf(stopY), Label.Axis.yAxis, color, this.stop, 4), new Label(Float.valueOf(stopX), Float.valueOf(stopY), Label.Axis.xAxis, color, this.stop, 4)});
        } else if (dragged != 1) {
            return null;
        } else {
            return Arrays.asList(new Label[]{new Label(Float.valueOf(startX), Float.valueOf(startY), Label.Axis.yAxis, color, this.start, 4), new Label(Float.valueOf(startX), Float.valueOf(startY), Label.Axis.xAxis, color, this.start, 4)});
        }
    }
}
