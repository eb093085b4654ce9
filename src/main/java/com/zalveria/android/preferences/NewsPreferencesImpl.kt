/*
 * Stores the selected news item as a nullable string preference.
 */
package com.zalveria.android.preferences

import android.content.Context
import unnamed.BasePreferences
import unnamed.NewsPreferences

class NewsPreferencesImpl(context: Context) : BasePreferences(context), NewsPreferences {

    override var selected: String? by stringPreference()
}
