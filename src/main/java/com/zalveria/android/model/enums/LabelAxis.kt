/*
 * Two label axes, XAxis and YAxis.
 */
package com.zalveria.android.model.enums

enum class LabelAxis { XAxis, YAxis }
