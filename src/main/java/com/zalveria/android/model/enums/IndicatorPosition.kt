/*
 * Places an indicator as either Overlay or Separate.
 */
package com.zalveria.android.model.enums

enum class IndicatorPosition {
    Overlay,
    Separate,
}
