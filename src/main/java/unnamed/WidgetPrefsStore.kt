/*
 * Stores widget configurations as JSON strings in a private SharedPreferences file, one entry per
 * app widget id under a key of WIDGET_ followed by the id, using one Moshi adapter for WidgetDto
 * in both directions.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.widget.data.dto.WidgetDto
import java.io.IOException

class WidgetPrefsStore(
    context: Context,
    moshi: Moshi,
) {
    val preferences: SharedPreferences = context.getSharedPreferences(
        "com.zalveria.android.feature.widget.data.WidgetRepositoryImpl",
        Context.MODE_PRIVATE,
    )
    private val widgetAdapter: JsonAdapter<WidgetDto> = moshi.adapter(WidgetDto::class.java)

    @Throws(IOException::class)
    fun loadWidget(appWidgetId: Int): WidgetDto? {
        val key = "WIDGET_" + appWidgetId
        // A missing key returns null without parsing, while malformed JSON makes fromJson throw.
        return preferences.getString(key, null)?.let(widgetAdapter::fromJson)
    }

    fun saveWidget(appWidgetId: Int, widget: WidgetDto) {
        val widgetJson = widgetAdapter.toJson(widget)
        // Saving under an existing id overwrites the entry; the edit extension applies the change
        // asynchronously by default.
        preferences.edit {
            putString("WIDGET_" + appWidgetId, widgetJson)
        }
    }
}
