/*
 * Lists the drawing tools, each with a text resource id and an icon resource id. It also reports
 * which tools may snap to an angle and which may snap to a candle. Entries declared with 0, 0
 * carry no label or icon.
 */
package com.zalveria.android.model.enums;

import com.zalveria.android.R;

public enum DrawerType {
    /**
     * Zero ids come back from getTextResId and getIconResId as 0, which is not a valid Android
     * resource id, so check for it before loading.
     */
    MeasureLine(0, 0),
    ArrowLine(R.string.shape_type_arrow_line, R.drawable.ic_arrow_line),
    RayLine(R.string.shape_type_ray_line, R.drawable.ic_ray_line),
    TrendLine(R.string.shape_type_trend_line, R.drawable.ic_trend_line),
    VerticalLine(R.string.shape_type_vertical_line, R.drawable.ic_ver2_line),
    HorizontalLine(R.string.shape_type_horizontal_line, R.drawable.ic_hor2),
    ParallelLines(R.string.shape_type_parallel_lines, R.drawable.ic_parallel_line),
    FiboArcs(R.string.shape_type_fibo_arcs, R.drawable.ic_fib_arc),
    FiboLevels(R.string.shape_type_fibo_levels, R.drawable.ic_fib_lvl),
    Rectangle(R.string.shape_type_rectangle, R.drawable.ic_rect),
    Text(R.string.shape_type_text, R.drawable.ic_text_format),
    Highlight(0, 0),
    Ticker(0, 0),
    Alert(0, 0),
    Order(0, 0),
    StopOrder(0, 0),
    Crosshair(0, 0);
    
    private final int iconResId;
    private final int textResId;

    /**
     * Text comes before icon here, the reverse of the field declaration order, and each constant
     * follows this order.
     */
    private DrawerType(int textResId, int iconResId) {
        this.textResId = textResId;
        this.iconResId = iconResId;
    }

    /**
     * Four tools can snap to an angle, and each of them is also in the candle-snapping set.
     */
    public final boolean getCanBeSnappedToAngle() {
        return this == ArrowLine || this == RayLine || this == TrendLine || this == ParallelLines;
    }

    /**
     * Nine tools can snap to a candle, among them MeasureLine and Crosshair, which have no
     * resources. HorizontalLine, VerticalLine, Text and the other zero-resource entries return
     * false.
     */
    public final boolean getCanBeSnappedToCandle() {
        return this == MeasureLine || this == ArrowLine || this == RayLine || this == TrendLine || this == ParallelLines || this == FiboArcs || this == FiboLevels || this == Rectangle || this == Crosshair;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final int getTextResId() {
        return this.textResId;
    }
}
