/*
 * Int counter stored through BaseChartSettings, starting at zero.
 */
package com.zalveria.android.feature.review.data

import android.content.Context
import unnamed.BaseChartSettings

class AskReviewStorage(context: Context) : BaseChartSettings(context) {
    var keyActionCount by createIntState(0)
}
