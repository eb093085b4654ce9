/*
 * Entry screen for setting up a home-screen app widget. It reads the widget id from the launching
 * intent and closes at once if the id is missing. Otherwise it picks new or edit mode and passes
 * both to a configuration fragment. The fragment is added only on a fresh start, so after
 * recreation the fragment manager's restored copy is kept.
 */
package com.zalveria.android.feature.widget.presentation

import android.appwidget.AppWidgetManager
import android.os.Bundle
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.start
import unnamed.ScreenMode

class WidgetConfigureActivity : BaseActivity() {

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val widgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) finish()
        else {
            // EXTRA_EDIT defaults to false, so an intent without it opens the screen in NEW mode.
            val isEdit = intent.getBooleanExtra(EXTRA_EDIT, false)
            val screenMode =
                if (isEdit) ScreenMode.EDIT else ScreenMode.NEW
            if (savedInstanceState == null) {
                val fragment = WidgetConfigureFragment()
                    .apply {
                        this.widgetId = widgetId
                        this.screenMode = screenMode
                    }
                supportFragmentManager.start(fragment)
            }
        }
    }

    //endregion

    //region OTHER

    private companion object {
        private const val EXTRA_EDIT =
            "com.zalveria.android.feature.widget.presentation.EXTRA_EDIT"
    }

    //endregion
}
