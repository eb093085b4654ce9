/*
 * Lists the shape types, each with a name resource, an icon resource and a coordinate count. Text,
 * HorizontalLine, VerticalLine and Crosshair take one coordinate, ParallelLines takes three, and
 * the others take two.
 */
package com.zalveria.android.model.enums;

import com.zalveria.android.R;

public enum ShapeType {
    Text(R.string.shape_type_text, R.drawable.ic_text_format, 1),
    MeasureLine(R.string.shape_type_measure_line, R.drawable.ic_ruler, 2),
    HorizontalLine(R.string.shape_type_horizontal_line, R.drawable.ic_hor2, 1),
    VerticalLine(R.string.shape_type_vertical_line, R.drawable.ic_ver2_line, 1),
    TrendLine(R.string.shape_type_trend_line, R.drawable.ic_trend_line, 2),
    /**
     * The only type with three coordinates.
     */
    ParallelLines(R.string.shape_type_parallel_lines, R.drawable.ic_parallel_line, 3),
    Rectangle(R.string.shape_type_rectangle, R.drawable.ic_rect, 2),
    FiboArcs(R.string.shape_type_fibo_arcs, R.drawable.ic_fib_arc, 2),
    FiboLevels(R.string.shape_type_fibo_levels, R.drawable.ic_fib_lvl, 2),
    Crosshair(R.string.shape_type_crosshair, R.drawable.ic_crosshair, 1);
    
    private final int coordinateCount;
    private final int iconResId;
    private final int nameResId;

    /**
     * The arguments are name, icon, then coordinate count, and every constant lists its values in
     * that order.
     */
    private ShapeType(int nameResId, int iconResId, int coordinateCount) {
        this.nameResId = nameResId;
        this.iconResId = iconResId;
        this.coordinateCount = coordinateCount;
    }

    public final int getCoordinateCount() {
        return this.coordinateCount;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final int getNameResId() {
        return this.nameResId;
    }
}
