/*
 * Draws a filled circular bullet in a paragraph's leading margin. getLeadingMargin reserves the
 * bullet's diameter plus the gap, and drawLeadingMargin paints the circle once per span, swapping
 * the shared Paint's color and style and restoring them afterwards.
 */
package com.zalveria.android.util.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

public class BulletSpanApi28 implements LeadingMarginSpan {
    @ColorInt
    private final int mColor;
    @Px
    private final int mGapWidth;
    @Px
    private final int mBulletRadius;
    private final boolean mWantColor;

    public BulletSpanApi28(
            final int gapWidth,
            @ColorInt final int color,
            @IntRange(from = 0) final int bulletRadius) {
        // The public constructor always enables coloring, so mColor is applied whenever the bullet
        // is drawn.
        this(gapWidth, color, true, bulletRadius);
    }

    private BulletSpanApi28(
            final int gapWidth,
            @ColorInt final int color,
            final boolean wantColor,
            @IntRange(from = 0) final int bulletRadius) {
        mGapWidth = gapWidth;
        mBulletRadius = bulletRadius;
        mColor = color;
        mWantColor = wantColor;
    }

    @Px
    public int getBulletRadius() {
        return mBulletRadius;
    }

    @ColorInt
    public int getColor() {
        return mColor;
    }

    @Px
    public int getGapWidth() {
        return mGapWidth;
    }

    @Override
    public int getLeadingMargin(final boolean first) {
        // The margin is the diameter plus the gap, the same on every line: radius 4 and gap 10
        // give 18 px.
        return mBulletRadius * 2 + mGapWidth;
    }

    @Override
    public void drawLeadingMargin(@NonNull final Canvas canvas,
                                  @NonNull final Paint paint,
                                  final int x,
                                  final int dir,
                                  final int top,
                                  final int baseline,
                                  final int bottom,
                                  @NonNull final CharSequence text,
                                  final int start,
                                  final int end,
                                  final boolean first,
                                  @Nullable final Layout layout) {
        // Draws only on the line where the span starts, so a span covering several lines gets one
        // bullet; the cast requires text to be Spanned.
        if (((Spanned) text).getSpanStart(this) != start) return;

        final int color;
        final Paint.Style style = paint.getStyle();

        if (mWantColor) {
            color = paint.getColor();
            paint.setColor(mColor);
        } else {
            color = 0;
        }
        paint.setStyle(Paint.Style.FILL);

        if (layout != null) {
            layout.getLineForOffset(start);
        }
        // Centres the bullet vertically in the line: top 0 and bottom 20 give y = 10.
        final float yPosition = (top + bottom) / 2.0f;

        // dir is +1 for left-to-right and -1 for right-to-left text, so the centre sits one radius
        // inward from x and the circle touches the margin's outer edge.
        canvas.drawCircle(x + dir * mBulletRadius, yPosition, mBulletRadius, paint);

        if (mWantColor) paint.setColor(color);
        // The Paint belongs to the caller and is used beyond this call, so its color and style are
        // put back.
        paint.setStyle(style);
    }

    @NonNull
    @Override
    public String toString() {
        return "BulletSpan{"
                + "gapWidth=" + getGapWidth()
                + ", bulletRadius=" + getBulletRadius()
                + ", color=" + String.format("%08X", getColor())
                + '}';
    }
}
