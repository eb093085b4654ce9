/*
 * Five label priorities, LINE through EDIT, defined only by their declaration order.
 */
package com.zalveria.android.model.enums;

public enum LabelPriority {
    LINE,
    ALERT,
    ORDER,
    TICKER,
    EDIT
}
