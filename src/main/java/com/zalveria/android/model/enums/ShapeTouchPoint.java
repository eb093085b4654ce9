/*
 * Seven shape touch points, START through NONE, with no data beyond their order.
 */
package com.zalveria.android.model.enums;

public enum ShapeTouchPoint {
    START,
    STOP,
    MIDDLE,
    TOP,
    ENTIRE,
    BOTTOM,
    NONE
}
