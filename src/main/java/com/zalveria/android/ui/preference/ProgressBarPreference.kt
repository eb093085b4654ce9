/*
 * Shows a progress spinner in the row's widget area, with its visibility following the showing
 * flag. setShowing updates the flag and the currently bound bar, then asks for a rebind. Each bind
 * looks up the bar again and applies the flag, so the state survives view recycling.
 */
package com.zalveria.android.ui.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.zalveria.android.R

class ProgressBarPreference : Preference {

    private var showing: Boolean = false
    private var progressBar: ProgressBar? = null

    constructor(context: Context) : super(context) {
        widgetLayoutResource = R.layout.layout_progress
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        widgetLayoutResource = R.layout.layout_progress
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        widgetLayoutResource = R.layout.layout_progress
    }

    fun setShowing(showing: Boolean) {
        this.showing = showing
        // progressBar is null before the first bind; the flag still takes effect once the row
        // binds.
        progressBar?.isVisible = showing
        notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // as? leaves progressBar null when the layout has no progress_bar, so later visibility
        // changes reach no view.
        progressBar = holder.findViewById(R.id.progress_bar) as? ProgressBar
        progressBar?.isVisible = showing
    }
}
