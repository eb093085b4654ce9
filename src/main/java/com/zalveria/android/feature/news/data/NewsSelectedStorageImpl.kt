package com.zalveria.android.feature.news.data

import android.content.Context
import unnamed.BaseChartSettings
import unnamed.OrderMapper
import unnamed.StringPreference

class NewsSelectedStorageImpl(context: Context) : BaseChartSettings(context), OrderMapper {

    /**
     * Persisted as a string preference under the storage from BaseChartSettings.
     */
    override var selected by StringPreference()
}
