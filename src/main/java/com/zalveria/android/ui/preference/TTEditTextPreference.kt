/*
 * Edit-text preference that holds an optional decimal range validator for other code to read.
 */
package com.zalveria.android.ui.preference

import android.content.Context
import androidx.preference.EditTextPreference
import unnamed.DecimalRangeValidator

class TTEditTextPreference(context: Context) : EditTextPreference(context) {

    var inputValidator: DecimalRangeValidator? = null
}
