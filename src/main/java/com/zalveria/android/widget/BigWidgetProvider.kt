package com.zalveria.android.widget

import unnamed.BaseWidgetProvider

/** Provider of the big price widget (appwidget_big_info). */
class BigWidgetProvider : BaseWidgetProvider()
