/*
 * Holds an optional line color and width as an indicator parameter; both stay null until set, so
 * null means not given.
 */
package com.zalveria.android.gui.graphview.drawer.indicator.params;

public class PaintParameter extends IndicatorParameter {
    private Integer color;
    private Float width;

    public PaintParameter() {
    }

    public PaintParameter(Integer color, Float width) {
        this.color = color;
        this.width = width;
    }

    public Integer getColor() {
        return color;
    }

    /**
     * Takes a primitive int, so color can be set back to null only through the two-argument
     * constructor.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }
}
