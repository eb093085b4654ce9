/*
 * Persists selectedId through a StringPreference delegate on top of BaseChartSettings,
 * implementing NewsSelectedStorage.
 */
package com.zalveria.android.feature.news.data

import android.content.Context
import unnamed.BaseChartSettings
import unnamed.NewsSelectedStorage
import unnamed.StringPreference

class NewsSelectedStorageImpl(context: Context) : BaseChartSettings(context), NewsSelectedStorage {

    override var selectedId by StringPreference()
}
