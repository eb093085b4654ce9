/*
 * Price sources, such as high or close, with string resource ids for their labels.
 */
package com.zalveria.android.model.enums

import com.zalveria.android.R

enum class Source(val stringResId: Int) {
    High(R.string.source_high),
    Open(R.string.source_open),
    Close(R.string.source_close),
    Low(R.string.source_low)
}
