/*
 * Category header whose summary wraps over several lines instead of staying on one.
 */
package com.zalveria.android.ui.preference

import android.content.Context
import android.widget.TextView
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder

class TTPreferenceCategory(context: Context) : PreferenceCategory(context) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val summaryTextView = holder.findViewById(android.R.id.summary)
        // The type check skips layouts without a TextView summary, and the summary is capped at
        // five lines.
        if(summaryTextView is TextView) {
            summaryTextView.isSingleLine = false
            summaryTextView.maxLines = 5
        }
    }
}
