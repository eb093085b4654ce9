/*
 * Base type for indicator parameters; Jackson writes each subclass's class name into a "class"
 * property so the right subtype is restored.
 */
package com.zalveria.android.gui.graphview.drawer.indicator.params;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.CLASS,
        include = JsonTypeInfo.As.PROPERTY,
        property = "class"
)
public abstract class IndicatorParameter {
}
