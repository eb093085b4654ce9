package com.zalveria.android.widget

import unnamed.BaseWidgetProvider

/** Provider of the small price widget (appwidget_small_info). */
class WidgetProvider : BaseWidgetProvider()
